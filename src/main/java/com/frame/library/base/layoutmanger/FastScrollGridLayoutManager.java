/*
 * GridLayoutManager whose smooth scrolls finish quickly over long distances.
 * smoothScrollToPosition builds a LinearSmoothScroller that asks this manager for the scroll
 * direction. That scroller times any movement as if no distance were longer than 3000 pixels.
 * Direct jumps through scrollToPosition keep the default behavior.
 */
package com.frame.library.base.layoutmanger;

import android.content.Context;
import android.graphics.PointF;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import android.support.v7.widget.LinearSmoothScroller;

/**
 * 快进：FastScrollGridLayoutManager manager = new FastScrollGridLayoutManager(this, spanCount);mRecyclerView.setLayoutManager(manager);
 *<br/>直接返回目标：mRecyclerView.scrollToPosition(0);
 *<br/>平滑滚动返回目标：mRecyclerView.smoothScrollToPosition(0);
 */
public class FastScrollGridLayoutManager extends GridLayoutManager {
    public FastScrollGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public FastScrollGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {

            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {
                // Delegates to the layout manager, so the scroller gets a direction vector
                // pointing toward a target before or after the laid-out items, along the grid's
                // orientation.
                return FastScrollGridLayoutManager.this
                        .computeScrollVectorForPosition(targetPosition);
            }

            //This returns the milliseconds it takes to
            //scroll one pixel.
            @Override
            protected float calculateSpeedPerPixel
                    (DisplayMetrics displayMetrics) {
                // This only calls super, so the speed stays whatever LinearSmoothScroller
                // defines.
                return super.calculateSpeedPerPixel(displayMetrics);
            }

            // cap the distance used for timing so long jumps stay fast
            @Override
            protected int calculateTimeForScrolling(int dx) {
                // Distances over 3000 are timed as 3000; others pass through unchanged. A
                // 9000-pixel seek takes the time of 3000 pixels, so it moves three times faster,
                // while a 500-pixel scroll is timed normally.
                return super.calculateTimeForScrolling(dx > 3000 ? 3000 : dx);
            }
        };

        // The target must be set before startSmoothScroll, which hands the scroller to the
        // RecyclerView to run.
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

}
