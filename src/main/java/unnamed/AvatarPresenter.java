/*
 * Sends a new avatar value for the current member to the gateway's user.info.update method. Once
 * the server accepts it, the value is recorded in UserUtils and handed back to the view through
 * showMessage.
 */
package unnamed;

import cn.velrovo.rxnet.RxNet;

import com.welvozo.api.db.UserUtils;

public class AvatarPresenter extends BasePresenter<MessageContract.View2> {

    public AvatarPresenter(MessageContract.View2 view) {
        super(view);
    }

    public void updateAvatar(final String avatar) {
        sendPostChecked(RxNet.doPost("gateway")
                        .cacheMode("NOCache")
                        .params("method", "user.info.update")
                        .params("avatar", avatar)
                        .params("member_id", UserUtils.getInstances().getMemberId()),
                new ApiCallback() {
                    @Override
                    protected void onSuccess(String result, String msg, long taken) {
                        // Stores the value that was sent, not anything parsed from result, so the
                        // local copy matches the request whatever the reply body holds.
                        UserUtils.getInstances().setMemberAvatarUrl(avatar);
                        if (AvatarPresenter.this.view != null)
                            AvatarPresenter.this.view.showMessage(avatar);
                    }
                });
    }
}
