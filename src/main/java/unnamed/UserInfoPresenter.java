/*
 * Updates the member's nickname or email through user.info.update. Each call sends only the field
 * being changed, plus the member id the caller supplies. Both report success with the raw response
 * and message. Only the nickname update also writes the new value into the locally stored user
 * data.
 */
package unnamed;

import cn.velrovo.rxnet.RxNet;
import cn.velrovo.rxnet.request.PostRequest;

import com.welvozo.api.db.UserUtils;

public class UserInfoPresenter extends BaseApiRequest<UserInfoContract.UserInfoView> {

    public UserInfoPresenter(UserInfoContract.UserInfoView view) {
        super(view);
    }

    public void updateNickName(final String nickName, final String member_id) {

        setCancelled(false);
        // Unlike the other presenters, these requests make no cacheMode call.
        PostRequest request = RxNet.doPost("gateway")
                .params("method", "user.info.update")
                .params("member_id", member_id)
                .params("nick_name", nickName);

        sendPostChecked(request, new ApiCallback() {
            @Override
            protected void onSuccess(String result, String respMsg, long cost) {

                // The nickname is stored locally before the view is told, so the view reads the
                // new name when it refreshes.
                UserUtils.getInstances().setMemberNickName(nickName);
                if (view != null) {
                    view.updateUserInfoSuccess(result, respMsg);
                }

            }
        });

    }

    public void updateEmail(final String email, final String member_id) {

        setCancelled(false);

        PostRequest request = RxNet.doPost("gateway")
                .params("method", "user.info.update")
                .params("member_id", member_id)
                .params("email", email);

        sendPostChecked(request, new ApiCallback() {
            @Override
            protected void onSuccess(String result, String respMsg, long cost) {

                // The email is not saved locally. The view only receives the server's response and
                // message.
                if (view != null) {
                    view.updateUserInfoSuccess(result, respMsg);
                }
            }
        });
    }
}
