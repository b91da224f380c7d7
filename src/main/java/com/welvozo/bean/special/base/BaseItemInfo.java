package com.welvozo.bean.special.base;

import java.util.List;

/**
 * One item of a market section (a banner, icon or topic): its name, image and the link a tap
 * opens.
 */
public class BaseItemInfo {

    private String name;
    private String cover;
    private List<String> link;

    public String getName() {
        return name;
    }

    public String getCover() {
        return cover;
    }

    public List<String> getLink() {
        return link;
    }
}
