/*
 * Linear smooth scroller that always lines the target's start edge up with the start of the list,
 * whatever snap preference is passed.
 */
package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;
import android.support.v7.widget.LinearSmoothScroller;

public class ScrollToTopSmoothScroller extends LinearSmoothScroller {
    public ScrollToTopSmoothScroller(Context context) {
        super(context);
    }

    @Override
    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        return super.calculateSpeedPerPixel(displayMetrics);
    }

    @Override
    public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
        // Distance that moves the target's start edge to the box's start. For example, viewStart
        // 500 and boxStart 0 give -500. snapPreference and both end edges are ignored.
        return (boxStart) - viewStart;
    }


}
