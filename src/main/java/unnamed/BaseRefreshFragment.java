package unnamed;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * A paged, refreshable list fragment over items of type T.
 */
public class BaseRefreshFragment<T> extends BaseFragment2 {

    /**
     * Shows the adapter in a vertical list.
     */
    protected void initRecyclerView(RecyclerView recyclerView, RecyclerView.Adapter adapter) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
    }
}
