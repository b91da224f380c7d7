/*
 * A FrameLayout that inflates an error panel into itself: an icon, a message, a refresh view and a
 * check-network view, each of which callers can tune. Clicks on the check-network view open the
 * Wi-Fi settings. Clicks on the icon, the message or the refresh view go to the ReloadListener set
 * through setOnReloadClickListener.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvozo.R;
import com.welvozo.api.UISkipUtils;

public class ErrorView extends FrameLayout implements View.OnClickListener{

    private TextView checkNetworkView;

    private TextView descView;

    private TextView refreshView;

    private ImageView iconView;

    private ReloadListener listener;

    public ErrorView(Context context) {
        super(context);
        initViews(context);
    }

    private void initViews(Context context) {
        // In the layout editor nothing is inflated, so the view fields stay null there and the
        // setters below rely on the normal inflation path.
        if (isInEditMode()) {
            return;
        }
        final View view = View.inflate(context, R.layout.view_default_error, this);
        iconView = view.findViewById(R.id.error_icon_iv);
        descView = view.findViewById(R.id.desc_tv);
        refreshView = view.findViewById(R.id.refresh_tv);
        checkNetworkView = view.findViewById(R.id.check_network_tv);

        refreshView.setOnClickListener(this);
        checkNetworkView.setOnClickListener(this);
        descView.setOnClickListener(this);
        iconView.setOnClickListener(this);
    }

    public void setIconResource(int resourceId) {
        iconView.setImageResource(resourceId);
        // A resource id of 0 hides the icon; any other id shows it.
        if (resourceId != 0) {
            iconView.setVisibility(VISIBLE);
        } else {
            iconView.setVisibility(GONE);
        }
    }

    public void setTips(int textId) {
        setTips(getResources().getString(textId));
    }

    public void setTips(CharSequence text) {
        descView.setText(text);
        // Null or empty text hides the message view, so it takes no space in the layout.
        if (TextUtils.isEmpty(text)) {
            descView.setVisibility(GONE);
        } else {
            descView.setVisibility(VISIBLE);
        }
    }

    public void setTipTextColor(int color) {
        descView.setTextColor(color);
    }

    public void setCheckNetworkVisible(boolean visible) {
        checkNetworkView.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setRefreshVisible(boolean visible) {
        refreshView.setVisibility(visible ? VISIBLE : GONE);
    }

    @Override
    public void onClick(View v) {
        // The check-network view only opens settings and returns, so it never triggers a reload.
        // Every other registered view triggers one when a listener is set.
        if (v.getId() == R.id.check_network_tv) {
            UISkipUtils.startWiFiSettings(getContext());
            return;
        }
        if (listener != null) {
            listener.onReload();
        }
    }

    public void setOnReloadClickListener(ReloadListener listener) {
        this.listener = listener;
    }

    public interface ReloadListener {
        void onReload();
    }

}
