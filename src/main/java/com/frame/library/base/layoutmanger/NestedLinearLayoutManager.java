/*
 * LinearLayoutManager that sizes the list to all of its items. onMeasure fetches and measures
 * every adapter position through measureChild, sums the sizes along the orientation and takes the
 * cross size from the first item. The sizes of the last measured child are kept in one shared
 * array. A dimension with an EXACTLY spec keeps the spec size; any other dimension uses the summed
 * content size.
 */
package com.frame.library.base.layoutmanger;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import unnamed.LogUtils2;

//测量全部子项，使列表按内容大小显示
public class NestedLinearLayoutManager extends LinearLayoutManager {
    private static final String TAG = "NestedLinearLayoutManager";
    public NestedLinearLayoutManager(Context context) {
        super(context);
    }

    public NestedLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onMeasure(final RecyclerView.Recycler recycler, final RecyclerView.State state, final int widthSpec, final int heightSpec) {
        final int widthMode = View.MeasureSpec.getMode(widthSpec);
        final int heightMode = View.MeasureSpec.getMode(heightSpec);

        final int widthSize = View.MeasureSpec.getSize(widthSpec);
        final int heightSize = View.MeasureSpec.getSize(heightSpec);

        int width = 0;
        int height = 0;
        // Every item is measured, with no early stop, so the cost grows with the item count.
        for (int i = 0; i < getItemCount(); i++) {
            measureChild(recycler, i, widthSpec, heightSpec, measuredSizes);

            if (getOrientation() == HORIZONTAL) {
                width = width + measuredSizes[0];
                if (i == 0) {
                    height = measuredSizes[1];
                }
            } else {
                height = height + measuredSizes[1];
                if (i == 0) {
                    width = measuredSizes[0];
                }
            }
        }

        // Non-exact dimensions are not limited by an AT_MOST size, and padding is not added.
        // Example: vertical items 120, 80 and 100 high give 300, even under AT_MOST 250.
        setMeasuredDimension(widthMode == View.MeasureSpec.EXACTLY ? widthSize : width, heightMode == View.MeasureSpec.EXACTLY ? heightSize : height);

    }

    /**
     * Kept between calls, so a failed measurement leaves the previous item's size to be summed
     * again.
     */
    private int[] measuredSizes = new int[2];

   /**
    * Children get specs derived from the RecyclerView's own specs minus padding. Exceptions from
    * fetching or measuring are logged, and measuredSizes keeps its old values.
    */
   private void measureChild(RecyclerView.Recycler recycler,  int position,  int widthSpec, int heightSpec,  int[] measuredSizes) {
       try {
           final View view = recycler.getViewForPosition(position);
           if (view != null) {
               final RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) view.getLayoutParams();
               final int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec,
                       getPaddingLeft() + getPaddingRight(), p.width);
               final int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec,
                       getPaddingTop() + getPaddingBottom(), p.height);
               view.measure(childWidthSpec, childHeightSpec);
               // Margins are added, so the totals in onMeasure include each item's margins.
               measuredSizes[0] = view.getMeasuredWidth() + p.leftMargin + p.rightMargin;
               measuredSizes[1] = view.getMeasuredHeight() + p.bottomMargin + p.topMargin;
               recycler.recycleView(view);
           }
       } catch (Exception e) {
           LogUtils2.logException(e);
       }
    }
}
