/*
 * View callbacks for an order's payment details and for three payment outcomes: success, failure
 * and cancel.
 */
package unnamed;

import com.welvozo.bean.buy.OrderPayBean;

public class OrderPayContract {
    public interface View2 extends StateViewCallback {

        void showOrderPay(OrderPayBean bean);
        void onPaySuccess();
        void onPayFailed();
        void onPayCancel();
    }
}
