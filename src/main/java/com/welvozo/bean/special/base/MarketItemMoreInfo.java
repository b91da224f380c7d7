package com.welvozo.bean.special.base;

import java.util.List;

/**
 * The "more" entry of a market section: the link it opens.
 */
public class MarketItemMoreInfo {

    private List<String> link;

    public List<String> getLink() {
        return link;
    }
}
