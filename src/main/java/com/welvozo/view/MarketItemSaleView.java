/*
 * Badge text view that styles itself on construction and shows a sale value given as text or as a
 * number.
 */
package com.welvozo.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;

import com.frame.library.widget.fonts.FontTextMode;
import com.frame.library.widget.fonts.FontTextView;
import com.welvozo.R;

public class MarketItemSaleView extends FontTextView {

    public MarketItemSaleView(Context context) {
        super(context);
        initView();
    }

    public MarketItemSaleView(Context context, AttributeSet attr) {
        super(context, attr);
        initView();
    }

    public MarketItemSaleView(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
        initView();
    }

    /**
     * Each constructor calls this after super, so these settings replace any set through XML
     * attributes: centered white text of size 10, at most 5 ems wide, in the bold font style, over
     * the off_2_icon background.
     */
    private void initView() {
        setBackgroundResource(R.drawable.off_2_icon);
        setGravity(Gravity.CENTER);
        setMaxEms(5);
        setTextColor(Color.WHITE);
        setTextSize(10);
        setStyleMode(FontTextMode.FONT_STYLE_ARIAL_BOLD_MT);
    }

    public void setTvSale(String sale) {
        setText(sale);
    }

    /**
     * Converts the number to a decimal string first, because TextView.setText(int) would read it
     * as a string resource id.
     */
    public void setTvSale(int sale) {
        setText(String.valueOf(sale));
    }
}
