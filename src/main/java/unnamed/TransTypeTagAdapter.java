/*
 * Shows transaction types as checkable tags, each built from a popup item layout holding a
 * MixedTextDrawView.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;

import com.frame.library.widget.mixed.MixedTextDrawView;
import com.welvozo.R;
import com.welvozo.bean.personal.balance.TransTypeInfo;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

@SuppressWarnings("unchecked")
public class TransTypeTagAdapter extends TagAdapter<TransTypeInfo> {

    final private List<TransTypeInfo> transTypes;
    final private TagFlowLayout tagLayout;

    public TransTypeTagAdapter(TagFlowLayout tagLayout, List<TransTypeInfo> datas) {
        super(datas);
        this.tagLayout = tagLayout;
        this.transTypes = datas;
    }

    @Override
    public View getView(FlowLayout tagView, int position, TransTypeInfo item) {
        View v = LayoutInflater.from(tagView.getContext()).inflate(R.layout.popup_item_adapter_trans_filter_view, tagView, false);
        // The inflated layout must contain a MixedTextDrawView with id mixed_type.
        MixedTextDrawView mixedTextDrawView = (MixedTextDrawView) v.findViewById(R.id.mixed_type);
        mixedTextDrawView.setText(item.getName());
        // The checked look comes from the item's own isChecked flag, not from the flow layout's
        // selection, so changing it means updating the item and rebuilding the tag.
        mixedTextDrawView.setChecked(item.isChecked());
        return v;
    }
}
