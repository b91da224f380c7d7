/*
 * Loads team statistics for the current member, identified by member id and invite code, and
 * passes the parsed TeamStatusticInfo to the view.
 */
package unnamed;

import cn.velrovo.rxnet.RxNet;

import com.welvozo.api.db.UserUtils;
import com.welvozo.bean.personal.TeamStatusticInfo;

public class TeamStatisticsPresenter extends BasePresenter<TeamStatisticContract.View2> {

    public TeamStatisticsPresenter(TeamStatisticContract.View2 view) {
        super(view);
    }

    public void loadTeamStatistics() {

        // The invite code read here is written through setInviteCode by
        // UserInfoPresenter2.loadUserInfo and VipPresenter.loadStoreInfo, so the code sent depends
        // on one of those having stored it.
        sendPostChecked(RxNet.doPost("gateway")
                        .cacheMode("CacheAndRemoteStrategy")
                        .params("method", "user.team.statistics")
                        .params("code", UserUtils.getInstances().getInviteCode())
                        .params("version", "2.0.3")
                        .params("member_id", UserUtils.getInstances().getMemberId()),
                new ApiCallback() {
                    @Override
                    protected void onSuccess(String result, String msg, long taken) {
                        // Parsing happens whether or not the view is present, and a null parse
                        // result is passed to showTeamStatistic as is.
                        TeamStatusticInfo teamStatusticInfo = JsonUtils.fromJson(result, TeamStatusticInfo.class);
                        if (TeamStatisticsPresenter.this.view != null)
                            TeamStatisticsPresenter.this.view.showTeamStatistic(teamStatusticInfo);
                    }
                });
    }
}
