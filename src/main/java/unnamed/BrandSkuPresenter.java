/*
 * Loads one page of a brand's products, 20 per page, and shows it in the view. Analytics start and
 * success events are logged for the call.
 */
package unnamed;

import cn.velrovo.rxnet.RxNet;

import com.welvozo.api.analysis.analytics.AnalyticsManger;
import com.welvozo.bean.goods.GoodInfo;
import com.welvozo.bean.personal.WishBean;

import java.util.List;

public class BrandSkuPresenter extends BaseApiRequest<BrandSkuContract.View2> {

    public BrandSkuPresenter(BrandSkuContract.View2 view) {
        super(view);
    }


    /**
     * pageNo is final so the callback can pass the requested page number back to the view together
     * with its results.
     */
    public void loadBrandSkus(String brandId, final int pageNo) {
        AnalyticsManger.getInstances().getMarket().responseStart("product.brand.sku.list");
        sendPostChecked(RxNet.doPost("gateway").cacheMode("NOCache").params("method", "product.brand.sku.list")
                        .params("brandId", brandId)
                        .params("pageNo", pageNo)
                        .params("pageSize", 20)
                ,
                new ApiCallback() {
                    @Override
                    protected void onSuccess(String result, String rawData, long apiTime) {
                        AnalyticsManger.getInstances().getMarket().responseSuccess("product.brand.sku.list", apiTime);
                        WishBean wishBean = JsonUtils.fromJson(result, WishBean.class);
                        // The list is taken from WishBean if the bean parsed; otherwise null is
                        // shown for that page.
                        List<GoodInfo> list = wishBean != null ? wishBean.list : null;
                        if (view != null) {

                            view.showGoods(pageNo, list);
                        }
                    }
                });
    }
}
