/*
 * Horizontal sort bar with four tappable entries: arrivals, popularity, filter and price. Each tap
 * goes through OnClick, which unchecks the three checkable entries, marks the tapped one and
 * reports the chosen OrderByEnum with the stored holder to the listener. Price is a three-state
 * control held in priceModel and drawn by setPriceModel, which also unchecks the other entries.
 * For that reason, callers that want an entry checked must set it after calling setPriceModel.
 * copy builds a new bar with the same state, holder and listener.
 */
package com.welvozo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.frame.library.widget.mixed.MixedTextDrawView;
import com.welvozo.R;
import com.welvozo.constants.OrderByEnum;

import unnamed.BaseSpecialHolder;
import unnamed.ColorUtils;

public class MarketMenuView extends LinearLayout {
    @BindView(R.id.mixed_price)
    View rlPricePage;
    @BindView(R.id.price_tv)
    TextView tvPrice;
    @BindView(R.id.arrow_layout)
    View arrowLayout;
    @BindView(R.id.price_up_iv)
    ImageView ivPriceUp;
    @BindView(R.id.price_down_iv)
    ImageView ivPriceDown;
    @BindView(R.id.mixed_popularity)
    MixedTextDrawView mixedPopularity;
    @BindView(R.id.mixed_arrivals)
    MixedTextDrawView mixedArrivals;
    @BindView(R.id.mixed_filter)
    MixedTextDrawView mixedFilter;

    /**
     * 0 means price sorting is inactive (neutral text, no trailing icon), 1 means high to low, and
     * 2 means low to high, as setPriceModel draws them and OnClick reports them.
     */
    private int priceModel = 0;

    private boolean popularityChecked = false;
    private boolean arrivalsChecked = false;
    private boolean filterChecked = false;

    /**
     * isFilter is true only when the filter entry was tapped; the order passed with it is
     * ORDER_CREATE_AT.
     */
    public interface OnMarketMenuClickListener {
        public void onOrderChanged(BaseSpecialHolder holder, OrderByEnum code, boolean isFilter);
    }

    /**
     * Passed back unchanged in every listener call; it stays null until setHolder is called.
     */
    private BaseSpecialHolder holder;
    private OnMarketMenuClickListener listener;

    public MarketMenuView(Context context) {
        super(context);
        initView();
    }

    public MarketMenuView(Context context, AttributeSet attr) {
        super(context, attr);
        initView();
    }

    public MarketMenuView(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
        initView();
    }

