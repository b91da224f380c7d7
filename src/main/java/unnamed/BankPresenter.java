/*
 * Requests the current member's bank details from the gateway and hands the parsed BankInfo to the
 * view.
 */
package unnamed;

import cn.velrovo.rxnet.RxNet;

import com.welvozo.api.db.UserUtils;
import com.welvozo.bean.personal.balance.BankInfo;

public class BankPresenter extends BaseApiRequest<BankContract.View2> {

    public BankPresenter(BankContract.View2 view) {
        super(view);
    }

    public void loadBankInfo() {
        sendPostChecked(RxNet.doPost("gateway").cacheMode("NOCache")
                        .params("method", "user.bank.info")
                        .params("member_id", UserUtils.getInstances().getMemberId())
                ,
                new ApiCallback() {
                    @Override
                    protected void onSuccess(String result, String rawData, long apiTime) {
                        if (view != null) {
                            // The parsed object goes to showBankInfo with no null check of its
                            // own.
                            BankInfo info = JsonUtils.fromJson(result, BankInfo.class);
                            view.showBankInfo(info);
                        }
                    }
                });
    }
}
