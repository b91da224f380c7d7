package unnamed;

import com.welvozo.bean.goods.GoodInfo;
import com.welvozo.bean.personal.WishBean;

import java.util.List;

public class BrandSkuContract {
    /**
     * View callback for one page of a brand's goods; page identifies the request.
     */
    public interface View2 extends StateViewCallback {

        void showGoods(int page, List<GoodInfo> list);
    }

    /**
     * View callback for the other goods of a goods item's brand.
     */
    public interface BrandSkuView extends StateViewCallback {

        void onBrandGoodsLoaded(WishBean wishBean);
    }
}
