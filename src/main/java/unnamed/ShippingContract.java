/*
 * View callback that shows a shipping result.
 */
package unnamed;

import com.welvozo.bean.ship.ShippingResult;

public class ShippingContract {
    public interface View2 extends StateViewCallback {

        void showShippingResult(ShippingResult info);
    }
}
