/*
 * View callback that shows one refund's detail data.
 */
package unnamed;

import com.welvozo.bean.order.refund.OrderRefundDetailBean;

public class RefundDetailContract {
    public interface View2 extends StateViewCallback {

        void showRefundDetail(OrderRefundDetailBean bean);
    }
}
