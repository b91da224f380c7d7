package unnamed;

import android.support.annotation.RestrictTo;
import android.view.View;

import com.frame.library.refresh.constant.SpinnerStyle;

/**
 * 基础构建控件
 */
public interface RefreshComponent extends OnMultiPurposeListener {

    /**
     * 获取真实的视图
     */
    View getView();

    /**
     * 获取变换
     */
    SpinnerStyle getSpinnerStyle();

    /**
     * 设置主题颜色
     */
    void setPrimaryColors(int... colors);

    /**
     * 初始化时触发
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    void onInitialized(RefreshKernel kernel, int height, int extendHeight);

    /**
     * 手指拖动
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    void onPullingDown(float percentX, int offset, int headerHeight);

    /**
     * 释放时触发
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    void onReleased(RefreshLayout layout, int height, int extendHeight);

    /**
     * 开始动画
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    void onStartAnimator(RefreshLayout layout, int height, int extendHeight);

    /**
     * 动画结束
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    int onFinish(RefreshLayout layout, boolean success);

    /**
     * 是否支持横向拖动
     */
    boolean isSupportHorizontalDrag();

    /**
     * 正在拖动刷新组件
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    void onMoving(boolean isDragging, float percent, int offset, int height, int extendHeight);
}
