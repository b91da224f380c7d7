package unnamed;

public class FlashSaleRemindContract {
    /**
     * View callback for a flash-sale reminder that was set.
     */
    public interface FlashSaleRemindView extends StateViewCallback {

        void onRemindSuccess();
    }
}
