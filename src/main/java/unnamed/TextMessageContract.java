/*
 * View callbacks to show a message string and to refresh.
 */
package unnamed;

public class TextMessageContract {
    public interface View2 extends StateViewCallback {

        void showMessage(String msg);
        void onRefresh();
    }
}
