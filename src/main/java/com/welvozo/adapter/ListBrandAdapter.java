/*
 * Shows brands grouped under titles. Each outer row shows a group name and a nested vertical list
 * of that group's brands, which ListBrandItemAdapter handles. Tapping a brand opens its detail
 * screen, passing the brand's id and English name.
 */
package com.welvozo.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvozo.R;
import com.welvozo.api.UISkipUtils;
import com.welvozo.bean.category.BrandGroupInfo;
import com.welvozo.bean.category.BrandZoneInfo;

/**
 * 品牌列表 分类adapter
 */
public class ListBrandAdapter extends BaseQuickAdapter<BrandGroupInfo, ListBrandAdapter.ViewHolder> {

    public ListBrandAdapter() {
        super(R.layout.item_adapter_brand_list_view);
    }

    @Override
    protected void convert(ViewHolder helper, BrandGroupInfo item) {
        bindBrandGroup(helper, item);
    }

    protected void bindBrandGroup(ViewHolder viewHolder, final BrandGroupInfo info) {

        viewHolder.tvTitle.setText(info.getGroupName());

        // A recycled row may already carry a layout manager. One is set only when it is missing,
        // so rebinding keeps the existing one.
        if (!(viewHolder.rlPage.getLayoutManager() instanceof LinearLayoutManager)) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            viewHolder.rlPage.setLayoutManager(layoutManager);
        }

        final ListBrandItemAdapter brandItemAdapter;
        // If the recycled row already holds an inner adapter, that adapter is reused and given
        // this group's brands. Otherwise a new one is built and attached.
        if (viewHolder.rlPage.getAdapter() instanceof ListBrandItemAdapter) {
            brandItemAdapter = (ListBrandItemAdapter) viewHolder.rlPage.getAdapter();
            brandItemAdapter.setNewData(info.getDetail());
        } else {
            brandItemAdapter = new ListBrandItemAdapter(info.getDetail());
            viewHolder.rlPage.setAdapter(brandItemAdapter);
        }

        // The listener is set on every bind. At click time it fetches the tapped brand from the
        // inner adapter, which now holds this group's data.
        brandItemAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                BrandZoneInfo brandZoneInfo = brandItemAdapter.getItem(position);
                UISkipUtils.startBrandDetailsActivity(mContext, brandZoneInfo.getId(), brandZoneInfo.getEnName());
            }
        });
    }

    /**
     * ButterKnife.bind fills the title and nested list fields in the constructor.
     */
    public class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_brand_cate)
        TextView tvTitle;//title
        @BindView(R.id.recycler_view)
        RecyclerView rlPage;//recyclerview

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
