/*
 * View callback that shows one page of goods, tagged with its page number.
 */
package unnamed;

import com.welvozo.bean.goods.GoodInfo;

import java.util.List;

public class GoodsPageContract {
    public interface View2 extends StateViewCallback {

        void showGoodsPage(int page, List<GoodInfo> list);

    }
}
