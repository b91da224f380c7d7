/*
 * Shows one tab of the member's order list, pages through it, and runs the per-order actions and
 * the pay flow. initView creates three presenters and the adapter, then calls onRefresh.
 * requestOrders sends pageNumber, a status taken from tabIndex and the keyword to the list
 * presenter, whose reply arrives in showOrderInfo or in one of the error or no-content callbacks.
 * Paying goes payOrder, then showOrderPay opens PayMethodDialog, then verifyPayPassword or
 * payOrder, then onPaymentResult. pageNumber is shared state: onRefresh resets it, showOrderInfo
 * advances it, and the error callbacks compare it to 1 to choose between a full-screen state and a
 * toast.
 */
package com.welvozo.activity.order;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.frame.library.refresh.SwipeRefreshLayout;
import com.welvozo.R;
import com.welvozo.activity.market.YouMayLikeFragment;
import com.welvozo.api.UISkipUtils;
import com.welvozo.api.analysis.analytics.enums.EntranceEnum;
import com.welvozo.api.analysis.analytics.enums.PayMethodEnum;
import com.welvozo.api.analysis.facebook.FBMannager;
import com.welvozo.api.analysis.google.AnalyticsGooleManger;
import com.welvozo.api.db.UserUtils;
import com.welvozo.bean.buy.OrderPayBean;
import com.welvozo.bean.buy.OrderPayParamsBean2;
import com.welvozo.bean.order.OrderBean;
import com.welvozo.bean.order.OrderInfo;
import com.welvozo.view.xstate.CustomXStateController;
import com.welvozo.view.xstate.EmptyView;

import java.util.List;

import unnamed.AlertDialogFragment;
import unnamed.BaseListFragment;
import unnamed.ErrorView;
import unnamed.ListUtils;
import unnamed.MemberOrderPresenter;
import unnamed.OrderActionPresenter;
import unnamed.OrderDetailContract;
import unnamed.OrderDetailView;
import unnamed.OrderListAdapter;
import unnamed.OrderPayContract;
import unnamed.OrderPayPresenter;
import unnamed.PayMethodDialog;
import unnamed.ToastUtils;
import unnamed.TypedPayload;
import android.support.v4.app.FragmentTransaction;

