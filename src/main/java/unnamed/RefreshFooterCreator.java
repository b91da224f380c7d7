/*
 * Factory that builds a footer for a given context and layout.
 */
package unnamed;

import android.content.Context;

/**
 * 构建加载尾部
 */
public interface RefreshFooterCreator {
    RefreshFooter createRefreshFooter(Context context, RefreshLayout layout);
}
