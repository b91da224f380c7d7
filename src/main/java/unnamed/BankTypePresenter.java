/*
 * Fetches the list of bank types from the gateway and shows it in the view. Unlike the other bank
 * calls, this request carries no member id.
 */
package unnamed;

import cn.velrovo.rxnet.RxNet;

import com.welvozo.bean.personal.balance.BankTypeInfo;

import java.util.List;

public class BankTypePresenter extends BaseApiRequest<BankTypeContract.View2> {

    public BankTypePresenter(BankTypeContract.View2 view) {
        super(view);
    }

    public void loadBankTypes() {
        sendPostChecked(RxNet.doPost("gateway").cacheMode("NOCache")
                        .params("method", "user.bank.type")
                ,
                new ApiCallback() {
                    @Override
                    protected void onSuccess(String result, String rawData, long apiTime) {
                        if (view != null) {
                            // fromJsonList maps the result to BankTypeInfo elements, and the list
                            // is passed on unchecked.
                            List<BankTypeInfo> info = JsonUtils.fromJsonList(result, BankTypeInfo.class);
                            view.showBankTypes(info);
                        }
                    }
                });
    }
}
