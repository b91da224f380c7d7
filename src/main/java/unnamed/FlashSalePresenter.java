/*
 * Fetches a single flash sale from the gateway and passes it to the view, tagged with the index
 * the caller gave. Market analytics timing wraps the call.
 */
package unnamed;

import cn.velrovo.rxnet.RxNet;
import cn.velrovo.rxnet.request.PostRequest;

import com.welvozo.api.analysis.analytics.AnalyticsManger;
import com.welvozo.bean.market.flashsale.MarketSaleGetOneInfo;

public class FlashSalePresenter extends BaseApiRequest<FlashSaleContract.FlashSaleView> {

    public FlashSalePresenter(FlashSaleContract.FlashSaleView view) {
        super(view);
    }

    /**
     * index 具体是哪一个 flash sale
     * */
    public void loadFlashSaleItem( final int index) {

        setCancelled(false);

        AnalyticsManger.getInstances().getMarket().responseStart("product.flashSale.get.one");

        PostRequest request = RxNet.doPost("gateway")
                .cacheMode("NOCache")
                .params("method", "product.flashSale.get.one");

        sendPost(request, new ApiCallback() {
            @Override
            protected void onSuccess(String result, String respMsg, long cost) {

                AnalyticsManger.getInstances().getMarket().responseSuccess("product.flashSale.get.one",cost);

                MarketSaleGetOneInfo bean = JsonUtils.fromJson(result,MarketSaleGetOneInfo.class);

                if (view != null) {
                    // The view receives the index it was called with and the parsed bean, which
                    // may be null.
                    view.showFlashSale(index,bean);
                }
            }
        });
    }
}
