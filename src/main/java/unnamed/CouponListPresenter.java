/*
 * Fetches the current member's coupons, filtered by a status code and a goods value, and shows the
 * coupon list in the view. The personal-item analytics tracker records the start and the measured
 * cost of the call.
 */
package unnamed;

import cn.velrovo.rxnet.RxNet;
import cn.velrovo.rxnet.request.PostRequest;

import com.welvozo.api.analysis.analytics.AnalyticsManger;
import com.welvozo.api.db.UserUtils;
import com.welvozo.bean.coupon.CouponListResult;

public class CouponListPresenter extends BaseApiRequest<CouponListContract.CouponListView> {

    public CouponListPresenter(CouponListContract.CouponListView view) {
        super(view);
    }

    /**
     *@params status
     *@params goods
     * */
    public void loadCoupons(Integer status,String goods) {

        AnalyticsManger.getInstances().getPersonalItem().responseStart("product.coupon.list");

        // Clears the inherited cancelled flag before each load.
        setCancelled(false);

        PostRequest request = RxNet.doPost("gateway")
                .cacheMode("NOCache")
                .params("method", "product.coupon.list")
                .params("member_id", UserUtils.getInstances().getMemberId())
                .params("status", status)
                .params("goods", goods);

        sendPostChecked(request, new ApiCallback() {
            @Override
            protected void onSuccess(String result, String respMsg, long cost) {

                AnalyticsManger.getInstances().getPersonalItem().responseSuccess("product.coupon.list", cost);

                if (view != null) {
                    // The body is parsed only while a view is attached. A null bean becomes a null
                    // list instead of a null-pointer failure.
                    CouponListResult bean = JsonUtils.fromJson(result, CouponListResult.class);
                    view.showCoupons(bean == null ? null : bean.getList());
                }
            }
        });
    }
}
