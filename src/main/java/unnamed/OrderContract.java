/*
 * View callback that shows an order.
 */
package unnamed;

import com.welvozo.bean.order.OrderBean;

public class OrderContract {
    public interface View2 extends StateViewCallback {

        void showOrder(OrderBean order);
    }
}
