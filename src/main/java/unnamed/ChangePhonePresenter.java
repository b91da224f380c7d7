/*
 * Sends the OTP-confirmed phone number change for the signed-in member to the gateway. On success
 * it stores the new number locally and then tells the view through onRetry. The local mobile is
 * written only in onSuccess, so a request that never succeeds leaves the stored number unchanged.
 */
package unnamed;

import cn.velrovo.rxnet.RxNet;
import cn.velrovo.rxnet.request.PostRequest;

import com.welvozo.api.db.UserUtils;

public class ChangePhonePresenter extends BaseApiRequest<RetryContract.View2> {
    public ChangePhonePresenter(RetryContract.View2 view) {
        super(view);
    }

    public void changePhone(String otpCode, String oldPhone, String newPhone) {
        PostRequest postRequest = RxNet.doPost("gateway")
                .cacheMode("NOCache")
                .params("method","user.changePhoneNumber.step2")
                .params("otp_code", otpCode)
                .params("old_phone", oldPhone)
                .params("new_phone", newPhone)
                .params("member_id", UserUtils.getInstances().getMemberId());

        sendPostChecked(postRequest, new ApiCallback() {
            @Override
            protected void onSuccess(String result, String method, long milliTime) {
                UserUtils.getInstances().setMemberMobile(newPhone);
                if (view != null) {
                    view.onRetry();
                }
            }
        });
    }
}
