package unnamed;

import com.welvozo.bean.buy.OrderPayBean;
import com.welvozo.bean.buy.OrderPrepareBean;

public class PayView {
    /**
     * View callbacks of placing an order: the prepared order, and the order that was submitted.
     */
    public interface PayListener extends StateViewCallback {

        void onPrepareOrder(OrderPrepareBean bean);

        void onSubmitOrder(OrderPayBean bean);
    }
}
