/*
 * View callback asking the screen to retry.
 */
package unnamed;

public class RetryContract {
    public interface View2 extends StateViewCallback {

        void onRetry();
    }
}
