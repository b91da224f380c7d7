/*
 * Shows product categories as expandable rows. Each row has a cover, name, description and arrow,
 * plus a nested list of subcategories that is visible only while the category is checked. Tapping
 * the header toggles the checked state and redraws that row. Tapping a subcategory opens the
 * category item screen at that subcategory's index. The item click opens the same screen at index
 * 0. Categories without children neither expand nor open from the item click.
 */
package com.welvozo.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.frame.library.widget.imgv.NetImageView;
import com.welvozo.R;
import com.welvozo.api.UISkipUtils;
import com.welvozo.bean.category.CategoryInfo;

import unnamed.ListUtils;

/**
 * 商品分类 adapter
 */
public class ListCategoryAdapter extends BaseQuickAdapter<CategoryInfo, BaseViewHolder> {

    public ListCategoryAdapter() {
        super(R.layout.item_adapter_category_list_view);
        // A null item or an empty child list is ignored, so only categories with subcategories
        // open the screen, starting at index 0.
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CategoryInfo categoryInfo = getItem(position);
                if (categoryInfo == null || ListUtils.isEmpty(categoryInfo.getChild())) {
                    return;
                }
                UISkipUtils.startCategoryItemActivity(mContext, categoryInfo, 0);
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, CategoryInfo item) {
        bindCategory(helper, item);
    }

    protected void bindCategory(BaseViewHolder helper, final CategoryInfo info) {
        NetImageView ivImg = helper.getView(R.id.iv);
        TextView tvName = helper.getView(R.id.title_tv);
        ImageView ivIndicator = helper.getView(R.id.iv_arrow);
        TextView tvDescription = helper.getView(R.id.details_tv);
        LinearLayout cateLayout = helper.getView(R.id.cate_layout);
        RecyclerView childView = helper.getView(R.id.child_recyclerView);
        // Captured for the header handler, which writes back and redraws at this position.
        final int position = helper.getAdapterPosition();

        tvName.setText(info.getName());
        tvDescription.setText(info.getDetails());
        ivImg.loadImage(info.getCover(), position);

        // The checked flag drives both the nested list's visibility and the arrow direction, so
        // the two always agree.
        childView.setVisibility(info.isChecked() ? View.VISIBLE : View.GONE);
        ivIndicator.setImageResource(info.isChecked() ?
                R.mipmap.icon_category_arrow_up : R.mipmap.icon_category_arrow_down);

        if (!(childView.getLayoutManager() instanceof LinearLayoutManager)) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            childView.setLayoutManager(layoutManager);
        }
        final ListCategoryItemAdapter itemAdapter;
        // A recycled row that already holds an inner adapter has it refilled with this category's
        // children rather than replaced.
        if (childView.getAdapter() instanceof ListCategoryItemAdapter) {
            itemAdapter = (ListCategoryItemAdapter) childView.getAdapter();
            itemAdapter.setNewData(info.getChild());
        } else {
            itemAdapter = new ListCategoryItemAdapter(info.getChild());
            childView.setAdapter(itemAdapter);
        }

        // The subcategory's position in the nested list becomes the index. For example, tapping
        // the third child opens the screen at index 2.
        itemAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //跳转
                UISkipUtils.startCategoryItemActivity(mContext, info, position);
            }
        });
        cateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle happens only when there are children. The same object is written back
                // at the captured position, and notifyItemChanged rebinds just that row, which
                // then reads the new checked state.
                if (!ListUtils.isEmpty(info.getChild())) {
                    info.setChecked(!info.isChecked());
                    mData.set(position, info);
                    notifyItemChanged(position);
                }
            }
        });
    }
}
