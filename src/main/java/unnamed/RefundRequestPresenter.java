/*
 * Handles a refund for one order item. loadRefundPrepare fetches the refund form data for an order
 * and goods id. submitRefund posts the completed request with an optional message and images, then
 * hands the new refund id to the view. Both calls send the current member id with type 1 and site
 * "2", and in both an empty response body shows the no-content view.
 */
package unnamed;

import android.text.TextUtils;

import cn.velrovo.rxnet.RxNet;
import cn.velrovo.rxnet.request.PostRequest;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.welvozo.api.db.UserUtils;
import com.welvozo.bean.order.refund.RefundInfo;

import java.util.List;

public class RefundRequestPresenter extends BaseApiRequest<RefundContract.View2> {

    public RefundRequestPresenter(RefundContract.View2 view) {
        super(view);
    }

    public void loadRefundPrepare(String orderId, String goodsId) {
        sendPostChecked(RxNet.doPost("gateway")
                        .cacheMode("NOCache")
                        .params("method", "order.member.refund.prepare")
                        .params("member_id", UserUtils.getInstances().getMemberId())
                        .params("order_id", orderId)
                        .params("goods_id", goodsId)
                        .params("type", 1)
                        .params("site","2"),
                new ApiCallback() {
                    @Override
                    protected void onSuccess(String data, String info, long requestTime) {
                        if (TextUtils.isEmpty(data)) {
                            if (view != null)
                                view.noContentView(null, 0, info);
                            return;
                        }

                        // Decoding happens only while a view is present, so no work is done for a
                        // view that is gone.
                        if (view != null) {
                            RefundInfo refundInfo = JsonUtils.fromJson(data, RefundInfo.class);
                            view.showRefundInfo(refundInfo);
                        }
                    }
                });
    }

    /**
     * The request is built step by step so that message and image are added only when they have
     * content. goodsNum, amount and the reason id are sent as the strings given. imgPaths must not
     * be null, because its size is read directly.
     */
    public void submitRefund(String orderId, String orderGoodsId, String goodsNum, String amount, String refundReason, String message, List<String> imgPaths) {
        PostRequest request = RxNet.doPost("gateway");

        request.cacheMode("NOCache");
        request.params("method", "order.member.refund");
        request.params("member_id", UserUtils.getInstances().getMemberId());
        request.params("order_id", orderId);
        request.params("goods_id", orderGoodsId);
        request.params("goods_num", goodsNum);
        request.params("amount", amount);
        request.params("reason_id", refundReason);
        if (!TextUtils.isEmpty(message))
            request.params("message", message);

        // comma-separated image paths, skipping the "add photo" placeholder entry
        StringBuffer sb = new StringBuffer();
        String path;
        // Example: for ["a.jpg", "add_photo", "b.jpg"] the buffer becomes "a.jpg,b.jpg,", and the
        // substring below cuts the trailing comma to give "a.jpg,b.jpg".
        for (int i = 0; i < imgPaths.size(); i++) {
            path = imgPaths.get(i);
            if (!TextUtils.equals(path, "add_photo")) {
                sb.append(path).append(",");
            }
        }
        // If the list is empty or holds only the placeholder, the buffer stays empty and no image
        // parameter is sent.
        if (!TextUtils.isEmpty(sb.toString())) {
            request.params("image", sb.substring(0, sb.length() - 1));
        }
        request.params("type", 1);
        request.params("site","2");

        sendPostChecked(request, new ApiCallback() {
            @Override
            protected void onSuccess(String data, String info, long requestTime) {
                if (TextUtils.isEmpty(data)) {
                    if (view != null) view.noContentView(null, 0, info);
                    return;
                }

                // The body is parsed as a JSON object, and its refund_id member is read as a
                // string; a body that is not a JSON object makes getAsJsonObject throw.
                JsonObject jsonObject = new JsonParser().parse(data).getAsJsonObject();
                if (view != null)
                    view.showRefundMessage(jsonObject.get("refund_id").getAsString());
            }
        });
    }
}
