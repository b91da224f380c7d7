/*
 * Binds WithdrawHistoryActivity's state controller view by id into its mXStateController field and
 * nulls it on unbind. Unbind may run once; a second call throws IllegalStateException.
 */
package com.welvozo.activity.account.balance;

import android.view.View;

import butterknife.Unbinder;

import com.welvozo.R;
import com.welvozo.view.xstate.CustomXStateController;

import butterknife.internal.Utils;

public class WithdrawHistoryActivity_ViewBinding implements Unbinder {
    private WithdrawHistoryActivity target;

    public WithdrawHistoryActivity_ViewBinding(WithdrawHistoryActivity target, View source) {
        this.target = target;

        // Throws if R.id.xStateController is missing or is not a CustomXStateController.
        target.mXStateController = Utils.findRequiredViewAsType(source, R.id.xStateController, "field 'mXStateController'", CustomXStateController.class);
    }

    @Override
    public void unbind() {
        WithdrawHistoryActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mXStateController = null;
    }
}
