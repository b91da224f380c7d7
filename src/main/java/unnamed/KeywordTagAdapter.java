/*
 * Shows market keywords as tags whose text colour and background depend on an adapter-wide
 * selected type.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.welvozo.R;
import com.welvozo.adapter.speical.SpecialItemType;
import com.welvozo.bean.special.base.MarketKeywordInfo;

import java.util.List;
import android.support.v4.content.ContextCompat;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

@SuppressWarnings("unchecked")
public class KeywordTagAdapter extends TagAdapter<MarketKeywordInfo> {

    /**
     * One value for the whole adapter; it applies to every tag, and a new value shows only in
     * views built after it is set.
     */
    private String selectedType;

    List<MarketKeywordInfo> keywords;
    public KeywordTagAdapter(List<MarketKeywordInfo> datas) {
        super(datas);
        this.keywords = datas;
    }

    @Override
    public View getView(FlowLayout tagView, int position, MarketKeywordInfo item) {
        TextView tv = (TextView) LayoutInflater.from(tagView.getContext()).inflate(R.layout.hot_search_tag_item_tv, tagView, false);
        // The keyword type uses color_d92c2c with the checked background and the history keyword
        // type uses color_333333 with the history background; any other or null type keeps the
        // layout's own look.
        if(SpecialItemType.TYPE_KEYWORD.getType().equals(selectedType)){
            tv.setTextColor(ContextCompat.getColor(tagView.getContext(), R.color.color_d92c2c));
            tv.setBackgroundResource(R.drawable.hot_search_checked_bg);
        }else if(SpecialItemType.TYPE_HISTORY_KEYWORD.getType().equals(selectedType)){
            tv.setTextColor(ContextCompat.getColor(tagView.getContext(), R.color.color_333333));
            tv.setBackgroundResource(R.drawable.hot_history_search_checked_bg);
        }
        tv.setText(item.getValue());
        return tv;
    }


    public void setSelectedType(String selectedType) {
        this.selectedType = selectedType;
    }

}
