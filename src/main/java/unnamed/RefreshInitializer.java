/*
 * One-method hook that receives a context and a layout to configure.
 */
package unnamed;

import android.content.Context;

/**
 * 全局初始化
 */
public interface RefreshInitializer {
    void initialize(Context context, RefreshLayout layout);
}
