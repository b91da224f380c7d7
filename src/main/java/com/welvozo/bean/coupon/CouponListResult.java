package com.welvozo.bean.coupon;

import java.util.ArrayList;

/**
 * A reply holding a list of coupons.
 */
public class CouponListResult {

    private ArrayList<Coupon> list;

    public ArrayList<Coupon> getList() {
        return list;
    }
}
