/*
 * Binds one refund request in a list from a RefundBean.ListBean: counterpart name, request time,
 * product image and name, unit price, quantity, refund amount, a success badge and the quoted spec
 * values. The role passed to the constructor stays fixed for the holder's life and only picks
 * whose name is shown. The action button is a public field and bindData does not set it.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.frame.library.widget.imgv.NetImageView;
import com.welvozo.R;
import com.welvozo.bean.order.refund.RefundBean;

public class RefundItemViewHolder extends BaseRecyclerAdapter.BaseViewHolder2<RefundBean.ListBean>{

    private Context context;
    /**
     * Set once in the constructor and read only for the name choice in bindData.
     */
    private int role = 0;

    private TextView buyerNameText;
    private TextView orderTimeText;
    private NetImageView productImage;
    private TextView productNameText;
    private TextView productInfoText;
    private TextView priceText;
    private TextView quantityText;
    private TextView orderPriceText;

    public Button actionButton;

    private ImageView successIcon;

    public RefundItemViewHolder(View v, Context c, int role) {
        super(v);
        this.context = c;
        this.role = role;
        initViews(v);
    }

    private void initViews(View v) {
        buyerNameText = (TextView) v.findViewById(R.id.buyer_name_tv);
        orderTimeText = (TextView) v.findViewById(R.id.order_time_tv);
        productImage = (NetImageView) v.findViewById(R.id.product_img_iv);
        productNameText = (TextView) v.findViewById(R.id.product_name_tv);
        productInfoText = (TextView) v.findViewById(R.id.product_info_tv);
        priceText = (TextView) v.findViewById(R.id.product_price_tv);
        quantityText = (TextView) v.findViewById(R.id.product_quantity_tv);
        orderPriceText = (TextView) v.findViewById(R.id.order_price_tv);
        actionButton = (Button) v.findViewById(R.id.order_status_1_tv);
        successIcon = (ImageView) v.findViewById(R.id.iv_success);
    }

    @Override
    public void bindData(RefundBean.ListBean model, int position) {
        super.bindData(model, position);

        // role 0 shows the buyer's name, any other role the store's
        buyerNameText.setText(role == 0 ? model.getBuyer_name() : model.getStore_name());
        orderTimeText.setText(DateFormatter.formatTime(model.getAdd_time()));
        // The placeholder comes from NetImageView.getRandowDefaultInt instead of a fixed drawable.
        productImage.loadImage(model.getGoods_image(), NetImageView.getRandowDefaultInt());
        productNameText.setText(model.getGoods_name());
        priceText.setText(context.getString(R.string.price_format, PriceFormatter.format(model.getGoods_price())));
        quantityText.setText(context.getString(R.string.quantity_format, "" + model.getGoods_num()));
        // The order price view shows the refund amount, formatted the same way as the unit price.
        orderPriceText.setText(context.getString(R.string.price_format, PriceFormatter.format(model.getRefund_amount())));
        // Only refund_state 3 shows the success badge; every other state hides it.
        if(model.getRefund_state() == 3)
            successIcon.setVisibility(View.VISIBLE);
        else
            successIcon.setVisibility(View.GONE);

        // An empty spec list hides the info line; otherwise it is rebuilt from scratch on each
        // bind.
        if(ListUtils.isEmpty(model.getGoods_spec_name())){
            productInfoText.setVisibility(View.GONE);
        }else {
            StringBuilder builder = new StringBuilder();
            for(RefundBean.ListBean.GoodsSpecNameBean item : model.getGoods_spec_name()){
                // Each value is wrapped in double quotes and followed by three spaces, so values
                // red and XL give "red"   "XL"   with the trailing spaces kept.
                builder.append("\"").append(item.value).append("\"").append("   ");
            }
            productInfoText.setText(builder.toString());
            productInfoText.setVisibility(View.VISIBLE);
        }

    }
}
