package unnamed;

import android.app.Dialog;
import android.support.v4.app.DialogFragment;

/**
 * Base of the app's dialogs: a loading dialog over the dialog, a dismiss that is safe to call at
 * any time, and the touch-outside switch.
 */
public class BaseDialogFragment extends DialogFragment {

    private LoadingDialog loadingDialog;

    public void showLoading() {
        if (getActivity() == null) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getActivity());
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Dismisses the dialog if it is shown; does nothing otherwise.
     */
    public void dismissDialog() {
        if (isAdded()) {
            dismissAllowingStateLoss();
        }
    }

    public void setCancelableOutside(boolean cancelable) {
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(cancelable);
        }
    }

    @Override
    public void onDestroyView() {
        hideLoading();
        super.onDestroyView();
    }
}
