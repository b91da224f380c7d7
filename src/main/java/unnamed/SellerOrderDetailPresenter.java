/*
 * Fetches one seller order by order id and member id. It shows the parsed OrderBean, or an
 * empty-content view when the response body is empty.
 */
package unnamed;

import android.text.TextUtils;

import cn.velrovo.rxnet.RxNet;
import cn.velrovo.rxnet.request.PostRequest;

import com.welvozo.bean.order.OrderBean;

public class SellerOrderDetailPresenter extends BaseApiRequest<OrderContract.View2> {

    public SellerOrderDetailPresenter(OrderContract.View2 view) {
        super(view);
    }


    public void loadOrderDetail(String orderId, String memberId) {
        PostRequest postRequest = RxNet.doPost("gateway")
                .cacheMode("NOCache")
                .params("method", "order.seller.order.detail")
                .params("order_id", orderId == null ? "" : orderId)
                .params("member_id", memberId == null ? "" : memberId);
        sendPostChecked(postRequest, new ApiCallback() {
            @Override
            protected void onSuccess(String result, String method, long milliTime) {
                if (TextUtils.isEmpty(result)) {
                    if (view != null) {
                        // -1 is the code passed for an empty body, and returning here skips
                        // parsing. With no view attached the code falls through instead, and the
                        // second guard below then skips everything.
                        view.noContentView(null, -1, method);
                        return;
                    }
                }
                if (view != null) {
                    OrderBean info = gson.fromJson(result, OrderBean.class);
                    view.showOrder(info);
                }
            }
        });
    }

}
