/*
 * Submits the member's bank account details to the gateway and signals the view once the server
 * accepts them.
 */
package unnamed;

import cn.velrovo.rxnet.RxNet;

import com.welvozo.api.db.UserUtils;

public class BankUpdatePresenter extends BaseApiRequest<BankUpdateContract.View2> {

    public BankUpdatePresenter(BankUpdateContract.View2 view) {
        super(view);
    }


    /**
     * Every argument is sent exactly as given, and the member id is added from UserUtils.
     * confirm_card_id is sent alongside card_id, and this method does not compare the two.
     */
    public void updateBank(String true_name, String bank_name, String ifsc, String card_id, String confirm_card_id, String account_type) {
        sendPostChecked(RxNet.doPost("gateway").cacheMode("NOCache")
                        .params("method", "user.bank.update")
                        .params("true_name", true_name)
                        .params("bank_name", bank_name)
                        .params("ifsc", ifsc)
                        .params("card_id", card_id)
                        .params("confirm_card_id", confirm_card_id)
                        .params("account_type", account_type)
                        .params("member_id", UserUtils.getInstances().getMemberId())

                ,
                new ApiCallback() {
                    @Override
                    protected void onSuccess(String result, String rawData, long apiTime) {
                        // The response body is ignored; a successful response alone triggers
                        // onSubmitSuccess.
                        if (view != null) {
                            view.onSubmitSuccess();
                        }
                    }
                });
    }

}
