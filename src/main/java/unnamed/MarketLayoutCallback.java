package unnamed;

import android.support.v7.widget.RecyclerView;

/**
 * Gives the list an extra scroll listener and reports keyword changes.
 */
public interface MarketLayoutCallback
{
    RecyclerView.OnScrollListener getLayoutManager();

    void onKeywordChanged(String keyword);
}
