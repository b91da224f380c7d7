/*
 * Shows one buyer order and lets the buyer act on it: pay, cancel, delete, confirm delivery,
 * review, track shipping, and ask for refunds or returns per item. initView finds the views,
 * creates the three presenters and calls loadOrderDetail. The presenter answers through showOrder
 * or the error callbacks, and showOrder stores orderBean and posts message 0 so that bindOrder
 * rebuilds the status header, goods rows, action buttons and price lines. Action buttons go
 * through actionPresenter, and the pay dialog opened in showOrderPay hands its choice to
 * paymentPresenter. Payment results, event-bus messages and most completed actions end in
 * refreshAfterAction, which reloads the order. The shared state is orderBean, isVipOrder and the
 * header view fields that each create*View method reassigns.
 */
package com.welvozo.activity.order;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvozo.R;
import com.welvozo.api.UISkipUtils;
import com.welvozo.api.analysis.analytics.enums.EntranceEnum;
import com.welvozo.api.analysis.analytics.enums.PayMethodEnum;
import com.welvozo.api.analysis.facebook.FBMannager;
import com.welvozo.api.analysis.flyer.AppsFlyerManager;
import com.welvozo.api.analysis.google.AnalyticsGooleManger;
import com.welvozo.api.db.UserUtils;
import com.welvozo.base.activity.BaseLoadActivity;
import com.welvozo.bean.buy.OrderPayBean;
import com.welvozo.bean.buy.OrderPayParamsBean2;
import com.welvozo.bean.order.ExtendOrderGoodsBean;
import com.welvozo.bean.order.OrderBean;
import com.welvozo.bean.order.OrderInfo;
import com.welvozo.bean.order.ReciverInfo;
import com.welvozo.view.MarketCashBackView;
import com.welvozo.view.xstate.CustomXStateController;
import com.welvozo.view.xstate.EmptyView;

import unnamed.AlertDialogFragment;
import unnamed.DateFormatter;
import unnamed.ErrorView;
import unnamed.GoodsItemHolder;
import unnamed.MemberOrderPresenter;
import unnamed.OrderActionPresenter;
import unnamed.OrderDetailContract;
import unnamed.OrderDetailView;
import unnamed.OrderPayContract;
import unnamed.OrderPayPresenter;
import unnamed.PayMethodDialog;
import unnamed.PriceFormatter;
import unnamed.ToastUtils;
import unnamed.TypedPayload;
import unnamed.WarningDialogFragment;
import android.support.v4.app.FragmentTransaction;

/**
 * @About 采购商订单详情页
 */
public class OrderDetailBuyerActivity extends BaseLoadActivity implements View.OnClickListener, OrderDetailView.PrepareListener, OrderDetailContract.View2, OrderPayContract.View2 {
    /**
     * Found once in initView from activity_buyer_order_detail; each bindOrder run shows, hides and
     * refills them to match the current order.
     */
    private LinearLayout orderHeadLayout;
    private LinearLayout addressLayout;
    private TextView customerNameText;
    private TextView addressText;
    private TextView phoneText;
    private TextView storeNameText;
    private LinearLayout productLayout;
    private TextView productTotalText;
    private TextView shippingFeeText;
    private RelativeLayout codLayout;
    private TextView codFeeText;
    private RelativeLayout couponLayout;
    private TextView couponFeeText;
    private RelativeLayout estimatedTaxLayout;
    private RelativeLayout bagDiscountLayout;
    private ImageView estimatedTaxTips;
    private TextView estimatedTaxText;
    private TextView bagDiscountText;
    private TextView totalPriceText;
    private LinearLayout cashBackLayout;
    private MarketCashBackView cashBackView;
    private TextView cashBackTipText;
    private TextView onlinePaymentText;
    private TextView orderNumberText;
    private TextView orderTimeText;
    private TextView paymentTimeText;
    private TextView shippingTimeText;
    private LinearLayout payWayLayout;
    private LinearLayout paymentTimeLayout;
    private LinearLayout shippingTimeLayout;
    private LinearLayout statusLayout;
    private Button cancelButton;
    private Button payButton;
    private Button checkShippingButton;
    private Button confirmLaterButton;
    private Button remindSellerButton;
    private Button confirmDeliveryButton;
    private Button deleteButton;
    private Button reviewButton;
    /**
     * Assigned only by createWaitingPaymentView, so it stays null until a NO_PAY order has been
     * bound; bindOrder checks it for null before writing to it.
     */
    private TextView paymentLimitTimeText;
    /**
     * Reassigned by both createTradeSuccessView and createShippedView, so it always points at the
     * header that was inflated most recently.
     */
    private RelativeLayout trackShippingLayout;
    /**
     * Also shared by the shipped and trade-success headers; bindOrder writes the shipping code
     * into it for the SENDED and RECEIVED states.
     */
    private TextView shippingNumberText;
    /**
     * Exists only after createShippedView has run; successTitleText below exists only after
     * createTradeSuccessView.
     */
    private TextView shippedTitleText;
    private TextView successTitleText;
    /**
     * Set by both createShippedView and createProcessingView, and filled with the order's add_time
     * for the PAY and SENDED states.
     */
    private TextView addTimeText;
    private RelativeLayout processingLayout;
    private LinearLayout remarksLayout;
    private TextView remarksText;
    private TextView qtyTotalText;
    CustomXStateController stateController;
    /**
     * The latest order passed to showOrder, null until the first successful load; the click
     * handlers that read it check for null first.
     */
    private OrderBean orderBean;
    private MemberOrderPresenter orderPresenter;
    private OrderActionPresenter actionPresenter;
    /**
     * Handles the second payment step after the pay-method dialog: verifyPayPassword for
     * password-protected codes, then payOrder.
     */
    private OrderPayPresenter paymentPresenter;
    /**
     * Recomputed by the goods loop on each bindOrder run; updateCashBack reads it, and
     * onPaymentResult uses it to choose between the VIP and the ordinary analytics event and
     * entrance.
     */
    boolean isVipOrder = false;

