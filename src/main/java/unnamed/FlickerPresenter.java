/*
 * Requests the usable splash-screen entries for the app's distribution channel and passes the
 * parsed list to the view. Member id and level are added only when LoadStore reports a logged-in
 * user.
 */
package unnamed;

import cn.velrovo.rxnet.RxNet;
import cn.velrovo.rxnet.request.PostRequest;

import com.welvozo.api.db.LoadStore;
import com.welvozo.api.db.UserUtils;
import com.welvozo.bean.splash.FlickerInfo;

import java.util.List;

public class FlickerPresenter extends BaseApiRequest<NetworkView.NetworkViewCallback> {

    public FlickerPresenter(NetworkView.NetworkViewCallback view) {
        super(view);
    }


    public void requestFlickerList() {

        PostRequest request = RxNet.doPost("gateway")
                .cacheMode("NOCache")
                .params("method", "message.flash.screen.usable")
                .params("channel", DeviceInfoUtils.getChannel());

        // Appended to the already-built request. A guest's request carries only method and
        // channel.
        if (LoadStore.getInstances().isLogin()) {
            request.params("member_id", UserUtils.getInstances().getMemberId()).params("member_level", UserUtils.getInstances().getMemberLevel());
        }

        sendPostChecked(request, new ApiCallback() {
            @Override
            protected void onSuccess(String result, String respMsg, long cost) {

                // The body is parsed as a JSON array of FlickerInfo, and the result goes to
                // flickerListSuccess unchecked.
                List<FlickerInfo> bean = JsonUtils.fromJsonList(result, FlickerInfo.class);

                if (view != null) {
                    view.flickerListSuccess(bean);
                }
            }
        });
    }
}
