/*
 * Lists refund entries with one shared layout. The view type fixed at construction is handed to
 * every holder, and both the action button and the whole row report the same item and position to
 * one optional listener.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.welvozo.R;
import com.welvozo.bean.order.refund.RefundBean;

public class RefundListAdapter extends BaseRecyclerAdapter {
    private OnRefundItemListener listener;
    /**
     * Chosen by the caller at construction and passed to each RefundItemViewHolder; it is separate
     * from RecyclerView's own view type argument, which createItemHolder ignores.
     */
    private int viewType = 0;

    public RefundListAdapter(Context context, int viewType) {
        super(context);
        this.viewType = viewType;
    }

    @Override
    public BaseRecyclerAdapter.ItemViewHolder createItemHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.order_refund_list_item_layout, parent, false);
        return new RefundItemViewHolder(itemView, context, this.viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemHolder((BaseRecyclerAdapter.ItemViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    @Override
    public void bindItemHolder(BaseRecyclerAdapter.ItemViewHolder holder, final int position) {
        final RefundBean.ListBean item = (RefundBean.ListBean) getItem(position);
        if (holder instanceof RefundItemViewHolder) {
            RefundItemViewHolder viewHolder = (RefundItemViewHolder) holder;
            viewHolder.bindData(item, position);
            // Button taps and row taps call the same listener method with the same item and
            // position, so the listener cannot tell them apart.
            viewHolder.actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onRefundItemClick(item, position);
                    }
                }
            });
        }

        // Set for every holder type, unlike the button, which needs a RefundItemViewHolder.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onRefundItemClick(item, position);
                }
            }
        });
    }

    public void setOnRefundItemListener(OnRefundItemListener listener) {
        this.listener = listener;
    }

    public interface OnRefundItemListener {
        void onRefundItemClick(RefundBean.ListBean item, int position);
    }
}
