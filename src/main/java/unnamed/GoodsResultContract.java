/*
 * View callback that shows one page of goods results, tagged with its page number.
 */
package unnamed;

import com.welvozo.bean.goods.GoodInfo;

import java.util.List;

public class GoodsResultContract {
    public interface View2 extends StateViewCallback {

        void showGoodsResult(int page, List<GoodInfo> list);

    }
}
