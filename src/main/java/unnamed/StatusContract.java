/*
 * View callback given a status string and a message.
 */
package unnamed;

public class StatusContract {
    public interface View2 extends StateViewCallback {

        void showStatus(String status, String msg);
    }
}
