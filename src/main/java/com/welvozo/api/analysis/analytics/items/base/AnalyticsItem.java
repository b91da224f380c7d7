/*
 * Contract for items that react to an API action's start and success.
 */
package com.welvozo.api.analysis.analytics.items.base;

public abstract class AnalyticsItem {

    public abstract void responseSuccess(String action, Object result);

    public abstract void responseStart(String action);

}
