/*
 * Order confirmation screen: it asks the server to price the order in data using the current
 * address, delivery type, coupon and gift, then shows the returned goods, totals and options. The
 * order is priced again whenever one of those choices changes. New choices arrive through
 * presenter callbacks for delivery types, through event-bus payloads for address, coupon and gift,
 * or from saved instance state. Submitting needs a prepared order and an address id, and the
 * submit result opens a payment-method dialog. That dialog's choice goes through password
 * verification or straight to payOrder, and onPaymentResult then finishes, opens the order list or
 * opens the Paytm web payment, depending on the payment code.
 */
package com.welvozo.activity.order;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.frame.library.widget.imgv.NetImageView;
import com.welvozo.R;
import com.welvozo.api.UISkipUtils;
import com.welvozo.api.analysis.analytics.AnalyticsManger;
import com.welvozo.api.analysis.analytics.enums.EntranceEnum;
import com.welvozo.api.analysis.analytics.enums.PayMethodEnum;
import com.welvozo.api.analysis.facebook.FBMannager;
import com.welvozo.api.analysis.google.AnalyticsGooleManger;
import com.welvozo.api.db.UserUtils;
import com.welvozo.base.activity.BaseLoadActivity;
import com.welvozo.bean.address.AddressInfo;
import com.welvozo.bean.buy.OrderPayBean;
import com.welvozo.bean.buy.OrderPayParamsBean2;
import com.welvozo.bean.buy.OrderPrepareBean;
import com.welvozo.bean.coupon.Coupon;
import com.welvozo.bean.goods.GoodInfo;
import com.welvozo.bean.prize.PrizeInfo;
import com.welvozo.bean.ship.Shipping;
import com.welvozo.bean.ship.ShippingResult;
import com.welvozo.view.xstate.CustomXStateController;
import com.welvozo.view.xstate.EmptyView;

import java.util.List;

import unnamed.ChooseDeliveryTypeFragment;
import unnamed.ErrorView;
import unnamed.GoodInfoItemHolder;
import unnamed.ListUtils;
import unnamed.OrderDetailView;
import unnamed.OrderPayPresenter;
import unnamed.OrderSubmitPresenter;
import unnamed.PayMethodDialog;
import unnamed.PayView;
import unnamed.PrizeContract;
import unnamed.PrizeListPresenter;
import unnamed.PriceFormatter;
import unnamed.ShippingContract;
import unnamed.ShippingPresenter;
import unnamed.ToastUtils;
import unnamed.TypedPayload;
import unnamed.WarningDialogFragment;
import android.support.v4.app.FragmentTransaction;

