/*
 * View callbacks that show store data and VIP main data, each through its own call.
 */
package unnamed;

import com.welvozo.bean.store.StoreBean;
import com.welvozo.bean.vip.VipMainInfo;

public class StoreVipContract {
    public interface View2 extends StateViewCallback {

        void showStore(StoreBean info);
        void showVip(VipMainInfo info);
    }
}
