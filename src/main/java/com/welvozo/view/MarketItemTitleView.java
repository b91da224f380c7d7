/*
 * White title row with a text view between two icons. Callers choose a centered title with both
 * icons visible, or a left-aligned title with both icons gone. Each setter sets the text, the icon
 * visibility and the root gravity together. As a result, switching between the two modes in either
 * order gives a consistent look.
 */
package com.welvozo.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvozo.R;

public class MarketItemTitleView extends RelativeLayout {
    @BindView(R.id.root)
    LinearLayout root;
    @BindView(R.id.icon_left)
    ImageView icon_left;
    @BindView(R.id.icon_right)
    ImageView icon_right;
    @BindView(R.id.item_title_tv)
    TextView tvTitle;

    public MarketItemTitleView(Context context) {
        super(context);
        initView();
    }

    public MarketItemTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MarketItemTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.widget_market_item_title_view,
                this);
        ButterKnife.bind(this, this);

        // This runs after super has applied the XML attributes, so a background set there is kept;
        // only views without one are made white.
        if (getBackground() == null) {
            setBackgroundColor(Color.WHITE);
        }
    }

    /**
     * Looks up the string resource and passes it to the String overload, so the icons and gravity
     * are set the same way.
     */
    public void setTvTitle(int title) {
        setTvTitle(getResources().getString(title));
    }

    public void setTvTitle(String title) {
        tvTitle.setText(title);
        icon_left.setVisibility(View.VISIBLE);
        icon_right.setVisibility(View.VISIBLE);
        root.setGravity(Gravity.CENTER);
    }

    /**
     * Looks up the string resource and passes it to the String overload.
     */
    public void setLeftTitle(int title) {
        setLeftTitle(getResources().getString(title));
    }

    /**
     * GONE, unlike INVISIBLE, frees the icons' space, so the text starts at the row's left edge.
     */
    public void setLeftTitle(String title) {
        tvTitle.setText(title);
        icon_left.setVisibility(View.GONE);
        icon_right.setVisibility(View.GONE);
        root.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
    }

}
