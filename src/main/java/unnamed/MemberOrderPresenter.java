/*
 * Loads the member's paged order list and the details of one order from the gateway, decodes the
 * body with Gson and sends the result to the view either as data or as its no-content state. Each
 * request first resets the cancelled state to false. The member id is read from the user store
 * when each request is built. The list request also records its start and success under the same
 * method name with the analytics manager.
 */
package unnamed;

import android.text.TextUtils;

import cn.velrovo.rxnet.RxNet;

import com.google.gson.JsonParseException;
import com.welvozo.api.analysis.analytics.AnalyticsManger;
import com.welvozo.api.db.UserUtils;
import com.welvozo.bean.order.OrderBean;
import com.welvozo.bean.order.OrderInfo;

/**
 * 我的订单 获取订单列表
 */
public final class MemberOrderPresenter extends BaseApiRequest<OrderDetailContract.View2> {

	private int pageIndex = 1;

	public MemberOrderPresenter(OrderDetailContract.View2 view) {
        super(view);
    }

	public void loadOrderList(final Integer page, Integer orderState, final String searchKey) {
		setCancelled(false);
		AnalyticsManger.getInstances().getOrder().responseStart("order.member.list");
		// Ten orders are asked for per page, and site is sent as "1" along with the state filter
		// and search key.
		sendPostChecked(RxNet.doPost("gateway")
						.cacheMode("NOCache")
						.params("per_page", 10)
						.params("page", page)
						.params("method", "order.member.list")
						.params("order_state", orderState)
						.params("member_id", UserUtils.getInstances().getMemberId())
						.params("search_key", searchKey)
						.params("site","1"),
				new ApiCallback() {
					@Override
					protected void onSuccess(final String s, String info, long requestTime) {
						AnalyticsManger.getInstances().getOrder().responseSuccess("order.member.list", requestTime);
						// Success is recorded in analytics before this check, so it is logged even
						// when the view is gone.
						if (view == null) return;
						if (TextUtils.isEmpty(s)) {
							view.noContentView(null, 0, info);
							return;
						}

						OrderInfo orderInfo = gson.fromJson(s, OrderInfo.class);
						// On page 1 an empty list shows the no-content view, while on page 2 or
						// later the order info is shown even when its list is empty, which leaves
						// the end of paging to the view.
						if (page == 1) {
							if (ListUtils.isEmpty(orderInfo.getList()))
								view.noContentView(null, 0, info);
							else view.showOrderInfo(orderInfo);

						} else view.showOrderInfo(orderInfo);
					}
				});
	}

	public void loadOrderDetail(String orderId) {
		setCancelled(false);
		sendPostChecked(RxNet.doPost("gateway")
						.cacheMode("NOCache")
						.params("method", "order.member.detail")
						.params("member_id", UserUtils.getInstances().getMemberId())
						.params("order_id", orderId),
				new ApiCallback() {
					@Override
					protected void onSuccess(String data, String info, long requestTime) {
						// An empty body shows no-content only when a view is present; with no
						// view, the empty body still goes on to the decode step below.
						if (TextUtils.isEmpty(data) && view != null) {
							view.noContentView(null, 0, info);
							return;
						}

						OrderBean orderBean = null;
						// A JsonParseException is logged and leaves orderBean null, so the view
						// shows no-content instead of the error reaching the callback.
						try {
							orderBean = gson.fromJson(data, OrderBean.class);
						} catch (JsonParseException e) {
							LogUtils2.log(e);
						}

						if (view != null) {
							if (orderBean != null) {
								view.showOrder(orderBean);
							} else view.noContentView(null, 0, info);

						}

					}
				});
	}
	
}
