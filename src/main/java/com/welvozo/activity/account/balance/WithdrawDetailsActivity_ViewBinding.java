/*
 * Binds seven views of a WithdrawDetailsActivity into its fields by id from a source view, and
 * clears those fields again on unbind. The constructor fills every field before the activity can
 * use them. Unbind works once only.
 */
package com.welvozo.activity.account.balance;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.welvozo.R;
import com.welvozo.view.xstate.CustomXStateController;

import butterknife.internal.Utils;

public class WithdrawDetailsActivity_ViewBinding implements Unbinder {
    private WithdrawDetailsActivity target;

    public WithdrawDetailsActivity_ViewBinding(WithdrawDetailsActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing from source or the view is not of
        // the given class; the quoted text names the field in that error.
        target.mXStateController = Utils.findRequiredViewAsType(source, R.id.xStateController, "field 'mXStateController'", CustomXStateController.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'tvPrice'", TextView.class);
        target.tvState = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'tvState'", TextView.class);
        target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.start_time_tv, "field 'tvStartTime'", TextView.class);
        target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.end_time_tv, "field 'tvEndTime'", TextView.class);
        target.tvTo = Utils.findRequiredViewAsType(source, R.id.to_tv, "field 'tvTo'", TextView.class);
        target.tvNum = Utils.findRequiredViewAsType(source, R.id.num_tv, "field 'tvNum'", TextView.class);
    }

    @Override
    public void unbind() {
        WithdrawDetailsActivity target = this.target;
        // The binding is one-shot: target is nulled right after this check, so a second unbind
        // call throws here instead of touching the activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mXStateController = null;
        target.tvPrice = null;
        target.tvState = null;
        target.tvStartTime = null;
        target.tvEndTime = null;
        target.tvTo = null;
        target.tvNum = null;
    }
}
