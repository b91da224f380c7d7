package unnamed;

import android.support.v7.widget.RecyclerView;

/**
 * Gives holders the list's layout manager and reports keyword changes.
 */
public interface MarketLayoutCallback
{
    RecyclerView.LayoutManager getLayoutManager();

    void onKeywordChanged(String keyword);
}
