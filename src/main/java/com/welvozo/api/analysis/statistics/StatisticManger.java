/*
 * Sends visit, share and push statistics to one UserSharePresenter, which the private constructor
 * creates with a null argument. Push-message reports reuse the presenter's reportShare call.
 */
package com.welvozo.api.analysis.statistics;

import java.util.Map;

import unnamed.UserSharePresenter;

public class StatisticManger {
    private static StatisticManger sManger;
    private UserSharePresenter mStatisticsPresenter;

    private StatisticManger() {
        mStatisticsPresenter = new UserSharePresenter(null);
    }

    public static StatisticManger getInstances() {
        if (sManger == null) {
            sManger = new StatisticManger();
        }
        return sManger;
    }

    /**
     * This only calls addVisit on the shared presenter.
     */
    public void logEventUserVisit() {
        mStatisticsPresenter.addVisit();
    }

    public void logEventUserShare(String key, Map<String, String> map, IStatisticListener listener) {
        mStatisticsPresenter.reportShare(key, map, listener);
    }

    /**
     * Same call as logEventUserShare, except that it passes no listener.
     */
    public void logEventPushMessage(String key, Map<String, String> map) {
        mStatisticsPresenter.reportShare(key, map, null);
    }
}
