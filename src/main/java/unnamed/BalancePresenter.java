/*
 * Requests the current member's balance from the gateway and shows the parsed BalanceInfo in the
 * view.
 */
package unnamed;

import cn.velrovo.rxnet.RxNet;

import com.welvozo.api.db.UserUtils;
import com.welvozo.bean.personal.balance.BalanceInfo;

public class BalancePresenter extends BaseApiRequest<BalanceContract.View2> {

    public BalancePresenter(BalanceContract.View2 view) {
        super(view);
    }

    public void loadBalance() {
        sendPostChecked(RxNet.doPost("gateway").cacheMode("NOCache")
                        .params("method", "user.balance.info")
                        .params("member_id", UserUtils.getInstances().getMemberId())
                ,
                new ApiCallback() {
                    @Override
                    protected void onSuccess(String result, String rawData, long apiTime) {
                        if (view != null) {
                            // Parsing happens only while a view is attached. Whatever JsonUtils
                            // returns, null included, is passed straight to showBalance.
                            BalanceInfo info = JsonUtils.fromJson(result, BalanceInfo.class);
                            view.showBalance(info);
                        }
                    }
                });
    }
}
