/*
 * Shows one row per product spec, each with a single-choice tag list of its options, and reports
 * the combined selection across rows. Preselected values come from a map of spec name to value,
 * set before binding. Every tag tap gathers the selected options from all rows and passes them to
 * the listener.
 */
package com.welvozo.adapter.goods;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvozo.R;
import com.welvozo.bean.goods.GoodOptionInfo;
import com.welvozo.bean.goods.GoodSpecOptionInfo;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.GoodOptionTagAdapter;

public class GoodSpecListAdapter extends BaseQuickAdapter<GoodSpecOptionInfo, BaseViewHolder> {
    /**
     * Maps a spec name to the value to preselect in that row; it must be set before rows bind to
     * have any effect.
     */
    private Map<String, String> specValues;
    private OnOptionsChangedListener selectListener;

    public GoodSpecListAdapter() {
        super(R.layout.good_detail_spec_item_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodSpecOptionInfo item) {
        bindOption(helper, item);
    }

    protected void bindOption(BaseViewHolder holder, final GoodSpecOptionInfo specInfo) {
        TextView tvSpec = (TextView) holder.getView(R.id.option_name);
        TagFlowLayout flowLayout = (TagFlowLayout) holder.getView(R.id.id_flowlayout);
        // A null spec binds as an empty record rather than failing.
        GoodSpecOptionInfo dataInfo = specInfo == null ? new GoodSpecOptionInfo() : specInfo;
        tvSpec.setText(dataInfo.getName());
        flowLayout.setMaxSelectCount(1);
        // A fresh tag adapter is built on each bind, so a recycled row starts from the
        // preselection below, not from its earlier taps.
        final GoodOptionTagAdapter tfAdapter = new GoodOptionTagAdapter(flowLayout, dataInfo.getOptions());
        flowLayout.setAdapter(tfAdapter);
        tfAdapter.setSelectedValues(findValues(dataInfo.getName()));
        flowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Reports the selection of all rows, not only the row that was tapped.
                if (selectListener != null)
                    selectListener.onOptionsChanged(getSelectedOptions());
                return true;
            }
        });
    }

    /**
     * Returns at most one value, the one stored under key; a null or empty key, or a null or empty
     * map, gives an empty list.
     */
    private List<String> findValues(String key) {
        List<String> values = new ArrayList<>();
        if (specValues != null && !specValues.isEmpty()) {
            for (Map.Entry<String, String> e : specValues.entrySet()) {
                if (!TextUtils.isEmpty(key) && key.equals(e.getKey())) {
                    values.add(e.getValue());
                    break;
                }
            }
        }
        return values;
    }

    public void setSpecValues(Map<String, String> specValues) {
        this.specValues = specValues;
    }

    /**
     * Walks every position, but only rows whose views can be found contribute; a row without a
     * current view is skipped, and its selection is missing from the result.
     */
    public List<GoodOptionInfo> getSelectedOptions() {
        List<GoodOptionInfo> options = new ArrayList<>();
        int count = getItemCount();
        for (int i = 0; i < count; i++) {
            TagFlowLayout flowLayout = (TagFlowLayout) getViewByPosition(i, R.id.id_flowlayout);
            if (flowLayout != null) {
                GoodOptionTagAdapter tfAdapter = (GoodOptionTagAdapter) flowLayout.getAdapter();
                if (tfAdapter != null) {
                    List<GoodOptionInfo> opitions = tfAdapter.getSelectedOptions();
                    // An empty selection adds nothing, so a spec with no tag picked has no entry
                    // in the result.
                    if (opitions != null && !opitions.isEmpty())
                        options.addAll(tfAdapter.getSelectedOptions());
                }
            }
        }
        return options;
    }

    public void setOnSelectListener(OnOptionsChangedListener selectListener) {
        this.selectListener = selectListener;
    }

    public interface OnOptionsChangedListener {
        void onOptionsChanged(List<GoodOptionInfo> options);
    }
}
