/*
 * Callback that receives a class name and log text when an analytics report completes.
 */
package com.welvozo.api.analysis.statistics;

public interface IStatisticListener {
    void onAnalyticsComplete(String className, String logInfo);
}
