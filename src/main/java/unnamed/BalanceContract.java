package unnamed;

import com.welvozo.bean.personal.balance.BalanceInfo;

public class BalanceContract {
    /**
     * View callback for the account balance.
     */
    public interface View2 extends StateViewCallback {

        void showBalance(BalanceInfo balanceInfo);
    }

    public interface View extends View2 {
    }
}
