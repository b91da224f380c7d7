/*
 * Base for analytics items whose callbacks take an enum subtype. The plain callbacks become
 * no-ops, so subclasses only implement the subtype variants.
 */
package com.welvozo.api.analysis.analytics.items.base;

public abstract class AnalyticsEnumItem<T extends Enum> extends AnalyticsItem{
    public abstract void responseSuccess(String action, Object result, T subtype);

    public abstract void responseStart(String action, T subtype);

    @Override
    public void responseSuccess(String action, Object result) {
    }

    @Override
    public void responseStart(String action) {
    }
}
