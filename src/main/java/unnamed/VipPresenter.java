/*
 * Serves a VIP screen with two requests, each timed through the become-VIP analytics.
 * loadStoreInfo fetches the member's store, caches its id, name, level name and invite code in
 * UserUtils, and shows it. loadLuckyBagSkus fetches a custom SKU list for a given type. In both, a
 * reply that does not parse becomes an errorView call with the error_data string and code -2.
 */
package unnamed;

import cn.velrovo.rxnet.RxNet;

import com.welvozo.ShopApp;
import com.welvozo.api.analysis.analytics.AnalyticsManger;
import com.welvozo.api.db.UserUtils;
import com.welvozo.bean.store.StoreBean;
import com.welvozo.bean.vip.VipMainInfo;

public class VipPresenter extends BasePresenter<StoreVipContract.View2> {

    public VipPresenter(StoreVipContract.View2 view) {
        super(view);
    }

    public void loadStoreInfo() {

        // The start event is logged before sending and paired with the success event in onSuccess,
        // which carries the request's timing.
        AnalyticsManger.getInstances().getBecomeVIP().becomeGoodsLuckyBagListStart();

        sendPostChecked(RxNet.doPost("gateway")
                        .cacheMode("CacheAndRemoteStrategy")
                        .params("method", "store.info.v2")
                        .params("member_id", UserUtils.getInstances().getMemberId())
                        .params("version", "2.0.1"),
                new ApiCallback() {

                    @Override
                    protected void onSuccess(String result, String msg, long taken) {

                        AnalyticsManger.getInstances().getBecomeVIP().becomeGoodsLuckyBagListSuccess(taken);
                        StoreBean store = JsonUtils.fromJson(result, StoreBean.class);

                        // Cached fields are written only for a parsed store, and before the view
                        // check, so they change even when the view is null. They include the
                        // invite code that TeamStatisticsPresenter sends.
                        if (store != null) {
                            UserUtils.getInstances().setStoreId(store.getStore_id());
                            UserUtils.getInstances().setStoreName(store.getStore_name());
                            UserUtils.getInstances().setLevelName(store.getLevel_name());
                            UserUtils.getInstances().setInviteCode(store.getMy_code());
                        }

                        // Without braces the else belongs to the inner if: a null view gets
                        // nothing, otherwise a null store goes to errorView and a parsed one to
                        // showStore.
                        if (VipPresenter.this.view != null)
                            if (store == null)
                                VipPresenter.this.view.errorView(ShopApp.getInstance2().getString(com.welvozo.R.string.error_data), -2, msg, taken);
                            else
                                VipPresenter.this.view.showStore(store);
                    }
                });
    }

    public void loadLuckyBagSkus(int type) {
        // Unlike loadStoreInfo, this resets the cancelled state before sending.
        setCancelled(false);

        AnalyticsManger.getInstances().getBecomeVIP().responseStart("product.luckybag.customSkuList");

        sendPostChecked(RxNet.doPost("gateway")
                        .cacheMode("NOCache")
                        .params("method", "product.luckybag.customSkuList")
                        .params("type", type),
                new ApiCallback() {

                    @Override
                    protected void onSuccess(String result, String msg, long taken) {

                        AnalyticsManger.getInstances().getBecomeVIP().responseSuccess(msg, taken);
                        VipMainInfo vipInfo = JsonUtils.fromJson(result, VipMainInfo.class);

                        // Same nesting as in loadStoreInfo: the null check on vipInfo runs only
                        // when the view is present.
                        if (VipPresenter.this.view != null)
                            if (vipInfo == null)
                                VipPresenter.this.view.errorView(ShopApp.getInstance2().getString(com.welvozo.R.string.error_data), -2, msg, taken);
                            else
                                VipPresenter.this.view.showVip(vipInfo);
                    }
                });
    }
}
