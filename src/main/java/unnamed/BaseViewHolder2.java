/*
 * Base RecyclerView view holder that binds ButterKnife fields to the item view and offers helpers
 * built on the item view's context, plus a loading dialog created on first use. getActivity
 * returns null when that context is not an Activity itself, for example a wrapped context. In that
 * case isActivityFinishing reports false.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import cn.velrovo.rxnet.utils.Logger;

public abstract class BaseViewHolder2 extends RecyclerView.ViewHolder {
    /**
     * getClass() returns the runtime subclass, so each holder type logs under its own simple name.
     */
    protected Logger logger = new Logger(getClass().getSimpleName());
    private Context context;

    private LoadingDialog progressDialog;

    public BaseViewHolder2(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        context = itemView.getContext();
    }

    public Context getContext() {
        return context;
    }

    public Activity getActivity(){
        if(getContext() instanceof Activity){
            return (Activity) getContext();
        }
        return null;
    }

    public String getString(int resId) {
        return context.getResources().getString(resId);
    }

    public boolean isActivityFinishing() {
        if (getActivity() != null) {
            return getActivity().isFinishing();
        }
        return false;
    }

    /**
     * Creates the dialog on the first call and reuses it afterwards. A hideLoading before any
     * showLoading does nothing.
     */
    public void showLoading() {
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(getContext());
        }
        progressDialog.show();
    }

    public void hideLoading() {
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }
}
