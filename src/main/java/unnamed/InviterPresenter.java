/*
 * Looks up an inviter by mobile number or code, and links an inviter to a member, both through the
 * gateway with caching off. A lookup counts as found only when the parsed result has a non-empty
 * inviter id; any other successful response becomes an error on the view. Both calls clear the
 * cancelled flag before sending.
 */
package unnamed;

import android.text.TextUtils;

import cn.velrovo.rxnet.RxNet;
import cn.velrovo.rxnet.request.PostRequest;

import com.welvozo.bean.personal.SuperiorInfo;

public class InviterPresenter extends BaseApiRequest<InviterContract.View2> {

    public InviterPresenter(InviterContract.View2 view) {
        super(view);
    }

    public void findInviter(String mobile, String id) {
        setCancelled(false);
        PostRequest request = RxNet.doPost("gateway").cacheMode("NOCache")
                .params("method", "user.inviter.find");
        // The mobile is used when it is non-empty, otherwise the id is sent as inviterCode. For
        // example, mobile "" and id "A1" sends only inviterCode A1.
        if (!TextUtils.isEmpty(mobile)) {
            request.params("inviterMobile", mobile);
        } else {
            request.params("inviterCode", id);
        }
        sendPostChecked(request, new ApiCallback() {

            @Override
            protected void onSuccess(String result, String rawData, long apiTime) {
                if (view != null) {
                    SuperiorInfo superiorInfo = gson.fromJson(result, SuperiorInfo.class);
                    if (superiorInfo != null && !TextUtils.isEmpty(superiorInfo.getInviter_id())) {
                        view.onSuccess(superiorInfo.getInviter_id(), superiorInfo.getInviter_nick_name());
                    } else {
                        // The fixed message goes to the view with error code 0 and the raw
                        // response.
                        view.errorView("Oops, this is a nonexistent mobile number or code!", 0, rawData, apiTime);
                    }
                }
            }
        });
    }

    public void updateInviter(String inviterId, String member_id) {
        setCancelled(false);
        PostRequest request = RxNet.doPost("gateway").cacheMode("NOCache")
                .params("method", "user.inviter.update");
        // The member id comes from the caller here, not from UserUtils as in the other requests.
        request.params("inviter_id", inviterId);
        request.params("member_id", member_id);
        sendPostChecked(request, new ApiCallback() {
            @Override
            protected void onSuccess(String result, String rawData, long apiTime) {
                if (view != null) {
                    view.onFinish();
                }
            }
        });
    }
}
