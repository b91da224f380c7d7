/*
 * View callbacks for a page of goods, a list of tag strings, and a signal that refreshing has
 * finished.
 */
package unnamed;

import com.welvozo.bean.goods.GoodInfo;

import java.util.List;

public class GoodsTagContract {
    public interface View2 extends StateViewCallback {

        void showGoodsList(int page, List<GoodInfo> list);
        void showTags(List<String> list);
        void onRefreshComplete();
    }
}
