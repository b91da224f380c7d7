package com.frame.library.base.layoutmanger;

import android.graphics.PointF;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * Gallery layout: one row (or column) of items whose selected item sits in the middle. A fling or
 * drag settles with the nearest item centred; when the list comes to rest on a new item the
 * OnItemSelectedListener hears of it (with callbackInFling, already while the fling passes items).
 * The first and the last item can be centred too, so the row may show empty space at its ends.
 * <p>
 * Use: {@code attach(recyclerView, position)} sets this layout manager on the list and centres the
 * given position; the list's adapter may be set before or after.
 */
public class GalleryLayoutManager extends RecyclerView.LayoutManager
        implements RecyclerView.SmoothScroller.ScrollVectorProvider {

    public static final int HORIZONTAL = OrientationHelper.HORIZONTAL;
    public static final int VERTICAL = OrientationHelper.VERTICAL;

    private final int orientation;
    private final OrientationHelper helper;
    private final LinearSnapHelper snapHelper = new LinearSnapHelper();
    private RecyclerView recyclerView;
    /**
     * The position last reported as selected (or given to attach).
     */
    private int selectedPosition = RecyclerView.NO_POSITION;
    /**
     * The position the next layout centres, then cleared.
     */
    private int pendingPosition = RecyclerView.NO_POSITION;
    private boolean callbackInFling;
    private OnItemSelectedListener onItemSelectedListener;
    private ItemTransformer itemTransformer;

    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                updateSelection();
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (callbackInFling && recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_SETTLING) {
                updateSelection();
            }
        }
    };

    public GalleryLayoutManager(int orientation) {
        this.orientation = orientation;
        this.helper = OrientationHelper.createOrientationHelper(this, orientation);
    }

    /**
     * Sets this layout manager on the list and centres the given position.
     */
    public void attach(RecyclerView recyclerView, int selectedPosition) {
        if (this.recyclerView != recyclerView) {
            if (this.recyclerView != null) {
                this.recyclerView.removeOnScrollListener(scrollListener);
            }
            this.recyclerView = recyclerView;
            recyclerView.addOnScrollListener(scrollListener);
        }
        recyclerView.setLayoutManager(this);
        snapHelper.attachToRecyclerView(recyclerView);
        this.selectedPosition = selectedPosition;
        scrollToPosition(selectedPosition);
    }

    /**
     * true: the listener also hears of each item a fling carries through the middle; false: only
     * of the item the list comes to rest on.
     */
    public void setCallbackInFling(boolean callbackInFling) {
        this.callbackInFling = callbackInFling;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    public void setItemTransformer(ItemTransformer itemTransformer) {
        this.itemTransformer = itemTransformer;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollHorizontally() {
        return orientation == HORIZONTAL;
    }

    @Override
    public boolean canScrollVertically() {
        return orientation == VERTICAL;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        int itemCount = state.getItemCount();
        if (itemCount == 0) {
            removeAndRecycleAllViews(recycler);
            return;
        }
        if (state.isPreLayout()) {
            return;
        }
        int anchor;
        int anchorOffset = 0;
        View center = findCenterView();
        if (pendingPosition != RecyclerView.NO_POSITION) {
            anchor = pendingPosition;
            pendingPosition = RecyclerView.NO_POSITION;
        } else if (center != null) {
            // keep the item in the middle where it is
            anchor = getPosition(center);
            anchorOffset = childCenter(center) - parentCenter();
        } else {
            anchor = Math.max(selectedPosition, 0);
        }
        anchor = Math.max(0, Math.min(anchor, itemCount - 1));

        detachAndScrapAttachedViews(recycler);
        View anchorView = recycler.getViewForPosition(anchor);
        addView(anchorView);
        measureChildWithMargins(anchorView, 0, 0);
        layoutChild(anchorView, parentCenter() + anchorOffset - helper.getDecoratedMeasurement(anchorView) / 2);
        fillStart(recycler, 0);
        fillEnd(recycler, itemCount, 0);
        transformChildren();
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollBy(dx, recycler, state);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollBy(dy, recycler, state);
    }

    @Override
    public void scrollToPosition(int position) {
        pendingPosition = position;
        requestLayout();
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
                // centre the target instead of aligning it to an edge
                return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2);
            }
        };
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }

    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
        if (getChildCount() == 0) {
            return null;
        }
        int direction = targetPosition < getPosition(getChildAt(0)) ? -1 : 1;
        return orientation == HORIZONTAL ? new PointF(direction, 0) : new PointF(0, direction);
    }

    /**
     * Moves the items by delta pixels, no further than the first or last item being centred.
     */
    private int scrollBy(int delta, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getChildCount() == 0 || delta == 0) {
            return 0;
        }
        int consumed = delta;
        if (delta > 0) {
            fillEnd(recycler, state.getItemCount(), delta);
            View last = getChildAt(getChildCount() - 1);
            if (getPosition(last) == state.getItemCount() - 1) {
                consumed = Math.min(delta, Math.max(0, childCenter(last) - parentCenter()));
            }
        } else {
            fillStart(recycler, -delta);
            View first = getChildAt(0);
            if (getPosition(first) == 0) {
                consumed = Math.max(delta, Math.min(0, childCenter(first) - parentCenter()));
            }
        }
        helper.offsetChildren(-consumed);
        recycleOutside(recycler);
        transformChildren();
        return consumed;
    }

    /**
     * Adds items before the first child until the space before it, plus extra, is covered.
     */
    private void fillStart(RecyclerView.Recycler recycler, int extra) {
        View first = getChildAt(0);
        int position = getPosition(first) - 1;
        int end = helper.getDecoratedStart(first);
        while (end + extra > helper.getStartAfterPadding() && position >= 0) {
            View view = recycler.getViewForPosition(position);
            addView(view, 0);
            measureChildWithMargins(view, 0, 0);
            int size = helper.getDecoratedMeasurement(view);
            layoutChild(view, end - size);
            end -= size;
            position--;
        }
    }

    /**
     * Adds items after the last child until the space after it, plus extra, is covered.
     */
    private void fillEnd(RecyclerView.Recycler recycler, int itemCount, int extra) {
        View last = getChildAt(getChildCount() - 1);
        int position = getPosition(last) + 1;
        int start = helper.getDecoratedEnd(last);
        while (start - extra < helper.getEndAfterPadding() && position < itemCount) {
            View view = recycler.getViewForPosition(position);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            layoutChild(view, start);
            start += helper.getDecoratedMeasurement(view);
            position++;
        }
    }

    /**
     * Lays the child out from start along the main axis, centred across it.
     */
    private void layoutChild(View child, int start) {
        int size = helper.getDecoratedMeasurement(child);
        int other = helper.getDecoratedMeasurementInOther(child);
        if (orientation == HORIZONTAL) {
            int top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - other) / 2;
            layoutDecoratedWithMargins(child, start, top, start + size, top + other);
        } else {
            int left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - other) / 2;
            layoutDecoratedWithMargins(child, left, start, left + other, start + size);
        }
    }

    private void recycleOutside(RecyclerView.Recycler recycler) {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (helper.getDecoratedEnd(child) < helper.getStartAfterPadding()
                    || helper.getDecoratedStart(child) > helper.getEndAfterPadding()) {
                removeAndRecycleView(child, recycler);
            }
        }
    }

    private void transformChildren() {
        if (itemTransformer == null) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int size = Math.max(1, helper.getDecoratedMeasurement(child));
            float fraction = (childCenter(child) - parentCenter()) / (float) size;
            itemTransformer.transformItem(this, child, Math.max(-1f, Math.min(1f, fraction)));
        }
    }

    private void updateSelection() {
        View center = findCenterView();
        if (center == null) {
            return;
        }
        int position = getPosition(center);
        if (position != selectedPosition) {
            selectedPosition = position;
            if (onItemSelectedListener != null) {
                onItemSelectedListener.onItemSelected(recyclerView, center, position);
            }
        }
    }

    private View findCenterView() {
        View center = null;
        int best = Integer.MAX_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int distance = Math.abs(childCenter(child) - parentCenter());
            if (distance < best) {
                best = distance;
                center = child;
            }
        }
        return center;
    }

    private int childCenter(View child) {
        return helper.getDecoratedStart(child) + helper.getDecoratedMeasurement(child) / 2;
    }

    private int parentCenter() {
        return helper.getStartAfterPadding() + helper.getTotalSpace() / 2;
    }

    public interface OnItemSelectedListener {
        /**
         * The item at position came to rest in the middle of the list.
         */
        void onItemSelected(RecyclerView recyclerView, View item, int position);
    }

    public interface ItemTransformer {
        /**
         * Called for each laid-out item after every layout and scroll. fraction runs from -1
         * (one item width or more before the middle) through 0 (centred) to 1 (one or more after).
         */
        void transformItem(GalleryLayoutManager layoutManager, View item, float fraction);
    }
}
