package com.welvozo.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.welvozo.R;

import unnamed.ViewFinder;

public class MarketCountDownView_ViewBinding implements Unbinder {
    private MarketCountDownView target;

    public MarketCountDownView_ViewBinding(MarketCountDownView target, View source) {
        this.target = target;

        target.tvHour = ViewFinder.findRequiredViewAsType(source, R.id.hour_tv, "field 'tvHour'", TextView.class);
        target.tvMinute = ViewFinder.findRequiredViewAsType(source, R.id.minute_tv, "field 'tvMinute'", TextView.class);
        target.tvSecond = ViewFinder.findRequiredViewAsType(source, R.id.second_tv, "field 'tvSecond'", TextView.class);
        target.tvOne = ViewFinder.findRequiredViewAsType(source, R.id.controls, "field 'tvOne'", TextView.class);
        target.tvTwo = ViewFinder.findRequiredViewAsType(source, R.id.controls1, "field 'tvTwo'", TextView.class);
    }

    @Override
    public void unbind() {
        MarketCountDownView target = this.target;
        // unbind may be called once; a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvHour = null;
        target.tvMinute = null;
        target.tvSecond = null;
        target.tvOne = null;
        target.tvTwo = null;
    }
}
