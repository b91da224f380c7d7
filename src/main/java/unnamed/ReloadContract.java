package unnamed;

public class ReloadContract {
    /**
     * View callback invoked when the screen should reload its content.
     */
    public interface View2 extends StateViewCallback {

        void onReload();
    }
}
