/*
 * Adapter for an order's logistics timeline: every row inflates the same layout into an
 * OrderExpressViewHolder, and binding passes the item at that position, cast to OrderExpressBean,
 * to the holder's bindData. RecyclerView's create and bind calls are routed to the base class
 * hooks createItemHolder and bindItemHolder.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.welvozo.R;
import com.welvozo.bean.order.OrderExpressBean;

public class OrderExpressAdapter extends BaseRecyclerAdapter{

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast relies on every holder coming from createItemHolder.
        bindItemHolder((BaseViewHolder2) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    public OrderExpressAdapter(Context c) {
        super(c);
    }

    @Override
    public BaseViewHolder2 createItemHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false applies the parent's layout params to the row
        // while leaving attachment to RecyclerView.
        View v = inflater.inflate(R.layout.order_logistics_list_item_layout, parent, false);
        return new OrderExpressViewHolder(v);
    }

    @Override
    public void bindItemHolder(ItemViewHolder holder, int position) {
        // The item is cast before the holder is checked, so an item that is not an
        // OrderExpressBean throws here even if the holder check would fail.
        OrderExpressBean model = (OrderExpressBean) getItem(position);
        if(holder instanceof OrderExpressViewHolder){
            ((OrderExpressViewHolder) holder).bindData(model, position);
        }
    }
}
