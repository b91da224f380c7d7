/*
 * Loads the flash-sale listing for the current member, optionally narrowed to one id. The parsed
 * FlashSaleInfo goes to the view, and market analytics timing wraps the call.
 */
package unnamed;

import android.text.TextUtils;

import cn.velrovo.rxnet.RxNet;
import cn.velrovo.rxnet.request.PostRequest;

import com.welvozo.api.analysis.analytics.AnalyticsManger;
import com.welvozo.api.db.UserUtils;
import com.welvozo.bean.market.flashsale.FlashSaleInfo;

public class FlashSaleListPresenter extends BaseApiRequest<FlashSaleListContract.FlashSaleListView> {

    public FlashSaleListPresenter(FlashSaleListContract.FlashSaleListView view) {
        super(view);
    }

    /**
     * @param id 为 "-1" 或为空时不传
     */
    public void loadFlashSaleList(String id) {

        AnalyticsManger.getInstances().getMarket().responseStart("product.flashSale.list");

        PostRequest request = RxNet.doPost("gateway")
                .cacheMode("NOCache")
                .params("method", "product.flashSale.list")
                .params("member_id", UserUtils.getInstances().getMemberId())
                .params("id", ("-1".equals(id)) || TextUtils.isEmpty(id) ? null : id);
        // Uses sendPost rather than sendPostChecked, as ActivityListPresenter does.
        sendPost(request, new ApiCallback() {
            @Override
            protected void onSuccess(String result, String respMsg, long cost) {

                AnalyticsManger.getInstances().getMarket().responseSuccess("product.flashSale.list",cost);

                // The parsed info is passed on without a null check.
                FlashSaleInfo info = JsonUtils.fromJson(result,FlashSaleInfo.class);

                if (view != null) {
                    view.onFlashSaleLoaded(info);
                }
            }
        });
    }


}
