/*
 * Sends the installed version code and channel to the gateway's android.version.check method. A
 * parsed reply updates ConfigStore settings, may broadcast an update event over EventBus and is
 * then handed to the view. A reply that does not parse reaches the view only as null. Config
 * updates happen even when the view is null.
 */
package unnamed;

import android.text.TextUtils;

import cn.velrovo.rxnet.RxNet;

import com.welvozo.ShopApp;
import com.welvozo.api.db.ConfigStore;
import com.welvozo.bean.splash.VersionCheckInfo;
import org.greenrobot.eventbus.EventBus;

public class VersionCheckPresenter extends BasePresenter<VersionCheckContract.View2> {

    public VersionCheckPresenter(VersionCheckContract.View2 view) {
        super(view);
    }

    /**
     * isNeedTips only gates the EventBus update event; the config updates and the view callback
     * happen either way.
     */
    public void checkVersion(final boolean isNeedTips) {

        sendPostChecked(RxNet.doPost("gateway")
                        .cacheMode("NOCache")
                        .params("method", "android.version.check")
                        .params("versionCode", DeviceInfoUtils.getVersionCode(ShopApp.getInstance2()))
                        .params("channel", DeviceInfoUtils.getChannel()),
                new ApiCallback() {
                    @Override
                    protected void onSuccess(String result, String msg, long taken) {
                        VersionCheckInfo versionCheckInfo = JsonUtils.fromJson(result, VersionCheckInfo.class);
                        // Returning early leaves ConfigStore with its previous rating switch and
                        // URLs.
                        if (versionCheckInfo == null) {
                            if (VersionCheckPresenter.this.view != null)
                                VersionCheckPresenter.this.view.onVersionCheckView(null);
                            return;
                        }

                        if (versionCheckInfo.getConfigSwitch() != null)
                            ConfigStore.getInstances().setRatingSwitch(versionCheckInfo.getConfigSwitch().getRatingSwitch());

                        if (versionCheckInfo.getUrl() != null) {
                            // Empty or missing URLs are skipped so that a partial reply does not
                            // overwrite a previously stored address.
                            if (!TextUtils.isEmpty(versionCheckInfo.getUrl().getMall()))
                                ConfigStore.getInstances().setMallUrl(versionCheckInfo.getUrl().getMall());
                            if (!TextUtils.isEmpty(versionCheckInfo.getUrl().getWww()))
                                ConfigStore.getInstances().setWebsiteUrl(versionCheckInfo.getUrl().getWww());
                        }

                        int versionCode = DeviceInfoUtils.getVersionCode(ShopApp.getInstance2());
                        VersionCheckPresenter.this.logger.test_i("requestVersionCheck -> ", versionCode + " ** " + versionCheckInfo.getVersionCode());

                        // The event needs all three conditions: the caller asked for tips, the
                        // server flags an update, and the server's code is strictly newer. For
                        // example, installed 120 against server 121 posts it, while 121 against
                        // 121 does not.
                        if (isNeedTips && versionCheckInfo.isNeedUpdate()) {
                            if (versionCheckInfo.getVersionCode() > versionCode) {
                                // Posted before the view callback below, with 103 as the payload's
                                // type code.
                                EventBus.getDefault().post(new TypedPayload(versionCheckInfo, 103));
                            }
                        }

                        if (VersionCheckPresenter.this.view != null)
                            VersionCheckPresenter.this.view.onVersionCheckView(versionCheckInfo);
                    }
                });
    }
}