public class OrderListFragment extends
        BaseListFragment<OrderBean> implements
        OrderDetailView.PrepareListener ,OrderDetailContract.View2, OrderPayContract.View2 {
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.xStateController)
    CustomXStateController mXStateController;
    @BindView(R.id.ll_you_may_like)
    FrameLayout mYouMayLikeLl;


    /**
     * Tab position read from the "page" argument; values 1 to 4 map to a status filter in
     * requestOrders, and any other value requests without one.
     */
    private int tabIndex;
    private MemberOrderPresenter listPresenter;
    private OrderActionPresenter orderActionPresenter;
    private OrderListAdapter orderListAdapter;
    /**
     * Next page to request, starting at 1. onRefresh sets it back to 1 and showOrderInfo adds one
     * after each reply, so onLoadMore asks for the following page.
     */
    private int pageNumber = 1;
    /**
     * Search text sent unchanged with every list request; it is null until setKeyword is called.
     */
    private String keyword;
    private OrderPayPresenter payPresenter;
    /**
     * Set from the order being paid in onPayClick. onPaymentResult reads it to pick analytics names and the
     * entrance, so it always holds the last order paid from this list.
     */
    private boolean vipGoodsBag = false;

    /**
     * The tab index is kept in the arguments under "page"; initData reads it back.
     */
    public static OrderListFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("page", type);
        OrderListFragment fragment = new OrderListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);
        Bundle arguments = getArguments();
        // Without arguments tabIndex stays 0, which requestOrders treats as no status filter.
        if (arguments != null) {
            tabIndex = arguments.getInt("page");
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_all;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        listPresenter = new MemberOrderPresenter(this);
        orderActionPresenter = new OrderActionPresenter(this);
        payPresenter= new OrderPayPresenter(this);
        initRefreshLayout(R.id.refresh_layout);
        orderListAdapter = new OrderListAdapter(context);
        initRecyclerView(R.id.recycler_view, orderListAdapter);
        orderListAdapter.setData(dataList);
        setupAdapterCallbacks();
        // Tapping the empty view and pressing reload on the error view both go back to the content
        // view and reload from page 1.
        mXStateController.setOnEmptyListener(new EmptyView.OnEmptyListener() {
            @Override
            public void onSubmitClick() {
            }

            @Override
            public void onContentClick() {
                mXStateController.showContent();
                onRefresh();
            }
        });
        mXStateController.setOnReloadClickListener(new ErrorView.ReloadListener() {
            @Override
            public void onReload() {
                mXStateController.showContent();
                onRefresh();
            }
        });
        // The first page is requested as soon as the view is built.
        mXStateController.showContent();
        onRefresh();
    }

    @Override
    protected boolean isRefreshEnabled() {
        return true;
    }

    private void setupAdapterCallbacks() {
        orderListAdapter.setOnOrderActionListener(new OrderListAdapter.OnOrderActionListener() {
            @Override
            public void onPayClick(OrderBean bean) {
                AnalyticsGooleManger.getInstances().analytics("order_list_click_pay");
                // vipGoodsBag is recorded before the request so that onPaymentResult can pick the
                // analytics names for this order; a null row logs only the click event.
                if (null != bean) {
                    showLoading();
                    vipGoodsBag = bean.isVipGoodsBag();
                    orderActionPresenter.payOrder(bean.pay_sn,bean.order_id);
                }
            }

            @Override
            public void onCancelClick(OrderBean bean) {
                // The dialog is added under a fixed tag; commitAllowingStateLoss lets the
                // transaction go through even after the state has been saved, where commit would
                // throw.
                AlertDialogFragment dialog = AlertDialogFragment.newInstance(getString(R.string.cancel_dialog_message));
                FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                if (!dialog.isAdded()) {
                    transaction.add(dialog, "cancel_order_dialog");
                }
                transaction.commitAllowingStateLoss();
                // The cancel request is sent only on confirm; with a null row, confirm just closes
                // the dialog.
                dialog.setListener(new AlertDialogFragment.AlertDialogListener() {
                    @Override
                    public void onCancel() {
                        dialog.dismiss();
                    }

                    @Override
                    public void onConfirm() {
                        dialog.dismiss();
                        if (null != bean) {
                            showLoading();
                            orderActionPresenter.cancelOrder(bean.order_id);
                        }
                    }
                });
            }
            @Override
            public void onDeleteClick(OrderBean bean) {
                // Delete and confirm-delivery send their request straight away, without the
                // confirmation dialog that cancel uses.
                if (null != bean) {
                    showLoading();
                    orderActionPresenter.deleteOrder(bean.order_id);
                }
            }
            @Override
            public void onConfirmDeliveryClick(OrderBean bean) {
                if (null != bean) {
                    showLoading();
                    orderActionPresenter.receiveOrder(bean.order_id);
                }
            }

            @Override
            public void onCheckShippingClick(OrderBean bean) {
                if (null != bean) {
                    UISkipUtils.goToLogisticsList(context, bean.order_id);
                }
            }

            @Override
            public void onReviewClick(OrderBean bean) {
                if (null != bean) {
                    Bundle bd = new Bundle();
                    // The whole row goes to the review screen as a Parcelable under "DATA".
                    bd.putParcelable("DATA",bean);
                    UISkipUtils.openActivity(context, OrderReviewActivity.class,bd);
                }
            }
        });
    }

    @Override
    public void onItemClick(View v, OrderBean item, int position) {
        if(null== item) return;
        UISkipUtils.goToOrderDetail(context, item.order_id);
    }

    @Override
    public void noNetErrorView(String api) {
        hideLoading();
        finishRefresh();
        // "order.member.list" is the list request. For it, the no-network page appears only on
        // page 1, so a failed load-more keeps the rows already shown. Any other api only gets a
        // toast.
        if ("order.member.list".equals(api)) {
            if (pageNumber == 1) {
                mXStateController.showNoNetError();
            }
        } else {
            ToastUtils.show(context, R.string.error_no_net);
        }
    }

    @Override
    public void errorView(String message, int statusCode, String api, long requestTime) {
        hideLoading();
        finishRefresh();
        // Unlike noNetErrorView, the message is toasted for every api, so a failed first page
        // shows both the error view and a toast.
        if ("order.member.list".equals(api)) {
            if (1 == pageNumber) {
                mXStateController.showError(message);
            }
        }
        ToastUtils.show(context, message);
    }

    /**
     * An empty list reply clears all rows when page 1 was asked for, stops load-more, then shows
     * the empty state if no rows remain.
     */
    @Override
    public void noContentView(String message, int statusCode, String api) {
        hideLoading();
        finishRefresh();
        if ("order.member.list".equals(api)) {
            if (1 == pageNumber) {
                dataList.clear();
            }
            // From page 2 on, the loaded rows are kept, so updateEmptyState finds them and leaves
            // the list visible.
            notifyDataChanged();
            // No further page has content, so load-more stops.
            setLoadMoreEnabled(false);
            updateEmptyState();
        }
    }

    /**
     * The state controller always switches to its content view. With no rows the refresh layout is
     * hidden and the recommendation fragment is shown. With rows the list comes back and the
     * recommendation container is emptied.
     */
    private void updateEmptyState() {
        mXStateController.showContent();
        if (dataList.size() == 0) {
            mSwipeRefreshLayout.setVisibility(View.GONE);
            mYouMayLikeLl.setVisibility(View.VISIBLE);
            // Each empty result replaces any earlier recommendation fragment in the container,
            // using the class's simple name as the tag.
            YouMayLikeFragment f = YouMayLikeFragment.newInstance(R.mipmap.icon_no_order,getString(R.string.no_order_text));
            f.setRetryListener(new YouMayLikeFragment.RetryListener() {
                @Override
                public void retry() {
                    mXStateController.showContent();
                    onRefresh();
                }
            });
            getChildFragmentManager().beginTransaction().replace(R.id.ll_you_may_like,f,YouMayLikeFragment.class.getSimpleName()).commitAllowingStateLoss();
        } else {
            mSwipeRefreshLayout.setVisibility(View.VISIBLE);
            mYouMayLikeLl.setVisibility(View.GONE);
            mYouMayLikeLl.removeAllViews();
        }
    }

    @Override
    public void onRefresh() {
        // Resetting pageNumber here makes showOrderInfo and the error callbacks treat the next
        // reply as a first page.
        pageNumber = 1;
        requestOrders();
    }

    @Override
    public void onLoadMore() {
        // Uses pageNumber as showOrderInfo last left it; for example, it is 3 after pages 1 and 2
        // have arrived.
        requestOrders();
    }

    private void requestOrders() {
        // the tab index selects the order status filter; other tabs load all orders
        Integer status = null;
        switch (tabIndex) {
            case 1:
                status = 10;
                break;
            case 2:
                status = 20;
                break;
            case 3:
                status = 30;
                break;
            case 4:
                status = 40;
                break;
            default:
                break;
        }
        // For example, tabIndex 2 sends status 20, while tabIndex 0 sends null with the same page
        // and keyword.
        listPresenter.loadOrderList(pageNumber, status, keyword);
    }

    /**
     * Changing the search text reloads from page 1. This uses the bound state controller, so it
     * must be called only after the view is bound.
     */
    public void setKeyword(String text) {
        keyword = text;
        mXStateController.showContent();
        onRefresh();
    }

    @Override
    public void showOrderInfo(OrderInfo info) {
        // When isAlive() is false the reply is ignored and pageNumber does not change.
        if (!isAlive()) return;
        finishRefresh();

        List<OrderBean> list = null;
        // A null info and an empty list both leave list null, so the page counts as empty.
        if (info != null && !ListUtils.isEmpty(info.getList())) {
            list = info.getList();

        }
        if (1 == pageNumber) { // current page is first, clean up...
            dataList.clear();
        }
        if (list != null ) {
            dataList.addAll(list);
        }
        notifyDataChanged();
        // Load-more stays on only while pages bring rows; an empty page 3 keeps the rows from
        // pages 1 and 2 and turns load-more off.
        setLoadMoreEnabled(ListUtils.size(list) > 0);
        //set empty view
        updateEmptyState();
        // This runs even for an empty page; after an empty page 1, pageNumber is 2 until onRefresh
        // resets it.
        pageNumber++;
    }

    @Override
    public void showOrder(OrderBean bean) {

    }

    @Override
    public void onLoadingView() {

    }

    @Override
    public void showOrderPay(OrderPayBean bean) {
        hideLoading();
        // Without a pay serial number the dialog is not opened and a failure toast is shown.
        if (bean != null && !TextUtils.isEmpty(bean.getPay_sn())) {
            //show PayMethodDialog
            PayMethodDialog dialog = PayMethodDialog.newInstance(bean);
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            if (!dialog.isAdded()) {
                transaction.add(dialog, "pay_dialog");
            }
            transaction.commitAllowingStateLoss();
            dialog.setListener(new PayMethodDialog.PayMethodListener() {
                @Override
                public void onConfirm(OrderPayBean payBean, String paymentCode, String payPwd) {
                    dialog.dismiss();
                    showLoading();
                    // "balance" and "paytm" first verify the password and reach payOrder through
                    // onPayPasswordVerified; "COD" pays at once without a password.
                    if ("balance".equals(paymentCode)||"paytm".equals(paymentCode)){
                        payPresenter.verifyPayPassword(payBean.getPay_sn(), paymentCode, payPwd);
                    }else if ("COD".equals(paymentCode)){
                        payPresenter.payOrder(payBean.getPay_sn(),paymentCode,null);
                    }
                }

                @Override
                public void onClose() {
                    dialog.dismiss();

                }
            });
        } else {
            ToastUtils.show(context, R.string.pay_fail);
        }
    }

    @Override
    public void onPayPasswordVerified(String orderSn, String paymentCode, String password) {
        // Second step of the password flow: the verified password goes into the pay request for
        // the same serial number and payment method.
        payPresenter.payOrder(orderSn, paymentCode, password);
    }

    @Override
    public void onPaymentResult(OrderPayParamsBean2 bean) {
        hideLoading();
        if (null== bean) return;
        // "balance" completes in the app: toast, analytics named by vipGoodsBag, order count plus
        // one, event 211, a reload and event 284. "COD" skips the toast and analytics and posts
        // 212. Any other code, such as "paytm", opens the web payment screen with the amount and
        // unique id, without refreshing here.
        if ("balance".equals(bean.payment_code)) {
            ToastUtils.show(context, R.string.pay_success);
            PayMethodEnum enumMethod = PayMethodEnum.getPayMethod(bean.payment_code);
            AnalyticsGooleManger.getInstances().analytics(vipGoodsBag ? "buyvip_success" : "order_pay_success");
            FBMannager.getInstances().paySuccess(getContext(),
                    bean.online_pay_amount,
                    bean.pay_unique_id,
                    enumMethod,vipGoodsBag ? EntranceEnum.BECOME_VIP:EntranceEnum.PAY_TYPE_ORDER);
            // count of order plus
            UserUtils.getInstances().addOrderCount(1);
            postEvent("success", 211);
            onRefresh();
            postEvent(284);
        } else if ("COD".equals(bean.payment_code)){
            // count of order plus
            UserUtils.getInstances().addOrderCount(1);
            postEvent("success", 212);
            onRefresh();
            postEvent(284);
        }else{
            UISkipUtils.startPaytmPayWebActivity(context, bean.paytm, bean.online_pay_amount, bean.pay_unique_id, vipGoodsBag ? EntranceEnum.BECOME_VIP:EntranceEnum.PAY_TYPE_ORDER);
        }

    }

    @Override
    public void onPaySuccess() {
        hideLoading();
        onRefresh();
    }

    @Override
    public void onPayFailed() {
        // This callback is skipped once the fragment is no longer alive; otherwise the list
        // reloads to show the order's current state.
        if (!isAlive()) return;
        hideLoading();
        onRefresh();

    }

    @Override
    public void onPayCancel() {
        hideLoading();
        // Cancelling posts 284, as the success paths do, before reloading.
        postEvent(284);
        onRefresh();
    }



    // 213: payment succeeded, 214: payment failed, 250/251: order list needs reloading
    @Override
    public void onMessageEvent(TypedPayload payload) {
        if (213==payload.type){
            postEvent(284);
            ToastUtils.show(context, R.string.pay_success);
            onRefresh();
        }else if (214==payload.type){
            // A failure only shows a toast; the list is not reloaded.
            ToastUtils.show(context, R.string.pay_fail);
        } else if (250 == payload.type || 251 == payload.type) {
            onRefresh();
        }
    }


    /**
     * The list, action and pay presenters are detached and nulled so their replies no longer reach
     * a released fragment.
     */
    @Override
    public void onRelease() {
        // super.onRelease runs first. The null checks let a second release pass without touching
        // the presenters again.
        super.onRelease();
        if (listPresenter != null) {
            listPresenter.cancel();
            listPresenter = null;
        }
        if (orderActionPresenter != null) {
            orderActionPresenter.cancel();
            orderActionPresenter = null;
        }
        if (payPresenter != null) {
            payPresenter.cancel();
            payPresenter = null;
        }
    }
}
