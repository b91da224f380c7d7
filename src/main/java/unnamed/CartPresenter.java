/*
 * Drives the shopping cart: it loads the member's cart, deletes a SKU, and changes a SKU's
 * quantity or selected state. Each action is a gateway POST keyed by the current member id. Both
 * updates call the same product.cart.sku.update method and differ only in the field they send.
 * Each update returns a CartAmount and carries the caller's group and child positions through the
 * callback. With those positions the view updates that row, or marks it failed when parsing yields
 * null. Only loadCart reports timing to the cart analytics tracker.
 */
package unnamed;

import cn.velrovo.rxnet.RxNet;
import cn.velrovo.rxnet.request.PostRequest;

import com.welvozo.api.analysis.analytics.AnalyticsManger;
import com.welvozo.api.db.UserUtils;
import com.welvozo.bean.cart.CartAmount;
import com.welvozo.bean.cart.CartGoods;

public final class CartPresenter extends BaseApiRequest<CartContract.CartView> {

    public CartPresenter(CartContract.CartView view) {
        super(view);
    }

    /**
     * Unlike the other three methods, this one does not clear the inherited cancelled flag before
     * sending.
     */
    public void loadCart() {

        AnalyticsManger.getInstances().getShopCard().responseStart("product.cart.list");

        PostRequest request = RxNet.doPost("gateway")
                .cacheMode("NOCache")
                .params("method", "product.cart.list")
                .params("member_id", UserUtils.getInstances().getMemberId());


        sendPostChecked(request, new ApiCallback() {
            @Override
            protected void onSuccess(String result, String respMsg, long cost) {

                AnalyticsManger.getInstances().getShopCard().responseSuccess("product.cart.list",cost);

                // Whatever JsonUtils returns, including null, goes to showCartGoods unchecked.
                CartGoods bean = JsonUtils.fromJson(result, CartGoods.class);
                if (view != null) {
                    view.showCartGoods(bean);
                }
            }
        });
    }
    /**
     * removeSkuId 移除的skuId
     * */
    public void deleteSkus(final String removeSkuId) {

        // Clears the inherited cancelled flag before building the request, as both update methods
        // do.
        setCancelled(false);

        PostRequest request = RxNet.doPost("gateway")
                .cacheMode("NOCache")
                .params("method", "product.cart.delete")
                .params("member_id", UserUtils.getInstances().getMemberId())
                .params("sku_id",removeSkuId);

        sendPostChecked(request, new ApiCallback() {
            @Override
            protected void onSuccess(String result, String respMsg, long cost) {

                if (view != null) {
                    view.onDeleteSuccess();
                }
            }
        });
    }
    /**
     *
     * @params skuId
     * @params quantity 商品数量
     * @params groupPosition
     * @params childPosition
     **/
    public void updateSkuQuantity(final String skuId, final long quantity, final int groupPosition, final int childPosition) {

        setCancelled(false);

        PostRequest request = RxNet.doPost("gateway")
                .cacheMode("NOCache")
                .params("method", "product.cart.sku.update")
                .params("member_id", UserUtils.getInstances().getMemberId())
                .params("sku_id", skuId)
                .params("quantity", quantity);

        sendPostChecked(request, new ApiCallback() {
            @Override
            protected void onSuccess(String result, String respMsg, long cost) {

                // A null bean, such as one from an unparseable body, is treated as a failed update
                // for that row and is never passed to onSkuQuantityUpdated.
                CartAmount bean = JsonUtils.fromJson(result, CartAmount.class);

                if (view != null) {
                    if(bean == null){
                        view.updateSkuFailed(groupPosition,childPosition);
                    }else{
                        // The requested quantity, not a value read from the response, is handed
                        // back with the new amounts and the row position.
                        view.onSkuQuantityUpdated(bean,quantity,groupPosition,childPosition);
                    }

                }
            }
        });
    }

    /**
     * @params skuId
     * @params isSelected
     * @params groupPosition
     * @params childPosition
     * */
    public void updateSkuSelected(final String skuId,final boolean isSelected,final int groupPosition,final int childPosition) {

        setCancelled(false);

        PostRequest request = RxNet.doPost("gateway")
                .cacheMode("NOCache")
                .params("method", "product.cart.sku.update")
                .params("member_id", UserUtils.getInstances().getMemberId())
                .params("sku_id",skuId)
                .params("is_select",isSelected?1:0 );


        sendPostChecked(request, new ApiCallback() {
            @Override
            protected void onSuccess(String result, String respMsg, long cost) {

                CartAmount bean = JsonUtils.fromJson(result, CartAmount.class);

                if (view != null) {
                    if(bean == null){
                        view.updateSkuFailed(groupPosition,childPosition);
                    }else{
                        // Echoes the requested selection state with the row position, mirroring
                        // the quantity update.
                        view.onSkuSelectedUpdated(bean,isSelected,groupPosition,childPosition);
                    }

                }
            }
        });
    }
}
