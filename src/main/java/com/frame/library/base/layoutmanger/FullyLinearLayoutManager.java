/*
 * LinearLayoutManager that measures its RecyclerView from its items when the size is not fully
 * fixed. In onMeasure, items are fetched from the recycler one by one and measured through
 * measureChild, and their sizes along the orientation are summed; the first item gives the cross
 * size. Summing stops once a bounded limit is reached. The result is clamped to the spec and, when
 * built from a RecyclerView whose over-scroll mode was IF_CONTENT_SCROLLS, that mode is switched
 * on each measure depending on whether the content fits. Decoration insets are refreshed through a
 * reflected flag that all instances share.
 */
package com.frame.library.base.layoutmanger;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.lang.reflect.Field;

import unnamed.RecyclerViewHelper;

public class FullyLinearLayoutManager extends LinearLayoutManager {

    /**
     * Null when built from a Context; onMeasure then skips the over-scroll switching.
     */
    private final RecyclerView recyclerView;
    /**
     * Holds the width and height of the last measured child. It is reused as the size of any item
     * that is not measured, and it keeps the last good value when a view cannot be fetched.
     */
    private final int[] childSize = new int[2];
    /**
     * Size along the scrolling axis written into childSize before anything has been measured.
     */
    private int defaultSize = 100;
    /**
     * When true, onMeasure measures no child and counts every item with the current childSize.
     */
    private boolean skipMeasure;
    /**
     * Over-scroll mode read from the RecyclerView at construction. It is not updated after
     * switching, so the IF_CONTENT_SCROLLS check in onMeasure holds on every pass.
     */
    private int scrollMode = View.OVER_SCROLL_ALWAYS;
    /**
     * Reused buffer for calculateItemDecorationsForChild, so measuring allocates no Rect per
     * child.
     */
    private final Rect decorInsets = new Rect();

    public FullyLinearLayoutManager(Context context) {
        super(context);
        recyclerView = null;
    }

