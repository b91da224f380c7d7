package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import cn.velrovo.rxnet.utils.Logger;

/**
 * List adapter over a list of items, one row layout (getLayoutId) and a holder type T. A row is
 * made by createViewHolder and filled by bindViewHolder, which also passes taps on the row to the
 * item click listeners. getExtraCount rows after the items are made by createEmptyHolder.
 */
public abstract class BaseGoodsAdapter<T extends BaseViewHolder2> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_EXTRA = -1;

    protected Logger logger = new Logger(getClass().getSimpleName());

    private Context context;
    private List data;

    protected OnItemClickListener2 itemClickListener;
    private OnItemLongClickListener itemLongClickListener;

    private LoadingDialog loadingDialog;

    public BaseGoodsAdapter(Context context) {
        this(context, new ArrayList());
    }

    public BaseGoodsAdapter(Context context, List data) {
        this.context = context;
        this.data = data;
    }

    public Context getContext() {
        return context;
    }

    public int getColor(int colorRes) {
        return ColorUtils.getColor(context, colorRes);
    }

    public String getString(int resId, Object... formatArgs) {
        return context.getString(resId, formatArgs);
    }

    /**
     * The item at position, as the type the caller expects.
     */
    @SuppressWarnings("unchecked")
    public <E> E getItem(int position) {
        return (E) data.get(position);
    }

    public List getData() {
        return data;
    }

    /**
     * Shows this list from now on and redraws. The list is kept, not copied.
     */
    public void setItems(List items) {
        this.data = items;
        notifyDataSetChanged();
    }

    /**
     * Adds the items after the ones shown.
     */
    @SuppressWarnings("unchecked")
    public void appendData(List items) {
        if (items == null || items.isEmpty()) {
            return;
        }
        if (data == null) {
            data = new ArrayList();
        }
        int start = data.size();
        data.addAll(items);
        notifyItemRangeInserted(start, items.size());
    }

    public void removeItem(int position) {
        data.remove(position);
        notifyItemRemoved(position);
    }

    public int getLayoutId() {
        return 0;
    }

    public int getExtraCount() {
        return 0;
    }

    private int getDataCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public int getItemCount() {
        return getDataCount() + getExtraCount();
    }

    @Override
    public int getItemViewType(int position) {
        return position < getDataCount() ? super.getItemViewType(position) : TYPE_EXTRA;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public T createHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(getLayoutId(), parent, false);
        return viewType == TYPE_EXTRA ? createEmptyHolder(itemView) : createViewHolder(itemView);
    }

    /**
     * Makes the holder of an item row; adapters that keep this createHolder override it.
     */
    public T createViewHolder(View itemView) {
        return null;
    }

    /**
     * Makes the holder of a row after the items; only adapters with getExtraCount rows need it.
     */
    public T createEmptyHolder(View itemView) {
        return null;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((T) holder, position);
    }

    public void bindViewHolder(final T holder, final int position) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int current = holder.getAdapterPosition();
                if (itemClickListener != null && current != RecyclerView.NO_POSITION) {
                    itemClickListener.onItemClick(holder, v, current);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int current = holder.getAdapterPosition();
                if (itemLongClickListener == null || current == RecyclerView.NO_POSITION) {
                    return false;
                }
                itemLongClickListener.onItemLongClick(holder, v, current);
                return true;
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener2 listener) {
        this.itemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        this.itemLongClickListener = listener;
    }

    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(context);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public interface OnItemClickListener2 {
        void onItemClick(RecyclerView.ViewHolder vh, View view, int position);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(RecyclerView.ViewHolder vh, View view, int position);
    }
}
