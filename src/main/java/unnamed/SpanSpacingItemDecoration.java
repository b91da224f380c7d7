/*
 * Adds gaps between RecyclerView items. The spacing passed in is converted once with
 * DensityUtils2.dp2px against the application instance, and a third of that is used per side
 * between grid columns. GridLayoutManager extends LinearLayoutManager, so a grid first gets the
 * linear offset and then has it partly overwritten by the grid branch. Column tests use the
 * constructor's spanCount, not the layout manager's.
 */
package unnamed;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.frame.library.FrameApplication;

public class SpanSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private boolean includeEdge;
    private int spanCount;
    private int spacing;
    private int halfSpacing;

    public SpanSpacingItemDecoration(int spanCount, int spacing) {
        this(spanCount, spacing, false);
    }

    public SpanSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.includeEdge = includeEdge;
        this.spanCount = spanCount;
        this.spacing = DensityUtils2.dp2px(FrameApplication.getInstance(), spacing);
        // Integer division: if dp2px yields 24, each side gets 8, so adjacent grid cells are 16
        // apart while rows are 24 apart.
        this.halfSpacing = this.spacing / 3;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Starts every side at zero so only the branches below add gaps.
        outRect.left = 0;
        outRect.top = 0;
        outRect.right = 0;
        outRect.bottom = 0;
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            // When getOrientation() returns 0 the gap goes on the right; any other value puts it below.
            if (((LinearLayoutManager) layoutManager).getOrientation() == 0) {
                outRect.right = spacing;
            } else {
                outRect.bottom = spacing;
            }
        }
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager.SpanSizeLookup spanSizeLookup = ((GridLayoutManager) layoutManager).getSpanSizeLookup();
            // NO_POSITION (-1) skips the grid branch, leaving only the linear offset.
            if (position >= 0) {
                // A full-width item gets only a bottom gap. In a horizontal grid it also keeps the
                // right gap set above.
                if (spanSizeLookup.getSpanSize(position) == spanCount) {
                    outRect.bottom = spacing;
                } else {
                    // Unless includeEdge is set, the first column gets no left gap and the last
                    // column no right gap, so the grid sits flush with the edges. Inner columns get
                    // halfSpacing on both sides.
                    if (spanSizeLookup.getSpanIndex(position, spanCount) == 0) {
                        outRect.left = includeEdge ? halfSpacing : 0;
                        outRect.right = halfSpacing;
                        outRect.bottom = spacing;
                    } else if (spanSizeLookup.getSpanIndex(position, spanCount) == spanCount - 1) {
                        outRect.left = halfSpacing;
                        outRect.right = includeEdge ? halfSpacing : 0;
                        outRect.bottom = spacing;
                    } else {
                        outRect.left = halfSpacing;
                        outRect.right = halfSpacing;
                        outRect.bottom = spacing;
                    }
                }
            }
        }
    }
}
