package com.welvozo.bean.special;

import com.welvozo.bean.goods.GoodInfo;

import java.util.List;

/**
 * One tab of a tabbed goods section: its title and its goods.
 */
public class ProductTabGroupInfo {

    private String group;
    private List<GoodInfo> list;

    public String getGroup() {
        return group;
    }

    public List<GoodInfo> getList() {
        return list;
    }
}
