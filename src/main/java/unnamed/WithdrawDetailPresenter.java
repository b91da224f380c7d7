/*
 * Fetches the details of one withdrawal, identified by pdc_id, for the current member and passes
 * the parsed WithdrawDetailsInfo to the view.
 */
package unnamed;

import cn.velrovo.rxnet.RxNet;

import com.welvozo.api.db.UserUtils;
import com.welvozo.bean.personal.balance.WithdrawDetailsInfo;

public class WithdrawDetailPresenter extends BasePresenter<WithdrawDetailContract.View2> {

    public WithdrawDetailPresenter(WithdrawDetailContract.View2 view) {
        super(view);
    }

    public void loadWithdrawDetails(String pdcId) {

        sendPostChecked(RxNet.doPost("gateway")
                        .cacheMode("NOCache")
                        .params("method", "user.balance.withdraw.info")
                        .params("pdc_id", pdcId)
                        .params("member_id", UserUtils.getInstances().getMemberId()),
                new ApiCallback() {
                    @Override
                    protected void onSuccess(String result, String msg, long taken) {
                        // Only the view is null-checked; the fromJson output goes to
                        // showWithdrawDetails without a check of its own.
                        if (WithdrawDetailPresenter.this.view != null)
                            WithdrawDetailPresenter.this.view.showWithdrawDetails(JsonUtils.fromJson(result, WithdrawDetailsInfo.class));
                    }
                });
    }
}
