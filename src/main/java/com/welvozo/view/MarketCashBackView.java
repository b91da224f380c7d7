/*
 * Displays a cashback amount in a horizontal row from view_market_cashback, formatted through
 * PriceFormatter and the price_format string. The show methods decide visibility from the login
 * state in LoadStore and the VIP status in UserUtils. They hide the whole row when either is
 * missing and otherwise fill in the amount.
 */
package com.welvozo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.frame.library.widget.fonts.FontTextView;
import com.welvozo.R;
import com.welvozo.api.db.LoadStore;
import com.welvozo.api.db.UserUtils;

import unnamed.PriceFormatter;

public class MarketCashBackView extends LinearLayout {
    FontTextView titleTv;
    FontTextView cashBackTv;

    public MarketCashBackView(Context context) {
        this(context, null);
    }

    public MarketCashBackView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MarketCashBackView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initViews(context);
    }


    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_market_cashback, this, true);
        titleTv = (FontTextView) findViewById(R.id.cashback_title);
        cashBackTv = (FontTextView) findViewById(R.id.cashback_tv);
    }

    public void showCashBack(boolean subsidiary_type, float cash_back) {
        // Hidden when subsidiary_type is true, the user is logged out, or the user is not VIP.
        // Only a logged-in VIP with subsidiary_type false sees the amount.
        if (subsidiary_type || !LoadStore.getInstances().isLogin()
                || !UserUtils.getInstances().isVip()) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            setCashBack(PriceFormatter.format(cash_back));
        }
    }

    public void showCashBackIfVip(float cash_back) {
        if (!LoadStore.getInstances().isLogin() || !UserUtils.getInstances().isVip()) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            setCashBack(PriceFormatter.format(cash_back));
        }
    }

    /**
     * The text arrives already formatted and is inserted into price_format as its argument.
     */
    public void setCashBack(String text) {
        cashBackTv.setText(getResources().getString(R.string.price_format, text));
    }

    public void setCashBackMaxStyle(String text) {
        // setTextSize with a bare number uses sp units. Visibility is left unchanged here, unlike
        // in the show methods.
        titleTv.setTextSize(12);
        cashBackTv.setTextSize(14);
        cashBackTv.setText(getResources().getString(R.string.price_format, text));
    }

}
