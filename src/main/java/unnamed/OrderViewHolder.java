/*
 * Binds one order card from an OrderBean: an inflated product row per goods item, each filled by
 * an OrderGoodsHolder, then the add time, status text, cash-back, item count and order total, and
 * finally the action buttons. The buttons are public fields, and each one's visibility comes from
 * its own if_ flag in the model; the button bar is shown only when at least one of those flags is
 * set.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvozo.R;
import com.welvozo.bean.order.OrderBean;
import com.welvozo.view.MarketCashBackView;

public class OrderViewHolder extends BaseRecyclerAdapter.BaseViewHolder2<OrderBean> {

    private Context context;

    /**
     * Built once from the context so each bind can inflate product rows without looking it up
     * again.
     */
    private LayoutInflater inflater;

    private TextView shopTimeText;

    private TextView statusText;

    private LinearLayout goodsContainer;

    private LinearLayout shippingFeeLayout;
    private TextView shippingFeeText;
    private LinearLayout codFeeLayout;
    private TextView codFeeText;
    private LinearLayout couponFeeLayout;
    private TextView couponFeeText;

    private MarketCashBackView cashBackView;

    private TextView quantityText;
    private TextView priceText;

    private LinearLayout statusLayout;
    public Button cancelButton;
    public Button payButton;
    public Button checkShippingButton;
    public Button confirmDeliveryButton;
    public Button deleteButton;
    public Button reviewButton;

    public OrderViewHolder(View v, Context c) {
        super(v);
        this.context = c;
        inflater = LayoutInflater.from(c);
        initViews(v);
    }

    private void initViews(View v) {

        shopTimeText = (TextView) v.findViewById(R.id.shop_time_tv);

        statusText = (TextView) v.findViewById(R.id.order_status_tv);

        goodsContainer = (LinearLayout) v.findViewById(R.id.order_list_container);

        shippingFeeLayout = (LinearLayout) v.findViewById(R.id.ll_shipping_fee);
        shippingFeeText = (TextView) v.findViewById(R.id.order_shipping_fee);
        codFeeLayout = (LinearLayout) v.findViewById(R.id.ll_cod_fee);
        codFeeText = (TextView) v.findViewById(R.id.order_cod_fee);
        couponFeeLayout = (LinearLayout) v.findViewById(R.id.ll_coupon_fee);
        couponFeeText = (TextView) v.findViewById(R.id.order_coupon_fee);

        cashBackView = (MarketCashBackView) v.findViewById(R.id.text_cashback);

        quantityText = (TextView) v.findViewById(R.id.order_quantity_tv);
        priceText = (TextView) v.findViewById(R.id.order_price_tv);

        statusLayout = (LinearLayout) v.findViewById(R.id.ll_status);
        cancelButton = (Button) v.findViewById(R.id.btn_cancel);
        payButton = (Button) v.findViewById(R.id.btn_pay);
        checkShippingButton = (Button) v.findViewById(R.id.btn_check_shipping);
        confirmDeliveryButton = (Button) v.findViewById(R.id.btn_confirm_delivery);
        deleteButton = (Button) v.findViewById(R.id.btn_delete);
        reviewButton = (Button) v.findViewById(R.id.btn_review);

    }

    @Override
    public void bindData(OrderBean model, int position) {
        super.bindData(model, position);
        // A null model returns after the base bind, leaving every view with its previous content.
        if(model == null)
            return;

        // A null extend_order_goods list is treated as zero goods, which hides the container.
        int size = 0;
        if(model.extend_order_goods==null) {
            size = 0;
        }else {
            size = model.extend_order_goods.size();
        }
        if(size>0) {
            goodsContainer.setVisibility(View.VISIBLE);
            // Rows are removed before re-adding, so rebinding a recycled card never doubles its
            // product rows; an order with 2 goods always ends with exactly 2 rows.
            goodsContainer.removeAllViews();
            for(int i=0; i<size; i++){
                View v = inflater.inflate(R.layout.myorder_product_item_layout, null);
                goodsContainer.addView(v);
                // Each row gets a new OrderGoodsHolder with its index, the count and the parent
                // order as well as its own goods.
                new OrderGoodsHolder(v, context).bind(i, size, model.extend_order_goods.get(i), model);
            }
        }else {
            goodsContainer.setVisibility(View.GONE);
            goodsContainer.removeAllViews();
        }

        shopTimeText.setText(DateFormatter.formatTime(model.add_time));

        statusText.setText(model.state_desc);

        cashBackView.showCashBack(model.isVipGoodsBag(), model.commission);

        // goods_count is passed as the format argument of qty_pcs, and the total is formatted by
        // PriceFormatter before going into goods_price_unit.
        quantityText.setText(context.getString(R.string.qty_pcs, model.goods_count));
        priceText.setText(context.getString(R.string.goods_price_unit, PriceFormatter.format(model.order_amount)));

        // Every button is hidden first and each if_ flag then re-shows its own button, so a
        // recycled card never keeps a button from a previous order.
        cancelButton.setVisibility(View.GONE);
        payButton.setVisibility(View.GONE);
        checkShippingButton.setVisibility(View.GONE);
        confirmDeliveryButton.setVisibility(View.GONE);
        deleteButton.setVisibility(View.GONE);
        reviewButton.setVisibility(View.GONE);

        if(model.if_pay)
            payButton.setVisibility(View.VISIBLE);
        if(model.if_delete)
            deleteButton.setVisibility(View.VISIBLE);
        if(model.if_buyer_cancel)
            cancelButton.setVisibility(View.VISIBLE);
        if(model.if_receive)
            confirmDeliveryButton.setVisibility(View.VISIBLE);
        if(model.if_evaluation)
            reviewButton.setVisibility(View.VISIBLE);
        if(model.if_deliver)
            checkShippingButton.setVisibility(View.VISIBLE);

        // The bar uses the same six flags; an order with only if_delete true shows the bar with
        // just the delete button, and all six false hide the bar.
        if(model.if_pay || model.if_delete || model.if_buyer_cancel || model.if_receive || model.if_evaluation || model.if_deliver){
            statusLayout.setVisibility(View.VISIBLE);
        }else
            statusLayout.setVisibility(View.GONE);
    }

}
