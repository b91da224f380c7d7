package unnamed;

public class ReloadContract {
    /**
     * View callback invoked when the screen should reload its content.
     */
    public interface View2 extends StateViewCallback {

        void onReload();
    }

    /**
     * The screens with a log-out button: LogoutPresenter tells them to reload after logging out.
     */
    public interface LogoutView extends View2 {
    }
}
