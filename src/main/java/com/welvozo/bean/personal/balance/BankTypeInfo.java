package com.welvozo.bean.personal.balance;

/**
 * A bank account type the user can pick, such as savings or current.
 */
public class BankTypeInfo {

    private String account_type;
    /**
     * UI state only: whether the type is the picked one in the popup.
     */
    private boolean checked;

    public String getAccount_type() {
        return account_type;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
