/*
 * Logs a member in through the gateway with name, password, a fixed version string and the device
 * channel. On success it marks the stored login state and stores the decoded user. Only when a
 * user decodes does it record analytics, register push and support identities, and show the user.
 * When no user decodes, the view gets an error. The loggedIn field takes no part in this flow.
 */
package unnamed;

import cn.velrovo.rxnet.RxNet;

import com.welvozo.api.analysis.analytics.AnalyticsManger;
import com.welvozo.api.analysis.statistics.StatisticManger;
import com.welvozo.api.analysis.zendesk.ZendeskManager;
import com.welvozo.api.db.LoadStore;
import com.welvozo.api.db.UserUtils;
import com.welvozo.bean.User;
import com.welvozo.service.fcm.FCMManager;

/**
 * 用户登录
 */

public class LoginPresenter extends BaseApiRequest<UserContract.View2> {
    /**
     * Only setLoggedIn and isLoggedIn touch this. login() does not change it.
     */
    private boolean loggedIn = false;

    public LoginPresenter(UserContract.View2 view) {
        super(view);
    }

    public void login(final String usernameStr, String passwordStr) {
        AnalyticsManger.getInstances().getRegisterLogin().loginStart();
        // The password is sent as given, with no transformation in this method.
        sendPostChecked(RxNet.doPost("gateway")
                .cacheMode("NOCache")
                .params("method", "user.login.v2")
                .params("member_name", usernameStr)
                .params("member_passwd", passwordStr)
                .params("version", "2.0.1")
                .params("channel", DeviceInfoUtils.getChannel()), new ApiCallback() {
            @Override
            protected void onError(Exception e, String msg) {
                // The failure is logged with code -1 and the username before the default error
                // handling runs through super.
                AnalyticsManger.getInstances().getRegisterLogin().loginFail(null, -1, e.getMessage(), usernameStr);
                super.onError(e, msg);
            }

            @Override
            protected void onSuccess(String data, String msg, long time_consuming) {
                // These two calls run before the null check. The login flag is set to true, and
                // setUser receives null, even when decoding yields no user.
                LoadStore.getInstances().setLogin(true);
                final User user = JsonUtils.fromJson(data, User.class);
                UserUtils.getInstances().setUser(user);
                if (user != null) {
                    // These analytics, push-token and support-profile calls run only after setUser
                    // has stored a non-null user.
                    AnalyticsManger.getInstances().getRegisterLogin().loginSuccess(time_consuming);
                    StatisticManger.getInstances().logEventUserVisit();

                    FCMManager.getInstances().memberFCMToken();

                    AnalyticsManger.getInstances().setUserId();
                    ZendeskManager.getInstances().setVisitorInfo();
                }
                if (view == null) {
                    return;
                }
                if (user == null) {
                    // A response that does not decode into a user reaches the view as error code
                    // -1 with the server message.
                    view.errorView(null, -1, msg, time_consuming);
                } else {
                    view.showUser(user);
                }

            }
        });
    }

    public void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }
}
