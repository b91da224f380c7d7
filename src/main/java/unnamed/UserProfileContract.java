/*
 * View callbacks for a user together with two extra strings, value and logoutValue, and for an
 * error message.
 */
package unnamed;

import com.welvozo.bean.User;

public class UserProfileContract {
    public interface View2 extends StateViewCallback {

        void showUserInfo(User user,String value,String logoutValue);
        void showError(String errorMsg);
    }
}
