package com.welvozo.bean.order;

import java.util.List;

/**
 * One page of the member's orders.
 */
public class OrderInfo {

    private List<OrderBean> list;

    public List<OrderBean> getList() {
        return list;
    }
}
