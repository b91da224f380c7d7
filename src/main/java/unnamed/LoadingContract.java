package unnamed;

public class LoadingContract {
    /**
     * Paired hooks to show and hide a loading indicator.
     */
    public interface View2 extends StateViewCallback {

        void showLoading();
        void hideLoading();
    }
}
