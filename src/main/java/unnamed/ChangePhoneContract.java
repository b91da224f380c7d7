package unnamed;

public class ChangePhoneContract {
    /**
     * The change-phone screen: ChangePhonePresenter tells it to retry through onRetry.
     */
    public interface ChangePhoneView extends RetryContract.View2 {
    }
}
