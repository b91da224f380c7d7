/*
 * Gives a RecyclerView a stricter rule for taking over a touch gesture. It records the position of
 * the pointer it tracks on down and pointer-down, and hands tracking to another finger when that
 * pointer lifts. On a move it only intercepts once the travel from that position exceeds the touch
 * slop along an axis the layout manager can scroll. The slop field follows the value chosen
 * through setScrollingTouchSlop, so this check uses the same threshold as the base class, and
 * every other case is left to the base RecyclerView.
 */
package com.frame.library.widget.recycler;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.ViewConfigurationCompat;

/**
 * An extension of RecyclerView that only intercepts a move once it passes the touch slop
 * in a direction the layout manager can scroll.
 */
public class BetterRecyclerView extends RecyclerView {
    /**
     * Distance in pixels a move must exceed before interception; it starts at the default scaled
     * touch slop and is updated by setScrollingTouchSlop.
     */
    private int touchSlop;
    /**
     * Id of the pointer whose position lastX and lastY hold; -1 until the first down event.
     */
    private int activePointerId = -1;
    private int lastX;
    private int lastY;

    public BetterRecyclerView(Context context) {
        this(context, null);
    }

    public BetterRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BetterRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    /**
     * Keeps the local slop in step with the base class; any constant other than the two handled
     * here leaves the local value as it was.
     */
    @Override
    public void setScrollingTouchSlop(int slopConstant) {
        super.setScrollingTouchSlop(slopConstant);
        final ViewConfiguration vc = ViewConfiguration.get(getContext());
        switch (slopConstant) {
            case TOUCH_SLOP_DEFAULT:
                touchSlop = vc.getScaledTouchSlop();
                break;
            case TOUCH_SLOP_PAGING:
                touchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(vc);
                break;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        final int action = MotionEventCompat.getActionMasked(event);
        final int pointerIndex = MotionEventCompat.getActionIndex(event);

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                activePointerId = MotionEventCompat.getPointerId(event, 0);
                // Adding 0.5 before the int cast rounds a non-negative coordinate to the nearest
                // pixel, so 10.6 becomes 11.
                lastX = (int) (event.getX() + 0.5f);
                lastY = (int) (event.getY() + 0.5f);
                // jump to call super
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // A new finger becomes the tracked pointer, and its position, not the first
                // finger's, becomes the reference for later moves.
                activePointerId = MotionEventCompat.getPointerId(event, pointerIndex);
                // (note: pointerIndex is getActionIndex)
                lastX = (int) (MotionEventCompat.getX(event, pointerIndex) + 0.5f);
                lastY = (int) (MotionEventCompat.getY(event, pointerIndex) + 0.5f);
                // jump to call super
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // When the tracked pointer lifts, another remaining pointer becomes the tracked one.
                if (MotionEventCompat.getPointerId(event, pointerIndex) == activePointerId) {
                    // Picks index 1 if the lifting pointer was at index 0, and index 0 otherwise,
                    // so the chosen pointer is never the one going up.
                    final int newIndex = pointerIndex == 0 ? 1 : 0;
                    activePointerId = MotionEventCompat.getPointerId(event, newIndex);
                    lastX = (int) (MotionEventCompat.getX(event, newIndex) + 0.5f);
                    lastY = (int) (MotionEventCompat.getY(event, newIndex) + 0.5f);
                }
                // jump to call super
                break;
            case MotionEvent.ACTION_MOVE:
                final int index = MotionEventCompat.findPointerIndex(event, activePointerId);
                // The tracked pointer is not in this event, so the move is not intercepted and
                // super is not consulted.
                if (index < 0) {
                    return false;
                }

                final int x = (int) (MotionEventCompat.getX(event, index) + 0.5f);
                final int y = (int) (MotionEventCompat.getY(event, index) + 0.5f);
                // While a drag is already in progress the slop test is skipped and super handles
                // the move as usual.
                if (getScrollState() != SCROLL_STATE_DRAGGING) {
                    final int dx = x - lastX;
                    final int dy = y - lastY;
                    final boolean canScrollHorizontally = getLayoutManager().canScrollHorizontally();
                    final boolean canScrollVertically = getLayoutManager().canScrollVertically();
                    boolean startScroll = false;
                    // Only start scrolling once the move passes the touch slop in a scrollable direction
                    if (canScrollHorizontally && Math.abs(dx) > touchSlop && (Math.abs(dx) >= Math.abs(dy) || canScrollVertically)) {
                        startScroll = true;
                    }
                    if (canScrollVertically && Math.abs(dy) > touchSlop && (Math.abs(dy) >= Math.abs(dx) || canScrollHorizontally)) {
                        startScroll = true;
                    }
                    // Super is only asked when the slop test passed, so it cannot start a drag on
                    // a shorter move.
                    return startScroll && super.onInterceptTouchEvent(event);
                }
                break;
        }
        return super.onInterceptTouchEvent(event);
    }
}
