package com.welvozo.bean.good;

/**
 * The reply of the review list: the same shape as the review block of a goods detail (a count
 * and a page of comments), so it is that class under the name its presenter uses.
 */
public class GoodsCommonBean extends GoodComment {
}
