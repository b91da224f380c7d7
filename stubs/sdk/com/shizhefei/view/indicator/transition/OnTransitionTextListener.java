/*
 * Stand-in for the ViewPagerIndicator library (com.shizhefei), which no registry serves: only the
 * members this app calls.
 */
package com.shizhefei.view.indicator.transition;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.shizhefei.view.indicator.Indicator;
import com.shizhefei.view.utils.ColorGradient;

/**
 * Colours each tab's text between the unselected and the selected colour as the selection moves.
 */
public class OnTransitionTextListener implements Indicator.OnTransitionListener {

    private ColorGradient gradient;

    public OnTransitionTextListener setColor(int selectColor, int unSelectColor) {
        gradient = new ColorGradient(unSelectColor, selectColor, 100);
        return this;
    }

    public OnTransitionTextListener setColorId(Context context, int selectColorId, int unSelectColorId) {
        return setColor(ContextCompat.getColor(context, selectColorId), ContextCompat.getColor(context, unSelectColorId));
    }

    /** The text of a tab: the tab view itself when it is a TextView. */
    public TextView getTextView(View tabItemView, int position) {
        return tabItemView instanceof TextView ? (TextView) tabItemView : null;
    }

    @Override
    public void onTransition(View view, int position, float selectPercent) {
        TextView textView = getTextView(view, position);
        if (textView != null && gradient != null) {
            textView.setTextColor(gradient.getColor((int) (selectPercent * 100)));
        }
    }
}
