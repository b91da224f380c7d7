package unnamed;

public class PayPasswordContract {
    /**
     * The change-payment-password screen: PayPasswordPresenter answers it through onRefresh and
     * onLoadMore.
     */
    public interface PayPasswordView extends RefreshContract.View2 {
    }
}
