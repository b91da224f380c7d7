/*
 * Submits a withdrawal request of the given amount for the current member and asks the view to
 * refresh once the gateway accepts it.
 */
package unnamed;

import cn.velrovo.rxnet.RxNet;

import com.welvozo.api.db.UserUtils;

public class WithdrawPresenter extends BasePresenter<RefreshOnlyContract.View2> {

    public WithdrawPresenter(RefreshOnlyContract.View2 view) {
        super(view);
    }

    /**
     * The amount string is sent as given, with no parsing or range check here. The reply body is
     * ignored, and success only triggers onRefresh.
     */
    public void applyWithdraw(String amount) {
        sendPostChecked(RxNet.doPost("gateway")
                        .cacheMode("NOCache")
                        .params("method", "user.balance.withdraw.apply")
                        .params("amount", amount)
                        .params("member_id", UserUtils.getInstances().getMemberId()),
                new ApiCallback() {
                    @Override
                    protected void onSuccess(String result, String msg, long taken) {
                        if (WithdrawPresenter.this.view != null)
                            WithdrawPresenter.this.view.onRefresh();
                    }
                });
    }
}
