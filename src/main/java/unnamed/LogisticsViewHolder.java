/*
 * Binds one shipment of an order: a line with the express code or a no-number message, and one
 * inflated product row per goods item, each filled by a LogisticsGoodsHolder. The check-shipping
 * button is a public field, so code outside the holder can reach it.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.frame.library.widget.fonts.StatusButton;
import com.welvozo.R;
import com.welvozo.bean.ship.LogisticsItem;

public class LogisticsViewHolder extends BaseRecyclerAdapter.BaseViewHolder2<LogisticsItem> {

    private Context context;
    private TextView shopTimeText;
    private LinearLayout productContainer;
    public StatusButton checkShippingButton;

    public LogisticsViewHolder(View v, Context c) {
        super(v);
        this.context = c;
        initViews(v);
    }

    private void initViews(View v) {
        shopTimeText = (TextView) v.findViewById(R.id.shop_time_tv);
        productContainer = (LinearLayout) v.findViewById(R.id.ll_product);
        checkShippingButton = (StatusButton) v.findViewById(R.id.btn_check_shipping);
    }

    @Override
    public void bindData(LogisticsItem model, int position) {
        super.bindData(model, position);

        // an express code of "0" means no shipping number yet
        if(TextUtils.isEmpty(model.getExpress_code()) || model.getExpress_code().equals("0")) {
            shopTimeText.setText(context.getString(R.string.no_shipping_number));
        }else {
            shopTimeText.setText(context.getString(R.string.order_logistics_shipping_number, model.getExpress_code()));
        }
        // The product rows are rebuilt on every bind, so a recycled holder never keeps rows from
        // an earlier shipment.
        productContainer.removeAllViews();

        int size = 0;
        // A null goods list counts as zero rows and leaves the container empty.
        if(model.getGoods()==null) {
            size = 0;
        }else {
            size = model.getGoods().size();
        }

        for(int i=0; i<size; i++){
            View v = LayoutInflater.from(context).inflate(R.layout.order_product_item_prepare, null);
            productContainer.addView(v);
            // Each row gets its own holder with its index and the total, e.g. three goods bind
            // indexes 0, 1 and 2 with size 3.
            new LogisticsGoodsHolder(v, context).bind(model.getGoods().get(i), i, size);
        }
    }
}
