package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter whose rows are made by createItemHolder and filled by bindItemHolder. setData
 * shares the caller's list: later changes to it show after a notify.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected Context context;
    protected LayoutInflater inflater;
    protected List<T> dataList = new ArrayList<>();
    protected OnItemClickListener<T> itemClickListener;

    public BaseRecyclerAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public void setData(List<T> list) {
        this.dataList = list != null ? list : new ArrayList<T>();
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        this.itemClickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    /**
     * Makes the row holder. An adapter that keeps this onCreateViewHolder must override it.
     */
    public ItemViewHolder createItemHolder(ViewGroup parent, int viewType) {
        throw new UnsupportedOperationException(getClass().getSimpleName() + " makes no row holders");
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof BaseViewHolder2) {
            onBindViewHolder((BaseViewHolder2) holder, position);
        } else if (holder instanceof BaseViewHolder) {
            onBindViewHolder((BaseViewHolder) holder, position);
        } else if (holder instanceof ItemViewHolder) {
            bindItemHolder((ItemViewHolder) holder, position);
        }
    }

    public void onBindViewHolder(BaseViewHolder2 holder, int position) {
        bindItemHolder(holder, position);
    }

    @SuppressWarnings("unchecked")
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.bindData(getItem(position), position, context);
    }

    /**
     * Fills a row: a BaseViewHolder2 gets its item through bindData.
     */
    @SuppressWarnings("unchecked")
    public void bindItemHolder(ItemViewHolder holder, int position) {
        if (holder instanceof BaseViewHolder2) {
            ((BaseViewHolder2) holder).bindData(getItem(position), position);
        }
    }

    public interface OnItemClickListener<T> {
        void onItemClick(View v, T item, int position);
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public ItemViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * A row that shows one item of type T.
     */
    public static class BaseViewHolder2<T> extends ItemViewHolder {
        public BaseViewHolder2(View itemView) {
            super(itemView);
        }

        public void bindData(T model, int position) {
        }
    }

    /**
     * A row that shows one item of type T and needs a context to do so.
     */
    public static class BaseViewHolder<T> extends RecyclerView.ViewHolder {
        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        public void bindData(T item, int position, Context context) {
        }
    }
}
