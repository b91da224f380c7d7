/*
 * Factory that builds a header for a given context and layout.
 */
package unnamed;

import android.content.Context;

/**
 * 构建刷新头
 */
public interface RefreshHeaderCreator {
    RefreshHeader createRefreshHeader(Context context, RefreshLayout layout);
}
