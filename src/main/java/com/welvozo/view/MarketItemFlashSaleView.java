/*
 * Shows a flash-sale row from widget_market_item_flash_sale_view, with a type label and a
 * SnapUpCountDownTimerView. ButterKnife binds both views after inflation, and the timer's divider
 * points are coloured once there. The start and reset methods pass straight through to the timer.
 */
package com.welvozo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvozo.R;

import unnamed.ColorUtils;

public class MarketItemFlashSaleView extends RelativeLayout {
    @BindView(R.id.type_tv)
    TextView tvType;
    @BindView(R.id.time)
    SnapUpCountDownTimerView timerView;

    public MarketItemFlashSaleView(Context context) {
        super(context);
        initViews();
    }

    public MarketItemFlashSaleView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initViews();
    }

    public MarketItemFlashSaleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.widget_market_item_flash_sale_view, this);
        ButterKnife.bind(this, this);

        // Must follow the binding, since timerView is null until ButterKnife.bind assigns it.
        timerView.setDivPointColor(ColorUtils.getColor(getContext(),R.color.color_333333));
    }

    public void setFlashSaleText(String text) {
        tvType.setText(text);
    }

    public TextView getTvType(){
        return tvType;
    }

    public void resetTimer() {
        // Only the timer is stopped; the type label keeps its text.
        timerView.stopTimer();
    }

    public void startTimer(int second, SnapUpCountDownTimerView.CountDownCallback cdCallback) {
        timerView.startCountDownAt(second, cdCallback);
    }
}
