/*
 * Adds a second enum to the one-enum base. Concrete subclasses must still implement the one-enum
 * callbacks too, because those stay abstract here.
 */
package com.welvozo.api.analysis.analytics.items.base;

public abstract class AnalyticsEnumsItem<T extends Enum, S extends Enum> extends AnalyticsEnumItem<T> {

    public abstract void responseSuccess(String action, Object result, T subtype, S subtypes);

    public abstract void responseStart(String action, T subtype, S subtypes);

    @Override
    public void responseSuccess(String action, Object result) {
    }

    @Override
    public void responseStart(String action) {
    }
}
