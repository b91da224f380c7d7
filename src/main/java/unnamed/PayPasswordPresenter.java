package unnamed;

import cn.velrovo.rxnet.RxNet;
import cn.velrovo.rxnet.request.PostRequest;

import com.welvozo.api.db.UserUtils;

/**
 * Verifies and changes the pay password. Success is signalled through onRefresh after verifying
 * and onLoadMore after changing.
 */
public class PayPasswordPresenter extends BaseApiRequest<RefreshContract.View2> {
    public PayPasswordPresenter(RefreshContract.View2 view) {
        super(view);
    }

    public void verifyPayPassword(String password) {
        PostRequest myPostRequest = RxNet.doPost("gateway")
                .cacheMode("NOCache")
                .params("method", "user.password.pay.auth")
                .params("pay_password", password)
                .params("member_id", UserUtils.getInstances().getMemberId());

        // The view is notified only on success.
        sendPostChecked(myPostRequest, new ApiCallback() {
            @Override
            protected void onSuccess(String result, String method, long milliTime) {
                if (view != null) {
                    view.onRefresh();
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
                // The local pay-password flag is set before the view check, so it is updated even
                // when the screen is gone. It changes only after the server accepts the change.
                UserUtils.getInstances().setPayPassword();
                if (view != null) {
                    view.onLoadMore();
                }
            }
        });
    }
}
