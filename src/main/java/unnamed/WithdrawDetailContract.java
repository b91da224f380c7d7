/*
 * View callback that shows one withdrawal's details.
 */
package unnamed;

import com.welvozo.bean.personal.balance.WithdrawDetailsInfo;

public class WithdrawDetailContract {
    public interface View2 extends StateViewCallback {

        void showWithdrawDetails(WithdrawDetailsInfo info);
    }
}
