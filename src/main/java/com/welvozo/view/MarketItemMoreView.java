/*
 * Inflates a row holding one text view and lets callers reduce its top padding; the value is
 * clamped, converted from dp to pixels and applied to that text view.
 */
package com.welvozo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvozo.R;

import unnamed.DensityUtils2;

public class MarketItemMoreView extends RelativeLayout {
    @BindView(R.id.item_more_tv)
    TextView tvMore;

    public MarketItemMoreView(Context context) {
        super(context);
        initView();
    }

    public MarketItemMoreView(Context context, AttributeSet attr) {
        super(context, attr);
        initView();
    }

    public MarketItemMoreView(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
        initView();
    }

    /**
     * Inflates into this layout before binding, so ButterKnife can find item_more_tv among the new
     * children.
     */
    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.widget_market_item_more_view, this);
        ButterKnife.bind(this, view);
    }

    /**
     * The value is clamped to 0–15. Top padding becomes 15 minus it in dp, bottom padding is
     * always 15dp, and left and right are 0. For example, 5 gives 10dp on top, 20 is cut to 15 and
     * gives 0dp, and -3 becomes 0 and gives 15dp.
     */
    public void setPaddingTop(int paddingTop) {
        if (paddingTop > 15) {
            paddingTop = 15;
        } else if (paddingTop < 0) {
            paddingTop = 0;
        }
        tvMore.setPadding(0, DensityUtils2.dp2px(getContext(), 15 - paddingTop), 0,
                DensityUtils2.dp2px(getContext(), 15.0F));
    }
}
