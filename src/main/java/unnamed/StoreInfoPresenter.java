/*
 * Sends an edited store record to the gateway's store.info.update method. On success it updates
 * the locally stored store name and forwards the server's reply and message to the view.
 */
package unnamed;

import cn.velrovo.rxnet.RxNet;

import com.google.gson.Gson;
import com.welvozo.api.db.UserUtils;
import com.welvozo.bean.store.UpDataStoreInfo;

public class StoreInfoPresenter extends BasePresenter<ResultContract.View2> {

    public StoreInfoPresenter(ResultContract.View2 view) {
        super(view);
    }

    /**
     * info must not be null: its store_id is sent on its own, and the whole object is also
     * serialized with Gson into data. No cacheMode is set on this request.
     */
    public void updateStoreInfo(final UpDataStoreInfo info) {
        sendPostChecked(RxNet.doPost("gateway")
                        .params("method", "store.info.update")
                        .params("store_id", info.store_id)
                        .params("data", new Gson().toJson(info)),
                new ApiCallback() {

                    @Override
                    protected void onSuccess(String result, String msg, long taken) {
                        // The name saved is the one sent in info, not anything read back from
                        // result.
                        UserUtils.getInstances().setStoreName(info.store_name);

                        if (StoreInfoPresenter.this.view != null)
                            StoreInfoPresenter.this.view.showResult(result, msg);
                    }
                });
    }
}
