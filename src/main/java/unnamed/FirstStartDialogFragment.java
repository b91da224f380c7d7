/*
 * Shows a non-cancelable, title-less welcome popup with a transparent background, offering close
 * and register actions. Each time the view is created, a register-guide impression is logged to
 * analytics. Both buttons only forward to FirstStartListener along with this dialog instance. The
 * fragment never dismisses itself, so the listener must close it, and without a listener neither
 * button does anything.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvozo.R;
import com.welvozo.api.analysis.analytics.AnalyticsManger;

/**
 * Desc: 游客第一次安装启动弹窗 对话框
 */
public class FirstStartDialogFragment extends DialogFragment implements View.OnClickListener{
    /**
     * Set only through setListener. Fragment fields are not restored on recreation, so after
     * recreation this is null until it is set again.
     */
    private FirstStartListener listener;

    public FirstStartDialogFragment() {
        super();
    }

    public static FirstStartDialogFragment newInstance() {
        FirstStartDialogFragment fragmentDialog = new FirstStartDialogFragment();
        Bundle bundle = new Bundle();
        fragmentDialog.setArguments(bundle);
        return fragmentDialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        if (window != null){
            //设置背景透明
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        setCancelable(false);
        View view = inflater.inflate(R.layout.fragment_first_start, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ImageView contendIv = (ImageView) view.findViewById(R.id.iv_close_iv);
        TextView registerTv = (TextView) view.findViewById(R.id.tv_register);
        contendIv.setOnClickListener(this);
        registerTv.setOnClickListener(this);
        // Because this is logged in onViewCreated, a recreated view, for example after a
        // configuration change, logs another impression.
        AnalyticsManger.getInstances().getRegisterLogin().registerGuideImpression();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.iv_close_iv:
                if (listener != null) {
                    // Passing the dialog itself lets the listener dismiss it or keep it open.
                    listener.onCloseClick(this);
                }
                break;
            case R.id.tv_register:
                if (listener != null) {
                    listener.onRegisterClick(this);
                }
                break;
        }
    }

    /**
     * 注册登录按钮跳过事件监听者
     */
    public interface FirstStartListener {
        void onCloseClick(DialogFragment dialogFragment);
        void onRegisterClick(DialogFragment dialogFragment);
    }

    /**
     * 设置监听者
     */
    public void setListener(FirstStartListener listener) {
        this.listener = listener;
    }

}
