/*
 * View callback that shows a page of goods, tagged with its page number.
 */
package unnamed;

import com.welvozo.bean.goods.GoodInfo;

import java.util.List;

public class GoodsContract {
    public interface View2 extends StateViewCallback {

        void showGoods(int page, List<GoodInfo> list);
    }
}
