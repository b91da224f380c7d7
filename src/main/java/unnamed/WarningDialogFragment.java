/*
 * A non-cancelable two-button warning dialog with an optional title and message. Title and message
 * come from the arguments set by newInstance. Button texts, cancel visibility and message gravity
 * are held in fields that onViewCreated applies once, so their setters take effect only when
 * called before the view is created. Both buttons only report to WarningListener; dismissDialog
 * closes the dialog.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.welvozo.R;
import android.support.v4.app.DialogFragment;

public class WarningDialogFragment extends DialogFragment implements View.OnClickListener {

    private TextView titleView; //标题
    private TextView contentView; //内容
    private TextView cancelButton; //取消按钮
    private TextView confirmButton; //确认按钮
    private View dividerView; //分割线

    private WarningListener listener;

    private String cancelText; //取消文字
    private String confirmText; //确认文字
    /**
     * With no setter called, both buttons show and the message is centred horizontally.
     */
    private boolean cancelVisible = true; //取消是否显示
    private int contentGravity = Gravity.CENTER_HORIZONTAL; //内容的对齐方式 默认水平居中


    /**
     * The single-argument form sets no title, so the title view is hidden.
     */
    public static WarningDialogFragment newInstance(String content) {
        WarningDialogFragment fragment = new WarningDialogFragment();
        Bundle args = new Bundle();
        args.putString("content", content);
        fragment.setArguments(args);
        return fragment;
    }

    public static WarningDialogFragment newInstance(String title, String content) {
        WarningDialogFragment fragment = new WarningDialogFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("content", content);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Back key and outside touches cannot close the dialog, so it stays until it is dismissed
        // in code, for example through dismissDialog.
        setCancelable(false);
        return inflater.inflate(R.layout.fragment_dialog_warning, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        titleView = view.findViewById(R.id.dialog_title_tv);
        contentView = view.findViewById(R.id.dialog_content_tv);
        cancelButton = view.findViewById(R.id.dialog_cancel_btn);
        confirmButton = view.findViewById(R.id.dialog_confirm_btn);
        dividerView = view.findViewById(R.id.line);

        String title = null;
        String content = null;

        if (getArguments() != null) {
            title = getArguments().getString("title");
            content = getArguments().getString("content");
        }

        // Null or empty texts keep the button labels from the layout.
        if (!TextUtils.isEmpty(cancelText)) {
            cancelButton.setText(cancelText);
        }
        if (!TextUtils.isEmpty(confirmText)) {
            confirmButton.setText(confirmText);
        }

        // A null or empty title or message hides its view instead of showing it empty.
        if (!TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        } else {
            titleView.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(content)) {
            contentView.setVisibility(View.VISIBLE);
            contentView.setText(content);
        } else {
            contentView.setVisibility(View.GONE);
        }

        // Hiding cancel also hides the divider, leaving confirm on its own.
        if (!cancelVisible) {
            cancelButton.setVisibility(View.GONE);
            dividerView.setVisibility(View.GONE);
        } else {
            cancelButton.setVisibility(View.VISIBLE);
            dividerView.setVisibility(View.VISIBLE);
        }

        contentView.setGravity(contentGravity);

        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Neither button dismisses the dialog here; with no listener set, a click has no effect.
        switch (view.getId()) {
            case R.id.dialog_cancel_btn:
                if (listener != null) {
                    listener.onCancel();
                }
                break;
            case R.id.dialog_confirm_btn:
                if (listener != null) {
                    listener.onConfirm();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 取消
     */
    public void setCancelText(String text) {
        this.cancelText = text;
    }

    /**
     * 确认
     */
    public void setConfirmText(String text) {
        this.confirmText = text;
    }

    /**
     * 取消是否显示
     */
    public void setCancelVisible(boolean visible) {
        this.cancelVisible = visible;
    }

    /**
     * 内容对齐方式
     */
    public void setContentGravity(int gravity) {
        this.contentGravity = gravity;
    }

    public void setListener(WarningListener listener) {
        this.listener = listener;
    }

    /**
     * Dismisses the dialog if it is shown; does nothing otherwise.
     */
    public void dismissDialog() {
        // isAdded skips the call when the fragment is not attached. dismissAllowingStateLoss
        // avoids the state-loss exception when the host has already saved its state.
        if (isAdded()) {
            dismissAllowingStateLoss();
        }
    }

    public interface WarningListener {
        void onCancel(); //取消
        void onConfirm(); //确认
    }
}
