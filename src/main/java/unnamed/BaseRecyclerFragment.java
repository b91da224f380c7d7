/*
 * Keeps the RecyclerView that a subclass sets up and routes taps from a BaseGoodsAdapter back to
 * onItemClick. Subclasses fill dataList and call notifyDataChanged to redraw whichever adapter was
 * set.
 */
package unnamed;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A refreshable list fragment; dataList is the list its adapter shows. Row taps of a
 * BaseGoodsAdapter arrive in onItemClick.
 */
public class BaseRecyclerFragment<T> extends BaseFragment2 implements BaseGoodsAdapter.OnItemClickListener2 {

    protected List<T> dataList = new ArrayList<>();

    protected RecyclerView recyclerView;

    /**
     * Shows the adapter in a vertical list.
     */
    protected void initRecyclerView(RecyclerView recyclerView, RecyclerView.Adapter adapter) {
        initRecyclerView(recyclerView, new LinearLayoutManager(getActivity()), adapter);
    }

    /**
     * Registers this fragment as the click listener only when the adapter is a BaseGoodsAdapter.
     * Any other adapter is still shown, but its taps never reach onItemClick.
     */
    protected void initRecyclerView(RecyclerView recyclerView, RecyclerView.LayoutManager layoutManager, RecyclerView.Adapter adapter) {
        this.recyclerView = recyclerView;
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        if (adapter instanceof BaseGoodsAdapter) {
            ((BaseGoodsAdapter) adapter).setOnItemClickListener(this);
        }
    }

    /**
     * Does nothing before initRecyclerView has run or when no adapter is set, so it can be called
     * early.
     */
    protected void notifyDataChanged() {
        if (recyclerView != null && recyclerView.getAdapter() != null) {
            recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Empty by default. The position is the holder's adapter position, read at the moment of the
     * tap, and is never NO_POSITION.
     */
    @Override
    public void onItemClick(RecyclerView.ViewHolder vh, View v, int position) {
    }
}
