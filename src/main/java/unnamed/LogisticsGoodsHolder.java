/*
 * Fills one goods row of a logistics entry from a goods bean: image, name, sale price, quantity
 * and spec text. Views are looked up once in the constructor, and the row root is kept so that
 * bind can hide the whole row for a null item. The original price, gift price and cash-back views
 * are hidden on every non-null bind. The divider's visibility depends on the row's place in its
 * list.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.frame.library.widget.imgv.NetImageView;
import com.welvozo.R;
import com.welvozo.bean.ItemData;
import com.welvozo.bean.ship.LogisticsItem;
import com.welvozo.view.MarketCashBackView;

public class LogisticsGoodsHolder {
    private Context context;
    private NetImageView goodsImage;
    private TextView goodsName;
    private TextView price;
    private TextView quantity;
    private TextView specInfo;
    private TextView sourcePrice;
    private TextView giftPrice;
    private MarketCashBackView cashBackView;
    private View spaceLine;
    private View rootView;

    public LogisticsGoodsHolder(View view, Context context) {
        this.context = context;
        bindViews(view);
    }

    private void bindViews(View view) {
        rootView = view;
        goodsImage = (NetImageView) view.findViewById(R.id.iv_good_image);
        goodsName = (TextView) view.findViewById(R.id.tv_good_name);
        price = (TextView) view.findViewById(R.id.tv_good_price);
        quantity = (TextView) view.findViewById(R.id.product_quantity_tv);
        specInfo = (TextView) view.findViewById(R.id.product_info_tv);
        sourcePrice = (TextView) view.findViewById(R.id.tv_good_price_source);
        giftPrice = (TextView) view.findViewById(R.id.tv_gift_price);
        cashBackView = (MarketCashBackView) view.findViewById(R.id.cashback_money);
        spaceLine = view.findViewById(R.id.space_line);
    }

    public void bind(LogisticsItem.GoodsBean item, int position, int count) {
        // A null goods entry collapses the row with GONE so it takes no space, and the method
        // returns before any field is read.
        if (item == null) {
            rootView.setVisibility(View.GONE);
            return;
        }
        rootView.setVisibility(View.VISIBLE);
        goodsImage.loadImage(item.getGoods_image(), R.drawable.ic_default_icon);
        goodsName.setText(item.getGoods_name());

        // The sale price goes through PriceFormatter and then into the price format string; the
        // text colours of price and quantity are set again on every bind.
        price.setText(context.getString(R.string.price_format, PriceFormatter.format(item.getGoods_sale_price())));
        price.setTextColor(ColorUtils.getColor(context, R.color.color_333333));

        quantity.setText(context.getString(R.string.quantity_format, item.getGoods_num() + ""));
        quantity.setTextColor(ColorUtils.getColor(context, R.color.color_333333));

        specInfo.setText(ItemData.formatItemData(item.getGoods_spec_name()));

        sourcePrice.setVisibility(View.GONE);
        giftPrice.setVisibility(View.GONE);

        cashBackView.setVisibility(View.GONE);

        // The divider is hidden only on the last row: with count 3, position 2 hides it and
        // positions 0 and 1 show it.
        if (position == count - 1) {
            spaceLine.setVisibility(View.GONE);
        } else {
            spaceLine.setVisibility(View.VISIBLE);
        }
    }
}
