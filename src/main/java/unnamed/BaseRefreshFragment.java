package unnamed;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A paged, refreshable list fragment; dataList is the list its adapter shows.
 */
public class BaseRefreshFragment<T> extends BaseFragment2 {

    protected List<T> dataList = new ArrayList<>();

    /**
     * Shows the adapter in a vertical list.
     */
    protected void initRecyclerView(RecyclerView recyclerView, RecyclerView.Adapter adapter) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
    }
}
