package com.welvozo.base.activity;

import unnamed.LoadingDialog;

/**
 * A screen that shows the loading dialog while it waits for the backend.
 */
public abstract class BaseLoadActivity extends ToolbarActivity {

    private LoadingDialog loadingDialog;

    /**
     * False keeps the loading dialog from showing on this screen.
     */
    protected boolean isLoadingEnabled() {
        return true;
    }

    public void showLoading() {
        if (!isLoadingEnabled() || !isAlive()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void showLoading(String msg) {
        showLoading();
        if (loadingDialog != null) {
            loadingDialog.setLoadingText(msg);
        }
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        hideLoading();
        super.onDestroy();
    }
}
