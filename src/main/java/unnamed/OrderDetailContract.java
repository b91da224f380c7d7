package unnamed;

import com.welvozo.bean.order.OrderBean;
import com.welvozo.bean.order.OrderInfo;

public class OrderDetailContract {
    /**
     * Receives the order itself and its order info through separate callbacks.
     */
    public interface View2 extends StateViewCallback {

        void showOrder(OrderBean order);

        void showOrderInfo(OrderInfo orderInfo);
    }

    /**
     * The seller's order detail screen: SellerOrderDetailPresenter sends it the order through
     * showOrder.
     */
    public interface OrderDetailView extends OrderContract.View2 {
    }
}
