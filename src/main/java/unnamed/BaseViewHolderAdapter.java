/*
 * Adapter base whose subclasses supply a layout id and a holder for each view type.
 * onCreateViewHolder inflates getLayoutId(viewType) against the parent without attaching it, then
 * passes the view to createViewHolder. If attachTo was called, each holder creation also sets that
 * view type's recycled-pool limit to maxRecycled. getExtraCount and createEmptyHolder are fixed at
 * 0 and null.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class BaseViewHolderAdapter<T extends BaseViewHolder2, S> extends BaseGoodsAdapter {
    protected RecyclerView recyclerView;

    private RecyclerView.RecycledViewPool recycledPool;
    /**
     * Maximum number of scrapped holders kept per view type in the attached list's pool.
     */
    private int maxRecycled = 5;

    public BaseViewHolderAdapter(Context context, List goodsList) {
        super(context, goodsList);
    }

    /**
     * Returns this for chaining; it does not set this adapter on the list. Call it before holders
     * are created, because pool limits are only applied once recycledPool is non-null.
     */
    public BaseViewHolderAdapter attachTo(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.setItemViewCacheSize(100);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        this.recycledPool = recyclerView.getRecycledViewPool();
        return this;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public T createHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(getContext()).inflate(resolveLayoutId(viewType), parent, false);
        return createViewHolder(itemView, viewType);
    }

    /**
     * Reapplies the same limit on every holder creation for that view type, before the layout id
     * is looked up.
     */
    private int resolveLayoutId(int viewType){
        if(recycledPool != null){
            recycledPool.setMaxRecycledViews(viewType, maxRecycled);
        }
        return getLayoutId(viewType);
    }

    /**
     * Returns exactly what the superclass computes.
     */
    @Override
    public int getItemViewType(int position) {
        int itemViewType = super.getItemViewType(position);
        return itemViewType;
    }

    /**
     * Final, so subclasses cannot change this value or the null from createEmptyHolder.
     */
    @Override
    public final int getExtraCount() {
        return 0;
    }

    @Override
    public final T createEmptyHolder(View itemView) {
        return null;
    }

    public abstract T createViewHolder(View itemView, int viewType);

    public abstract int getLayoutId(int viewType);
}
