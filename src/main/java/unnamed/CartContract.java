package unnamed;

import com.welvozo.bean.cart.CartAmount;
import com.welvozo.bean.cart.CartGoods;

public class CartContract {
    /**
     * View callbacks of the cart. groupPosition and childPosition name the store group and the
     * line within it that a change was made for.
     */
    public interface CartView extends StateViewCallback {

        void showCartGoods(CartGoods cartGoods);

        void onDeleteSuccess();

        void updateSkuFailed(int groupPosition, int childPosition);

        void onSkuQuantityUpdated(CartAmount cartAmount, long quantity, int groupPosition, int childPosition);

        void onSkuSelectedUpdated(CartAmount cartAmount, boolean isSelected, int groupPosition, int childPosition);
    }
}
