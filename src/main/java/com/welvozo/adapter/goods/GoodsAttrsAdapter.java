/*
 * Lists product attributes as rows of name and value, each item being a list of two strings.
 */
package com.welvozo.adapter.goods;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvozo.R;

import java.util.List;

public class GoodsAttrsAdapter extends BaseQuickAdapter<List<String>, BaseViewHolder> {
    public GoodsAttrsAdapter(List<List<String>> data) {
        super(R.layout.goods_detail_attr_list_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, List item) {
        a(helper, item);
    }

    protected void a(BaseViewHolder holder, List<String> item) {
        TextView tv_attr_name = (TextView) holder.getView(R.id.tv_attr_name);
        TextView tv_attr_value = (TextView) holder.getView(R.id.tv_attr_val_name);
        // Entry 0 is the name and entry 1 the value; a list with fewer than two entries throws
        // IndexOutOfBoundsException.
        tv_attr_name.setText(item.get(0));
        tv_attr_value.setText(item.get(1));
    }
}
