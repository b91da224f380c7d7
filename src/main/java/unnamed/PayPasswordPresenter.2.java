package unnamed;

import cn.velrovo.rxnet.RxNet;

import com.welvozo.api.db.UserUtils;

public class PayPasswordPresenter extends BaseApiRequest<TextMessageContract.View2> {

    public PayPasswordPresenter(TextMessageContract.View2 view) {
        super(view);
    }

    public void resetPayPassword(String pwd, String otpCode) {
        sendPostChecked(RxNet.doPost("gateway")
                        .cacheMode("NOCache")
                        .params("method", "user.password.pay.reset.step2")
                        .params("pay_password", pwd)
                        .params("otp_code", otpCode)
                        .params("member_id", UserUtils.getInstances().getMemberId()),
                new ApiCallback() {
                    @Override
                    protected void onSuccess(String data, String info, long requestTime) {
                        // The local pay-password flag is set before the view check, so it changes
                        // even when the view is gone. The body is not read.
                        UserUtils.getInstances().setPayPassword();
                        if (view != null)
                            view.onRefresh();
                    }
                });
    }

    /**
     * otpType is passed to the server as given.
     */
    public void verifyPayOtp(final String otpCode, int otpType) {

        sendPostChecked(RxNet.doPost("gateway")
                        .cacheMode("NOCache")
                        .params("method", "user.password.otp.auth")
                        .params("otp_code", otpCode)
                        .params("otp_type", otpType)
                        .params("member_id", UserUtils.getInstances().getMemberId()),
                new ApiCallback() {
                    @Override
                    protected void onSuccess(String s, String info, long requestTime) {
                        // The view gets back the OTP code the caller sent, not anything from the
                        // response.
                        if (view != null)
                            view.showMessage(otpCode);
                    }
                });
    }
}
