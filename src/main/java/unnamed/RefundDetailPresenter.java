/*
 * Loads the details of one refund, from either the seller or the member endpoint, and shows the
 * decoded bean in the view.
 */
package unnamed;

import android.text.TextUtils;

import cn.velrovo.rxnet.RxNet;

import com.welvozo.api.db.UserUtils;
import com.welvozo.bean.order.refund.OrderRefundDetailBean;

public final class RefundDetailPresenter extends BaseApiRequest<RefundDetailContract.View2> {

	public RefundDetailPresenter(RefundDetailContract.View2 view) {
        super(view);
    }

	public void loadRefundDetail(String refundId, int identity) {
		// An identity of 0 selects the seller endpoint, and any other value, for example 1,
		// selects the member endpoint.
		String param = identity == 0 ? "order.seller.refund.detail" : "order.member.refund.detail";
		sendPostChecked(RxNet.doPost("gateway")
						.cacheMode("NOCache")
						.params("method", param)
						.params("member_id", UserUtils.getInstances().getMemberId())
						.params("refund_id", refundId),
				new ApiCallback() {
					@Override
					protected void onSuccess(String data, String info, long requestTime) {
						// An empty body with a live view shows no-content. With no view, the empty
						// body still reaches the Gson call and the result is dropped.
						if (TextUtils.isEmpty(data) && view != null) {
							view.noContentView(null, 0, info);
							return;
						}

						OrderRefundDetailBean orderRefundDetailBean = gson.fromJson(data, OrderRefundDetailBean.class);
						if (view != null)
							view.showRefundDetail(orderRefundDetailBean);

					}
				});
	}
}
