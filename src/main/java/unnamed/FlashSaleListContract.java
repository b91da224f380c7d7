package unnamed;

import com.welvozo.bean.market.flashsale.FlashSaleInfo;

public class FlashSaleListContract {
    /**
     * View callback for the flash sales and their goods.
     */
    public interface FlashSaleListView extends StateViewCallback {

        void onFlashSaleLoaded(FlashSaleInfo flashSaleInfo);
    }
}
