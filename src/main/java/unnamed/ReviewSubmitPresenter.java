/*
 * Posts a comment on an order for the current member and tells the view through onComplete once
 * the gateway reports success. Nothing from the response body is used, and onComplete is reached
 * only through onSuccess.
 */
package unnamed;

import cn.velrovo.rxnet.RxNet;
import cn.velrovo.rxnet.request.PostRequest;

import com.welvozo.api.db.UserUtils;

public final class ReviewSubmitPresenter extends BaseApiRequest<CompleteContract.View2> {
    public ReviewSubmitPresenter(CompleteContract.View2 view) {
        super(view);
    }

    public void submitComment(String orderId, String comment) {
        PostRequest myPostRequest = RxNet.doPost("gateway")
                .cacheMode("NOCache")
                .params("method", "product.comment.add")
                .params("member_id", UserUtils.getInstances().getMemberId())
                .params("order_id", orderId)
                .params("comment", comment);
        sendPostChecked(myPostRequest, new ApiCallback() {
            @Override
            protected void onSuccess(String result, String method, long milliTime) {
                if (view != null) {
                    view.onComplete();
                }
            }
        });
    }
}
