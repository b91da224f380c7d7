/*
 * Shows, in a vertical strip, one view chosen by how far an attached RecyclerView has scrolled.
 * Callers register plain views or view providers under adapter positions with addControl or
 * addStateControl, and these are kept in a TreeMap ordered by position. After attachRecyclerView,
 * each scroll that changes the first visible item position calls updateDisplayedControl. That
 * method replaces all children with the control at the greatest registered position not past that
 * item, or clears the strip when the first visible item comes before every registered position.
 * Registering a control does not refresh the strip; it takes effect on the next change of first
 * visible position.
 */
package com.welvozo.view;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.welvozo.api.MarketResidentControl;

import java.util.Map;
import java.util.TreeMap;

import unnamed.DensityUtils2;

/**
 * 常驻布局，用于显示各种自定义View，由外部布局填充，本类仅用来做布局占位置
 */
public class MarketResidentView extends LinearLayout {

    private RecyclerView recyclerView;

    /**
     * Last first-visible adapter position seen by the scroll listener; it starts at 0, so
     * scrolling that keeps item 0 first triggers no update.
     */
    private int firstVisiblePosition;
    private int displayedPosition = -1;

    /**
     * Ascending key order is what lets updateDisplayedControl find the nearest registered position
     * at or before the first visible item.
     */
    private final TreeMap<Integer, MarketResidentControl> controls = new TreeMap<>();


    public MarketResidentView(Context context) {
        super(context);
        init();
    }

    public MarketResidentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MarketResidentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
    }

    /**
     * 关联RecyclerView
     * 实际上是为了监听RecyclerView的滚动
     *
     * @param recyclerView RecyclerView
     */
    public void attachRecyclerView(RecyclerView recyclerView) {
        // Call once per RecyclerView: each call adds another scroll listener, and each of them
        // runs updateDisplayedControl.
        this.recyclerView = recyclerView;
        this.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE: {
                        break;
                    }
                    case RecyclerView.SCROLL_STATE_DRAGGING: {
                        break;
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Stays 0 for any layout manager that is not a LinearLayoutManager, so the strip
                // then acts as if the top item were first.
                int firstVisibleItemPosition = 0;
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    firstVisibleItemPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                } else if (layoutManager instanceof GridLayoutManager) {
                    firstVisibleItemPosition = ((GridLayoutManager) layoutManager).findFirstVisibleItemPosition();
                }
                // Only a change of position reaches updateDisplayedControl, so scrolling by pixels
                // within the same first item leaves the current child in place.
                if (firstVisiblePosition != firstVisibleItemPosition) {
                    firstVisiblePosition = firstVisibleItemPosition;
                    updateDisplayedControl();
                }
            }
        });
    }

    /**
     * 根据RecyclerView的滚动更新显示的布局
     */
    private void updateDisplayedControl() {
        // Walks the keys in ascending order and keeps the last one at or below
        // firstVisiblePosition, which is the greatest such key; -1 means none has been found yet.
        int displayKey = -1;
        for (Map.Entry<Integer, MarketResidentControl> entry : controls.entrySet()) {
            int key = entry.getKey();
            if (displayKey == -1 && key <= firstVisiblePosition) {
                displayKey = entry.getKey();
            }
            if (displayKey > -1 && key <= firstVisiblePosition && displayKey <= key) {
                displayKey = key;
            }
        }

        // The control for the section containing the first visible item is swapped in. With keys
        // {2, 5, 9}, first visible 5 or 6 shows control 5.
        if (displayKey > -1) {
            displayedPosition = displayKey;
            if (controls.containsKey(displayKey)) {
                MarketResidentControl residentControl = controls.get(displayKey);
                removeAllViews();

                View displayView;
                // State-update controls ask the provider for a fresh view each time they are
                // shown. The others reuse the view stored when they were added, or ask the
                // provider when no view was stored.
                if (residentControl.isStateUpdate() || residentControl.getView() == null) {
                    displayView = residentControl.getListener().provideView();
                } else {
                    displayView = residentControl.getView();
                }
                // The view is laid out at full width with the registered height, which is given in
                // dp and converted by DensityUtils2.dp2px.
                displayView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils2.dp2px(getContext(), residentControl.getHeight())));

                addView(displayView);
                return;
            }
        }
        // Reached when no key lies at or below the first visible position. The strip is cleared
        // when no control is registered or when every key comes after that position, e.g. keys {2,
        // 5} with first visible 1.
        int minKnownPosition = findMinPosition();
        if (minKnownPosition == -1 || minKnownPosition > firstVisiblePosition) {
            removeAllViews();
        }
    }

    /**
     * Returns the smallest key, or -1 when no control is registered; with keys {2, 5, 9} it
     * returns 2.
     */
    private int findMinPosition() {
        int minKnownPosition = -1;
        for (Map.Entry<Integer, MarketResidentControl> entry : controls.entrySet()) {
            int key = entry.getKey();
            if (minKnownPosition == -1) {
                minKnownPosition = key;
            }
            if (minKnownPosition > key) {
                minKnownPosition = key;
            }
        }
        return minKnownPosition;
    }

    /**
     * 由外部布局添加到这里，本类仅用来做布局占位置
     *
     * @param position 当前View所在的位置
     * @param view     布局
     * @param height   View的高度，单位是dp
     */
    public void addControl(int position, View view, int height) {
        putControl(position, view, false, null, height);
    }

    /**
     * 根据状态添加要显示的布局，通过listener设置布局，更新布局后通过{@link ViewProvider#provideView()} 返回更新后的布局
     *
     * @param position 当前View所在的位置
     * @param listener 一个接口，返回更新后的布局
     * @param height   View的高度，单位是dp
     */
    public void addStateControl(int position, boolean stateUpdate, ViewProvider listener, int height) {
        putControl(position, null, stateUpdate, listener, height);
    }

    /**
     * Each position holds one control, so a second registration at the same position replaces the
     * first. Plain controls carry a view and no provider, while state controls carry a provider
     * and no view, so updateDisplayedControl calls the provider whenever they are shown.
     */
    private void putControl(int position, View contentView, boolean stateUpdate, ViewProvider listener, int height) {
        if (controls.containsKey(position)) {
            controls.remove(position);
        }
        MarketResidentControl residentControl = new MarketResidentControl();
        residentControl.setPosition(position);
        residentControl.setStateUpdate(stateUpdate);
        residentControl.setListener(listener);
        residentControl.setHeight(height);
        residentControl.setView(contentView);
        controls.put(position, residentControl);
    }


    /**
     * Supplies the view for a state control each time it is shown; the result gets layout params
     * right away, so it must not be null.
     */
    public interface ViewProvider {
        View provideView();
    }

}
