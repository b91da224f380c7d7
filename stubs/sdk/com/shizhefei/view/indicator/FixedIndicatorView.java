/*
 * Stand-in for the ViewPagerIndicator library (com.shizhefei), which no registry serves: only the
 * members this app calls.
 */
package com.shizhefei.view.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.shizhefei.view.indicator.slidebar.TextWidthColorBar;

/**
 * Tabs side by side, sharing the width equally. A tap selects the tab (unless the click listener
 * consumes it); the selected tab view is marked with setSelected(true).
 */
public class FixedIndicatorView extends LinearLayout implements Indicator {

    private IndicatorAdapter adapter;
    private int currentItem;
    /** The page the pager is scrolling away from, or -1 when it rests. */
    private int scrollPosition = -1;
    private float scrollOffset;
    private OnIndicatorItemClickListener onIndicatorItemClickListener;
    private OnItemSelectedListener onItemSelectedListener;
    private OnTransitionListener onTransitionListener;
    private TextWidthColorBar scrollBar;

    private final Runnable dataObserver = new Runnable() {
        @Override
        public void run() {
            updateTabs();
        }
    };

    private final OnClickListener tabClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            int position = indexOfChild(v);
            if (position < 0) {
                return;
            }
            if (onIndicatorItemClickListener != null && onIndicatorItemClickListener.onItemClick(v, position)) {
                return;
            }
            int preSelect = currentItem;
            setCurrentItem(position, true);
            if (onItemSelectedListener != null) {
                onItemSelectedListener.onItemSelected(v, position, preSelect);
            }
        }
    };

    public FixedIndicatorView(Context context) {
        this(context, null);
    }

    public FixedIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
    }

    @Override
    public void setAdapter(IndicatorAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterObserver(dataObserver);
        }
        this.adapter = adapter;
        removeAllViews();
        if (adapter != null) {
            adapter.registerObserver(dataObserver);
        }
        updateTabs();
    }

    @Override
    public IndicatorAdapter getIndicatorAdapter() {
        return adapter;
    }

    /** Asks the adapter for every tab again, handing each position its present view to reuse. */
    private void updateTabs() {
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            View old = i < getChildCount() ? getChildAt(i) : null;
            View tab = adapter.getView(i, old, this);
            if (tab != old) {
                if (old != null) {
                    removeViewAt(i);
                }
                addView(tab, i, tabLayoutParams(tab));
            }
            tab.setOnClickListener(tabClickListener);
        }
        while (getChildCount() > count) {
            removeViewAt(count);
        }
        if (count > 0 && currentItem >= count) {
            currentItem = count - 1;
        }
        updateSelection();
    }

    /** Fixed tabs share the width equally. */
    protected LayoutParams tabLayoutParams(View tab) {
        return new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
    }

    @Override
    public void setCurrentItem(int item) {
        setCurrentItem(item, true);
    }

    @Override
    public void setCurrentItem(int item, boolean anim) {
        int count = getChildCount();
        if (count > 0) {
            item = Math.max(0, Math.min(item, count - 1));
        }
        currentItem = item;
        scrollPosition = -1;
        updateSelection();
        onTabSelected(item, anim);
    }

    /** Called after the selection changed, for views that move to the selected tab. */
    protected void onTabSelected(int item, boolean anim) {
    }

    @Override
    public int getCurrentItem() {
        return currentItem;
    }

    @Override
    public View getItemView(int item) {
        return item >= 0 && item < getChildCount() ? getChildAt(item) : null;
    }

    @Override
    public void setOnIndicatorItemClickListener(OnIndicatorItemClickListener listener) {
        this.onIndicatorItemClickListener = listener;
    }

    @Override
    public OnIndicatorItemClickListener getOnIndicatorItemClickListener() {
        return onIndicatorItemClickListener;
    }

    @Override
    public void setOnTransitionListener(OnTransitionListener listener) {
        this.onTransitionListener = listener;
        applyTransitions();
    }

    @Override
    public void setScrollBar(TextWidthColorBar scrollBar) {
        this.scrollBar = scrollBar;
        invalidate();
    }

    @Override
    public void setOnItemSelectListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (positionOffset == 0) {
            scrollPosition = -1;
        } else {
            scrollPosition = position;
            scrollOffset = positionOffset;
        }
        applyTransitions();
        invalidate();
    }

    private void updateSelection() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == currentItem);
        }
        applyTransitions();
        invalidate();
    }

    private void applyTransitions() {
        if (onTransitionListener == null) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            onTransitionListener.onTransition(getChildAt(i), i, selectPercent(i));
        }
    }

    private float selectPercent(int position) {
        if (scrollPosition < 0) {
            return position == currentItem ? 1 : 0;
        }
        if (position == scrollPosition) {
            return 1 - scrollOffset;
        }
        return position == scrollPosition + 1 ? scrollOffset : 0;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int count = getChildCount();
        int position = scrollPosition >= 0 ? scrollPosition : currentItem;
        if (scrollBar == null || position < 0 || position >= count) {
            return;
        }
        View tab = getChildAt(position);
        float center = (tab.getLeft() + tab.getRight()) / 2f;
        float width = scrollBar.getBarWidth(position, tab.getWidth());
        if (scrollPosition >= 0 && position + 1 < count) {
            View next = getChildAt(position + 1);
            float nextCenter = (next.getLeft() + next.getRight()) / 2f;
            float nextWidth = scrollBar.getBarWidth(position + 1, next.getWidth());
            center += (nextCenter - center) * scrollOffset;
            width += (nextWidth - width) * scrollOffset;
        }
        int bottom = getHeight() - getPaddingBottom();
        scrollBar.draw(canvas, center - width / 2, bottom - scrollBar.getHeight(), center + width / 2, bottom);
    }

    /** Lays out the tabs as the subclass's layout params say; used after those change. */
    void relayoutTabs() {
        for (int i = 0; i < getChildCount(); i++) {
            View tab = getChildAt(i);
            tab.setLayoutParams(tabLayoutParams(tab));
        }
    }

    static LayoutParams copyOf(ViewGroup.LayoutParams params) {
        if (params instanceof LayoutParams) {
            return new LayoutParams((LayoutParams) params);
        }
        if (params instanceof MarginLayoutParams) {
            return new LayoutParams((MarginLayoutParams) params);
        }
        return params != null ? new LayoutParams(params) : new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
    }
}
