/*
 * Fills one product row of an order from an order-goods bean and its order: image, name, sale
 * price, quantity, spec text, a refund tag and cash-back. For prize goods it also shows a gift
 * hint and an expiry note. Views are found once in the constructor, and bind sets the visibility
 * of the optional views on each call.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.frame.library.widget.imgv.RoundImageView;
import com.welvozo.R;
import com.welvozo.bean.order.ExtendOrderGoodsBean;
import com.welvozo.bean.order.OrderBean;
import com.welvozo.view.MarketCashBackView;

public class OrderGoodsHolder
{
	private View rootView;
	private RoundImageView productImage;
	private TextView productName;
	private TextView productInfo;
	private TextView productPrice;
	private TextView quantityText;
	private TextView priceSource;
	private TextView refundStatus;
	private View spaceLine;
	private TextView giftHint;
	private MarketCashBackView cashBackView;
	private LinearLayout expireLayout;
	private TextView expireText;

	private Context context;

	public OrderGoodsHolder(View view, Context context)
	{
		rootView = view;
		this.context = context;

		giftHint = (TextView) view.findViewById(R.id.tv_gift_hint);
		spaceLine = view.findViewById(R.id.space_line);
		productImage = (RoundImageView) view.findViewById(R.id.product_img_iv);
		productName = (TextView) view.findViewById(R.id.product_name_tv);
		productInfo = (TextView) view.findViewById(R.id.product_info_tv);
		productPrice = (TextView) view.findViewById(R.id.product_price_tv);
		quantityText = (TextView) view.findViewById(R.id.product_quantity_tv);
		priceSource = (TextView) view.findViewById(R.id.product_price_source);
		refundStatus = (TextView) view.findViewById(R.id.tv_refund_status);

		cashBackView = (MarketCashBackView) view.findViewById(R.id.tv_cashback);

		expireLayout = (LinearLayout) view.findViewById(R.id.ll_expire_soon);
		expireText = (TextView) view.findViewById(R.id.tv_exprie_soon);
	}

	public void bind(int position, int productCount,
			ExtendOrderGoodsBean product, OrderBean orderBean)
	{
		// A null product collapses the row and skips every other field.
		if (product == null)
		{
			rootView.setVisibility(View.GONE);
			return;
		} else
		{
			rootView.setVisibility(View.VISIBLE);
		}

		this.productImage.loadImage(product.goods_image_default,
				R.drawable.ic_default_icon);
		this.productName.setText(product.goods_name);
		productPrice.setText(context.getString(R.string.price_format,
				PriceFormatter.format(product.goods_sale_price)));
		// The original price text is set but the view is then hidden, so only the sale price
		// shows.
		priceSource.setText(context.getString(R.string.price_format,
				PriceFormatter.format(product.goods_price)));
		priceSource.setVisibility(View.GONE);
		this.quantityText.setText(context.getString(R.string.quantity_format, product.goods_num + ""));
		productInfo.setText(product.getSpecInfo());

		// Any positive refund_state shows the same refund label; zero or a negative value hides
		// it.
		if (product.refund_state > 0)
		{
			refundStatus.setVisibility(View.VISIBLE);

			refundStatus.setText(context.getString(R.string.refund_status));
		} else
		{
			refundStatus.setVisibility(View.GONE);
		}

		cashBackView.showCashBack(product.isVipGoods(), product.goods_margin);

		// Prize goods swap the spec line for the gift hint; the expiry row is first made visible
		// and then settled by the payment state below.
		if (product.isPrizeGoods())
		{
			productInfo.setVisibility(View.GONE);
			giftHint.setVisibility(View.VISIBLE);
			expireLayout.setVisibility(View.VISIBLE);
			expireText.setText(product.award_expired_desc);
			// Paid orders show the expiry only when the description is non-empty and not "Expired"
			// in any letter case; unpaid orders hide it. orderBean is dereferenced here, so it
			// must be non-null for prize goods.
			if (orderBean.if_pay)
			{
				if (TextUtils.isEmpty(product.award_expired_desc)
						|| "Expired".equalsIgnoreCase(product.award_expired_desc))
				{
					expireLayout.setVisibility(View.GONE);
				} else
				{
					expireLayout.setVisibility(View.VISIBLE);
					expireText.setText(product.award_expired_desc);
				}
			}else{
				expireLayout.setVisibility(View.GONE);
			}
		} else
		{
			productInfo.setVisibility(View.VISIBLE);
			expireLayout.setVisibility(View.GONE);
			giftHint.setVisibility(View.GONE);
		}

		// The divider is hidden on the last row only: with productCount 2, position 1 hides it and
		// position 0 shows it.
		if (position == productCount - 1)
		{
			spaceLine.setVisibility(View.GONE);
		} else
		{
			spaceLine.setVisibility(View.VISIBLE);
		}
	}

}
