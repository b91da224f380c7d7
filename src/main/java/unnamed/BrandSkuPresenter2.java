/*
 * Requests a brand's SKU list from the gateway. It passes the parsed result to the view, or
 * reports an error when the body is empty.
 */
package unnamed;

import android.text.TextUtils;

import cn.velrovo.rxnet.RxNet;
import cn.velrovo.rxnet.request.PostRequest;

import com.welvozo.R;
import com.welvozo.ShopApp;
import com.welvozo.bean.personal.WishBean;

public class BrandSkuPresenter2 extends BaseApiRequest<BrandSkuContract.BrandSkuView> {

    /**
     * Sent as pageNo with a fixed pageSize of 20, so the value 1 asks for items 1 to 20. Nothing
     * in this class changes it.
     */
    private int pageNo = 1;
    public BrandSkuPresenter2(BrandSkuContract.BrandSkuView view) {
        super(view);
    }


    public void loadBrandSkus(final String brandId) {

        PostRequest request = RxNet.doPost("gateway")
                .cacheMode("NOCache")
                .params("method", "product.brand.sku.list")
                .params("brandId",brandId)
                .params("pageNo",pageNo)
                .params("pageSize",20);

        sendPost(request, new ApiCallback() {
            @Override
            protected void onSuccess(String result, String respMsg, long cost) {

                        // A null or empty body is reported as error code -2 with the localized
                        // error_data text instead of being parsed, since gson returns null for
                        // empty input.
                        if(TextUtils.isEmpty(result)) {
                            if(view != null) {
                                view.errorView(ShopApp.getInstance2().getString(R.string.error_data), -2, respMsg, cost);
                            }
                        }else{
                            // Parses with the inherited gson instance rather than JsonUtils, and
                            // passes the bean to the view without a null check.
                            WishBean bean = gson.fromJson(result, WishBean.class);
                            if (view != null) {
                                view.onBrandGoodsLoaded(bean);
                                }
                            }
                        }
                    });
    }

}
