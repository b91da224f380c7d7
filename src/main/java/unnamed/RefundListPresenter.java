/*
 * Loads a page of refunds, ten per page, from either the seller or the member refund list, and
 * passes the list to the view together with the type filter it was asked for.
 */
package unnamed;

import android.text.TextUtils;

import cn.velrovo.rxnet.RxNet;

import com.google.gson.JsonParseException;
import com.welvozo.api.db.UserUtils;
import com.welvozo.bean.order.refund.RefundBean;

import java.util.ArrayList;

public final class RefundListPresenter extends BaseApiRequest<RefundListContract.View2> {

	public RefundListPresenter(RefundListContract.View2 view) {
        super(view);
    }

	public void loadRefundList(final int page, final Integer type, int identity) {
		// An identity of 0 selects the seller list, and any other value selects the member list.
		String param = identity == 0 ? "order.seller.refund.list" : "order.member.refund.list";
		setCancelled(false);
		sendPostChecked(RxNet.doPost("gateway")
						.cacheMode("NOCache")
						.params("method", param)
						.params("per_page", 10)
						.params("page", page)
						.params("type", type)
						.params("member_id", UserUtils.getInstances().getMemberId()),
				new ApiCallback() {
					@Override
					protected void onSuccess(String data, String info, long requestTime) {
						// Because && binds tighter than ||, this branch runs when the body is
						// neither empty nor "[]", and also whenever the view is null. An empty
						// body with a live view falls to the final else.
						if (!TextUtils.isEmpty(data) && !"[]".equals(data) || view == null) {
							RefundBean refundInfo = null;
							try {
								refundInfo = gson.fromJson(data, RefundBean.class);
							} catch (JsonParseException e) {
								LogUtils2.log(e);
							}
							// A parse failure or a missing list shows no-content. On page 1 an
							// empty list is swapped for a new ArrayList before it is shown.
							if (refundInfo != null && refundInfo.getList() != null) {
								if (page == 1 && refundInfo.getList().size() == 0) {
									refundInfo.setList(new ArrayList<>());
								}

								if (view != null)
									view.showRefunds(refundInfo.getList(), type);

							} else if (view != null) view.noContentView(null, 0, info);
						} else view.noContentView(null, 0, info);

					}
				});
	}
}
