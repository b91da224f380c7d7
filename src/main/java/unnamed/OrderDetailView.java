package unnamed;

import com.welvozo.bean.buy.OrderPayParamsBean2;

public class OrderDetailView {
    /**
     * View callbacks of paying an order: the payment parameters, and the payment password that
     * was checked for it.
     */
    public interface PrepareListener extends StateViewCallback {

        void onPaymentResult(OrderPayParamsBean2 payParams);

        void onPayPasswordVerified(String paySn, String paymentCode, String payPassword);
    }
}
