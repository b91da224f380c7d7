package unnamed;

import com.welvozo.bean.market.flashsale.MarketSaleGetOneInfo;

public class FlashSaleContract {
    /**
     * View callback for one flash sale; position is the one given with the request.
     */
    public interface FlashSaleView extends StateViewCallback {

        void showFlashSale(int position, MarketSaleGetOneInfo info);
    }
}
