/*
 * Sends order actions to the gateway for the current member: preparing payment, cancelling,
 * deleting and confirming receipt, each keyed by an order id. Every action resets the cancelled
 * state before it is sent and reports back through the payment view's callbacks. Payment
 * preparation passes on the decoded pay bean. Cancel calls onPaySuccess, delete calls onPayFailed
 * and receive calls onPayCancel. Only payment preparation is timed with the analytics manager.
 */
package unnamed;

import android.text.TextUtils;

import cn.velrovo.rxnet.RxNet;

import com.welvozo.api.analysis.analytics.AnalyticsManger;
import com.welvozo.api.db.UserUtils;
import com.welvozo.bean.buy.OrderPayBean;

/**
 * 订单 操作 接口
 */
public final class OrderActionPresenter extends BaseApiRequest<OrderPayContract.View2> {

    public OrderActionPresenter(OrderPayContract.View2 view) {
        super(view);
    }

    public void payOrder(String paySn, String orderId) {
		AnalyticsManger.getInstances().getPlaceOrder().responseStart("buy.pay.prepare");
		setCancelled(false);
		// Both the pay serial number and the order id are sent, so the gateway can key the payment
		// by either one.
		sendPostChecked(RxNet.doPost("gateway")
						.cacheMode("NOCache")
						.params("method", "buy.pay.prepare")
						.params("member_id", UserUtils.getInstances().getMemberId())
						.params("pay_sn", paySn)
						.params("order_id", orderId),
				new ApiCallback() {
					@Override
					protected void onSuccess(String s, String info, long requestTime) {
						AnalyticsManger.getInstances().getPlaceOrder().responseSuccess("buy.pay.prepare", requestTime);
						// A null or empty body shows the no-content view. Any other body is
						// decoded into an OrderPayBean, even when no view is left to show it.
						if (s != null && !"".equals(s)) {
							OrderPayBean orderPayBean = gson.fromJson(s, OrderPayBean.class);
							if (view != null) view.showOrderPay(orderPayBean);
						} else if (view != null) {
							view.noContentView(null, 0, info);
						}
					}
				});
	}

	public void cancelOrder(String orderId) {
    	setCancelled(false);
		sendPostChecked(RxNet.doPost("gateway")
						.cacheMode("NOCache")
						.params("method", "order.member.cancel")
						.params("member_id", UserUtils.getInstances().getMemberId())
						.params("order_id", orderId),
				new ApiCallback() {
					@Override
					protected void onSuccess(String s, String info, long requestTime) {
						// The response body is not read here; any successful response counts as a
						// completed cancel.
						if (view != null) view.onPaySuccess();
					}
				});
	}

	public void deleteOrder(String orderId) {
        setCancelled(false);
        sendPostChecked(RxNet.doPost("gateway")
                        .cacheMode("NOCache")
                        .params("method", "order.member.delete")
                        .params("member_id", UserUtils.getInstances().getMemberId())
                        .params("order_id", orderId),
                new ApiCallback() {
                    @Override
                    protected void onSuccess(String s, String info, long requestTime) {
                        // An empty body counts as a failed delete and goes to errorView with the
                        // server info and request time. Any non-empty body counts as deleted.
                        if (TextUtils.isEmpty(s)) {
                            if (view != null) view.errorView("Delete order fail", 0, info, requestTime);
                            return;
                        }

                        if (view != null)
                            view.onPayFailed();

                    }
                });
    }

	public void receiveOrder(String orderId) {
        setCancelled(false);
        sendPostChecked(RxNet.doPost("gateway")
                        .cacheMode("NOCache")
                        .params("method", "order.member.receive")
                        .params("member_id", UserUtils.getInstances().getMemberId())
                        .params("order_id", orderId),
                new ApiCallback() {
                    @Override
                    protected void onSuccess(String s, String info, long requestTime) {
                        // As with delete, an empty body counts as a failed receipt confirmation
                        // and is reported through errorView. Any non-empty body leads to
                        // onPayCancel.
                        if (TextUtils.isEmpty(s)) {
                            if (view != null) view.errorView("Receive order fail", 0, info, requestTime);
                            return;
                        }

                        if (view != null)
                            view.onPayCancel();

                    }
                });
    }
}
