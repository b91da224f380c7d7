/*
 * Shows each string as a text tag in a flow layout, inflating a new view for each tag.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.welvozo.R;

import java.util.List;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

public class ReviewHeadTagAdapter extends TagAdapter<String> {

    public ReviewHeadTagAdapter(List<String> datas) {
        super(datas);
    }

    @Override
    public View getView(FlowLayout tagView, int position, String tag) {
        // Inflated with the flow layout as parent for its layout params but not attached to it.
        TextView tv = (TextView) LayoutInflater.from(tagView.getContext()).inflate(R.layout.review_head_tv, tagView, false);
        tv.setText(tag);
        return tv;
    }
}
