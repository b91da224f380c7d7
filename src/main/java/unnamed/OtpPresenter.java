package unnamed;

import cn.velrovo.rxnet.RxNet;

import com.welvozo.api.analysis.analytics.AnalyticsManger;
import com.welvozo.api.analysis.analytics.enums.SendOTPTypeEnum;
import com.welvozo.api.db.UserUtils;

/**
 * Sends OTP codes. Neither request reads the response body.
 */
public class OtpPresenter extends BasePresenter<LoadingContract.View2> {

    public OtpPresenter(LoadingContract.View2 view) {
        super(view);
    }

    /**
     * The member id comes from UserUtils, not from the caller. On success the view is told through
     * onOtpSent.
     */
    public void sendPasswordOtp(int type) {
        sendPostChecked(RxNet.doPost("gateway")
                        .cacheMode("NOCache")
                        .params("method", "user.password.otp.send")
                        .params("type", type)
                        .params("member_id", UserUtils.getInstances().getMemberId()),
                new ApiCallback() {
                    @Override
                    protected void onSuccess(String result, String msg, long taken) {
                        if (OtpPresenter.this.view != null)
                            OtpPresenter.this.view.onOtpSent();
                    }
                });
    }

    /**
     * Unlike sendPasswordOtp, this is keyed by mobile number and goes through sendPost rather than
     * sendPostChecked. The analytics start event is logged before the request, and success is
     * logged with its timing. On success the view is told through onRequestSuccess.
     */
    public void sendRegisterOtp(String mobile, int otpType) {
        setCancelled(false);
        AnalyticsManger.getInstances().getRegisterLogin().sendOTPCodeStart(SendOTPTypeEnum.SEND_OTP);
        sendPost(RxNet.doPost("gateway")
                        .cacheMode("NOCache")
                        .params("method", "user.sendOtpCode.register")
                        .params("type", otpType)
                        .params("mobile", mobile),
                new ApiCallback() {
                    @Override
                    protected void onSuccess(String result, String msg, long taken) {
                        AnalyticsManger.getInstances().getRegisterLogin().sendOTPCodeSuccess(SendOTPTypeEnum.SEND_OTP, taken);
                        if (OtpPresenter.this.view != null)
                            OtpPresenter.this.view.onRequestSuccess();
                    }
                });
    }
}
