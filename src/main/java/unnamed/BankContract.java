package unnamed;

import com.welvozo.bean.personal.balance.BankInfo;

public class BankContract {
    /**
     * View callback for the user's bank card.
     */
    public interface View2 extends StateViewCallback {

        void showBankInfo(BankInfo bankInfo);
    }
}
