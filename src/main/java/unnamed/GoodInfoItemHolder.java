/*
 * Binds a compact goods line for a GoodInfo: image, name, sale price, quantity and spec text, plus
 * an optional original price, gift price label, VIP cash-back and divider. The constructor caches
 * the views, and bindData shows or hides each optional part from the model and from the caller's
 * position, list size and gift flag, so gift status and placement come from the caller, not the
 * model.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.frame.library.widget.imgv.NetImageView;
import com.welvozo.R;
import com.welvozo.bean.goods.GoodInfo;
import com.welvozo.view.MarketCashBackView;

public class GoodInfoItemHolder {
    private Context context;
    private View itemView;

    private NetImageView goodsImage;

    private TextView goodsName;

    private TextView productInfoText;

    private TextView priceText;

    private TextView quantityText;

    private TextView sourcePriceText;

    private TextView giftPriceText;

    private MarketCashBackView cashBackView;

    private View spaceLine;

    public GoodInfoItemHolder(View v, Context context){
        this.context = context;
        itemView = v;
        goodsImage = (NetImageView) v.findViewById(R.id.iv_good_image);
        goodsName = (TextView) v.findViewById(R.id.tv_good_name);
        productInfoText = (TextView) v.findViewById(R.id.product_info_tv);

        priceText = (TextView) v.findViewById(R.id.tv_good_price);
        quantityText = (TextView) v.findViewById(R.id.product_quantity_tv);
        sourcePriceText = (TextView) v.findViewById(R.id.tv_good_price_source);
        giftPriceText = (TextView) v.findViewById(R.id.tv_gift_price);
        cashBackView = (MarketCashBackView) v.findViewById(R.id.cashback_money);
        spaceLine = v.findViewById(R.id.space_line);
    }

    /**
     * position and size are the row's index and the length of its list; they only decide the
     * divider, e.g. position 2 with size 3 hides it.
     */
    public void bindData(int position, int size, GoodInfo model, boolean isGift){
        // A null model hides the whole row; the visible branch below restores it, so a reused row
        // can switch between the two.
        if(model == null){
            itemView.setVisibility(View.GONE);
            return;
        }

        itemView.setVisibility(View.VISIBLE);
        goodsImage.loadImage(model.getCover(), R.drawable.ic_default_icon);
        goodsName.setText(model.getName());
        // The sale price is formatted by PriceFormatter into the price_format resource; the
        // quantity is turned into a string by concatenation before formatting.
        priceText.setText(context.getString(R.string.price_format, PriceFormatter.format(model.getPrice().getSale())));
        quantityText.setText(context.getString(R.string.quantity_format, "" + model.getQuantity()));

        productInfoText.setText(model.getSpecInfo());
        // The original price is shown only for promotions; otherwise the view is hidden and its
        // old text is left in place.
        if(model.isShowPromotion()){
            sourcePriceText.setText(context.getString(R.string.goods_price_unit, PriceFormatter.format(model.getPrice().getOrigin())));
            sourcePriceText.setVisibility(View.VISIBLE);
        }else{
            sourcePriceText.setVisibility(View.GONE);
        }

        if(isGift){
            giftPriceText.setVisibility(View.VISIBLE);
        }else
            giftPriceText.setVisibility(View.GONE);

        // Non-VIP goods hide the cash-back view; for VIP goods no visibility is set here and the
        // commission is handed to showCashBackIfVip.
        if(!model.isVipGoods()){
            cashBackView.setVisibility(View.GONE);
        }else
            cashBackView.showCashBackIfVip(model.getPrice().getCommission());

        // no divider below the last item
        if(position == size - 1){
            spaceLine.setVisibility(View.GONE);
        }else {
            spaceLine.setVisibility(View.VISIBLE);
        }

    }
}
