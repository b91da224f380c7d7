package com.welvozo.bean.personal.balance;

/**
 * A transaction type to filter the balance log by.
 */
public class TransTypeInfo {

    private String id;
    private String name;
    /**
     * UI state only: whether the type is the picked one in the filter.
     */
    private boolean checked;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
