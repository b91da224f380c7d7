package unnamed;

import com.welvozo.bean.goods.GoodInfo;
import com.welvozo.bean.ship.ShippingInfo;

import java.util.List;

public class ProductContract {
    /**
     * View callbacks of a goods item: its details, delivery options, adding it to the cart, the
     * cart count and the favourite state.
     */
    public interface View2 extends StateViewCallback {

        void showGoodInfo(GoodInfo goodInfo);

        void showShippingList(List<ShippingInfo> list);

        void onAddCartSuccess(long quantity);

        void onCartCountLoaded(int count);

        void onFavoriteChanged(boolean isFavorite);
    }

    public interface ProductView extends View2 {
    }
}
