package unnamed;

import com.welvozo.bean.personal.balance.BankTypeInfo;

import java.util.List;

public class BankTypeContract {
    /**
     * View callback for the account types a bank card can have.
     */
    public interface View2 extends StateViewCallback {

        void showBankTypes(List<BankTypeInfo> types);
    }

    public interface View extends View2 {
    }
}
