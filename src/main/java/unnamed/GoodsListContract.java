/*
 * View callback for a page of goods tagged with its page number. RecommendView inherits it and
 * adds nothing of its own.
 */
package unnamed;

import com.welvozo.bean.goods.GoodInfo;

import java.util.List;

public class GoodsListContract {
    public interface View2 extends StateViewCallback {

        void showGoodsList(int page, List<GoodInfo> list);

    }

    /**
     * The goods detail screen's "recommended" list.
     */
    public interface RecommendView extends View2 {
    }
}
