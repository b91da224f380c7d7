package unnamed;

import android.view.View;

/**
 * 滚动边界判断器
 */
public interface ScrollBoundaryDecider {
    /**
     * 判断View是否可以下拉
     */
    boolean canRefresh(View content);

    /**
     * 判断View是否可以上拉
     */
    boolean canLoadMore(View content);
}
