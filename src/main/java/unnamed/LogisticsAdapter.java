/*
 * Shows logistics entries in a RecyclerView and forwards taps on each row's shipping button to one
 * optional listener. Creation and binding both go through the base adapter's item-holder hooks, so
 * onCreateViewHolder and onBindViewHolder just delegate to createItemHolder and bindItemHolder.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.welvozo.R;
import com.welvozo.bean.ship.LogisticsItem;

public class LogisticsAdapter extends BaseRecyclerAdapter {

    private OnLogisticsClickListener listener;

    public LogisticsAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseRecyclerAdapter.ItemViewHolder createItemHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.item_logistics_data, parent, false);
        return new LogisticsViewHolder(itemView, context);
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
    public void bindItemHolder(BaseRecyclerAdapter.ItemViewHolder holder, int position) {
        // The item is captured as final so each row's click listener reports the item bound at
        // this position; binding the row again replaces the listener.
        final LogisticsItem item = (LogisticsItem) getItem(position);
        if (holder instanceof LogisticsViewHolder) {
            LogisticsViewHolder deliveryViewHolder = (LogisticsViewHolder) holder;
            deliveryViewHolder.bindData(item, position);
            deliveryViewHolder.checkShippingButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener is read at click time, so one set after binding still receives
                    // clicks; with none set, taps do nothing.
                    if (listener != null) {
                        listener.onLogisticsClick(item);
                    }
                }
            });
        }
    }

    public void setOnLogisticsClickListener(OnLogisticsClickListener listener) {
        this.listener = listener;
    }

    public interface OnLogisticsClickListener {
        void onLogisticsClick(LogisticsItem item);
    }
}
