/*
 * Binds TransDetailsActivity's four views by id and routes clicks on time_iv to its onClick
 * through a debouncing listener. findRequiredViewAsType looks each id up under source and fails if
 * the id is absent or the view has another type. unbind clears the fields and the listener, and a
 * second call throws.
 */
package com.welvozo.activity.account.balance;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.welvozo.R;
import com.welvozo.view.xstate.CustomXStateController;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * description：交易详情
 */
public class TransDetailsActivity_ViewBinding implements Unbinder {
    private TransDetailsActivity target;

    public TransDetailsActivity_ViewBinding(TransDetailsActivity target, View source) {
        this.target = target;

        target.mXStateController = Utils.findRequiredViewAsType(source, R.id.xStateController, "field 'mXStateController'", CustomXStateController.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'tvTime'", TextView.class);
        target.tvExpense = Utils.findRequiredViewAsType(source, R.id.expense_tv, "field 'tvExpense'", TextView.class);
        target.tvIncome = Utils.findRequiredViewAsType(source, R.id.income_tv, "field 'tvIncome'", TextView.class);

        // The view is kept in a field so unbind can detach the listener. It is assigned here
        // although it is declared at the end of the class.
        view = Utils.findRequiredView(source, R.id.time_iv, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        // Clearing target before the fields makes any repeated unbind reach the
        // IllegalStateException.
        TransDetailsActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mXStateController = null;
        target.tvTime = null;
        target.tvExpense = null;
        target.tvIncome = null;

        view.setOnClickListener(null);
        view = null;
    }

    private View view;
}
