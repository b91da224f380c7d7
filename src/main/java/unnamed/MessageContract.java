/*
 * View callback that shows a single message string.
 */
package unnamed;

public class MessageContract {
    public interface View2 extends StateViewCallback {

        void showMessage(String msg);
    }
}
