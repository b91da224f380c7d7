/*
 * Fills each order goods row with the item's image, name, sale price, original price, quantity,
 * spec text and refund status, all inside bindProductInfo, which convert calls for every bound
 * row. Views are fetched from the holder on each bind, and the conditional visibilities are set in
 * both branches because rows are recycled. The divider below a row is hidden only when that row
 * sits at the last adapter position.
 */
package com.welvozo.adapter.order;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.frame.library.widget.imgv.NetImageView;
import com.welvozo.R;
import com.welvozo.bean.order.ExtendOrderGoodsBean;

import java.util.List;

import unnamed.PriceFormatter;

/**
 * 功能:卖家中心订单商品数据
 */

public class OrderSellerProductAdapter extends BaseQuickAdapter<ExtendOrderGoodsBean, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, ExtendOrderGoodsBean item) {
        bindProductInfo(helper, item);
    }

    /**
     * Takes the raw list unchecked; its elements are read as ExtendOrderGoodsBean when rows bind.
     */
    public OrderSellerProductAdapter(List data) {
        super(R.layout.item_store_buyer_product_info, data);
    }

    protected void bindProductInfo(BaseViewHolder holder, ExtendOrderGoodsBean extendOrderGoodsBean) {

        NetImageView productImgIv = (NetImageView) holder.getView(R.id.product_img_iv);
        TextView productNameTv = (TextView) holder.getView(R.id.product_name_tv);
        TextView productInfoTv = (TextView) holder.getView(R.id.product_info_tv);
        TextView productPriceTv = (TextView) holder.getView(R.id.product_price_tv);
        TextView productPriceSource = (TextView) holder.getView(R.id.product_price_source);
        TextView productQuantityTv = (TextView) holder.getView(R.id.product_quantity_tv);
        Button btnRefund = (Button) holder.getView(R.id.btn_refund);


        View spaceLineView = holder.getView(R.id.space_line);


        //主图
        productImgIv.loadImage(extendOrderGoodsBean.goods_image_240, R.drawable.ic_default_icon);
        //商品名称
        productNameTv.setText(extendOrderGoodsBean.goods_name);
        //现价
        productPriceTv.setText(mContext.getString(R.string.price_format, PriceFormatter.format(extendOrderGoodsBean.goods_sale_price)));
        //原价
        productPriceSource.setText(mContext.getString(R.string.price_format, PriceFormatter.format(extendOrderGoodsBean.goods_price)));
        //原价大于现价才显示原价
        if (extendOrderGoodsBean.goods_price > extendOrderGoodsBean.goods_sale_price) {
            productPriceSource.setVisibility(View.VISIBLE);
        } else {
            productPriceSource.setVisibility(View.GONE);
        }
        //产品数量
        productQuantityTv.setText(mContext.getString(R.string.quantity_format, extendOrderGoodsBean.goods_num + ""));
        //属性
        productInfoTv.setText(extendOrderGoodsBean.getSpecInfo2());
        //退款状态显示
        if (!TextUtils.isEmpty(extendOrderGoodsBean.refund_state_desc)) {
            btnRefund.setVisibility(View.VISIBLE);
            btnRefund.setText(extendOrderGoodsBean.refund_state_desc);
        } else {
            btnRefund.setVisibility(View.GONE);
        }

        //隐藏最后一个的下划线
        if (holder.getAdapterPosition() == getItemCount() - 1) {
            spaceLineView.setVisibility(View.GONE);
        } else {
            spaceLineView.setVisibility(View.VISIBLE);
        }
    }
}
