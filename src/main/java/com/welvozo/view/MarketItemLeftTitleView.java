/*
 * Text row with one text view, tvTitle, which setters fill from a plain string or a string
 * resource id; tvTitle must already be bound when they run.
 */
package com.welvozo.view;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.welvozo.R;

import unnamed.ColorUtils;

public class MarketItemLeftTitleView extends RelativeLayout {
    @BindView(R.id.item_title_tv)
    TextView tvTitle;

    public void setTvTitle(String title) {
        tvTitle.setText(title);
    }

    public void setTvTitle(int title) {
        tvTitle.setText(title);
    }

    /**
     * The red color stays for later setTvTitle calls, because neither setter sets a color.
     */
    public void setSpecialTitle(String title) {
        tvTitle.setTextColor(ColorUtils.getColor(getContext(), R.color.color_dc2828));
        tvTitle.setText(title);
    }

    protected MarketItemLeftTitleView() {
        super(null);
    }
}
