/*
 * Binds one purchased-goods row of an order from an ExtendOrderGoodsBean: image, name, sale price,
 * quantity, spec text, cash-back, refund and return buttons, refund status and, for prize goods, a
 * gift price with an expiry notice. bindData sets the common views first, then the caller's
 * canRefund and canReturn flags together with refund_state decide the after-sale controls, and a
 * final prize branch overrides several of those choices. The refund and return buttons are public
 * fields. The position argument is not read.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.frame.library.widget.fonts.FontTextView;
import com.frame.library.widget.imgv.NetImageView;
import com.welvozo.R;
import com.welvozo.bean.order.ExtendOrderGoodsBean;
import com.welvozo.view.MarketCashBackView;

public class GoodsItemHolder {

    private Context context;

    private NetImageView goodsImage;

    private TextView goodsName;

    private TextView productInfoText;

    private TextView priceText;

    private TextView sourcePriceText;

    private TextView quantityText;

    private TextView symbolText;

    private MarketCashBackView cashBackView;

    public TextView refundButton;
    public TextView returnButton;
    public TextView refundStatusText;

    private TextView giftPriceText;

    private FontTextView giftHintText;

    private LinearLayout expireLayout;
    private TextView expireText;
    private ImageView expireIcon;

    public GoodsItemHolder(View v, Context c) {
        goodsImage = (NetImageView) v.findViewById(R.id.iv_good_image);
        goodsName = (TextView) v.findViewById(R.id.tv_good_name);
        productInfoText = (TextView) v.findViewById(R.id.product_info_tv);
        priceText = (TextView) v.findViewById(R.id.tv_good_price);
        sourcePriceText = (TextView) v.findViewById(R.id.tv_good_price_source);
        quantityText = (TextView) v.findViewById(R.id.product_quantity_tv);
        symbolText = (TextView) v.findViewById(R.id.tv_symbol);
        cashBackView = (MarketCashBackView) v.findViewById(R.id.tv_cashback);
        refundButton = (TextView) v.findViewById(R.id.tv_refund);
        returnButton = (TextView) v.findViewById(R.id.tv_return);
        refundStatusText = (TextView) v.findViewById(R.id.tv_refund_status);
        giftPriceText = (TextView) v.findViewById(R.id.tv_gift_price);
        giftHintText = (FontTextView) v.findViewById(R.id.tv_gift_hint);

        expireLayout = (LinearLayout) v.findViewById(R.id.ll_expire_soon);
        expireText = (TextView) v.findViewById(R.id.tv_exprie_soon);
        expireIcon = (ImageView) v.findViewById(R.id.iv_expire);

        this.context = c;
    }

    @SuppressLint("NewApi")
    public void bindData(ExtendOrderGoodsBean model, boolean canRefund, boolean canReturn, boolean showExpire, int position) {

        // A null model returns before anything is touched, so the row keeps whatever it last
        // showed.
        if(model==null)
            return;

        goodsImage.loadImage(model.goods_image_240, R.drawable.ic_default_icon);
        goodsName.setText(model.goods_name);
        priceText.setText(context.getString(R.string.price_format, PriceFormatter.format(model.goods_sale_price)));
        priceText.setTextColor(context.getResources().getColor(R.color.color_333333));
        sourcePriceText.setText(context.getString(R.string.price_format, PriceFormatter.format(model.goods_price)));
        // setFlags replaces the paint's flags with strike-through only; the view is hidden on the
        // next line, so this method never leaves the original price visible.
        sourcePriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        sourcePriceText.setVisibility(View.GONE);

        // No visibility is set for the cash-back view here; it is handed the VIP flag and the
        // goods margin.
        cashBackView.showCashBack(model.isVipGoods(), model.goods_margin);

        quantityText.setText("" + model.goods_num);
        quantityText.setTextColor(context.getResources().getColor(R.color.color_333333));

        symbolText.setTextColor(context.getResources().getColor(R.color.color_333333));

        // The refund button needs both the caller's permission and refund_state 0; e.g. canRefund
        // true with refund_state 2 hides it and the status text below is shown instead.
        if(canRefund && model.refund_state == 0){
            refundButton.setVisibility(View.VISIBLE);
        }else{
            refundButton.setVisibility(View.GONE);
        }

        returnButton.setVisibility(View.GONE);
        // Unlike the refund button, the return button depends only on the caller's flag, not on
        // refund_state.
        if(canReturn){
            returnButton.setVisibility(View.VISIBLE);
        }else{
            returnButton.setVisibility(View.GONE);
        }

        // Any positive refund_state shows the fixed refund_status string; the state value itself
        // is not displayed.
        if(model.refund_state > 0){
            refundStatusText.setVisibility(View.VISIBLE);
            refundStatusText.setText(context.getString(R.string.refund_status));
        }else
            refundStatusText.setVisibility(View.GONE);

        // Spec text is shown only when goods_spec_name has entries, and the displayed text comes
        // from getSpecInfo.
        if(ListUtils.isEmpty(model.goods_spec_name)){
            productInfoText.setVisibility(View.GONE);
        }else {
            productInfoText.setText(model.getSpecInfo());
            productInfoText.setVisibility(View.VISIBLE);
        }

        // Prize goods override the after-sale controls: refund, return and status are hidden
        // whatever canRefund, canReturn and refund_state say, and the spec text is hidden as well.
        if(model.isPrizeGoods()){
            productInfoText.setVisibility(View.GONE);

            refundButton.setVisibility(View.GONE);
            returnButton.setVisibility(View.GONE);
            refundStatusText.setVisibility(View.GONE);

            giftPriceText.setVisibility(View.VISIBLE);

            giftHintText.setVisibility(View.VISIBLE);
            // This visibility is set again by the expiry branch below, which decides the final
            // state.
            expireLayout.setVisibility(View.VISIBLE);
            // For prize goods the gift price shows goods_price, not goods_sale_price.
            giftPriceText.setText(context.getString(R.string.goods_price_unit, PriceFormatter.format(model.goods_price)));

            expireText.setText(model.award_expired_desc);
            // showExpire forces the block and its icon on even if the description is empty;
            // otherwise the block stays only when award_expired_desc has text, with the icon
            // hidden, and an empty description hides the whole block.
            if(showExpire){
                expireIcon.setVisibility(View.VISIBLE);
                expireLayout.setVisibility(View.VISIBLE);
            }else if(!TextUtils.isEmpty(model.award_expired_desc)){
                expireIcon.setVisibility(View.GONE);
                expireLayout.setVisibility(View.VISIBLE);
            }else {
                expireLayout.setVisibility(View.GONE);
            }
        }else{
            // Non-prize rows keep the spec visibility chosen above and hide every prize-only view,
            // so a recycled prize row does not carry over its gift price or expiry notice.
            if(!ListUtils.isEmpty(model.goods_spec_name))
                productInfoText.setVisibility(View.VISIBLE);
            giftHintText.setVisibility(View.GONE);
            expireLayout.setVisibility(View.GONE);
            giftPriceText.setVisibility(View.GONE);
        }
    }
}
