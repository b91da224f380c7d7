/*
 * LinearLayoutManager that keeps the standard constructors and changes only smooth scrolling. Each
 * smoothScrollToPosition call starts a new ScrollToTopSmoothScroller, built from the
 * RecyclerView's context and aimed at the requested position.
 */
package com.frame.library.base.layoutmanger;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import unnamed.ScrollToTopSmoothScroller;

public class AdvertiseLinearLayoutManager extends LinearLayoutManager {
    public AdvertiseLinearLayoutManager(Context context) {
        super(context);
    }

    public AdvertiseLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public AdvertiseLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, final RecyclerView.State state, int position) {
        // A new scroller is made on every call because a SmoothScroller is tied to a single run
        // and its target. The state argument is not needed to start it.
        final RecyclerView.SmoothScroller smoothScroller = new ScrollToTopSmoothScroller(recyclerView.getContext());
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }
}