    /**
     * A new bar starts with arrivals checked and priceModel at 0.
     */
    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.widget_market_menu_view, this);
        ButterKnife.bind(this, this);

        setBackgroundResource(R.color.white);
        setOrientation(LinearLayout.HORIZONTAL);
        mixedArrivals.setChecked(true);

    }


    /**
     * No ids are given here; MarketMenuView_ViewBinding attaches this method to the four entry
     * views.
     */
    @OnClick
    public void OnClick(View view) {
        // Unchecks all three entries first, so only the tapped one ends up checked.
        resetSelection(false);

        switch (view.getId()) {
            case R.id.mixed_arrivals:
                // Called before arrivals is checked, because setPriceModel also runs
                // resetSelection, which would clear the check.
                setPriceModel(0);
                arrivalsChecked = true;
                onSelectionChanged();
                mixedArrivals.setChecked(true);
                if (listener != null) {
                    listener.onOrderChanged(holder, OrderByEnum.ORDER_CREATE_AT, false);
                }
                break;
            // Leaves priceModel and the price visuals as they are, so the price state survives a
            // filter tap.
            case R.id.mixed_filter:
                filterChecked = true;
                onSelectionChanged();
                mixedFilter.setChecked(true);
                if (listener != null) {
                    listener.onOrderChanged(holder, OrderByEnum.ORDER_CREATE_AT, true);
                }
                break;
            case R.id.mixed_popularity:
                setPriceModel(0);
                popularityChecked = true;
                onSelectionChanged();
                mixedPopularity.setChecked(true);
                if (listener != null) {
                    listener.onOrderChanged(holder, OrderByEnum.ORDER_VIEW, false);
                }
                break;
            case R.id.mixed_price:
                // Clicks cycle 0 → 1 → 2 → 1 → 2. Only an arrivals or popularity tap (or a direct
                // setPriceModel call) brings it back to 0. Any other stored value matches no
                // branch, so it stays as is, and the switch below then does nothing.
                if (priceModel == 0) {
                    setPriceModel(1);
                } else if (priceModel == 1) {
                    setPriceModel(2);
                } else if (priceModel == 2) {
                    setPriceModel(1);
                }

                // Draws the same price look that setPriceModel just applied, then reports the
                // order: 1 sends ORDER_PRICE_DESC and 2 sends ORDER_PRICE_ASC.
                switch (priceModel) {
                    case 1:
                        resetSelection(false);
                        onSelectionChanged();
                        arrowLayout.setVisibility(View.VISIBLE);
                        tvPrice.setTextColor(ColorUtils.getColor(getContext(), R.color.color_dc2828));
                        tvPrice.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                                R.mipmap.price_high_to_low_icon, 0);
                        ivPriceUp.setImageResource(R.mipmap.icon_price_up_gray);
                        ivPriceDown.setImageResource(R.mipmap.icon_price_down_red);
                        if (listener != null) {
                            listener.onOrderChanged(holder, OrderByEnum.ORDER_PRICE_DESC, false);
                        }
                        break;
                    case 2:
                        resetSelection(false);
                        onSelectionChanged();
                        arrowLayout.setVisibility(View.VISIBLE);
                        tvPrice.setTextColor(ColorUtils.getColor(getContext(), R.color.color_dc2828));
                        tvPrice.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                                R.mipmap.price_low_to_high_icon, 0);
                        ivPriceUp.setImageResource(R.mipmap.icon_price_up_red);
                        ivPriceDown.setImageResource(R.mipmap.icon_price_down_gray);
                        if (listener != null) {
                            listener.onOrderChanged(holder, OrderByEnum.ORDER_PRICE_ASC, false);
                        }
                        break;
                }
                break;
        }
    }

    // Hook run after the selection changes; currently does nothing.
    private void onSelectionChanged() {
    }

    /**
     * Sets the three entry views to the given value but always clears the three flags to false.
     */
    private void resetSelection(boolean reset) {
        mixedPopularity.setChecked(reset);
        mixedArrivals.setChecked(reset);
        mixedFilter.setChecked(reset);
        popularityChecked = false;
        filterChecked = false;
        arrivalsChecked = false;
    }

    /**
     * Stores the value as given. Any value other than 1 or 2 gets the neutral look: gray arrows,
     * color_0a0a0a text and no trailing icon, while the arrow layout stays visible. Every branch
     * unchecks the three entries.
     */
    public void setPriceModel(int priceModel) {
        this.priceModel = priceModel;
        switch (priceModel) {
            case 1:
                resetSelection(false);
                arrowLayout.setVisibility(View.VISIBLE);
                tvPrice.setTextColor(ColorUtils.getColor(getContext(), R.color.color_dc2828));
                tvPrice.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                        R.mipmap.price_high_to_low_icon, 0);
                ivPriceUp.setImageResource(R.mipmap.icon_price_up_gray);
                ivPriceDown.setImageResource(R.mipmap.icon_price_down_red);
                break;
            case 2:
                resetSelection(false);
                arrowLayout.setVisibility(View.VISIBLE);
                tvPrice.setTextColor(ColorUtils.getColor(getContext(), R.color.color_dc2828));
                tvPrice.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                        R.mipmap.price_low_to_high_icon, 0);
                ivPriceUp.setImageResource(R.mipmap.icon_price_up_red);
                ivPriceDown.setImageResource(R.mipmap.icon_price_down_gray);
                break;
            default:
                resetSelection(false);
                arrowLayout.setVisibility(View.VISIBLE);
                tvPrice.setTextColor(ColorUtils.getColor(getContext(), R.color.color_0a0a0a));
                tvPrice.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                ivPriceUp.setImageResource(R.mipmap.icon_price_up_gray);
                ivPriceDown.setImageResource(R.mipmap.icon_price_down_gray);
                break;
        }
    }

    /**
     * Sets the flags and checked states directly; it calls no listener and does not change
     * priceModel.
     */
    public void restoreSelection(boolean popularity, boolean arrivals, boolean filter) {
        popularityChecked = popularity;
        arrivalsChecked = arrivals;
        filterChecked = filter;

        mixedPopularity.setChecked(popularity);
        mixedArrivals.setChecked(arrivals);
        mixedFilter.setChecked(filter);
    }

    /**
     * setPriceModel must run before restoreSelection, because it unchecks all entries. The checked
     * states are read from this bar's widgets. The copy shares this bar's holder and listener, so
     * taps on either bar notify the same listener.
     */
    public MarketMenuView copy(Context context) {
        MarketMenuView marketMenuView = new MarketMenuView(context);
        marketMenuView.setPriceModel(priceModel);
        marketMenuView.restoreSelection(mixedPopularity.isChecked(), mixedArrivals.isChecked(), mixedFilter.isChecked());
        marketMenuView.setHolder(holder);
        marketMenuView.setOnMarketMenuClicListener(listener);
        return marketMenuView;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Replaces any earlier listener. With null, taps still update the visuals but report nothing.
     */
    public void setOnMarketMenuClicListener(OnMarketMenuClickListener listener) {
        this.listener = listener;
    }

    public OnMarketMenuClickListener getListener() {
        return listener;
    }

    public void setHolder(BaseSpecialHolder holder) {
        this.holder = holder;
    }
}
