package unnamed;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A paged, refreshable list fragment over a BaseRecyclerAdapter; dataList is the list the adapter
 * shows, and row taps arrive in onItemClick.
 */
public class BaseListFragment<T> extends BaseFragment2 implements BaseRecyclerAdapter.OnItemClickListener<T> {

    protected List<T> dataList = new ArrayList<>();

    private RecyclerView recyclerView;

    /**
     * The list screens show their own state views (xStateController), so nothing reads this yet.
     */
    protected boolean isStateViewEnabled() {
        return true;
    }

    /**
     * Shows the adapter in a vertical list.
     */
    protected void initRecyclerView(int recyclerViewId, RecyclerView.Adapter adapter) {
        recyclerView = (RecyclerView) rootView.findViewById(recyclerViewId);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        if (adapter instanceof BaseRecyclerAdapter) {
            ((BaseRecyclerAdapter) adapter).setOnItemClickListener(this);
        }
    }

    protected void notifyDataChanged() {
        if (recyclerView != null && recyclerView.getAdapter() != null) {
            recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    protected boolean hasData() {
        return !dataList.isEmpty();
    }

    @Override
    public void onItemClick(View v, T item, int position) {
    }
}
