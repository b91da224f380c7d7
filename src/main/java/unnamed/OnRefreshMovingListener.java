package unnamed;

/**
 * Hears every move of the pull-down (refresh) side. percent is offset / height: 0 at rest, 1
 * where a release refreshes, up to maxDragHeight / height.
 */
public interface OnRefreshMovingListener {
    void onMoving(RefreshFooter footer, boolean isDragging, float percent, int offset, int height, int maxDragHeight);
}
