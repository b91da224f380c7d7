/*
 * Stand-in for the ViewPagerIndicator library (com.shizhefei), which no registry serves: only the
 * members this app calls.
 */
package com.shizhefei.view.indicator.slidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import com.shizhefei.view.indicator.Indicator;

/**
 * A coloured bar under the selected tab, as wide as the tab's text (the whole tab when it has
 * none).
 */
public class TextWidthColorBar {

    private final Indicator indicator;
    private final int height;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public TextWidthColorBar(Context context, Indicator indicator, int color, int height) {
        this.indicator = indicator;
        this.height = height;
        paint.setColor(color);
    }

    /** The text whose width the bar takes: the tab view itself when it is a TextView. */
    protected TextView getTextView(int position) {
        View view = indicator.getItemView(position);
        return view instanceof TextView ? (TextView) view : null;
    }

    public int getHeight() {
        return height;
    }

    /** The bar's width under the tab at that position, no wider than the tab. */
    public float getBarWidth(int position, int tabWidth) {
        TextView textView = getTextView(position);
        if (textView == null || textView.getText() == null) {
            return tabWidth;
        }
        float textWidth = textView.getPaint().measureText(textView.getText().toString());
        return Math.min(textWidth, tabWidth);
    }

    public void draw(Canvas canvas, float left, float top, float right, float bottom) {
        canvas.drawRect(left, top, right, bottom, paint);
    }
}
