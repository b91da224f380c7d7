/*
 * Vertical layout that inflates widget_market_new_price_tag_view and shows a price string in its
 * new_users_price text view. Each constructor inflates and binds at once, so setPriceText can be
 * called as soon as the view exists.
 */
package com.welvozo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvozo.R;

public class MarketNewPriceTagView extends LinearLayout {
    @BindView(R.id.new_users_price)
    TextView mPriceText;

    public MarketNewPriceTagView(Context context) {
        super(context);
        initView();
    }

    public MarketNewPriceTagView(Context context, AttributeSet attr) {
        super(context, attr);
        initView();
    }

    public MarketNewPriceTagView(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
        initView();
    }

    /**
     * Inflates into this layout before binding, so new_users_price is found among the inflated
     * children.
     */
    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.widget_market_new_price_tag_view, this);
        setOrientation(LinearLayout.VERTICAL);
        ButterKnife.bind(this, this);
    }

    public void setPriceText(String price) {
        mPriceText.setText(price);
    }
}
