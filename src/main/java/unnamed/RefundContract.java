/*
 * View callbacks for refund information and for a refund message string.
 */
package unnamed;

import com.welvozo.bean.order.refund.RefundInfo;

public class RefundContract {
    public interface View2 extends StateViewCallback {

        void showRefundInfo(RefundInfo info);

        void showRefundMessage(String message);
    }
}
