/*
 * Starts a balance recharge for the current member. It posts the amount with fixed payment
 * settings to the gateway, logs analytics for the call, and gives the view the payment parameters,
 * or an error if they do not parse.
 */
package unnamed;

import cn.velrovo.rxnet.RxNet;

import com.welvozo.ShopApp;
import com.welvozo.api.analysis.analytics.AnalyticsManger;
import com.welvozo.api.db.UserUtils;
import com.welvozo.bean.buy.OrderPayParamsBean2;

public class RechargePresenter extends BaseApiRequest<RechargeContract.View2> {

    public RechargePresenter(RechargeContract.View2 view) {
        super(view);
    }

    /**
     * The amount is sent as the caller's string, unchanged. payment_code, paytm_channel, callback,
     * redirect_url and html are the same for every recharge.
     */
    public void recharge(String amount) {
        AnalyticsManger.getInstances().getPlaceOrder().responseStart("user.recharge.pay");
        sendPostChecked(RxNet.doPost("gateway").cacheMode("NOCache")
                        .params("method", "user.recharge.pay")
                        .params("member_id", UserUtils.getInstances().getMemberId())
                        .params("amount", amount)
                        .params("payment_code", "paytm")
                        .params("paytm_channel", "WAP")
                        .params("callback", "1")
                        .params("redirect_url", "ANDROID")
                        .params("html", "1")

                ,
                new ApiCallback() {
                    @Override
                    protected void onSuccess(String result, String rawData, long apiTime) {
                        // The success event is logged before the view check, with null as its last
                        // argument.
                        AnalyticsManger.getInstances().getPlaceOrder().responseSuccess("user.recharge.pay", apiTime,null);
                        if (view != null) {
                            OrderPayParamsBean2 info = JsonUtils.fromJson(result, OrderPayParamsBean2.class);
                            if (info == null) {
                                // A response that parses to null is shown as an error with code
                                // -2, using the app's error_data string, the raw data and the
                                // call's time.
                                view.errorView(ShopApp.getInstance2().getString(com.welvozo.R.string.error_data), -2,rawData, apiTime);
                            } else {
                                view.showPayInfo(info);
                            }

                        }
                    }
                });
    }

}
