/*
 * Registers a push token for a given member with the gateway's user.fcm.token.update method and
 * reports the member and token back to the view on success.
 */
package unnamed;

import cn.velrovo.rxnet.RxNet;

public class FcmTokenPresenter extends BasePresenter<StatusContract.View2> {

    public FcmTokenPresenter(StatusContract.View2 view) {
        super(view);
    }

    /**
     * Unlike most presenters here, the member id comes from the caller rather than from UserUtils.
     */
    public void updateFcmToken(final String memberId, final String fcm_token) {
        sendPostChecked(RxNet.doPost("gateway")
                        .cacheMode("NOCache")
                        .params("method", "user.fcm.token.update")
                        .params("token", fcm_token)
                        .params("member_id", memberId),
                new ApiCallback() {
                    @Override
                    protected void onSuccess(String result, String msg, long taken) {
                        if (FcmTokenPresenter.this.view != null)
                            FcmTokenPresenter.this.view.showStatus(memberId, fcm_token);
                    }

                    // The empty body replaces ApiCallback's default onError, so a failed update
                    // produces no view callback from this presenter.
                    @Override
                    protected void onError(Exception ex, String msg) {

                    }
                });
    }
}
