/*
 * Loads the current member's profile, copies several of its fields into UserUtils and then hands
 * the profile to the view.
 */
package unnamed;

import cn.velrovo.rxnet.RxNet;

import com.welvozo.api.db.UserUtils;
import com.welvozo.bean.personal.UserInfo;

public class UserInfoPresenter2 extends BasePresenter<UserInfoContract.View2> {

    public UserInfoPresenter2(UserInfoContract.View2 view) {
        super(view);
    }


    public void loadUserInfo() {
        sendPostChecked(RxNet.doPost("gateway")
                        .cacheMode("CacheAndRemoteStrategy")
                        .params("method", "user.info.v2")
                        .params("version", "2.0.1")
                        .params("member_id", UserUtils.getInstances().getMemberId()),
                new ApiCallback() {
                    @Override
                    protected void onSuccess(String result, String msg, long taken) {
                        UserInfo userInfo = JsonUtils.fromJson(result, UserInfo.class);
                        // Local state changes only when the reply parses, so a bad response leaves
                        // the stored level name, pay password flag, invite code and order count as
                        // they were. The invite code stored here is the one
                        // TeamStatisticsPresenter sends.
                        if (userInfo != null) {
                            UserUtils.getInstances().setLevelName(userInfo.getLevel_name());
                            UserUtils.getInstances().setPayPassword(userInfo.isIs_paywd_set());
                            UserUtils.getInstances().setInviteCode(userInfo.getMy_code());
                            UserUtils.getInstances().reSetOrderCount(userInfo.getOrder_count());
                        }
                        // The view is told even when parsing failed and then receives null.
                        if (UserInfoPresenter2.this.view != null)
                            UserInfoPresenter2.this.view.showUserInfo(userInfo);
                    }
                });
    }
}
