/*
 * Changes the logged-in member's password by sending the old password, the new password with its
 * confirmation and a one-time code, then tells the view to refresh on success.
 */
package unnamed;

import cn.velrovo.rxnet.RxNet;

import com.welvozo.api.db.UserUtils;

public class ResetPasswordPresenter extends BaseApiRequest<PageRefreshContract.View2> {

	public ResetPasswordPresenter(PageRefreshContract.View2 view) {
        super(view);
    }

	public void resetPassword(String oldPassword, String newPassword, String confirmPws, String otpCode) {
		sendPostChecked(RxNet.doPost("gateway")
						.cacheMode("NOCache")
						.params("method", "user.password.reset")
						.params("old_pwd", oldPassword)
						.params("new_pwd", newPassword)
						.params("confirm_pwd", confirmPws)
						.params("otp_code", otpCode)
						.params("member_id", UserUtils.getInstances().getMemberId()),
				new ApiCallback() {
					@Override
					protected void onSuccess(String data, String info, long requestTime) {
						// The new and confirmation passwords are sent without being compared here,
						// and the response body is not read.
						if (view != null) view.onRefresh();
					}
				});
	}
}
