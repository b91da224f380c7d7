package unnamed;

import com.welvozo.bean.buy.OrderPayParamsBean2;

public class RechargeContract {
    /**
     * View callback for the payment of a balance top-up.
     */
    public interface View2 extends StateViewCallback {

        void showPayInfo(OrderPayParamsBean2 payParams);
    }

    public interface View extends View2 {
    }
}
