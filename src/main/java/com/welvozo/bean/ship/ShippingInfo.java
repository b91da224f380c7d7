package com.welvozo.bean.ship;

/**
 * 运费模板: one shipping rule of a goods item, shown as a line of text.
 */
public class ShippingInfo {

    private String name;

    public String getName() {
        return name;
    }
}
