/*
 * View callback for a list of refund entries, passed together with the type it was loaded for.
 */
package unnamed;

import com.welvozo.bean.order.refund.RefundBean;

import java.util.List;

public class RefundListContract {
    public interface View2 extends StateViewCallback {

        void showRefunds(List<RefundBean.ListBean> list, int type);
    }
}
