package com.welvozo.bean;

import java.util.List;

/**
 * One page of a paged list reply, parsed with a TypeToken such as PageResult&lt;GoodInfo&gt;. Only
 * the items are read; an empty page ends paging.
 */
public class PageResult<T> {

    private List<T> list;

    public List<T> getList() {
        return list;
    }
}
