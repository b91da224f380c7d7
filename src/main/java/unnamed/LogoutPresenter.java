/*
 * Sends a logout request for the current member id and, on success, asks the view to reload. This
 * method changes no local login state.
 */
package unnamed;

import cn.velrovo.rxnet.RxNet;

import com.welvozo.api.db.UserUtils;

/**
 * 退出登录
 */

public class LogoutPresenter extends BaseApiRequest<ReloadContract.View2> {
    public LogoutPresenter(ReloadContract.View2 view) {
        super(view);
    }

    public void logout() {
        sendPostChecked(RxNet.doPost("gateway")
                .cacheMode("NOCache")
                .params("method", "user.logout")
                .params("member_id", UserUtils.getInstances().getMemberId()), new ApiCallback() {
            @Override
            protected void onSuccess(String data, String msg, long time_consuming) {
                if (view != null) {
                    // Only a successful response triggers the reload. Errors go to ApiCallback's
                    // default handling.
                    view.onReload();
                }
            }
        });
    }
}
