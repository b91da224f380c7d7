/*
 * Claims an activity's coupon for the current member. It sends the member's id, level and level
 * name along with the activity id and a code. On success it records the cost with the
 * goods-details tracker and tells the view which list position was claimed. The response body is
 * not read.
 */
package unnamed;

import cn.velrovo.rxnet.RxNet;
import cn.velrovo.rxnet.request.PostRequest;

import com.welvozo.api.analysis.analytics.AnalyticsManger;
import com.welvozo.api.db.UserUtils;

public class CouponReceivePresenter extends BaseApiRequest<CouponReceiveContract.CouponReceiveView> {

    public CouponReceivePresenter(CouponReceiveContract.CouponReceiveView view) {
        super(view);
    }

    public void receiveCoupon(final String activity_id, String code, final int position) {

        AnalyticsManger.getInstances().getGoodsDetails().responseStart("product.activity.coupon.get");

        // Cleared before the request is built, so a cancellation set by an earlier call on this
        // presenter does not carry over.
        setCancelled(false);

        PostRequest request = RxNet.doPost("gateway")
                .cacheMode("NOCache")
                .params("method", "product.activity.coupon.get")
                .params("member_id", UserUtils.getInstances().getMemberId())
                .params("member_level", UserUtils.getInstances().getMemberLevel())
                .params("level_name", UserUtils.getInstances().getLevelName())
                .params("activity_id", activity_id)
                .params("code", code);

        sendPostChecked(request, new ApiCallback() {
            @Override
            protected void onSuccess(String result, String respMsg, long cost) {

                AnalyticsManger.getInstances().getGoodsDetails().responseSuccess("product.activity.coupon.get", cost);

                if (view != null) {
                    // The position is captured from the caller and returned unchanged, so the view
                    // can update just that item.
                    view.onReceiveSuccess(position);
                }
            }
        });
    }
}