    public FullyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        recyclerView = null;
    }

    public FullyLinearLayoutManager(RecyclerView recyclerView) {
        super(recyclerView.getContext());
        this.recyclerView = recyclerView;
        scrollMode = RecyclerViewHelper.getScrollMode(recyclerView);
    }

    public FullyLinearLayoutManager(RecyclerView recyclerView, int orientation, boolean reverseLayout) {
        super(recyclerView.getContext(), orientation, reverseLayout);
        this.recyclerView = recyclerView;
        scrollMode = RecyclerViewHelper.getScrollMode(recyclerView);
    }

    /**
     * Writes only while both entries are 0, that is, before the first measure or after an
     * orientation change. Example: vertical with width 1080 gives {1080, 100}.
     */
    private void setDefaultChildSize(int width, int height, boolean isVertical) {
        if (childSize[0] != 0 || childSize[1] != 0) {
            return;
        }

        if (isVertical) {
            childSize[0] = width;
            childSize[1] = defaultSize;
        } else {
            childSize[0] = defaultSize;
            childSize[1] = height;
        }
    }

    public static int unspecifiedMeasureSpec() {
        return View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
    }

    /**
     * Static, so one reflection failure turns the insets reset off for all instances in the
     * process.
     */
    private static boolean reflectionEnabled = true;
    private static Field insetsDirtyField;

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        /**
         * make spec
         */
        final int widthMode = View.MeasureSpec.getMode(widthSpec);
        final boolean widthSpecified = (widthMode != View.MeasureSpec.UNSPECIFIED);

        final int heightMode = View.MeasureSpec.getMode(heightSpec);
        final boolean heightSpecified = (heightMode != View.MeasureSpec.UNSPECIFIED);

        final int exactWidth = View.MeasureSpec.getSize(widthSpec);
        final int exactHeight = View.MeasureSpec.getSize(heightSpec);

        /* check if RecyclerView's width, height is fixed */
        final boolean widthExactly = (widthMode == View.MeasureSpec.EXACTLY);
        final boolean heightExactly = (heightMode == View.MeasureSpec.EXACTLY);

        final int unspecifiedSpec = unspecifiedMeasureSpec();

        // With both sizes fixed by the parent, the children cannot change the result, so the
        // standard measurement is used.
        if (widthExactly && heightExactly) {
            super.onMeasure(recycler, state, widthSpec, heightSpec);
            return;
        }

        final boolean isVertical = getOrientation() == VERTICAL;

        /**
         * write default child size
         */
        setDefaultChildSize(exactWidth, exactHeight, isVertical);

        // Clears the recycler's held views before this measuring pass fetches views by position.
        recycler.clear();

        // measure children to work out dimensions
        final int stateItemCount = state.getItemCount();
        // Positions at or past the state's item count are not measured. They add the current
        // childSize instead.
        final int itemCount = getItemCount();
        int width = 0;
        int height = 0;
        for (int i = 0; i < itemCount; i++) {
            if (isVertical) {
                if (!skipMeasure) {
                    if (i < stateItemCount) {
                        measureChild(recycler, i, exactWidth, unspecifiedSpec, childSize);
                    } else {
                        onItemLaidOut(i);
                    }
                }
                // Example: vertical, items 200 high, AT_MOST 500. Heights run 200, 400, then 600,
                // which is at least 500, so the loop stops. The measured height becomes min(600 +
                // padding, 500) = 500.
                height += childSize[1];
                if (i == 0) {
                    width = childSize[0];
                }
                if (heightSpecified && height >= exactHeight) {
                    break;
                }
            } else {
                if (!skipMeasure) {
                    if (i < stateItemCount) {
                        measureChild(recycler, i, unspecifiedSpec, exactHeight, childSize);
                    } else {
                        onItemLaidOut(i);
                    }
                }
                width += childSize[0];
                if (i == 0) {
                    height = childSize[1];
                }
                if (widthSpecified && width >= exactWidth) {
                    break;
                }
            }
        }

        int measuredWidth;
        if (widthExactly) {
            measuredWidth = exactWidth;
        } else {
            // Padding is added only here, because childSize includes only the child, its margins
            // and its decorations.
            measuredWidth = width + (getPaddingLeft() + getPaddingRight());
            if (widthSpecified) {
                measuredWidth = Math.min(measuredWidth, exactWidth);
            }
        }

        int measuredHeight;
        if (heightExactly) {
            measuredHeight = exactHeight;
        } else {
            measuredHeight = height + (getPaddingTop() + getPaddingBottom());
            if (heightSpecified) {
                measuredHeight = Math.min(measuredHeight, exactHeight);
            }
        }
        setMeasuredDimension(measuredWidth, measuredHeight);

        if (recyclerView == null) {
            return;
        }

        // The fit check runs only for a RecyclerView that started in IF_CONTENT_SCROLLS. Other
        // modes are left as they were.
        if (scrollMode != View.OVER_SCROLL_IF_CONTENT_SCROLLS) {
            return;
        }
        boolean fit = true;
        if (isVertical) {
            if (heightSpecified && measuredHeight >= exactHeight)
                fit = false;
        } else {
            if (widthSpecified && measuredWidth >= exactWidth)
                fit = false;
        }

        // switch OVER_SCROLL mode
        RecyclerViewHelper.setScrollMode(recyclerView, fit ? View.OVER_SCROLL_NEVER : View.OVER_SCROLL_ALWAYS);
    }

    @Override
    public void setOrientation(int orientation) {
        // reset child size while orientation is changed.
        if (childSize != null && getOrientation() != orientation) {
            childSize[0] = 0;
            childSize[1] = 0;
        }
        super.setOrientation(orientation);
    }

    private void measureChild(RecyclerView.Recycler recycler, int position, int widthSpec, int heightSpec, int[] measuredSizes) {
        View view;
        try {
            // A position the adapter cannot supply returns early and leaves measuredSizes
            // unchanged, so the previous child's size is counted again.
            view = recycler.getViewForPosition(position);
        } catch (IndexOutOfBoundsException e) {
            return;
        }
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();

        final int hPadding = getPaddingLeft() + getPaddingRight();
        final int vPadding = getPaddingTop() + getPaddingBottom();

        final int hMargin = layoutParams.leftMargin + layoutParams.rightMargin;

        final int vMargin = layoutParams.topMargin + layoutParams.bottomMargin;

        // The flag is marked dirty before calculating decorations, so the insets are recomputed
        // rather than taken from a cached value.
        resetInsetsDirty(layoutParams);
        calculateItemDecorationsForChild(view, decorInsets);

        // The space taken from the spec covers padding, margins and the decoration insets on both
        // sides. The canScroll flags decide how the child's own dimension maps onto the spec along
        // each axis.
        final int childWidthSpec = getChildMeasureSpec(widthSpec, hPadding + hMargin + getRightDecorationWidth(view) + getLeftDecorationWidth(view), layoutParams.width, canScrollHorizontally());

        final int childHeightSpec = getChildMeasureSpec(heightSpec, vPadding + vMargin + getTopDecorationHeight(view) + getBottomDecorationHeight(view), layoutParams.height, canScrollVertically());

        view.measure(childWidthSpec, childHeightSpec);
        // Stored sizes include decorations and margins, matching what each item occupies in the
        // list.
        measuredSizes[0] = getDecoratedMeasuredWidth(view) + layoutParams.leftMargin + layoutParams.rightMargin;
        measuredSizes[1] = getDecoratedMeasuredHeight(view) + layoutParams.bottomMargin + layoutParams.topMargin;

        // The flag is marked dirty again so the next real layout also recomputes insets instead of
        // reusing ones calculated during this measure.
        resetInsetsDirty(layoutParams);

        // The view goes back to the recycler so the layout pass can reuse it.
        recycler.recycleView(view);
    }

    /**
     * The field lookup runs once and is cached. Either reflective exception turns the reset off
     * for good, and measurement continues without it.
     */
    private static void resetInsetsDirty(RecyclerView.LayoutParams layoutParams) {
        if (!reflectionEnabled) {
            return;
        }
        try {
            if (insetsDirtyField == null) {
                insetsDirtyField = RecyclerView.LayoutParams.class.getDeclaredField("mInsetsDirty");
                insetsDirtyField.setAccessible(true);
            }
            insetsDirtyField.set(layoutParams, true);
        } catch (NoSuchFieldException e) {
            disableReflection();
        } catch (IllegalAccessException e) {
            disableReflection();
        }
    }

    /**
     * Call this method if we enconter an unexpected reflective exception
     */
    private static void disableReflection() {
        reflectionEnabled = false;
    }

    /**
     * Called for items beyond the state's item count; does nothing.
     */
    private void onItemLaidOut(int position) {
    }

}
