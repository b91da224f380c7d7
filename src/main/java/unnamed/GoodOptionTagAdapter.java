/*
 * Shows product options as text tags in a TagFlowLayout and converts between option values,
 * positions and selected options. Selection by value goes through setSelectedList, which selects
 * position 0 whenever the given set is null or empty.
 */
package unnamed;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.welvozo.R;
import com.welvozo.bean.goods.GoodOptionInfo;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@SuppressWarnings("unchecked")
public class GoodOptionTagAdapter extends TagAdapter<GoodOptionInfo> {

    final private TagFlowLayout tagLayout;
    final private List<GoodOptionInfo> options;

    public GoodOptionTagAdapter(TagFlowLayout tagLayout, List<GoodOptionInfo> datas) {
        super(datas);
        this.tagLayout = tagLayout;
        this.options = datas;
    }

    @Override
    public View getView(FlowLayout tagView, int position, GoodOptionInfo item) {
        // Each tag is inflated fresh with the flow layout as parent for layout params, left
        // unattached, and shows only the option value.
        TextView tv = (TextView) LayoutInflater.from(tagView.getContext()).inflate(R.layout.good_detail_spec_item_tv, tagView, false);
        tv.setText(item.getValue());
        return tv;
    }

    /**
     * Each value maps to the index of its first matching option, and unknown values are dropped.
     * If nothing matches, setSelectedList(Set) falls back to position 0.
     */
    public void setSelectedValues(List<String> values) {
        // Example: options S, M, L with values M and XL give {1}; the value XL alone gives an
        // empty set.
        Set<Integer> positions = new HashSet<>();
        if (!ListUtils.isEmpty(values)) {
            for (String val : values) {
                int index = indexOfValue(val);
                if (index != -1) {
                    positions.add(index);
                }
            }
        }
        setSelectedList(positions);
    }

    @Override
    public void setSelectedList(Set<Integer> poses) {
        // Overrides the base so that a null or empty set never clears the selection.
        if (poses == null || poses.isEmpty()) {
            Set<Integer> poses2 = new HashSet<>();
            poses2.add(0);
            super.setSelectedList(poses2);
            return;
        }
        super.setSelectedList(poses);
    }

    /**
     * Returns the first position whose value equals val by TextUtils.equals, so a null val matches
     * an option with a null value; returns -1 when nothing matches or there are no options.
     */
    public int indexOfValue(String val) {
        if (ListUtils.isEmpty(options)) {
            return -1;
        }
        int index = 0;
        for (GoodOptionInfo info : options) {
            if (TextUtils.equals(val, info.getValue())) {
                return index;
            }
            ++index;
        }
        return -1;
    }

    public List<GoodOptionInfo> getSelectedOptions() {
        // Reads the layout's current selection, not state kept in this adapter.
        return getOptionsByPositions(tagLayout.getSelectedList());
    }

    public List<GoodOptionInfo> getOptionsByPositions(Set<Integer> poses) {
        // Returns null rather than an empty list when there are no positions; otherwise drops null
        // or out-of-range entries, so {0, 5} with three options gives only option 0. Order follows
        // the set's iteration.
        if (poses == null || poses.isEmpty()) {
            return null;
        }
        List<GoodOptionInfo> selectedOptions = new ArrayList<>();
        for (Integer pos : poses) {
            if (pos != null && pos >= 0 && pos <= getCount() - 1) //避免非法position
                selectedOptions.add(getItem(pos));
        }
        return selectedOptions;
    }
}
