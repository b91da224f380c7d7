package unnamed;

import com.welvozo.bean.personal.UserInfo;

public class UserInfoContract {
    /**
     * View callback that receives the user info for display.
     */
    public interface View2 extends StateViewCallback {

        void showUserInfo(UserInfo info);
    }
}
