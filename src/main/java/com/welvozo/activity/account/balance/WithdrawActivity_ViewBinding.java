/*
 * Binds WithdrawActivity's card number, amount, prompt and submit views by id, and makes submit_tv
 * both the tvSubmit field and the debounced trigger for onClick. unbind clears the fields and
 * detaches the listener, and it throws if called twice.
 */
package com.welvozo.activity.account.balance;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import com.welvozo.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class WithdrawActivity_ViewBinding implements Unbinder {
    private WithdrawActivity target;

    public WithdrawActivity_ViewBinding(WithdrawActivity target, View source) {
        this.target = target;

        target.tvNum = Utils.findRequiredViewAsType(source, R.id.num_tv, "field 'tvNum'", TextView.class);
        target.edtMoney = Utils.findRequiredViewAsType(source, R.id.money_edt, "field 'edtMoney'", EditText.class);
        target.tvPrompt = Utils.findRequiredViewAsType(source, R.id.prompt_tv, "field 'tvPrompt'", TextView.class);
        // One lookup serves both the field and the click: castView checks the type of the found
        // view, and the view reference is kept so unbind can remove the listener.
        view = Utils.findRequiredView(source, R.id.submit_tv, "field 'tvSubmit' and method 'onClick'");
        target.tvSubmit = Utils.castView(view, R.id.submit_tv, "field 'tvSubmit'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        WithdrawActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvNum = null;
        target.edtMoney = null;
        target.tvPrompt = null;
        target.tvSubmit = null;

        view.setOnClickListener(null);
        view = null;
    }

    private View view;
}
