/*
 * Finds the cancel view by id in the source view and stores it in
 * PopupRefundReasonView.cancelView. unbind clears that field and throws if it is called a second
 * time.
 */
package com.welvozo.popup;

import android.view.View;

import butterknife.Unbinder;

import com.welvozo.R;

import butterknife.internal.Utils;

public class PopupRefundReasonView_ViewBinding implements Unbinder {
    private PopupRefundReasonView target;

    public PopupRefundReasonView_ViewBinding(PopupRefundReasonView target, View source) {
        this.target = target;

        // Throws if the layout has no view with this id.
        target.cancelView = Utils.findRequiredView(source, R.id.cancel_tv, "field 'cancelView'");
    }

    @Override
    public void unbind() {
        // Copied to a local before target is nulled, so the field can still be cleared below.
        PopupRefundReasonView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cancelView = null;
    }
}
