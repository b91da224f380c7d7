/*
 * Queries shipping details for SKUs and a pin code. queryShipping wraps a single SKU and quantity
 * into a one-element JSON array and delegates to requestShippingInfo, which callers can also use
 * directly with a prepared SKU string and order amount. The parsed ShippingResult goes to the
 * view, or an error-data message when it does not parse.
 */
package unnamed;

import cn.velrovo.rxnet.RxNet;

import com.google.gson.Gson;
import com.welvozo.ShopApp;
import com.welvozo.bean.goods.SKU;
import com.welvozo.bean.ship.Shipping;
import com.welvozo.bean.ship.ShippingResult;

import java.util.ArrayList;
import java.util.List;

public class ShippingPresenter extends BasePresenter<ShippingContract.View2> {

    public ShippingPresenter(ShippingContract.View2 view) {
        super(view);
    }

    public void queryShipping(String skuId, int quantity, String pinCode, Shipping shipping) {
        List<SKU> skus = new ArrayList<>();

        SKU sku = new SKU();
        // A skuId that StringUtils.isNumeric rejects is sent as id 0 rather than passed to
        // parseLong.
        sku.id = StringUtils.isNumeric(skuId) ? Long.parseLong(skuId) : 0L;
        sku.quantity = quantity;
        skus.add(sku);

        String skuString = new Gson().toJson(skus);
        // A null shipping passes null for shipping_type, and the order amount is always null on
        // this path.
        requestShippingInfo(skuString, pinCode, shipping == null ? null : String.valueOf(shipping.type), null);
    }

    public void requestShippingInfo(String sku, String pinCode, String cipType, String orderAmount) {
        sendPost(RxNet.doPost("gateway")
                .cacheMode("NOCache")
                .params("method", "product.shipping.info")
                .params("sku", sku)
                .params("pin_code", pinCode)
                .params("shipping_type", cipType)
                .params("amount", orderAmount),
                new ApiCallback() {

                    @Override
                    protected void onSuccess(String result, String msg, long taken) {

                        // Parsing uses the inherited gson field and happens before the view check.
                        ShippingResult shippingResult = ShippingPresenter.this.gson.fromJson(result, ShippingResult.class);

                        if (ShippingPresenter.this.view != null) {
                            // A reply that does not parse to an object is reported with the
                            // error_data string and code -2 instead of reaching
                            // showShippingResult.
                            if (shippingResult == null)
                                ShippingPresenter.this.view.errorView(ShopApp.getInstance2().getString(com.welvozo.R.string.error_data),
                                        -2, msg, taken);
                            else
                                ShippingPresenter.this.view.showShippingResult(shippingResult);
                        }
                    }
                });
    }
}
