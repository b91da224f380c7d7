/*
 * Wraps the product screen's gateway calls: detail, add to cart, cart SKU count, favourite toggle
 * and shipping options for a SPU. Each call carries the current member id. Every method except
 * addToCart clears the cancelled flag first. Every method except loadShippingList records
 * analytics timing around its request. Each success handler decodes the payload and forwards it to
 * the view if one is still attached.
 */
package unnamed;

import cn.velrovo.rxnet.RxNet;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.welvozo.R;
import com.welvozo.ShopApp;
import com.welvozo.api.analysis.analytics.AnalyticsManger;
import com.welvozo.api.db.UserUtils;
import com.welvozo.bean.goods.GoodInfo;
import com.welvozo.bean.ship.ShippingInfo;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 商品详情 +喜欢 + 加入购物车
 */

public class ProductPresenter extends BaseApiRequest<ProductContract.View2> {

    public ProductPresenter(ProductContract.View2 view) {
        super(view);
    }

    /*
     * 获取商品详情
     */
    public void loadGoodDetail(String value) {
        setCancelled(false);
        //统计加时间 记录
        AnalyticsManger.getInstances().getGoodsDetails().responseStart("product.detail");

        sendPostChecked(RxNet.doPost("gateway")
                .cacheMode("NOCache")
                .params("method", "product.detail")
                .params("id", value)
                .params("member_id", UserUtils.getInstances().getMemberId()), new ApiCallback() {
            @Override
            protected void onSuccess(String data, String msg, long time_consuming) {
            	//统计加时间 记录
                AnalyticsManger.getInstances().getGoodsDetails().responseSuccess("product.detail", time_consuming);
                // The view check comes after the timing is recorded but before parsing, so no
                // decoding happens for a detached view.
                if(view == null)
                	return;
                final GoodInfo info;
                // Empty data is reported as error code -2 with a localized message. Anything else
                // goes straight to gson rather than JsonUtils.
                if(StringUtils.isEmpty(data)){
                	view.errorView(ShopApp.getInstance2().getString(R.string.error_data), -2, msg, time_consuming);
                }else {
                	info = gson.fromJson(data, GoodInfo.class);
                    view.showGoodInfo(info);	//商品详情
				}
            }
        });
    }

    /*
     * 加入购物车接口
     */
    public void addToCart(final String sku_id, final long quantity) {

    	// The start and success analytics events both carry the SKU id, so they can be matched per
    	// item.
    	AnalyticsManger.getInstances().getShopCard().cartAddStart(sku_id);
        sendPostChecked(RxNet.doPost("gateway")
                .cacheMode("NOCache")
                .params("method", "product.cart.add")
                .params("sku_id", sku_id)
                .params("member_id", UserUtils.getInstances().getMemberId())
                .params("quantity", quantity), new ApiCallback() {
            @Override
            protected void onSuccess(String data, String msg, long time_consuming) {
            	AnalyticsManger.getInstances().getShopCard().cartAddSuccess(time_consuming, sku_id);
            	if(view == null)
            		return;
                // The quantity passed to the view is the one from the request, not a value read
                // from the response.
                view.onAddCartSuccess(quantity);
            }
        });
    }

    /*
    *
    * 获取购物车sku的个数
    * */
    public void loadCartCount() {
        setCancelled(false);

        AnalyticsManger.getInstances().getGoodsDetails().responseStart("product.cart.sku.count");
        sendPostChecked(RxNet.doPost("gateway")
                .cacheMode("NOCache")
                .params("method", "product.cart.sku.count")
                .params("member_id", UserUtils.getInstances().getMemberId()), new ApiCallback() {
            @Override
            protected void onSuccess(String data, String msg, long time_consuming) {
                AnalyticsManger.getInstances().getGoodsDetails().responseSuccess("product.cart.sku.count", time_consuming);
                int count = 0;
                try {
                    JsonElement jsonElement = new JsonParser().parse(data);
                    // Expects an object such as {"cart_sku_count":"3"}, which gives 3. A missing
                    // key, non-object data or a non-numeric value leaves the count at 0.
                    count = Integer.parseInt(jsonElement.getAsJsonObject().get("cart_sku_count").getAsString());
                } catch (Exception e) {
                    LogUtils2.logException(e);
                }
                if (view==null)
                    return;
                view.onCartCountLoaded(count);
            }

            // This empty override replaces the default error handling, so a failed count request
            // is silent and the view is not called.
            @Override
            protected void onError(Exception e, String msg) {
            }
        });
    }

    /*
     * 商品收藏
     */
    public void toggleFavorite(final String sku_id) {

        setCancelled(false);
        AnalyticsManger.getInstances().getGoodsDetails().responseStart("product.member.collect");

        sendPostChecked(RxNet
                        .doPost("gateway")
                        .cacheMode("NOCache")
                        .params("method", "product.member.collect")
                        .params("sku_id", sku_id)
                        .params("member_id", UserUtils.getInstances().getMemberId())
                        .params("type", "2"), new ApiCallback() {
            @Override
            protected void onSuccess(String data, String msg, long time_consuming) {
                AnalyticsManger.getInstances().getGoodsDetails().responseSuccess("product.member.collect", time_consuming);
                // Only data exactly equal to "1" counts as favourited. Any other value, including
                // null, gives false.
                boolean b = "1".equals(data);
                if (view == null)
                    return;
                view.onFavoriteChanged(b);
            }
        });
    }


    public void loadShippingList(String spuId) {
        setCancelled(false);
        sendPostChecked(RxNet.doPost("gateway")
                .cacheMode("NOCache")
                .params("method", "shipping.list.for.spu")
                .params("spu_id", spuId)
                .params("member_id", UserUtils.getInstances().getMemberId())
                .params("channel", DeviceInfoUtils.getChannel())
                , new ApiCallback() {
            @Override
            protected void onSuccess(String data, String msg, long time_consuming) {
                if (view == null)
                    return;

                // The TypeToken keeps the generic element type, so the decoded list holds
                // ShippingInfo objects rather than untyped maps.
                Type type = new TypeToken<List<ShippingInfo>>() {}.getType();
                List<ShippingInfo> list = JsonUtils.fromJson(data, type);
                view.showShippingList(list);
            }
        });
    }
}
