/*
 * View callback that shows a user object.
 */
package unnamed;

import com.welvozo.bean.User;

public class UserContract {
    public interface View2 extends StateViewCallback {

        void showUser(User userdata);
    }
}
