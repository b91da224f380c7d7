/*
 * Assigns the five text views of MarketCountDownView from their layout ids when ButterKnife.bind
 * is called on that view, and nulls them again on unbind. findRequiredViewAsType fails if an id is
 * missing from the layout or the view has another type.
 */
package com.welvozo.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.welvozo.R;

import butterknife.internal.Utils;

public class MarketCountDownView_ViewBinding implements Unbinder {
    private MarketCountDownView target;

    public MarketCountDownView_ViewBinding(MarketCountDownView target, View source) {
        this.target = target;

        target.tvHour = Utils.findRequiredViewAsType(source, R.id.hour_tv, "field 'tvHour'", TextView.class);
        target.tvMinute = Utils.findRequiredViewAsType(source, R.id.minute_tv, "field 'tvMinute'", TextView.class);
        target.tvSecond = Utils.findRequiredViewAsType(source, R.id.second_tv, "field 'tvSecond'", TextView.class);
        target.tvOne = Utils.findRequiredViewAsType(source, R.id.controls, "field 'tvOne'", TextView.class);
        target.tvTwo = Utils.findRequiredViewAsType(source, R.id.controls1, "field 'tvTwo'", TextView.class);
    }

    @Override
    public void unbind() {
        MarketCountDownView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first, so a second unbind hits the check above and throws.
        this.target = null;

        target.tvHour = null;
        target.tvMinute = null;
        target.tvSecond = null;
        target.tvOne = null;
        target.tvTwo = null;
    }
}
