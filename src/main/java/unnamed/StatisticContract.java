/*
 * View callback that shows statistic data.
 */
package unnamed;

import com.welvozo.bean.personal.Statustic;

public class StatisticContract {
    public interface View2 extends StateViewCallback {

        void showStatistic(Statustic statustic);
    }
}
