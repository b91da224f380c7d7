/*
 * Loads the home popup for the current member and channel. It also reports a popup as pushed by
 * posting its id together with the member id. Both methods clear the cancelled flag before
 * sending. Only the load passes its result to the view.
 */
package unnamed;

import cn.velrovo.rxnet.RxNet;

import com.welvozo.api.db.UserUtils;
import com.welvozo.bean.market.HomePopupInfo;

/**
 * 获取首页弹窗
 */

public class PopupPresenter extends BaseApiRequest<HomePopupContract.View2> {
    public PopupPresenter(HomePopupContract.View2 view) {
        super(view);
    }

    /**
     * 获取首页弹窗广告
     */
    public void loadHomePopup() {
        setCancelled(false);
        sendPostChecked(RxNet.doPost("gateway")
                .cacheMode("NOCache")
                .params("method", "popup.member.detail")
                .params("channel", DeviceInfoUtils.getChannel())
                .params("member_id", UserUtils.getInstances().getMemberId()), new ApiCallback() {
            @Override
            protected void onSuccess(String data, String msg, long time_consuming) {
                // The decoded popup goes to the view without a null check, so showHomePopup must
                // accept whatever JsonUtils returns.
                final HomePopupInfo popup = JsonUtils.fromJson(data, HomePopupInfo.class);
                if (view == null)
                    return;
                view.showHomePopup(popup);
            }
        });
    }

    /**
     * 更新弹窗的推送记录
     */
    public void editPopup(String data) {
        setCancelled(false);
        sendPostChecked(RxNet.doPost("gateway")
                .cacheMode("NOCache")
                .params("method", "popup.edit")
                .params("popup_id", data)
                .params("use_admin",0)
                .params("pushed", UserUtils.getInstances().getMemberId()), new ApiCallback() {
            // The response body is ignored. Errors fall to ApiCallback's default handling, and no
            // view method is called.
            @Override
            protected void onSuccess(String data, String msg, long time_consuming) {

            }
        });

    }
}
