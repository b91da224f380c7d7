/*
 * Runs checkout against the gateway in two steps. prepareOrder asks for an order preview from the
 * chosen goods or cart, address, shipping type, coupon and award. submitOrder places the order
 * with the same choices plus an order message. Both add the member id and store id from UserUtils
 * and are timed by the place-order analytics tracker. prepareOrder parses with JsonUtils and
 * treats a null bean as an error. submitOrder first tests for an empty body, then parses with
 * gson. Each error reaches the view as code -2 with the error_data string.
 */
package unnamed;

import cn.velrovo.rxnet.RxNet;
import cn.velrovo.rxnet.request.PostRequest;

import com.welvozo.R;
import com.welvozo.ShopApp;
import com.welvozo.api.analysis.analytics.AnalyticsManger;
import com.welvozo.api.analysis.analytics.spf.AnalyticsStore;
import com.welvozo.api.db.UserUtils;
import com.welvozo.bean.buy.OrderPayBean;
import com.welvozo.bean.buy.OrderPrepareBean;

public class OrderSubmitPresenter extends BaseApiRequest<PayView.PayListener> {

    public OrderSubmitPresenter(PayView.PayListener view) {
        super(view);
    }


    /**
     * 订单准备接口
     * */
    public void prepareOrder(String goods,String cart,String addressId,Integer shippingType,String couponKey,String useCoupon,String awardId) {

        // Marked before the request is built, so the measured cost includes request construction.
        AnalyticsManger.getInstances().getPlaceOrder().responseStart("buy.prepare");

        PostRequest request = RxNet.doPost("gateway")
                .cacheMode("NOCache")
                .params("method", "buy.prepare")
                .params("goods",goods)
                .params("cart",cart)
                .params("address_id",addressId)
                .params("shipping_type",shippingType)
                .params("coupon_key",couponKey)
                .params("use_coupon",useCoupon)
                .params("member_id",UserUtils.getInstances().getMemberId())
                .params("award_id",awardId)
                .params("store_id",UserUtils.getInstances().getStoreId());


        sendPostChecked(request, new ApiCallback() {
            @Override
            protected void onSuccess(String result, String respMsg, long cost) {
                AnalyticsManger.getInstances().getPlaceOrder().responseSuccess("buy.prepare", cost);

                OrderPrepareBean bean = JsonUtils.fromJson(result, OrderPrepareBean.class);
                if (view != null) {
                    // A null bean, from an empty or unparseable body, becomes a -2 error and never
                    // reaches onPrepareOrder.
                    if (bean == null) {
                        view.errorView(ShopApp.getInstance2().getString(R.string.error_data), -2, respMsg, cost);
                    } else {
                        view.onPrepareOrder(bean);
                    }
                }
            }
        });
    }



    /**
     * 提交订单接口
     */
    public void submitOrder(String goods,String cart,String addressId,String order_message,Integer shipping_type, String coupon_key, String use_coupon,String awardId) {
        AnalyticsManger.getInstances().getPlaceOrder().responseStart("buy.submit");
        // payment_code and order_from are fixed values here, whatever the caller passes. The
        // coupon and award arguments mirror those of prepareOrder.
        PostRequest request = RxNet.doPost("gateway")
                .cacheMode("NOCache")
                .params("method", "buy.submit")
                .params("goods",goods)
                .params("cart",cart)
                .params("member_id",UserUtils.getInstances().getMemberId())
                .params("address_id",addressId)
                .params("shipping_type",shipping_type)
                .params("payment_code","paytm")
                .params("order_message",order_message)
                .params("order_from","2")
                .params("coupon_key",coupon_key)
                .params("use_coupon",use_coupon)
                .params("award_id",awardId)
                .params("store_id",UserUtils.getInstances().getStoreId())
                .params("track_id", AnalyticsStore.getInstances().getTrackId());

        sendPostChecked(request, new ApiCallback() {
            @Override
            protected void onSuccess(String result, String respMsg, long cost) {
                AnalyticsManger.getInstances().getPlaceOrder().responseSuccess("buy.submit", cost);
                // Tests for null or "", the same check TextUtils.isEmpty makes elsewhere. Only a
                // non-empty body is parsed.
                if(result!=null&&!"".equals(result)){

                    // The parsed bean is passed to onSubmitOrder without a null check.
                    OrderPayBean bean = gson.fromJson(result, OrderPayBean.class);
                    if (view != null) {
                        view.onSubmitOrder(bean);
                    }
                }else{
                    if(view != null) {
                        view.errorView(ShopApp.getInstance2().getString(R.string.error_data), -2, respMsg, cost);
                    }
                }
            }
        });
    }
}
