package unnamed;

import com.welvozo.bean.personal.UserInfo;
import com.welvozo.bean.User;

public class UserInfoContract {
    /**
     * View callback that receives the user info for display.
     */
    public interface View2 extends StateViewCallback {

        void showUserInfo(UserInfo info);
    }

    /**
     * View callback for the user's edited email or nick name; result is the value saved.
     */
    public interface UserInfoView extends StateViewCallback {

        void updateUserInfoSuccess(String result, String msg);
    }

    /**
     * View callbacks of registration: showError gets the mobile whose first step passed, and
     * showUserInfo the user registered with that mobile and password.
     */
    public interface RegisterView extends StateViewCallback {

        void showError(String mobile);

        void showUserInfo(User user, String mobile, String password);
    }
}
