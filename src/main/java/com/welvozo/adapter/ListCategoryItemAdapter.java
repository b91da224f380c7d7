/*
 * Lists a category's subcategories by name only, one text per row. ListCategoryAdapter creates and
 * refills this adapter and sets its click handling.
 */
package com.welvozo.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvozo.R;
import com.welvozo.bean.category.CategoryItemInfo;

import java.util.List;

/**
 * 商品分类 位置子类adapter
 */
public class ListCategoryItemAdapter extends BaseQuickAdapter<CategoryItemInfo, BaseViewHolder> {

    public ListCategoryItemAdapter(List<CategoryItemInfo> list) {
        super(R.layout.item_adapter_category_item_view, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, CategoryItemInfo item) {
        bindCategoryItem(helper, item);
    }

    protected void bindCategoryItem(BaseViewHolder helper, CategoryItemInfo info) {
        helper.setText(R.id.tv, info.getName());
    }

}
