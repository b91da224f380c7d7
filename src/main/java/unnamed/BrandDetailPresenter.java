/*
 * Loads brand groups from the gateway and shows them in the view. The call is bracketed by
 * analytics start and success events that use the same method name.
 */
package unnamed;

import cn.velrovo.rxnet.RxNet;

import com.welvozo.api.analysis.analytics.AnalyticsManger;
import com.welvozo.bean.category.BrandGroupBean;
import com.welvozo.bean.category.BrandGroupInfo;

import java.util.List;

public class BrandDetailPresenter extends BaseApiRequest<BrandDetailContract.View2> {

    public BrandDetailPresenter(BrandDetailContract.View2 view) {
        super(view);
    }


    public void loadBrandDetail() {
        AnalyticsManger.getInstances().getMarket().responseStart("product.brand.detail");
        sendPostChecked(RxNet.doPost("gateway").cacheMode("NOCache").params("method", "product.brand.detail")
                ,
                new ApiCallback() {
                    @Override
                    protected void onSuccess(String result, String rawData, long apiTime) {
                        // Logged before parsing and before the view check, so it records each
                        // successful response even after the view is gone.
                        AnalyticsManger.getInstances().getMarket().responseSuccess("product.brand.detail", apiTime);
                        BrandGroupBean brandGroupBean = JsonUtils.fromJson(result, BrandGroupBean.class);
                        // A null bean yields a null list, which the view receives as is.
                        List<BrandGroupInfo> list = brandGroupBean == null ? null : brandGroupBean.list;
                        if (view != null) {
                            view.showBrandGroups(list);
                        }
                    }
                });
    }
}
