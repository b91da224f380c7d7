/*
 * Lists orders in a RecyclerView. Taps on each row's action buttons go to one optional listener
 * along with the bound order, and taps on the row itself go to the base adapter's item click
 * listener along with the view, order and position. Holders come from createOrderHolder, which
 * both the base hook and onCreateViewHolder call, and onBindViewHolder delegates to
 * bindItemHolder.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.welvozo.R;
import com.welvozo.bean.order.OrderBean;

public class OrderListAdapter extends BaseRecyclerAdapter {
    /**
     * Read at click time, so when it is null, button taps are ignored.
     */
    private OnOrderActionListener listener;

    public OrderListAdapter(Context context) {
        super(context);
    }

    /**
     * viewType is ignored: every row uses the same order layout.
     */
    public OrderViewHolder createOrderHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.myorder_list_item_layout, parent, false);
        return new OrderViewHolder(itemView, context);
    }

    @Override
    public BaseRecyclerAdapter.ItemViewHolder createItemHolder(ViewGroup parent, int viewType) {
        return createOrderHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemHolder((BaseRecyclerAdapter.ItemViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createOrderHolder(parent, viewType);
    }

    @Override
    public void bindItemHolder(BaseRecyclerAdapter.ItemViewHolder viewHolder, int position) {
        // The order is captured per bind, so each listener reports the order that was at this
        // position when it was bound; binding a reused row again replaces all of its listeners.
        final OrderBean order = (OrderBean) getItem(position);
        // Wiring the buttons needs OrderViewHolder's button fields; the row click below is set for
        // any holder type.
        if (viewHolder instanceof OrderViewHolder) {
            final OrderViewHolder holder = (OrderViewHolder) viewHolder;
            holder.bindData(order, position);
            holder.payButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onPayClick(order);
                    }
                }
            });
            holder.cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onCancelClick(order);
                    }
                }
            });
            holder.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onDeleteClick(order);
                    }
                }
            });
            holder.confirmDeliveryButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onConfirmDeliveryClick(order);
                    }
                }
            });
            holder.checkShippingButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onCheckShippingClick(order);
                    }
                }
            });
            holder.reviewButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onReviewClick(order);
                    }
                }
            });
        }
        // The row click reports the view, the order and the position as of this bind;
        // itemClickListener comes from the base adapter and is read at click time.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(view, order, position);
                }
            }
        });
    }

    /**
     * Replaces any earlier listener; rows that are already bound use it on their next tap.
     */
    public void setOnOrderActionListener(OnOrderActionListener listener) {
        this.listener = listener;
    }

    /**
     * Has one callback per order action button; each receives the order bound to the row whose
     * button was tapped.
     */
    public interface OnOrderActionListener {
        void onPayClick(OrderBean order);

        void onCancelClick(OrderBean order);

        void onCheckShippingClick(OrderBean order);

        void onConfirmDeliveryClick(OrderBean order);

        void onDeleteClick(OrderBean order);

        void onReviewClick(OrderBean order);
    }

}
