package com.welvozo.bean.personal.balance;

import java.util.List;

/**
 * One page of the withdrawal history.
 */
public class WithdraHistoryInfo {

    private List<WithdrawDetailsInfo> list;

    public List<WithdrawDetailsInfo> getList() {
        return list;
    }
}
