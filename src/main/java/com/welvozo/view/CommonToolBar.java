/*
 * Builds a title bar from common_toolbar_layout with a navigation icon, a centre title, a
 * right-hand text and a right-hand icon. The constructor inflates the layout, looks up the four
 * children and registers itself as click listener on the three clickable ones. onClick then maps
 * the clicked child's id to one callback of the OnToolBarClickListener set through
 * setOnViewClickListener. The setters that assign the title, right text or right icon also make
 * that child visible, so callers need no separate visibility call.
 */
package com.welvozo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvozo.R;

import unnamed.ColorUtils;

public class CommonToolBar extends FrameLayout implements View.OnClickListener {

    /**
     * Kept for the ColorUtils lookup in setBarBackgroundColor.
     */
    private Context context;

    protected ImageView navIcon;

    protected TextView centerTitle;

    protected TextView rightText;

    protected ImageView rightIcon;

    /**
     * May stay null; clicks are then ignored.
     */
    private OnToolBarClickListener listener;


    public CommonToolBar(Context context) {
        this(context, null);
    }

    public CommonToolBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonToolBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.common_toolbar_layout, this, true);

        navIcon = (ImageView) findViewById(R.id.common_toolbar_nav);
        centerTitle = (TextView) findViewById(R.id.common_toolbar_center_title);
        rightText = (TextView) findViewById(R.id.common_toolbar_right_text);
        rightIcon = (ImageView) findViewById(R.id.common_toolbar_right_icon);

        navIcon.setOnClickListener(this);
        rightIcon.setOnClickListener(this);
        rightText.setOnClickListener(this);
    }

    public void setBarHeight(int barHeight) {
        // Replaces whatever layout params the parent gave, so the width becomes MATCH_PARENT and
        // any earlier margins are dropped. barHeight is in pixels.
        FrameLayout.LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, barHeight);
        setLayoutParams(params);
    }

    public void setBarBackgroundColor(int color) {
        // The argument goes to ColorUtils.getColor with the stored context, and the value it
        // returns is the colour painted.
        int barBackground = ColorUtils.getColor(context, color);
        setBackgroundColor(barBackground);
    }

    public void setBarNavVisible(boolean visible) {
        navIcon.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setBarNavIcon(int drawableRes) {
        navIcon.setImageResource(drawableRes);
    }

    public void setCenterTitle(CharSequence title) {
        centerTitle.setVisibility(VISIBLE);
        centerTitle.setText(title);
    }

    public void setCenterTitle(int titleRes) {
        centerTitle.setVisibility(VISIBLE);
        centerTitle.setText(titleRes);
    }

    public void setRightText(CharSequence text) {
        rightText.setVisibility(VISIBLE);
        rightText.setText(text);
    }

    public void setRightVisible(boolean visible) {
        // Only the right text is toggled; the right icon keeps its own visibility.
        rightText.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setIconRightResource(int drawableRes) {
        rightIcon.setVisibility(VISIBLE);
        rightIcon.setImageResource(drawableRes);
    }

    public ImageView getLeftIcon() {
        return navIcon;
    }

    public TextView getTextCenter() {
        return centerTitle;
    }

    public TextView getRightText() {
        return rightText;
    }

    @Override
    public void onClick(View v) {
        // Each case checks the listener separately, because one can be registered at any time
        // after the constructor has wired the clicks.
        switch (v.getId()) {
            case R.id.common_toolbar_nav:
                if (listener != null)
                    listener.onNavClick();
                break;

            case R.id.common_toolbar_right_icon:
                if (listener != null)
                    listener.onRightIconClick();
                break;

            case R.id.common_toolbar_right_text:
                if (listener != null)
                    listener.onRightTextClick();
                break;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public void setOnViewClickListener(OnToolBarClickListener listener) {
        this.listener = listener;
    }


    /**
     * There is one callback per clickable child. No view is passed, so a listener shared by
     * several bars cannot tell them apart.
     */
    public interface OnToolBarClickListener {

        void onRightIconClick();

        void onRightTextClick();

        void onNavClick();
    }
}
