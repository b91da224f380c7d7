package com.welvozo.bean.address;

/**
 * The state and city that a pin code belongs to.
 */
public class AreaInfo {

    private String state;
    private String city;
    private String pin_code;

    public String getState() {
        return state;
    }

    public String getCity() {
        return city;
    }

    public String getPin_code() {
        return pin_code;
    }
}
