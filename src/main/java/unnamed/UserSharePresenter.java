/*
 * Reports two kinds of member activity to the gateway. Visits are sent only for logged-in users.
 * Share events pass their outcome to an IStatisticListener, which is notified from both onSuccess
 * and onError so the caller hears back on either path.
 */
package unnamed;

import cn.velrovo.rxnet.RxNet;

import com.welvozo.api.analysis.statistics.IStatisticListener;
import com.welvozo.api.db.LoadStore;
import com.welvozo.api.db.UserUtils;

import java.util.HashMap;
import java.util.Map;

public class UserSharePresenter extends BasePresenter<UserShareContract.View2> {

    public UserSharePresenter(UserShareContract.View2 view) {
        super(view);
    }

    public void addVisit() {
        // Visitors are skipped entirely; nothing is sent and no callback follows.
        if (!LoadStore.getInstances().isLogin()) {
            return;
        }
        setCancelled(false);
        sendPostChecked(RxNet.doPost("gateway")
                        .cacheMode("NOCache")
                        .params("method", "user.visit.add")
                        .params("member_id", UserUtils.getInstances().getMemberId())
                        .params("version", "2.0.2"),
                new ApiCallback() {

                    // The reply is ignored; only the request itself matters.
                    @Override
                    protected void onSuccess(String result, String msg, long taken) {

                    }
                });
    }

    public void reportShare(final String type, Map<String, String> map, final IStatisticListener listener) {
        // A caller-supplied map is sent unchanged. Only a null map is replaced by a default whose
        // member_id is the member id for a logged-in user and the literal visitor otherwise.
        if (map == null) {
            map = new HashMap<>();
            map.put("member_id", LoadStore.getInstances().isLogin() ? UserUtils.getInstances().getMemberId() : "visitor");
        }

        String share_value = JsonUtils.toJson(map);
        setCancelled(false);
        // The member_id request parameter comes from UserUtils regardless of login state,
        // independent of the value placed in share_value.
        sendPostChecked(RxNet.doPost("gateway")
                .cacheMode("NOCache")
                .params("method", "user.share.id")
                .params("member_id", UserUtils.getInstances().getMemberId())
                .params("type", type)
                .params("share_value", share_value)
                .params("version", "2.0.2"), new ApiCallback() {
            @Override
            protected void onSuccess(String result, String msg, long taken) {
                if (listener != null)
                    listener.onAnalyticsComplete(type, result);
            }

            @Override
            protected void onError(Exception ex, String msg) {
                // Errors report a null result under the same type, so a listener can tell failure
                // from success by the second argument.
                if (listener != null)
                    listener.onAnalyticsComplete(type, null);
            }
        });
    }
}
