/*
 * Fetches one balance log entry, identified by its lg_id, for the current member and passes it to
 * the view as a TransDetailItemInfo.
 */
package unnamed;

import cn.velrovo.rxnet.RxNet;

import com.welvozo.api.db.UserUtils;
import com.welvozo.bean.personal.balance.TransDetailItemInfo;

public class BalanceDetailPresenter extends BasePresenter<TransDetailItemContract.View2> {

    public BalanceDetailPresenter(TransDetailItemContract.View2 view) {
        super(view);
    }

    public void loadDetail(String lgId) {

        sendPostChecked(RxNet.doPost("gateway")
                        .cacheMode("NOCache")
                        .params("method", "user.balance.log.detail")
                        .params("lg_id", lgId)
                        .params("member_id", UserUtils.getInstances().getMemberId()),
                new ApiCallback() {
                    @Override
                    protected void onSuccess(String result, String msg, long taken) {
                        // Only the view is null-checked; the fromJson output goes to
                        // showTransDetailItem directly, so a reply that does not parse reaches the
                        // view unfiltered.
                        if (BalanceDetailPresenter.this.view != null)
                            BalanceDetailPresenter.this.view.showTransDetailItem(JsonUtils.fromJson(result, TransDetailItemInfo.class));
                    }
                });
    }
}
