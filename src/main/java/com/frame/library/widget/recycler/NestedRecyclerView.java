/*
 * A RecyclerView that, by default, asks its parents not to intercept any touch it dispatches, and
 * that can report scroll progress as an alpha value. setupScrollListener adds a listener that sums
 * scroll deltas along the layout's main axis into a shared distance. That distance is mapped
 * against a pixel threshold to a ratio, which setMoveCount and setAlphaFix shape before it reaches
 * the callback set by setOnScrollAlphaListener.
 */
package com.frame.library.widget.recycler;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import unnamed.DensityUtils2;

public class NestedRecyclerView extends RecyclerView {
    /**
     * Running sum of scroll deltas in pixels; it only changes while a listener is set, because
     * onScrolled returns before adding when none is.
     */
    private int scrolledDistance = 0;
    /**
     * Scroll distance in pixels over which the ratio goes from 0 to 1; defaults to 100 dp
     * converted by DensityUtils2.dp2px.
     */
    private int moveThreshold = DensityUtils2.dp2px(100f);
    private float scrollRatio;
    private boolean alphaFix = false;
    private OnScrollAlphaListener scrollAlphaListener;

    public NestedRecyclerView(Context context) {
        super(context);
    }

    public NestedRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NestedRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private boolean nestedParent = true;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (nestedParent) {
            // Requested on every dispatched event, so parents stay out of each gesture for as long
            // as nestedParent is true.
            requestDisallowInterceptTouchEvent(true);
        }
        return super.dispatchTouchEvent(ev);
    }

    public void setNestedParent(boolean b) {
        nestedParent = b;
    }

    /**
     * listen to scrolling and report the scrolled distance and alpha
     */
    public void setupScrollListener() {
        // Each call adds another listener, and all of them add into the same scrolledDistance.
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (scrollAlphaListener == null) return;
                LayoutManager lm = getLayoutManager();
                // Only a horizontal LinearLayoutManager counts dx; vertical linear or grid layouts
                // and all other managers count dy.
                if (lm instanceof LinearLayoutManager) {
                    if (((LinearLayoutManager) lm).getOrientation() == LinearLayoutManager.VERTICAL) {
                        scrolledDistance += dy;
                    } else {
                        scrolledDistance += dx;
                    }
                } else {
                    scrolledDistance += dy;
                }
                if (scrolledDistance < moveThreshold) {
                    // Example with a 200 px threshold: a distance of 50 gives a ratio of 0.25,
                    // reported as 0.25, or as 0.75 when alphaFix is set; from 200 on the report is
                    // fixed at 1, or 0 with alphaFix.
                    scrollRatio = 1f * scrolledDistance / moveThreshold;
                    scrollAlphaListener.onAlphaChanged(scrolledDistance, alphaFix ? 1 - scrollRatio : scrollRatio);
                } else {
                    scrollAlphaListener.onAlphaChanged(scrolledDistance, alphaFix ? 0f : 1f);
                }
            }
        });
    }


    /**
     * set up the scroll distance, in dp, over which the alpha changes
     */
    public void setMoveCount(int count) {
        moveThreshold = DensityUtils2.dp2px(count);
    }

    /**
     * the alpha transformation is inverted
     *
     * @param b true, the reported alpha is 1 - ratio; false, the reported alpha is the ratio
     */
    public void setAlphaFix(boolean b) {
        alphaFix = b;
    }

    public void setOnScrollAlphaListener(OnScrollAlphaListener scrollAlphaListener) {
        this.scrollAlphaListener = scrollAlphaListener;
    }

    public interface OnScrollAlphaListener {
        void onAlphaChanged(int distance, float alpha);
    }
}
