/*
 * Checks a registration invite code against the gateway and loads the list of system invite-code
 * users for the view. The code check resets the cancelled state and is timed with the analytics
 * manager. It hands the step and invite code it was given back to the view together with the
 * decoded result.
 */
package unnamed;

import cn.velrovo.rxnet.RxNet;

import com.welvozo.api.analysis.analytics.AnalyticsManger;
import com.welvozo.bean.personal.CodeExist;
import com.welvozo.bean.personal.SystemCodeUser;

import java.util.List;

/**
 * 注册 邀请码 检查 接口
 */
public class RegisterCodePresenter extends BaseApiRequest<CodeContract.View2> {
	
	public RegisterCodePresenter(CodeContract.View2 view) {
        super(view);
    }

	public void checkRegisterCode(final String inviteCode, final String step) {
		setCancelled(false);
		AnalyticsManger.getInstances().getRegisterLogin().responseStart("user.register.check.code");
		// inviteCode is sent under "type" and step under "code", and the view gets them back in
		// step, inviteCode order.
		sendPost(
				RxNet.doPost("gateway")
						.cacheMode("NOCache")
						.params("method", "user.register.check.code")
						.params("type", inviteCode)
						.params("code", step),
				new ApiCallback() {
					@Override
					protected void onSuccess(String data, String info, long requestTime) {
						AnalyticsManger.getInstances().getRegisterLogin().responseSuccess("user.register.check.code", requestTime);
						CodeExist codeExist = gson.fromJson(data, CodeExist.class);

						if (view != null)
							view.showCodeExist(step, inviteCode, codeExist);

					}
				});
	}
	
	public void loadSystemCodeUsers() {
		setCancelled(false);
		// This request asks for API version "2.0.1" and sends no member or code parameters.
		sendPost(RxNet.doPost("gateway")
						.cacheMode("NOCache")
						.params("version", "2.0.1")
						.params("method", "user.system.inviteCode"),
				new ApiCallback() {
					@Override
					protected void onSuccess(String data, String info, long requestTime) {
						// The body is decoded as a list of SystemCodeUser through JsonUtils before
						// the view check.
						List<SystemCodeUser> systemCodeUserList = JsonUtils.fromJsonList(data, SystemCodeUser.class);
						if (view != null)
							view.showSystemCodeUsers(systemCodeUserList);

					}

					// Failures are reported as a null list through the same view method used for
					// success, not through a separate error path.
					@Override
					protected void onError(Exception e, String errorMessage) {
						if (view != null) view.showSystemCodeUsers(null);
					}
				});
	}
}