    /**
     * Built with the single-argument constructor, so it uses the looper of the thread that creates
     * the activity; showOrder posts message 0 here, which moves bindOrder to a later turn of that
     * looper.
     */
    public Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Message 0 is the only one acted on, and it is skipped while no order has been
            // stored.
            if (msg.what == 0 && null != orderBean) {
                bindOrder(orderBean);
            }
            // Returning false lets Handler's own handleMessage run after this callback.
            return false;
        }
    });

    @Override
    protected boolean isLoadingEnabled() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_buyer_order_detail;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (savedInstanceState != null) {
            orderType = savedInstanceState.getString("order_type_key");
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // All three presenters take this activity as their view, and they must exist before
        // loadOrderDetail is called at the end of this method.
        orderPresenter = new MemberOrderPresenter(this);
        actionPresenter = new OrderActionPresenter(this);
        paymentPresenter = new OrderPayPresenter(this);
        titleBar.setCenterTitle(R.string.myorder_detail);
        stateController = (CustomXStateController) findViewById(R.id.xStateController);
        orderHeadLayout = (LinearLayout) findViewById(R.id.ll_order_head);
        addressLayout = (LinearLayout) findViewById(R.id.rl_address);
        // Clicks on the address row go to onClick, but no case there matches its id, so they fall
        // through to default.
        addressLayout.setOnClickListener(this);
        customerNameText = (TextView) findViewById(R.id.tv_custommer_name);
        addressText = (TextView) findViewById(R.id.tv_address);
        phoneText = (TextView) findViewById(R.id.tv_phone);
        storeNameText = (TextView) findViewById(R.id.tv_store_name);
        productLayout = (LinearLayout) findViewById(R.id.ll_product);
        productTotalText = (TextView) findViewById(R.id.tv_product_total);
        shippingFeeText = (TextView) findViewById(R.id.tv_shipping_fee2);
        codLayout = (RelativeLayout) findViewById(R.id.rl_cod_layout);
        codFeeText = (TextView) findViewById(R.id.tv_cod_fee);
        couponFeeText = (TextView) findViewById(R.id.tv_coupon_fee);
        couponLayout = (RelativeLayout) findViewById(R.id.rl_coupon_layout);
        totalPriceText = (TextView) findViewById(R.id.tv_total_price);
        qtyTotalText = (TextView) findViewById(R.id.tv_qty_total);
        estimatedTaxLayout = (RelativeLayout) findViewById(R.id.rl_estimated_tax);
        estimatedTaxTips = (ImageView) findViewById(R.id.estimated_tax_tips);
        estimatedTaxText = (TextView) findViewById(R.id.tv_estimated_tax);
        bagDiscountLayout = (RelativeLayout) findViewById(R.id.rl_bag_discount);
        bagDiscountText = (TextView) findViewById(R.id.tv_bag_discount);
        cashBackLayout = (LinearLayout) findViewById(R.id.ll_cashback);
        cashBackView = (MarketCashBackView) findViewById(R.id.tv_cashback_money);
        cashBackTipText = (TextView) findViewById(R.id.tv_cashback_tip);
        onlinePaymentText = (TextView) findViewById(R.id.tv_online_payment);
        orderNumberText = (TextView) findViewById(R.id.tv_order_number);
        orderTimeText = (TextView) findViewById(R.id.tv_order_time);
        paymentTimeText = (TextView) findViewById(R.id.tv_payment_time);
        shippingTimeText = (TextView) findViewById(R.id.tv_shipping_time);
        payWayLayout = (LinearLayout) findViewById(R.id.layout_payway);
        paymentTimeLayout = (LinearLayout) findViewById(R.id.ll_payment_time);
        shippingTimeLayout = (LinearLayout) findViewById(R.id.ll_shipping_time);
        statusLayout = (LinearLayout) findViewById(R.id.ll_status);
        cancelButton = (Button) findViewById(R.id.btn_cancel);
        payButton = (Button) findViewById(R.id.btn_pay);
        checkShippingButton = (Button) findViewById(R.id.btn_check_shipping);
        confirmLaterButton = (Button) findViewById(R.id.btn_confirm_later);
        remindSellerButton = (Button) findViewById(R.id.btn_remind_seller);
        confirmDeliveryButton = (Button) findViewById(R.id.btn_confirm_delivery);
        deleteButton = (Button) findViewById(R.id.btn_delete);
        reviewButton = (Button) findViewById(R.id.btn_review);
        remarksLayout = (LinearLayout) findViewById(R.id.ll_remarks);
        remarksText = (TextView) findViewById(R.id.tv_remarks);
        estimatedTaxTips.setOnClickListener(this);
        payButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        checkShippingButton.setOnClickListener(this);
        confirmDeliveryButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        reviewButton.setOnClickListener(this);
        // On the empty view, tapping the content switches back to content and retries the load;
        // the submit action is left empty.
        stateController.setOnEmptyListener(new EmptyView.OnEmptyListener() {
            @Override
            public void onContentClick() {
                stateController.showContent();
                loadOrderDetail();
            }

            @Override
            public void onSubmitClick() {
            }
        });
        // The reload action on the error view behaves the same as the empty view's content tap: it
        // shows content and loads again.
        stateController.setOnReloadClickListener(new ErrorView.ReloadListener() {
            @Override
            public void onReload() {
                stateController.showContent();
                loadOrderDetail();
            }
        });
        // Content is shown first; errorView, noNetErrorView or noContentView replace it if the
        // detail request fails or returns nothing.
        stateController.showContent();
        loadOrderDetail();
    }

    /**
     * Each header factory inflates a fresh view with no parent, so the root's layout_* attributes
     * are not applied. It then points the shared header fields at the new children, and bindOrder
     * attaches the result to orderHeadLayout.
     */
    private View createWaitingPaymentView() {
        View view = LayoutInflater.from(this).inflate(R.layout.activity_buyer_order_detail_waiting_paymemt, null);
        paymentLimitTimeText = (TextView) view.findViewById(R.id.tv_payment_limit_time);
        return view;
    }

    /**
     * Registers this activity as click listener on the tracking row and the shipping number, which
     * onClick sends to the logistics list.
     */
    private View createTradeSuccessView() {
        View view = LayoutInflater.from(this).inflate(R.layout.activity_buyer_order_detail_trade_success, null);
        trackShippingLayout = (RelativeLayout) view.findViewById(R.id.rl_track_shipping);
        successTitleText = (TextView) view.findViewById(R.id.tv_title_success);
        trackShippingLayout.setOnClickListener(this);
        shippingNumberText = (TextView) view.findViewById(R.id.tv_shipping_number);
        shippingNumberText.setOnClickListener(this);
        return view;
    }

    /**
     * Uses rl_track_shipping2 rather than rl_track_shipping; onClick treats both ids the same way.
     */
    private View createShippedView() {
        View view = LayoutInflater.from(this).inflate(R.layout.activity_buyer_order_detail_trade_shipped, null);
        trackShippingLayout = (RelativeLayout) view.findViewById(R.id.rl_track_shipping2);
        trackShippingLayout.setOnClickListener(this);
        shippedTitleText = (TextView) view.findViewById(R.id.tv_title);
        shippingNumberText = (TextView) view.findViewById(R.id.tv_shipping_number);
        shippingNumberText.setOnClickListener(this);
        addTimeText = (TextView) view.findViewById(R.id.tv_add_time);
        return view;
    }

    /**
     * The processing row is clickable and also opens the logistics list in onClick.
     */
    private View createProcessingView() {
        View view = LayoutInflater.from(this).inflate(R.layout.activity_buyer_order_detail_order_is_processing, null);
        addTimeText = (TextView) view.findViewById(R.id.tv_add_time);
        processingLayout = (RelativeLayout) view.findViewById(R.id.rl_processing);
        processingLayout.setOnClickListener(this);
        return view;
    }

    /**
     * The closed header has no dynamic fields, so nothing is looked up in it.
     */
    private View createClosedView() {
        View view = LayoutInflater.from(this).inflate(R.layout.activity_buyer_order_detail_order_close, null);
        return view;
    }

    /**
     * The result comes back asynchronously through showOrder, or through the error callbacks,
     * which react to the api name "order.member.detail".
     */
    private void loadOrderDetail() {
        orderPresenter.loadOrderDetail(orderType);
    }

    /**
     * The base class handles the event first. Type 251 reloads the order; 213 shows the
     * pay-success toast, reloads and offers the rating dialog; 214 only shows the pay-failure
     * toast. Other types are ignored here.
     */
    @Override
    public void onMessageEvent(TypedPayload action) {
        super.onMessageEvent(action);
        if (action.type == 251) {
            refreshAfterAction();
        } else if (action.type == 213) {
            ToastUtils.show(context, R.string.pay_success);
            refreshAfterAction();
            showRatingDialog();
        } else if (action.type == 214) {
            ToastUtils.show(context, R.string.pay_fail);
        }
    }

    @Override
    public void onLoadingView() {
    }

    /**
     * Dispatches on view id. This covers both the fixed buttons from initView and the rows inside
     * the headers that the create*View methods inflate.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_review:
                if (orderBean != null) {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("DATA", orderBean);
                    UISkipUtils.openActivity(this, OrderReviewActivity.class, bundle);
                }
                break;
            case R.id.btn_delete:
                if (null != orderBean) {
                    // showLoading is turned off again by hideLoading in the presenter callbacks,
                    // so every presenter action here starts with it.
                    showLoading();
                    actionPresenter.deleteOrder(orderBean.order_id);
                }
                break;
            case R.id.btn_pay:
                // The analytics event is logged before the null check, so it is counted even when
                // no order has loaded yet.
                AnalyticsGooleManger.getInstances().analytics("order_detail_click_pay");
                if (orderBean != null) {
                    showLoading();
                    // Sends both the payment serial and the order id; showOrderPay takes an
                    // OrderPayBean and opens the pay-method dialog.
                    actionPresenter.payOrder(orderBean.pay_sn, orderBean.order_id);
                }
                break;
            case R.id.btn_check_shipping:
                if (orderBean != null) {
                    UISkipUtils.goToLogisticsList(context, orderBean.order_id);
                }
                break;
            case R.id.btn_confirm_delivery:
                if (orderBean != null) {
                    showLoading();
                    actionPresenter.receiveOrder(orderBean.order_id);
                }
                break;
            // Four ids, coming from the processing, shipped and trade-success headers, all open
            // the logistics list for the current order.
            case R.id.rl_track_shipping2:
            case R.id.rl_track_shipping:
            case R.id.rl_processing:
            case R.id.tv_shipping_number:
                if (null == orderBean) return;
                UISkipUtils.goToLogisticsList(context, orderBean.order_id);
                break;
            case R.id.btn_cancel:
                // Each tap builds a new confirmation dialog. commitAllowingStateLoss commits even
                // after the state is saved, where commit would throw; the fragment may then be
                // missing after a restore.
                final AlertDialogFragment dialog = AlertDialogFragment.newInstance(getString(R.string.cancel_dialog_message));
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                if (!dialog.isAdded()) {
                    ft.add(dialog, "cancel_order_dialog");
                }
                ft.commitAllowingStateLoss();
                // The transaction only runs on a later main-thread turn, so setting the listener
                // right after the commit still takes effect before the user can press a button.
                dialog.setListener(new AlertDialogFragment.AlertDialogListener() {
                    @Override
                    public void onCancel() {
                        dialog.dismissDialog();
                    }

                    @Override
                    public void onConfirm() {
                        dialog.dismissDialog();
                        // orderBean is read again at confirm time, so the cancel uses whatever
                        // order is current when the user confirms, not when the dialog opened.
                        if (null != orderBean) {
                            showLoading();
                            actionPresenter.cancelOrder(orderBean.order_id);
                        }
                    }
                });
                break;
            case R.id.estimated_tax_tips:
                showTaxTipsDialog();
                break;
            default:
                break;
        }
    }

    /**
     * Created once and reused. The cancel visibility, gravity and confirm text are applied again
     * on every show.
     */
    private WarningDialogFragment taxTipsDialog;

    private void showTaxTipsDialog() {
        if (null == taxTipsDialog) {
            taxTipsDialog = WarningDialogFragment.newInstance(getString(R.string.tax_tips));
        }
        taxTipsDialog.setCancelVisible(false);
        taxTipsDialog.setContentGravity(Gravity.LEFT);
        taxTipsDialog.setConfirmText(getString(R.string.btn_ok));
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // The cached fragment may still be attached; adding an already-added fragment would throw,
        // so it is added only when isAdded is false.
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

    /**
     * Opaque value handed unchanged to MemberOrderPresenter.loadOrderDetail, and restored in
     * initData.
     */
    private String orderType;

    /**
     * Rebuilds the whole screen from one order and can run many times, once after each reload.
     * Every optional row and button therefore gets an explicit visibility in both directions. A
     * second bind reuses existing goods rows, but replaces the header view.
     */
    private void bindOrder(final OrderBean orderBean) {
        if (null == orderBean) return;
        // VIP users see the order's own store name; all other users see the mall name string
        // resource.
        if (UserUtils.getInstances().isVip()) {
            storeNameText.setText(orderBean.store_name);
        } else {
            storeNameText.setText(getString(R.string.layuva_mall));
        }
        // extend_order_common is dereferenced without a check. When reciver_info is null, the
        // name, phone and address keep whatever text they already had.
        ReciverInfo reciverInfo = orderBean.extend_order_common.reciver_info;
        if (reciverInfo != null) {
            customerNameText.setText(orderBean.extend_order_common.reciver_name);
            phoneText.setText(reciverInfo.phone);
            addressText.setText(getString(R.string.address_format, reciverInfo.getFullAddress()));
        }
        // Goods rows are reused by index: row i is taken from productLayout if it exists,
        // otherwise inflated and appended, so reloading the same order does not duplicate rows.
        int size = orderBean.extend_order_goods.size();
        for (int i = 0; i < size; i++) {
            final ExtendOrderGoodsBean goods = orderBean.extend_order_goods.get(i);
            // isVipOrder ends up true when any goods item is VIP, and with an empty
            // goods list it keeps its previous value. updateCashBack reads it, so the loop must
            // finish before that call at the end of this method.
            isVipOrder = (i > 0 && isVipOrder) || goods.isVipGoods();
            View productView = productLayout.getChildAt(i);
            if (null == productView) {
                productView = LayoutInflater.from(this).inflate(R.layout.order_detail_product_item, null, false);
                productLayout.addView(productView);
            } else {
                productView.setVisibility(View.VISIBLE);
            }
            // A new holder wraps the row on each bind and receives the order-level refund, return
            // and pay flags along with the state, which bindData uses for the item.
            GoodsItemHolder holder = new GoodsItemHolder(productView, this);
            holder.bindData(goods, orderBean.if_buyer_refund, orderBean.if_buyer_return, orderBean.if_pay, orderBean.order_state);

            // Only the last row hides its divider. For 3 goods, rows 0 and 1 keep space_line
            // visible and row 2 hides it.
            if (size > 0 && i == (size - 1)) {
                productView.findViewById(R.id.space_line).setVisibility(View.GONE);
            } else {
                productView.findViewById(R.id.space_line).setVisibility(View.VISIBLE);
            }
            // Refund and return share a rule: for SENDED or RECEIVED orders they open the
            // customer-service call dialog. Otherwise they open the apply-refund screen for this
            // item, with 1 passed for refund and -1 for return.
            holder.refundButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppsFlyerManager.getInstances().setOrderDetailRefund(view.getContext());
                    if (orderBean.order_state == OrderBean.SENDED || orderBean.order_state == OrderBean.RECEIVED) {
                        showCustomerServiceDialog();
                    } else {
                        UISkipUtils.startApplyRefundActivity(OrderDetailBuyerActivity.this.context, goods.order_id, goods.goods_id, 1);
                    }
                }
            });
            holder.returnButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppsFlyerManager.getInstances().setOrderDetailReturn(view.getContext());
                    if (orderBean.order_state == OrderBean.SENDED || orderBean.order_state == OrderBean.RECEIVED) {
                        showCustomerServiceDialog();
                    } else {
                        UISkipUtils.startApplyRefundActivity(OrderDetailBuyerActivity.this.context, goods.order_id, goods.goods_id, -1);
                    }
                }
            });
            // Opens the refund detail screen, with the numeric refund_id turned into a string by
            // concatenation.
            holder.refundStatusText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UISkipUtils.gotoRefundDetail(OrderDetailBuyerActivity.this.context, goods.refund_id + "", 1);
                }
            });
            // Tapping a row opens the product page, except for VIP or prize goods, where the tap
            // does nothing.
            productView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (goods == null) return;
                    if (goods.isVipGoods() || goods.isPrizeGoods()) {
                        return;
                    }
                    UISkipUtils.startProductDetailActivity(context, goods.goods_id, EntranceEnum.ORDER_DETAIL);
                }
            });
        }
        // The remarks block appears only when order_message is non-empty; a null or "" message
        // hides it.
        if (TextUtils.isEmpty(orderBean.extend_order_common.order_message)) {
            remarksLayout.setVisibility(View.GONE);
        } else {
            remarksLayout.setVisibility(View.VISIBLE);
            remarksText.setText(orderBean.extend_order_common.order_message);
        }
        updateCashBack(orderBean);
        onlinePaymentText.setText(orderBean.payment_name);
        orderNumberText.setText(orderBean.order_sn);
        orderTimeText.setText(DateFormatter.formatTime(orderBean.add_time));
        // A payment_time of 0 or less counts as unpaid and hides the row; the shipping-time row
        // below uses the same rule.
        if (orderBean.payment_time <= 0) {
            paymentTimeLayout.setVisibility(View.GONE);
        } else {
            paymentTimeLayout.setVisibility(View.VISIBLE);
            paymentTimeText.setText(DateFormatter.formatTime(orderBean.payment_time));
        }
        if (orderBean.extend_order_common.shipping_time <= 0) {
            shippingTimeLayout.setVisibility(View.GONE);
        } else {
            shippingTimeLayout.setVisibility(View.VISIBLE);
            shippingTimeText.setText(DateFormatter.formatTime(orderBean.extend_order_common.shipping_time));
        }
        // Every action button is reset to GONE before the flags below turn some back on. Without
        // this, a reload after a state change would keep buttons from the earlier state.
        cancelButton.setVisibility(View.GONE);
        payButton.setVisibility(View.GONE);
        checkShippingButton.setVisibility(View.GONE);
        confirmLaterButton.setVisibility(View.GONE);
        remindSellerButton.setVisibility(View.GONE);
        confirmDeliveryButton.setVisibility(View.GONE);
        deleteButton.setVisibility(View.GONE);
        reviewButton.setVisibility(View.GONE);
        statusLayout.setVisibility(View.VISIBLE);
        // Removes the previous header before adding the one for the current state. The create*View
        // call has already repointed the shared header fields at the new views.
        orderHeadLayout.removeAllViews();
        switch (orderBean.order_state) {
            case OrderBean.NO_PAY:
                orderHeadLayout.addView(createWaitingPaymentView());
                // Shows order_cancel_day_remain exactly as received, with no formatting.
                if (paymentLimitTimeText != null) {
                    paymentLimitTimeText.setText(orderBean.order_cancel_day_remain);
                }
                break;
            case OrderBean.PAY:
                orderHeadLayout.addView(createProcessingView());
                if (addTimeText != null) {
                    addTimeText.setText(DateFormatter.formatTime(orderBean.add_time));
                }
                break;
            case OrderBean.SENDED:
                orderHeadLayout.addView(createShippedView());
                if (shippingNumberText != null) {
                    // The shipped header uses the shipping-number format with an empty argument as
                    // its title, and shows the code in its own view. When shipping_code is empty
                    // or "0", the code view is hidden and the title reads no_shipping_number.
                    shippedTitleText.setText(getString(R.string.order_logistics_shipping_number, ""));
                    shippingNumberText.setText(orderBean.shipping_code);
                    if (TextUtils.isEmpty(orderBean.shipping_code) || orderBean.shipping_code.equals("0")) {
                        shippingNumberText.setVisibility(View.GONE);
                        shippedTitleText.setText(getResources().getString(R.string.no_shipping_number));
                    }
                }
                if (addTimeText != null) {
                    addTimeText.setText(DateFormatter.formatTime(orderBean.add_time));
                }
                break;
            case OrderBean.RECEIVED://交易成功
                orderHeadLayout.addView(createTradeSuccessView());
                if (shippingNumberText != null) {
                    // Here the code is embedded in the formatted string itself. For example, "0"
                    // or an empty code hides the view and swaps the success title for
                    // no_shipping_number.
                    shippingNumberText.setText(getString(R.string.order_logistics_shipping_number, orderBean.shipping_code));
                    if (TextUtils.isEmpty(orderBean.shipping_code) || orderBean.shipping_code.equals("0")) {
                        shippingNumberText.setVisibility(View.GONE);
                        successTitleText.setText(getResources().getString(R.string.no_shipping_number));
                    }
                }
                break;
            case OrderBean.CLOSE:
                orderHeadLayout.addView(createClosedView());
                break;
            case OrderBean.REFUND:
                // REFUND orders get no header. This branch hides the whole head layout instead of
                // adding a view.
                orderHeadLayout.setVisibility(View.GONE);
                break;
        }
        // A payable order shows the pay button and hides the payment-method row; any other order
        // shows the payment-method row instead.
        if (orderBean.if_pay) {
            payButton.setVisibility(View.VISIBLE);
            payWayLayout.setVisibility(View.GONE);
        } else {
            payWayLayout.setVisibility(View.VISIBLE);
        }
        if (orderBean.if_delete) {
            deleteButton.setVisibility(View.VISIBLE);
        }
        if (orderBean.if_buyer_cancel) {
            cancelButton.setVisibility(View.VISIBLE);
        }
        if (orderBean.if_receive) {
            confirmDeliveryButton.setVisibility(View.VISIBLE);
        }
        if (orderBean.if_evaluation) {
            reviewButton.setVisibility(View.VISIBLE);
        }
        if (orderBean.if_deliver) {
            checkShippingButton.setVisibility(View.VISIBLE);
        }
        // The status bar is hidden only when all six action flags are false. For example, a closed
        // order with if_delete true keeps the bar, showing the delete button.
        if (!orderBean.if_pay && !orderBean.if_delete && !orderBean.if_buyer_cancel && !orderBean.if_receive && !orderBean.if_evaluation && !orderBean.if_deliver) {
            statusLayout.setVisibility(View.GONE);
        }
        // The amounts come from the order as is; nothing is summed here. The total shown is
        // order_amount, not a sum of the lines above it.
        productTotalText.setText(getString(R.string.goods_price_unit, PriceFormatter.format(orderBean.goods_amount)));
        bagDiscountText.setText(getString(R.string.goods_price_unit_minus, PriceFormatter.format(orderBean.discount)));
        // The coupon line depends on coupon_key, not on coupon_amount: an empty key hides it even
        // if an amount is set.
        if (TextUtils.isEmpty(orderBean.coupon_key)) {
            couponLayout.setVisibility(View.GONE);
        } else {
            couponLayout.setVisibility(View.VISIBLE);
            couponFeeText.setText(getString(R.string.goods_price_unit_minus, PriceFormatter.format(orderBean.coupon_amount)));
        }
        estimatedTaxText.setText(getString(R.string.goods_price_unit_plus, PriceFormatter.format(orderBean.estimated_tax_amount)));
        shippingFeeText.setText(getString(R.string.goods_price_unit_plus, PriceFormatter.format(orderBean.shipping_fee)));
        // The extra-fee row appears for any non-zero payment_difference. For example, 0 hides
        // codLayout, and any other value shows it with a plus sign.
        if (0 != orderBean.payment_difference) {
            codLayout.setVisibility(View.VISIBLE);
            codFeeText.setText(getString(R.string.goods_price_unit_plus, PriceFormatter.format(orderBean.payment_difference)));
        } else {
            codLayout.setVisibility(View.GONE);
        }
        // Shows goods_count through the qty_pcs format string.
        qtyTotalText.setText(getString(R.string.qty_pcs, orderBean.goods_count));
        totalPriceText.setText(getString(R.string.goods_price_unit, PriceFormatter.format(orderBean.order_amount)));
    }

    /**
     * Builds a new dialog on each call. Confirming dismisses it and opens the dialer with the
     * customer_mobile_2 number; cancelling only dismisses it.
     */
    private void showCustomerServiceDialog() {
        final WarningDialogFragment dialog = WarningDialogFragment.newInstance(getString(R.string.customer_service_dialog_title), getString(R.string.customer_service_dialog_content));
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        dialog.setCancelText(getString(R.string.btn_cancel_upcase));
        dialog.setConfirmText(getString(R.string.btn_call));
        if (!dialog.isAdded()) {
            ft.add(dialog, "customer_service");
        }
        ft.commitAllowingStateLoss();
        dialog.setListener(new WarningDialogFragment.WarningListener() {
            @Override
            public void onCancel() {
                dialog.dismissDialog();
            }

            @Override
            public void onConfirm() {
                dialog.dismissDialog();
                UISkipUtils.startCallDIAL(OrderDetailBuyerActivity.this.context, getString(R.string.customer_mobile_2));
            }
        });
    }

    /**
     * The cash-back block is hidden when the order holds VIP goods or the user is not VIP.
     * Otherwise it shows the commission and a tip chosen by state: the pending text for NO_PAY,
     * PAY and SENDED, the finished text for RECEIVED, and no tip for CLOSE or any other state.
     */
    private void updateCashBack(OrderBean orderBean) {
        if (isVipOrder || !UserUtils.getInstances().isVip()) {
            cashBackLayout.setVisibility(View.GONE);
        } else {
            cashBackLayout.setVisibility(View.VISIBLE);
            cashBackView.setCashBackMaxStyle(PriceFormatter.format(orderBean.commission));
            // An exact float comparison: only a commission of exactly 0.0 hides the tip, while the
            // amount itself is still shown.
            if (0.0f == orderBean.commission) {
                cashBackTipText.setVisibility(View.GONE);
            } else {
                if (orderBean.order_state == OrderBean.NO_PAY || orderBean.order_state == OrderBean.PAY || orderBean.order_state == OrderBean.SENDED) {
                    cashBackTipText.setVisibility(View.VISIBLE);
                    cashBackTipText.setText(getResources().getString(R.string.muorder_cashback_des));
                } else if (orderBean.order_state == OrderBean.RECEIVED) {
                    cashBackTipText.setVisibility(View.VISIBLE);
                    cashBackTipText.setText(getResources().getString(R.string.muorder_cashback_des_finish));
                } else if (orderBean.order_state == OrderBean.CLOSE) {
                    cashBackTipText.setVisibility(View.GONE);
                } else {
                    cashBackTipText.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void errorView(String message, int code, String api, long resultTime) {
        if (!isAlive()) {
            return;
        }
        hideLoading();
        if ("order.member.detail".equals(api)) {
            stateController.showErrorView();
        } else {
            ToastUtils.show(this, message);
        }
    }

    @Override
    public void noNetErrorView(String api) {
        if (!isAlive()) {
            return;
        }
        hideLoading();
        if ("order.member.detail".equals(api)) {
            stateController.showErrorView();
        }
    }

    @Override
    public void noContentView(String message, int code, String api) {
        if (!isAlive()) {
            return;
        }
        hideLoading();
        if ("order.member.detail".equals(api)) {
            stateController.showEmpty();
        }
    }

    @Override
    public void showOrder(OrderBean orderBean) {
        if (!isAlive()) {
            return;
        }
        hideLoading();
        stateController.showContent();
        this.orderBean = orderBean;
        handler.sendEmptyMessage(0);
    }

    @Override
    public void showOrderInfo(OrderInfo orderInfo) {
    }

    @Override
    public void showOrderPay(OrderPayBean orderPayBean) {
        hideLoading();
        if (orderPayBean == null || TextUtils.isEmpty(orderPayBean.getPay_sn())) {
            ToastUtils.show(context, R.string.pay_fail);
        } else {
            final PayMethodDialog payDialog = PayMethodDialog.newInstance(orderPayBean);
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            if (!payDialog.isAdded()) {
                ft.add(payDialog, "pay_dialog");
            }
            ft.commitAllowingStateLoss();
            payDialog.setListener(new PayMethodDialog.PayMethodListener() {
                @Override
                public void onConfirm(OrderPayBean orderPayBean, String paymentCode, String payPassword) {
                    payDialog.dismissDialog();
                    showLoading();
                    if ("balance".equals(paymentCode)
                            || "paytm".equals(paymentCode)) {
                        paymentPresenter.verifyPayPassword(orderPayBean.getPay_sn(), paymentCode, payPassword);
                    } else if ("COD".equals(paymentCode)) {
                        paymentPresenter.payOrder(orderPayBean.getPay_sn(), paymentCode, null);
                    }
                }

                @Override
                public void onClose() {
                    payDialog.dismissDialog();
                }
            });
        }
    }

    @Override
    public void onPaymentResult(OrderPayParamsBean2 orderPayBean) {
        if (!isAlive()) {
            return;
        }
        hideLoading();
        if (null == orderPayBean) {
            return;
        }
        if ("balance".equals(orderPayBean.payment_code)) {
            ToastUtils.show(context, R.string.pay_success);
            PayMethodEnum payMethod = PayMethodEnum.getPayMethod(orderPayBean.payment_code);
            AnalyticsGooleManger.getInstances().analytics(isVipOrder ? "buyvip_success" : "order_pay_success");
            FBMannager.getInstances().paySuccess(this, orderPayBean.online_pay_amount, orderPayBean.pay_unique_id, payMethod,
                    isVipOrder ? EntranceEnum.BECOME_VIP : EntranceEnum.PAY_TYPE_ORDER);
            UserUtils.getInstances().addOrderCount(1);
            postEvent("success", 211);
            refreshAfterAction();
            showRatingDialog();
        } else if ("COD".equals(orderPayBean.payment_code)) {
            UserUtils.getInstances().addOrderCount(1);
            postEvent("success", 212);
            refreshAfterAction();
            showRatingDialog();
        } else {
            //跳转外部订单页面
            UISkipUtils.startPaytmPayWebActivity(this, orderPayBean.paytm, orderPayBean.online_pay_amount, orderPayBean.pay_unique_id, isVipOrder ? EntranceEnum
                    .BECOME_VIP : EntranceEnum.PAY_TYPE_ORDER);
        }
    }

    /**
     * Posts event 250, shows loading and reloads. The loading indicator is hidden again in
     * showOrder or in the error callbacks.
     */
    private void refreshAfterAction() {
        postEvent(250);
        showLoading();
        loadOrderDetail();
    }

    @Override
    public void onPaySuccess() {
        if (!isAlive()) {
            return;
        }
        hideLoading();
        refreshAfterAction();
    }

    @Override
    public void onPayFailed() {
        if (!isAlive()) {
            return;
        }
        hideLoading();
        postEvent(250);
        finish();
    }

    @Override
    public void onPayCancel() {
        if (!isAlive()) {
            return;
        }
        hideLoading();
        showRatingDialog();
        refreshAfterAction();
    }

    @Override
    public void onPayPasswordVerified(String outTradeNo, String paymentCode, String payPassword) {
        paymentPresenter.payOrder(outTradeNo, paymentCode, payPassword);
    }

    private void showRatingDialog() {
        UISkipUtils.showRatingDialog(this, getSupportFragmentManager(), EntranceEnum.ORDER_DETAIL);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (orderPresenter != null) {
            orderPresenter.cancel();
            orderPresenter = null;
        }
        if (actionPresenter != null) {
            actionPresenter.cancel();
            actionPresenter = null;
        }
    }
}
