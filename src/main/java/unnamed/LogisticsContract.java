/*
 * View callback that receives a list of logistics items.
 */
package unnamed;

import com.welvozo.bean.ship.LogisticsItem;

import java.util.List;

public class LogisticsContract {
    public interface View2 extends StateViewCallback {

        void showLogistics(List<LogisticsItem> list);
    }
}
