/*
 * Abstracts the content view of a refresh layout: its views, movement by spinner offsets, checks
 * for whether refresh or load-more may start, and setup with the kernel and optional fixed header
 * and footer views.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.MotionEvent;
import android.view.View;

/**
 * 刷新内容  View(可以是任意视图)
 */
public interface RefreshContent {
    View getContentView();
    View getScrollableView();
    void moveSpinner(int spinner, int headerOffset, int footerOffset);
    boolean canRefresh();
    boolean canLoadMore();
    void setScrollBoundaryDecider(ScrollBoundaryDecider boundary);
    void onActionDown(MotionEvent e);
    void setupComponent(RefreshKernel kernel, View fixedHeader, View fixedFooter);
    void setEnableLoadMoreWhenContentNotFull(boolean enable);
    ValueAnimator.AnimatorUpdateListener createScrollContentWhenFinished(int spinner);
}
