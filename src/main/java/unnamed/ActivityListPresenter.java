/*
 * Fetches one page of promotional activities for a SKU from the gateway and passes the list to the
 * view. The goods-details analytics tracker times the call. loadActivities records the start mark,
 * clears the cancelled flag and builds the POST. The success callback records the measured cost
 * before it parses the body.
 */
package unnamed;

import cn.velrovo.rxnet.RxNet;
import cn.velrovo.rxnet.request.PostRequest;

import com.welvozo.api.analysis.analytics.AnalyticsManger;
import com.welvozo.api.db.UserUtils;
import com.welvozo.bean.coupon.CouponListResult;

public class ActivityListPresenter extends BaseApiRequest<ActivityListContract.ActivityListView> {

    public ActivityListPresenter(ActivityListContract.ActivityListView view) {
        super(view);
    }

    public void loadActivities(String skuId, final Integer page) {

        AnalyticsManger.getInstances().getGoodsDetails().responseStart("product.activity.list");

        // The cancelled flag is inherited from BaseApiRequest and shared by every request this
        // presenter instance makes, so it is reset before each send.
        setCancelled(false);

        PostRequest request = RxNet.doPost("gateway")
                .cacheMode("NOCache")
                .params("method", "product.activity.list")
                .params("member_id", UserUtils.getInstances().getMemberId())
                .params("member_level", UserUtils.getInstances().getMemberLevel())
                .params("sku_id", skuId)
                .params("page", page)
                .params("per_page", 20);

        sendPost(request, new ApiCallback() {
            @Override
            protected void onSuccess(String result, String respMsg, long cost) {

                AnalyticsManger.getInstances().getGoodsDetails().responseSuccess("product.activity.list", cost);

                CouponListResult bean = JsonUtils.fromJson(result, CouponListResult.class);
                if (view != null) {
                    // The page number is echoed back so the view can tell which page arrived. A
                    // null parse result becomes a null list instead of throwing.
                    view.onCouponsLoaded(page, bean == null ? null : bean.getList());
                }
            }
        });
    }
}
