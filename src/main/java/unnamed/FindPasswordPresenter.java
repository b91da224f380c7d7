/*
 * Sends a password reset request for a user who is not logged in, with the mobile number, the new
 * password and a one-time code under type 3, and on success tells the view to refresh.
 */
package unnamed;

import cn.velrovo.rxnet.RxNet;

/**
 * 忘记密码
 */
public class FindPasswordPresenter extends BaseApiRequest<ListRefreshContract.View2> {

	public FindPasswordPresenter(ListRefreshContract.View2 view) {
		super(view);
	}

	public void findPassword(String mobile, String pwd, String otpCode) {
		sendPost(RxNet.doPost("gateway")
						.params("method", "user.findPassword.notLogin")
						.params("type", 3)
						.params("member_passwd", pwd)
						.params("otp_code", otpCode)
						.params("member_mobile", mobile),
				new ApiCallback() {
					@Override
					protected void onSuccess(String data, String info, long requestTime) {
						// The response body is not read; reaching this callback is the only signal
						// passed on.
						if (view != null) view.onRefresh();
					}
				});
	}
}
