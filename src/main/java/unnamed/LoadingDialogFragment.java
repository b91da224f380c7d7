/*
 * A base dialog fragment that can show a separate LoadingDialog above itself. The LoadingDialog is
 * created on the first showLoading and reused after that. hideLoading closes it only if it is
 * showing, and onDestroy calls hideLoading so it does not stay on screen after the fragment.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.Window;

/**
 * Desc: 带加载进度条的DialogFragment
 */
public class LoadingDialogFragment extends DialogFragment {

    protected LoadingDialog progressDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    private void ensureDialog() {
        if (progressDialog == null) {
            // Built from getActivity, so the first showLoading must happen while the fragment is
            // attached.
            progressDialog = new LoadingDialog(getActivity());
        }
    }

    /**
     * 显示加载进度条
     */
    public void showLoading() {
        ensureDialog();
        progressDialog.show();
    }

    /**
     * 隐藏加载进度条
     */
    public void hideLoading() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        hideLoading();
        super.onDestroy();
    }
}
