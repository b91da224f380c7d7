/*
 * Pays for an order in two calls. verifyPayPassword checks the member's pay password, and payOrder
 * submits payment for a pay serial number and payment code. The verify call sends only the
 * password, but on success it hands the serial, payment code and password back to the view. That
 * gives the view everything payOrder needs. payOrder tags both its analytics marks with the
 * payment method derived from the payment code.
 */
package unnamed;

import android.text.TextUtils;

import cn.velrovo.rxnet.RxNet;
import cn.velrovo.rxnet.request.PostRequest;

import com.welvozo.R;
import com.welvozo.ShopApp;
import com.welvozo.api.analysis.analytics.AnalyticsManger;
import com.welvozo.api.analysis.analytics.enums.PayMethodEnum;
import com.welvozo.api.analysis.analytics.spf.AnalyticsStore;
import com.welvozo.api.db.UserUtils;
import com.welvozo.bean.buy.OrderPayParamsBean2;

public class OrderPayPresenter extends BaseApiRequest<OrderDetailView.PrepareListener> {
    public OrderPayPresenter(OrderDetailView.PrepareListener view) {
        super(view);
    }


    /**
     * 验证支付密码
     * */
    public void verifyPayPassword(final String paySn,final String paymentCode,final String payPassword){

        // Cleared before the verification request, so a cancellation set earlier on this presenter
        // does not carry over.
        setCancelled(false);

        PostRequest request = RxNet.doPost("gateway")
                .cacheMode("NOCache")
                .params("method", "user.password.pay.auth")
                .params("member_id", UserUtils.getInstances().getMemberId())
                .params("pay_password",payPassword);

        sendPostChecked(request, new ApiCallback() {
            @Override
            protected void onSuccess(String result, String respMsg, long cost) {
                if (view != null) {
                    // The serial and payment code are not sent to the server. They pass through
                    // the callback unchanged.
                    view.onPayPasswordVerified(paySn, paymentCode , payPassword);
                }
            }
        });
    }


    /**
     * 付款
     */
    public void payOrder(String paySn, String paymentCode ,String mPayPassword) {
        // Resolved once and captured by the callback, so the start and success marks carry the
        // same payment method.
        PayMethodEnum payMethod = PayMethodEnum.getPayMethod(paymentCode);//记录支付方式
        AnalyticsManger.getInstances().getPlaceOrder().responseStart("buy.pay.v2", payMethod);
        PostRequest request = RxNet.doPost("gateway");
        request.cacheMode("NOCache");
        request.params("method", "buy.pay.v2");
        request.params("member_id", UserUtils.getInstances().getMemberId());
        request.params("pay_sn", paySn);
        request.params("payment_code", paymentCode);
        // The channel, callback, redirect, html and version values are fixed for every payment.
        // Only member, serial, code, password and track id vary.
        request.params("paytm_channel", "WAP");
        request.params("callback", "1");
        request.params("redirect_url", "ANDROID");
        request.params("html", "1");
        request.params("pay_password", mPayPassword);
        // The track id is read from AnalyticsStore at send time.
        request.params("track_id", AnalyticsStore.getInstances().getTrackId());
        request.params("version","2.0.1");
        sendPostChecked(request, new ApiCallback() {
            @Override
            protected void onSuccess(String result, String respMsg, long cost) {
                // Recorded before the body is checked, so an empty reply still counts as a timed
                // success.
                AnalyticsManger.getInstances().getPlaceOrder().responseSuccess("buy.pay.v2", cost, payMethod);
                // A null or empty body is reported as error code -2 with the error_data text
                // instead of being parsed.
                if(TextUtils.isEmpty(result)) {
                    if(view != null) {
                        view.errorView(ShopApp.getInstance2().getString(R.string.error_data), -2, respMsg, cost);
                    }
                }else{
                    OrderPayParamsBean2 bean = gson.fromJson(result, OrderPayParamsBean2.class);

                    if (view != null) {
                        view.onPaymentResult(bean);
                    }
                }
            }
        });
    }
}
