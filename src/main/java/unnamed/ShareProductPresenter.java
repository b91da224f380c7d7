/*
 * Asks the gateway for a share link for one SKU on behalf of the current member and store, and
 * times the call in the goods-details analytics. A parsed FBshareUrl goes to the view; otherwise
 * the view gets an error.
 */
package unnamed;

import cn.velrovo.rxnet.RxNet;

import com.google.gson.Gson;
import com.welvozo.api.analysis.analytics.AnalyticsManger;
import com.welvozo.api.db.UserUtils;
import com.welvozo.bean.store.FBshareUrl;

public class ShareProductPresenter extends BasePresenter<ShareContract.View2> {

    public ShareProductPresenter(ShareContract.View2 view) {
        super(view);
    }


    public void shareProduct(String skuId) {
        AnalyticsManger.getInstances().getGoodsDetails().responseStart("product.member.share.add");
        sendPostChecked(RxNet.doPost("gateway")
                .cacheMode("NOCache")
                .params("method", "product.member.share.add")
                .params("sku_id", skuId)
                .params("member_id", UserUtils.getInstances().getMemberId())
                .params("store_id", UserUtils.getInstances().getStoreId()), new ApiCallback() {
            @Override
            protected void onSuccess(String result, String msg, long taken) {
                // The success event is logged before any checks, so it counts every response that
                // reached onSuccess, including empty or unusable ones.
                AnalyticsManger.getInstances().getGoodsDetails().responseSuccess("product.member.share.add", taken);
                // An empty result is reported through errorView with the server message and code
                // 0, and parsing is never attempted.
                if (StringUtils.isEmpty(result)) {
                    if (ShareProductPresenter.this.view != null)
                        ShareProductPresenter.this.view.errorView("error", 0, msg, taken);
                    return;
                }
                if (ShareProductPresenter.this.view != null) {
                    Gson gson = new Gson();
                    FBshareUrl fBshareUrl = gson.fromJson(result, FBshareUrl.class);
                    // A parsed object whose url is not the empty string is shown; a null parse or
                    // an empty url falls back to the same errorView call.
                    if (fBshareUrl != null && !"".equals(fBshareUrl.getUrl())) {
                        ShareProductPresenter.this.view.showShareUrl(fBshareUrl);
                    } else {
                        ShareProductPresenter.this.view.errorView("error", 0, msg, taken);
                    }
                }

            }
        });
    }
}
