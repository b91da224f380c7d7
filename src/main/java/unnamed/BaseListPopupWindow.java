/*
 * Base for popup windows whose content holds a RecyclerView. A subclass calls
 * setupLinearRecyclerView or setupRecyclerView once the content view exists; the base constructor
 * creates that view before initPopupWindow runs. The adapter is kept so notifyAdapterChanged can
 * refresh it. A BaseGoodsAdapter also gets this popup as its click and long-click listener, and
 * the empty handlers below are there to override.
 */
package unnamed;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListPopupWindow<T>  extends BasePopupWindow implements BaseGoodsAdapter.OnItemClickListener2, BaseGoodsAdapter.OnItemLongClickListener{
    private RecyclerView.Adapter adapter;
    protected RecyclerView recyclerView;
    /**
     * Holds the subclass's data; nothing in this class reads or fills it.
     */
    protected List<T> items = new ArrayList<>();

    public BaseListPopupWindow(Activity activity) {
        super(activity);
    }

    public BaseListPopupWindow(Activity activity, int width, int height) {
        super(activity, width, height);
    }

    public RecyclerView setupLinearRecyclerView(int recyclerViewId, RecyclerView.Adapter adapter) {
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        return setupRecyclerView(recyclerViewId, layoutManager, adapter);
    }

    /**
     * Looks up the list by id inside the popup's content view. A wrong id gives null, and
     * setLayoutManager then throws. Click listeners are only registered when the adapter is a
     * BaseGoodsAdapter; other adapters get none.
     */
    public RecyclerView setupRecyclerView(int recyclerViewId, RecyclerView.LayoutManager layoutManager, RecyclerView.Adapter adapter) {
        recyclerView = (RecyclerView) getContentView().findViewById(recyclerViewId);
        this.adapter = adapter;
        if(adapter instanceof BaseGoodsAdapter){
            BaseGoodsAdapter goodsAdapter = (BaseGoodsAdapter) adapter;
            goodsAdapter.setOnItemClickListener((BaseGoodsAdapter.OnItemClickListener2) this);
            goodsAdapter.setOnItemLongClickListener((BaseGoodsAdapter.OnItemLongClickListener) this);
        }
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        return recyclerView;
    }

    /**
     * Throws NullPointerException if neither setup method has run yet, because adapter is only
     * assigned there.
     */
    public void notifyAdapterChanged() {
        adapter.notifyDataSetChanged();
    }

    /**
     * Empty on purpose, so subclasses override only the callbacks they need.
     */
    @Override
    public void onItemClick(RecyclerView.ViewHolder viewHolder, View view, int position) {

    }

    @Override
    public void onItemLongClick(RecyclerView.ViewHolder viewHolder, View view, int position) {

    }
}
