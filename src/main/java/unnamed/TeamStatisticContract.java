/*
 * View callback that shows team statistic data.
 */
package unnamed;

import com.welvozo.bean.personal.TeamStatusticInfo;

public class TeamStatisticContract {
    public interface View2 extends StateViewCallback {

        void showTeamStatistic(TeamStatusticInfo info);
    }
}
