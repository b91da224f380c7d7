/*
 * View callback for one page of withdrawal entries, tagged with its page number.
 */
package unnamed;

import com.welvozo.bean.personal.balance.WithdrawDetailsInfo;

import java.util.List;

public class WithdrawListContract {
    public interface View2 extends StateViewCallback {

        void showWithdrawList(int page, List<WithdrawDetailsInfo> list);
    }
}
