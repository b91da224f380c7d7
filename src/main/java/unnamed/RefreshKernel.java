package unnamed;

import android.animation.ValueAnimator;

import com.frame.library.refresh.constant.RefreshState;

/**
 * 核心接口
 */
public interface RefreshKernel {

    /**
     * 获取刷新视图
     */
    RefreshLayout getRefreshLayout();

    /**
     * 设置刷新状态
     */
    RefreshKernel setState(RefreshState state);

    /**
     * 移动Spinner
     */
    RefreshKernel moveSpinner(int spinner, boolean isDragging);

    /**
     * 请求默认的Spinner
     */
    RefreshKernel requestDefault();

    /**
     * 将 Spinner 移动到指定的位置
     *
     * @return ValueAnimator 动画执行器
     */
    ValueAnimator animateSpinner(int endSpinner);

    /**
     * 设置组件样式
     */
    RefreshKernel setComponentStyle(RefreshComponent component, int style);

}
