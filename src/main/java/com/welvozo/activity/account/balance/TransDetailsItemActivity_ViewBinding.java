/*
 * Binds the nine views that TransDetailsItemActivity fills when it shows one log entry, each found
 * by id under source. findRequiredViewAsType and findRequiredView fail if an id is missing, and
 * the typed form also fails on a view of another class. No click handlers are attached, so unbind
 * only has fields to clear.
 */
package com.welvozo.activity.account.balance;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.welvozo.R;
import com.welvozo.view.xstate.CustomXStateController;

import butterknife.internal.Utils;

public class TransDetailsItemActivity_ViewBinding implements Unbinder {

    private TransDetailsItemActivity target;

    public TransDetailsItemActivity_ViewBinding(TransDetailsItemActivity target, View source) {
        this.target = target;

        target.mXStateController = Utils.findRequiredViewAsType(source, R.id.xStateController, "field 'mXStateController'", CustomXStateController.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'tvPrice'", TextView.class);
        target.tvFreePrice = Utils.findRequiredViewAsType(source, R.id.freeze_price_tv, "field 'tvFreePrice'", TextView.class);
        target.tvState = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'tvState'", TextView.class);
        target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.start_time_tv, "field 'tvStartTime'", TextView.class);
        target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.end_time_tv, "field 'tvEndTime'", TextView.class);
        target.tvTo = Utils.findRequiredViewAsType(source, R.id.to_tv, "field 'tvTo'", TextView.class);
        // bottom_layout is bound as a plain View because the activity only toggles its visibility.
        target.bottomView = Utils.findRequiredView(source, R.id.bottom_layout, "field 'bottomView'");
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.desc_tv, "field 'tvDesc'", TextView.class);
    }

    @Override
    public void unbind() {
        // Clearing target before the fields makes a second unbind throw instead of nulling the
        // fields twice.
        TransDetailsItemActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mXStateController = null;
        target.tvPrice = null;
        target.tvFreePrice = null;
        target.tvState = null;
        target.tvStartTime = null;
        target.tvEndTime = null;
        target.tvTo = null;
        target.bottomView = null;
        target.tvDesc = null;
    }
}
