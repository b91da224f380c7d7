/*
 * An update prompt that shows the version, download size and release notes passed to newInstance,
 * with an update button and a close icon. Both buttons only forward the click to UpdateListener;
 * the dialog itself is not dismissed by them. Any dismissal is reported afterwards through
 * DismissListener. A forced update makes the dialog non-cancelable, so the back key and outside
 * touches do not close it.
 */
package unnamed;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvozo.R;
import android.support.v4.app.DialogFragment;

public class UpdateDialogFragment extends DialogFragment implements View.OnClickListener {

    private TextView versionView;
    private TextView sizeView;
    private TextView contentView;
    private Button updateButton;
    private ImageView closeView;

    private UpdateListener listener;

    private DismissListener dismissListener;

    /**
     * All four values are carried in the arguments, so they come back if the fragment is
     * recreated. The listeners are plain fields and are not carried along.
     */
    public static UpdateDialogFragment newInstance(String version, String size, String content,boolean isForceUpdate) {

        UpdateDialogFragment fragment = new UpdateDialogFragment();
        Bundle args = new Bundle();
        args.putString("versionName", version);
        args.putString("size", size);
        args.putString("content", content);
        args.putBoolean("isForceUpdate",isForceUpdate);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        // The window can be null, in which case the transparent background is skipped.
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        Bundle bundle = getArguments();
        // The force flag is passed inverted to setCancelable(); without arguments setCancelable()
        // is not called here at all.
        if (bundle != null){
            boolean isForceUpdata = bundle.getBoolean("isForceUpdate",false);
            setCancelable(!isForceUpdata);
        }

        return inflater.inflate(R.layout.fragment_dialog_update, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        versionView = view.findViewById(R.id.update_version_tv);
        sizeView = view.findViewById(R.id.update_size_tv);
        contentView = view.findViewById(R.id.update_content_tv);
        updateButton = view.findViewById(R.id.update_btn);
        closeView = view.findViewById(R.id.update_close_iv);

        Bundle bundle = getArguments();
        // Without arguments, the text views keep their layout text. The size and version are
        // inserted into the update_size and update_version format strings.
        if (bundle != null) {
            String versionName = bundle.getString("versionName");
            String size = bundle.getString("size");
            String content = bundle.getString("content");
            contentView.setText(content);
            sizeView.setText(getString(R.string.update_size, size));
            versionView.setText(getString(R.string.update_version, versionName));
        }

        updateButton.setOnClickListener(this);
        closeView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.update_btn:
                // With no UpdateListener set, both buttons do nothing visible.
                if (listener != null) {
                    listener.onUpdate();
                }
                break;
            case R.id.update_close_iv:
                if (listener != null) {
                    listener.onClose();
                }
                break;
            default:
                break;
        }
    }

    public void setListener(UpdateListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The base dismissal runs first, then the DismissListener, which receives the same
        // DialogInterface.
        super.onDismiss(dialog);
        if (dismissListener != null){
            dismissListener.onDismissed(dialog);
        }
    }

    public void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public interface UpdateListener {
        void onClose();
        void onUpdate();
    }

    public interface DismissListener{
        void onDismissed(DialogInterface dialogInterface);
    }
}
