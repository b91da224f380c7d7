/*
 * Runs two registration steps against the gateway. Step 1 submits a mobile number. Step 3 submits
 * the code, password and invite details and stores the returned user. Each step resets the
 * cancelled state and records its start and success under its own method name with the analytics
 * manager.
 */
package unnamed;

import cn.velrovo.rxnet.RxNet;

import com.welvozo.api.analysis.analytics.AnalyticsManger;
import com.welvozo.api.db.UserUtils;
import com.welvozo.bean.User;

/**
 * 注册 接口
 */
public class RegisterPresenter extends BaseApiRequest<UserInfoContract.RegisterView> {

	public RegisterPresenter(UserInfoContract.RegisterView view) {
		super(view);
	}

	public void registerStep1(final String mobile) {
		setCancelled(false);
		AnalyticsManger.getInstances().getRegisterLogin().responseStart("user.register.step1");
		sendPost(RxNet.doPost("gateway")
						.cacheMode("NOCache")
						.params("method", "user.register.step1")
						.params("member_mobile", mobile),
				new ApiCallback() {
					@Override
					protected void onSuccess(String data, String info, long requestTime) {
						AnalyticsManger.getInstances().getRegisterLogin().responseSuccess("user.register.step1", requestTime);
						// On success, step 1 calls the view's showError with the mobile number,
						// and the response body is not read.
						if (view != null)
							view.showError(mobile);

					}
				});
	}

	public void registerStep3(String couponCode, String ivd, String inviteCode,
							  final String mobile, String optCode, final String password) {
		setCancelled(false);
		AnalyticsManger.getInstances().getRegisterLogin().responseStart("user.register.step3.v2");
		// Besides the user's inputs, step 3 sends an empty member_name, the device channel,
		// version "2.0.1" and member_from "2".
		sendPost(RxNet.doPost("gateway")
						.cacheMode("NOCache")
						.params("method", "user.register.step3.v2")
						.params("coupon_code", couponCode)
						.params("ivd", ivd)
						.params("invite_code", inviteCode)
						.params("otp_code", optCode)
						.params("member_mobile", mobile)
						.params("member_passwd", password)
						.params("member_name", "")
						.params("channel", DeviceInfoUtils.getChannel())
						.params("version", "2.0.1")
						.params("member_from", "2"),
				new ApiCallback() {
					@Override
					protected void onSuccess(String data, String info, long requestTime) {
						AnalyticsManger.getInstances().getRegisterLogin().responseSuccess("user.register.step3.v2", requestTime);
						// A decoded user is saved to the user store before the view is told. A
						// null user is not saved, but it is still passed to the view together with
						// the mobile number and password.
						User user = gson.fromJson(data, User.class);
						if (user != null) UserUtils.getInstances().setUser(user);
						if (view != null) view.showUserInfo(user, mobile, password);
					}
				});
	}

}