public class BuyPrepareActivity extends BaseLoadActivity implements View.OnClickListener, OrderDetailView.PrepareListener, PayView.PayListener, PrizeContract.View2, ShippingContract.View2 {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_buy_prepare;
    }

    @BindView(R.id.xStateController)
    CustomXStateController mXStateController;
    @BindView(R.id.ed_order_notes)
    EditText ed_order_notes;
    @BindView(R.id.iv_coupon)
    ImageView iv_coupon;
    @BindView(R.id.estimated_tax_tips)
    ImageView estimated_tax_tips;
    @BindView(R.id.ll_gift_layout)
    LinearLayout ll_gift_layout;
    @BindView(R.id.ll_product)
    LinearLayout ll_product;
    @BindView(R.id.rl_gift_layout)
    RelativeLayout rl_gift_layout;
    @BindView(R.id.rl_coupon_layout)
    RelativeLayout rl_coupon_layout;
    @BindView(R.id.rl_coupon_price)
    RelativeLayout rl_coupon_price;
    @BindView(R.id.rl_estimated_tax)
    RelativeLayout rl_estimated_tax;
    @BindView(R.id.rl_bag_discount)
    RelativeLayout rl_bag_discount;
    @BindView(R.id.rl_product_shipping_fee)
    RelativeLayout rl_product_shipping_fee;
    @BindView(R.id.tv_product_total)
    TextView tv_product_total;
    @BindView(R.id.tv_product_shipping_fee)
    TextView tv_product_shipping_fee;
    @BindView(R.id.tv_estimated_tax)
    TextView tv_estimated_tax;
    @BindView(R.id.tv_bag_discount)
    TextView tv_bag_discount;
    @BindView(R.id.tv_total_price)
    TextView tv_total_price;
    @BindView(R.id.tv_total_money)
    TextView tv_total_money;
    @BindView(R.id.tv_coupon_fee)
    TextView tv_coupon_fee;
    @BindView(R.id.tv_coupon_name)
    TextView tv_coupon_name;
    @BindView(R.id.tv_qty_total)
    TextView tv_qty_total;
    @BindView(R.id.tv_contact_tital)
    TextView tv_contact_tital;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_shipping_fee_price)
    TextView tv_shipping_fee_price;
    @BindView(R.id.tv_store_name)
    TextView tv_store_name;

    @BindView(R.id.rl_delivery_type)
    RelativeLayout rl_delivery_type;
    @BindView(R.id.tv_delivery_type)
    TextView tv_delivery_type;

    @BindView(R.id.ll_product_gifts)
    LinearLayout ll_product_gifts;
    @BindView(R.id.rl_address)
    LinearLayout rl_address;
    @BindView(R.id.tv_submit_order)
    TextView tv_submit_order;

    /**
     * Order payload passed unchanged to prepareOrder, submitOrder and the coupon screen. initData
     * restores it from the DATA key of saved state.
     */
    String data = null;
    /**
     * goods maps to buy type code 0 and any other value to 1. cart also makes a successful submit
     * post event 2300.
     */
    String buyType = "goods";
    /**
     * 1 makes isBecomeVip true: the coupon row is hidden, and payment analytics use BECOME_VIP and
     * buyvip_success. Any other value is a normal order.
     */
    private int becomeVipFlag = 0;
    // 是否使用折扣券   0 不使用 1 使用(默认)
    private String couponFlag = "1";

    @Override
    public void onLoadingView() {
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Only restores state; on a fresh start the fields keep their defaults. A saved address id
        // alone is rebuilt into an AddressInfo so that requestPrepare can send it before the
        // server returns the full address.
        if (null != savedInstanceState) {
            becomeVipFlag = savedInstanceState.getInt("becomeVip", 0);
            data = savedInstanceState.getString("DATA");
            buyType = savedInstanceState.getString("DATA2", "goods");

            shipping = savedInstanceState.getParcelable("DATA3");
            String address_id = savedInstanceState.getString("DATA4");
            if (!TextUtils.isEmpty(address_id)) {
                address = new AddressInfo();
                address.address_id = address_id;
            }
            logger.d("goods: " + data + ", buyType: " + buyType + ", becomeVipFlag: " + becomeVipFlag);
            logger.d("shipping: " + shipping + ", address_id: " + address_id);
        }
    }

    private boolean isBecomeVip() {
        return becomeVipFlag == 1;
    }

    /**
     * 0：商品详情、1：其他
     */
    private String getBuyTypeCode() {
        return "goods".equals(buyType) ? "0" : "1";
    }

    private boolean isCartBuy() {
        return "cart".equals(buyType);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        titleBar.setCenterTitle(R.string.buy_prepare_activity_title);
        // The presenters must exist before requestPrepare runs at the end of this method, and
        // before any of their callbacks.
        prepareRequester = new OrderSubmitPresenter(this);
        payRequester = new OrderPayPresenter(this);
        shippingRequester = new ShippingPresenter(this);
        priceCalculator = new PrizeListPresenter(this);
        AnalyticsManger.getInstances().getPlaceOrder().confirmOrderImpression(isBecomeVip());
        // The empty view's content click and the error view's reload both return to content and
        // repeat the prepare request. The empty view's submit click does nothing.
        mXStateController.setOnEmptyListener(new EmptyView.OnEmptyListener() {
            @Override
            public void onContentClick() {
                mXStateController.showContent();
                requestPrepare();
            }

            @Override
            public void onSubmitClick() {
            }
        });
        mXStateController.setOnReloadClickListener(new ErrorView.ReloadListener() {
            @Override
            public void onReload() {
                mXStateController.showContent();
                requestPrepare();
            }
        });
        mXStateController.showContent();
        requestPrepare();
    }

    //申请礼物id
    PrizeInfo giftPrize;

    private OrderSubmitPresenter prepareRequester;

    /**
     * Builds the prepare request from the current choices: no gift, no address or no coupon key
     * sends null, and shipping type is 1 when no delivery type was picked. Example: with no
     * shipping chosen and a coupon whose key is A1, the call sends shipping_type 1, coupon A1 and
     * flag 1.
     */
    private void requestPrepare() {

        String awardID = giftPrize == null ? null : giftPrize.getId();
        String address_id = address == null ? null : address.address_id;
        Integer shipping_type = 1;
        if (shipping != null)
            shipping_type = shipping.type;

        String coupon_activity_id = null;
        if (coupon != null && !TextUtils.isEmpty(coupon.getKey())) {
            coupon_activity_id = coupon.getKey();
            couponFlag = "1";
        }
        prepareRequester.prepareOrder(data, getBuyTypeCode(), address_id, shipping_type, coupon_activity_id, couponFlag, awardID);
    }

    @Override
    public void onPrepareOrder(OrderPrepareBean bean) {
        // The bean is stored because submit, the delivery-type request and the gift row click read
        // it. Every section is then redrawn from it.
        mXStateController.showContent();
        hideLoading();
        orderPrepare = bean;
        showProducts(bean.goods_list);
        showGift(bean.award);
        // Asks for gifts available at this goods amount. showPrizes then sets the gift row's
        // visibility.
        priceCalculator.loadPrizeList("" + bean.goods_amount, 1);
        showCoupon(bean.coupon);
        // The fee rows set below run after showAddress, so they take precedence over the shipping
        // texts showAddress sets when the address is null.
        showAddress(bean.address_info);
        showDelivery();
        tv_shipping_fee_price.setText(getString(R.string.goods_price_unit, PriceFormatter.format(bean.shipping_fee)));
        rl_product_shipping_fee.setVisibility(View.VISIBLE);
        tv_product_shipping_fee.setText(getString(R.string.goods_price_unit_plus, PriceFormatter.format(bean.shipping_fee)));
        tv_product_total.setText(getString(R.string.price_format, PriceFormatter.format(bean.goods_amount)));
        tv_bag_discount.setText(getString(R.string.goods_price_unit_minus, PriceFormatter.format(bean.discount)));
        tv_estimated_tax.setText(getString(R.string.goods_price_unit_plus, PriceFormatter.format(bean.estimated_tax_amount)));
        tv_qty_total.setText(getString(R.string.qty_pcs, bean.goods_quantity));
        // Both total fields show order_amount, formatted the same way.
        tv_total_price.setText(getString(R.string.goods_price_unit, PriceFormatter.format(bean.order_amount)));
        tv_total_money.setText(getString(R.string.goods_price_unit, PriceFormatter.format(bean.order_amount)));
    }

    /**
     * Rebuilds the product list on every prepare response, and a null list leaves it empty. Each
     * row's holder gets its index and the row count.
     */
    private void showProducts(List<GoodInfo> goodList) {
        tv_store_name.setText(getString(R.string.layuva_mall));
        ll_product.removeAllViews();
        int size = goodList == null ? 0 : goodList.size();
        for (int i = 0; i < size; i++) {
            View v = LayoutInflater.from(this).inflate(R.layout.order_product_item_prepare, null);
            ll_product.addView(v);
            new GoodInfoItemHolder(v, this).bindData(i, size, goodList.get(i), false);
        }
    }

    /**
     * Current choices read by requestPrepare and submit. coupon holds a coupon only when it has a
     * key and the order is not a VIP purchase.
     */
    private AddressInfo address;
    private Shipping shipping;
    private Coupon coupon;

    /**
     * A coupon is kept only for a non-VIP order whose coupon has a key; otherwise this.coupon is
     * cleared, so the next requestPrepare sends no coupon. In that case the row stays visible and
     * clickable for normal orders, so another coupon can be picked, and is hidden for VIP
     * purchases.
     */
    private void showCoupon(Coupon coupon) {
        if (!isBecomeVip() && coupon != null && !TextUtils.isEmpty(coupon.getKey())) {
            this.coupon = coupon;
            rl_coupon_layout.setVisibility(View.VISIBLE);
            iv_coupon.setVisibility(View.VISIBLE);
            tv_coupon_fee.setText(getString(R.string.goods_price_unit_minus, PriceFormatter.format(coupon.getAmount())));
            tv_coupon_name.setText(coupon.getName());
            rl_coupon_price.setVisibility(View.VISIBLE);
        } else {
            this.coupon = null;
            if (isBecomeVip()) {
                rl_coupon_layout.setClickable(false);
                rl_coupon_layout.setVisibility(View.GONE);
            } else {
                rl_coupon_layout.setClickable(true);
                rl_coupon_layout.setVisibility(View.VISIBLE);
            }
            iv_coupon.setVisibility(View.GONE);
            tv_coupon_name.setText(getString(R.string.coupon_no));
            tv_coupon_fee.setText(getString(R.string.goods_price_unit_minus, ("0")));
            rl_coupon_price.setVisibility(View.GONE);
        }
    }

    private void showAddress(AddressInfo address) {
        // Stores the address used by requestPrepare, the address row click, delivery types and
        // submit. A null address shows the prompt to enter one and blanks the phone and address
        // texts.
        this.address = address;
        if (null != address) {
            tv_contact_tital.setText(getString(R.string.contact_info, address.true_name == null ? "" : address.true_name));
            tv_phone.setText(address.mob_phone);
            tv_address.setText(getString(R.string.address_format, address.showAddressInfo()));
        } else {
            tv_contact_tital.setText(getString(R.string.input_your_address));
            tv_phone.setText("");
            tv_address.setText("");
            tv_shipping_fee_price.setText(getString(R.string.input_your_address));
            rl_product_shipping_fee.setVisibility(View.GONE);
        }
    }

    private void showDelivery() {
        // When no delivery type has been chosen, the standard shipping label is shown instead.
        if (shipping != null) tv_delivery_type.setText(shipping.tittle);
        else tv_delivery_type.setText(getString(R.string.standard_shipping));
    }

    @Override
    public void errorView(String string, int opt, String url, long tag) {
        // Only failures of the buy.prepare request replace the screen with the error state. Errors
        // from other requests show a toast and keep the current content.
        hideLoading();
        if ("buy.prepare".equals(url)) {
            mXStateController.setErrorState(string);
        } else {
            ToastUtils.show(BuyPrepareActivity.this, string);
        }
    }

    @Override
    public void noNetErrorView(String url) {
        // A no-network failure of buy.prepare shows the no-network state. Every no-network failure
        // also shows a toast.
        hideLoading();
        if ("buy.prepare".equals(url)) {
            mXStateController.showNoNetError();
        }
        ToastUtils.show(BuyPrepareActivity.this, R.string.error_no_net);
    }

    @Override
    public void noContentView(String string, int opt, String url) {
        // Any no-content response shows the error state, whichever request it came from.
        hideLoading();
        mXStateController.setErrorState(string);
    }


    private void showGift(PrizeInfo award) {
        // Records the gift sent with later requests and shows it as a one-item row built from the
        // product item layout, with quantity 1. Without sku details the row keeps the layout's own
        // texts; without a price, only the sale price is set, to 0.
        giftPrize = award;
        if (null != award) {

            ll_product_gifts.removeAllViews();

            ll_gift_layout.setVisibility(View.VISIBLE);
            View v = LayoutInflater.from(this).inflate(R.layout.order_product_item_prepare, null);
            NetImageView iv_name = (NetImageView) v.findViewById(R.id.iv_good_image);
            TextView tv_name = (TextView) v.findViewById(R.id.tv_good_name);
            TextView product_info_tv = (TextView) v.findViewById(R.id.product_info_tv);
            TextView tv_price = (TextView) v.findViewById(R.id.tv_good_price);
            TextView product_quantity_tv = (TextView) v.findViewById(R.id.product_quantity_tv);
            TextView tv_price_source = (TextView) v.findViewById(R.id.tv_good_price_source);
            TextView tv_gift_price = (TextView) v.findViewById(R.id.tv_gift_price);

            product_info_tv.setVisibility(View.GONE);

            if (null != award.getSku_detail()) {
                iv_name.loadImage(award.getSku_detail().getCover(), R.drawable.ic_default_icon);
                tv_name.setText(award.getSku_detail().getName());

                if (null != award.getSku_detail().getPrice()) {
                    tv_price.setText(getString(R.string.goods_price_unit, PriceFormatter.format(award.getSku_detail().getPrice().getSale())));
                    tv_gift_price.setText(getString(R.string.goods_price_unit, PriceFormatter.format(award.getSku_detail().getPrice().getOrigin())));
                    tv_price_source.setText(getString(R.string.goods_price_unit, PriceFormatter.format(award.getSku_detail().getPrice().getOrigin())));
                } else {
                    tv_price.setText(getString(R.string.goods_price_unit, "0"));
                }
                product_quantity_tv.setText(getString(R.string.quantity_format, "1"));
            }

            tv_gift_price.setVisibility(View.VISIBLE);

            ll_product_gifts.addView(v);
        } else {
            // showPrizes also sets this section's visibility from the available gift list, so
            // whichever of the two runs later decides it.
            ll_gift_layout.setVisibility(View.GONE);
            ll_product_gifts.removeAllViews();
        }
    }

    @Override
    @OnClick
    public void onClick(View v) {
        switch (v.getId()) {
            //预估税收提示
            case R.id.estimated_tax_tips:
                showTaxTips();
                break;
            case R.id.rl_address:
                // An address without an id counts as missing and opens the add screen; otherwise
                // the manage screen opens.
                if (address == null || TextUtils.isEmpty(address.address_id)) {
                    UISkipUtils.gotoAddAddress(this, true);
                } else {//发送给地址编辑
                    UISkipUtils.gotoManageAddress(this, true);
                }
                break;
            case R.id.rl_delivery_type:
                requestDeliveryTypes();
                break;
            case R.id.rl_gift_layout:
                String giftId = (giftPrize == null) ? null : giftPrize.getId();
                // Needs a prepare response, because goods_amount is read from orderPrepare.
                UISkipUtils.gotoActivityGiftActivity(this, orderPrepare.goods_amount, giftId);
                break;
            case R.id.rl_coupon_layout:
                String activity_id = (null == coupon) ? null : coupon.getActivity_id();
                UISkipUtils.gotoCouponUseActivity(this, data, activity_id);
                break;
            case R.id.tv_submit_order:
                // Without a prepare response there is nothing to submit, so the click is ignored
                // before any analytics fire.
                if (orderPrepare == null) return;

                AnalyticsGooleManger.getInstances().analytics("order_prepare_click");
                FBMannager.getInstances().addOrder(this);
                // 提交订单数据
                if (null != address && !TextUtils.isEmpty(address.address_id)) {
                    // Reached only with an address id. The parameters match requestPrepare's, plus
                    // the trimmed order note, and the result arrives in onSubmitOrder.
                    showLoading();
                    String orderNote = ed_order_notes.getText().toString().trim();
                    String awardID = giftPrize == null ? null : giftPrize.getId();
                    Integer shipping_type = 1;
                    if (shipping != null)
                        shipping_type = shipping.type;
                    String coupon_activity_id = null;
                    if (coupon != null && !TextUtils.isEmpty(coupon.getKey())) {
                        coupon_activity_id = coupon.getKey();
                        couponFlag = "1";
                    }
                    String address_id = address == null ? null : address.address_id;

                    prepareRequester.submitOrder(data, getBuyTypeCode(), address_id, orderNote, shipping_type, coupon_activity_id, couponFlag, awardID);
                    // 提交订单返回 ---》请求支付接口 ---》支付
                } else {
                    UISkipUtils.gotoAddAddress(this, true);
                }
                break;
        }
    }

    private WarningDialogFragment taxTipsDialog;

    private void showTaxTips() {
        // The dialog is created once and reused, and it is added only when not already added, so
        // repeated taps don't add a second copy. Both cancel and confirm just dismiss it.
        if (taxTipsDialog == null) {
            taxTipsDialog = WarningDialogFragment.newInstance(getString(R.string.tax_tips));
        }
        taxTipsDialog.setCancelVisible(false);
        taxTipsDialog.setContentGravity(Gravity.LEFT);
        taxTipsDialog.setConfirmText(getString(R.string.btn_ok));
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (!taxTipsDialog.isAdded()) {
            ft.add(taxTipsDialog, taxTipsDialog.getClass().getSimpleName());
        }
        ft.commitAllowingStateLoss();
        taxTipsDialog.setListener(new WarningDialogFragment.WarningListener() {
            @Override
            public void onCancel() {
                taxTipsDialog.dismissDialog();
            }

            @Override
            public void onConfirm() {
                taxTipsDialog.dismissDialog();
            }
        });
    }

    //配送方式
    private ShippingPresenter shippingRequester;

    private void requestDeliveryTypes() {
        // Does nothing before a prepare response. It sends the SKU string, the address's area
        // pincode (null without an address) and the order amount as text, and the options come
        // back in showShippingResult.
        if (orderPrepare != null) {
            String cart_goods = orderPrepare.getSKUStr();
            String slthis_cty = (null == address) ? null : address.area_pincode;
            shippingRequester.requestShippingInfo(cart_goods, slthis_cty, null, orderPrepare.order_amount + "");
        }
    }

    /**
     * Last prepare response; it is null until the first one arrives, which guards submit and the
     * delivery-type request.
     */
    private OrderPrepareBean orderPrepare;

    //支付Presenter
    private OrderPayPresenter payRequester;

    @Override
    public void onSubmitOrder(OrderPayBean bean) {
        // Results that arrive after the activity is gone are ignored. A missing or empty pay_sn
        // stops here with loading hidden and no dialog, so the user stays on this screen.
        if (!isAlive()) return;
        hideLoading();
        orderPay = bean;

        if (bean == null || bean.getPay_sn() == null || "".equals(bean.getPay_sn())) {
            return;
        }
        if (isCartBuy()) {
            // Cart purchases post event 2300 once the order has a pay_sn.
            postEvent(2300);
        }

        // A new dialog is made for each submit result and replaces the payDialog reference used by
        // onClose and onPayPasswordVerified.
        payDialog = PayMethodDialog.newInstance(bean);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (!payDialog.isAdded()) {
            ft.add(payDialog, "pay_dialog");
        }
        ft.commitAllowingStateLoss();
        payDialog.setListener(new PayMethodDialog.PayMethodListener() {
            @Override
            public void onConfirm(OrderPayBean order, String paymentCode, String payPwd) {
                showLoading();
                // paytm and balance first verify the pay password and continue in
                // onPayPasswordVerified. COD calls payOrder directly with no password.
                if ("paytm".equals(paymentCode) || "balance".equals(paymentCode)) {
                    payRequester.verifyPayPassword(order.getPay_sn(), paymentCode, payPwd);
                } else if ("COD".equals(paymentCode)) {
                    payRequester.payOrder(order.getPay_sn(), paymentCode, null);
                }
            }

            @Override
            public void onClose() {
                // Closing the dialog sends no payment request. It opens the order list and ends
                // this screen.
                if (null != payDialog)
                    payDialog.dismissDialog();
                UISkipUtils.gotoOrderList(context, false);
                finish();
            }
        });

    }

    PayMethodDialog payDialog;
    /**
     * Kept from onSubmitOrder so that payOrder can use its pay_sn after password verification.
     */
    private OrderPayBean orderPay;

    /**
     * 下发订单信息
     */
    @Override
    public void onPaymentResult(OrderPayParamsBean2 bean) {
        if (!isAlive()) return;
        hideLoading();
        if (bean == null) return;
        boolean becomeVipFlag = isBecomeVip();
        logger.d("requestPayOrderDataView  isBecomeVipFlag: " + becomeVipFlag);
        // The payment code decides the ending. balance toasts success, logs analytics, opens the
        // order list unless this is a VIP purchase, and finishes. COD opens the order list and
        // finishes. Both add one to the order count and post event 211 or 212. Any other code is
        // handled as Paytm and opens its web payment with the amount and unique id.
        if ("balance".equals(bean.payment_code)) {
            //balance
            ToastUtils.show(BuyPrepareActivity.this, getString(R.string.pay_success));
            AnalyticsGooleManger.getInstances().analytics(becomeVipFlag ? "buyvip_success" : "order_pay_success");
            FBMannager.getInstances().paySuccess(this, bean.online_pay_amount, bean.pay_unique_id, PayMethodEnum.PAY_BALANCE, becomeVipFlag ? EntranceEnum.BECOME_VIP : EntranceEnum.PAY_TYPE_ORDER);
            if (!becomeVipFlag)
                UISkipUtils.gotoOrderList(BuyPrepareActivity.this, true);
            UserUtils.getInstances().addOrderCount(1);
            postEvent("success", 211);
            finish();
        } else if ("COD".equals(bean.payment_code)) {
            //COD
            UserUtils.getInstances().addOrderCount(1);
            UISkipUtils.gotoOrderList(this, false);
            postEvent("success", 212);
            finish();
        } else {
            //paytm
            UISkipUtils.startPaytmPayWebActivity(BuyPrepareActivity.this, bean.paytm, bean.online_pay_amount, bean.pay_unique_id, becomeVipFlag ? EntranceEnum.BECOME_VIP : EntranceEnum.PAY_TYPE_ORDER);
        }
    }

    @Override
    public void onPayPasswordVerified(String payPwd, String paymentCode, String order) {
        // Second step for paytm and balance: after the password check, pays with the pay_sn stored
        // in onSubmitOrder and the order string returned by verification.
        if (payDialog != null) payDialog.dismissDialog();
        payRequester.payOrder(orderPay.getPay_sn(), paymentCode, order);
    }

    @Override
    public void showShippingResult(ShippingResult result) {
        // Empty results are ignored. The chooser opens on the current type, or 1 when none was
        // picked. Picking a non-null type stores it, updates the label and prices the order again.
        if (result == null || result.shipping == null) {
            return;
        }
        Integer current = shipping == null ? 1 : shipping.type;
        String tag = "good_deliver_type_dialog";
        ChooseDeliveryTypeFragment fragment = ChooseDeliveryTypeFragment.newInstance(result.shipping, current);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (!fragment.isAdded()) {
            ft.add(fragment, tag);
        }
        ft.commitAllowingStateLoss();
        fragment.setListener(new ChooseDeliveryTypeFragment.DeliveryTypeListener() {
            @Override
            public void onDeliveryTypeSelected(Shipping selected) {
                if (selected != null) {
                    shipping = selected;
                    showDelivery();
                    showLoading();
                    requestPrepare();
                }
            }
        });
    }

    @Override
    public void showPrizes(List<PrizeInfo> list) {
        // Shows the gift section only when at least one prize is available for the goods amount.
        // giftPrize itself is not changed here.
        if (null != list && !ListUtils.isEmpty(list))
            ll_gift_layout.setVisibility(View.VISIBLE);
        else
            ll_gift_layout.setVisibility(View.GONE);
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    public void onMessageEvent(TypedPayload payload) {
        super.onMessageEvent(payload);
        // 213 toasts success, opens the order list and finishes. 214 only toasts failure.
        if (payload.type == 213) {
            ToastUtils.show(context, getString(R.string.pay_success));
            UISkipUtils.gotoOrderList(this, true);
            finish();
        } else if (payload.type == 214) {
            ToastUtils.show(context, getString(R.string.pay_fail));
        } else if (payload.type == 234 || payload.type == 233) {
            // Events 233 and 234 carry an AddressInfo in payload.first. It replaces the prepared
            // order's address and this.address before the order is priced again.
            AddressInfo address = (AddressInfo) payload.first;
            if (orderPrepare != null)
                orderPrepare.address_info = address;
            this.address = address;
            showAddress(address);
            showLoading();
            requestPrepare();
        } else if (payload.type == 276) {
            // Event 276 carries the chosen Coupon. A null coupon sets couponFlag to 0, so later
            // requests ask for no coupon until a coupon with a key is chosen.
            coupon = (Coupon) payload.first;
            if (coupon == null) {
                couponFlag = "0";
            }
            showCoupon(coupon);
            showLoading();
            requestPrepare();
        } else if (payload.type == 282) {
            // Event 282 carries the chosen gift. A null gift empties the gift row and sends no new
            // request, but giftPrize is still cleared for later requests.
            PrizeInfo award = (PrizeInfo) payload.first;
            giftPrize = award;
            if (award != null) {
                showLoading();
                requestPrepare();
            } else {
                ll_product_gifts.removeAllViews();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels each presenter created in initView and clears its reference. The null checks
        // allow for onDestroy running before initView has created them.
        super.onDestroy();
        if (prepareRequester != null) {
            prepareRequester.cancel();
            prepareRequester = null;
        }
        if (payRequester != null) {
            payRequester.cancel();
            payRequester = null;
        }
        if (shippingRequester != null) {
            shippingRequester.cancel();
            shippingRequester = null;
        }
        if (priceCalculator != null) {
            priceCalculator.cancel();
            priceCalculator = null;
        }
    }

    //优惠Presenter
    private PrizeListPresenter priceCalculator;

}
