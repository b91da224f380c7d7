/*
 * Wraps four gateway calls on the member's pay password: check an OTP, reset the password with
 * that OTP, verify the password, and change it. Every call builds a no-cache gateway POST carrying
 * the current member id and acts only in onSuccess. Change and reset also record in UserUtils that
 * a pay password exists before notifying the view. verifyPayOtp hands the accepted code back
 * through showMessage, and resetPayPassword takes a code in the same form as its otpCode.
 */
package unnamed;

import cn.velrovo.rxnet.RxNet;
import cn.velrovo.rxnet.request.PostRequest;

import com.welvozo.api.db.UserUtils;

/**
 * Verifies and changes the pay password. Success is signalled through onRefresh after verifying
 * and onLoadMore after changing. Resetting it with an OTP answers a TextMessageContract view:
 * showMessage after the OTP is checked, onRefresh after the reset.
 */
public class PayPasswordPresenter extends BaseApiRequest<StateViewCallback> {
    /**
     * Set only by the RefreshContract constructor; it stays null when the presenter is built with
     * a TextMessageContract view.
     */
    private RefreshContract.View2 refreshView;
    /**
     * Set only by the TextMessageContract constructor; it stays null for a RefreshContract view.
     */
    private TextMessageContract.View2 messageView;

    public PayPasswordPresenter(RefreshContract.View2 view) {
        super(view);
        refreshView = view;
    }

    public PayPasswordPresenter(TextMessageContract.View2 view) {
        super(view);
        messageView = view;
    }

    public void verifyPayPassword(String password) {
        PostRequest myPostRequest = RxNet.doPost("gateway")
                .cacheMode("NOCache")
                .params("method", "user.password.pay.auth")
                .params("pay_password", password)
                .params("member_id", UserUtils.getInstances().getMemberId());

        sendPostChecked(myPostRequest, new ApiCallback() {
            @Override
            protected void onSuccess(String result, String method, long milliTime) {
                // The guard tests the base view, which is the same object as refreshView when the
                // RefreshContract constructor was used.
                if (view != null) {
                    refreshView.onRefresh();
                }
            }
        });
    }

    public void changePayPassword(String oldPayPwd, String newPayPwd) {
        PostRequest myPostRequest = RxNet.doPost("gateway")
                .cacheMode("NOCache")
                .params("method", "user.password.pay.change")
                .params("pay_password_old", oldPayPwd)
                .params("pay_password", newPayPwd)
                .params("member_id", UserUtils.getInstances().getMemberId());

        sendPostChecked(myPostRequest, new ApiCallback() {
            @Override
            protected void onSuccess(String result, String method, long milliTime) {
                // The local flag is updated before the view hears of success, so a view that reads
                // UserUtils in onLoadMore already sees the password as set.
                UserUtils.getInstances().setPayPassword();
                if (view != null) {
                    refreshView.onLoadMore();
                }
            }
        });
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
                        UserUtils.getInstances().setPayPassword();
                        if (view != null)
                            messageView.onRefresh();
                    }
                });
    }

    /**
     * otpType is sent as given. The otpCode argument is captured by the callback, so the view gets
     * back exactly the value that the gateway accepted.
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
                        if (view != null)
                            messageView.showMessage(otpCode);
                    }
                });
    }
}
