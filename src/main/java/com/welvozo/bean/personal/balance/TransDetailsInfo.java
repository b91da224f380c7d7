package com.welvozo.bean.personal.balance;

import java.util.List;

/**
 * One page of the balance log, with the date range it covers (epoch seconds) and the total
 * expense and income in that range (formatted amounts).
 */
public class TransDetailsInfo {

    private List<TransDetailsItemInfo> list;
    private long start_timestamp;
    private long end_timestamp;
    private String expense;
    private String income;

    public List<TransDetailsItemInfo> getList() {
        return list;
    }

    public long getStart_timestamp() {
        return start_timestamp;
    }

    public long getEnd_timestamp() {
        return end_timestamp;
    }

    public String getExpense() {
        return expense;
    }

    public String getIncome() {
        return income;
    }
}
