/*
 * View callback that shows the home popup data.
 */
package unnamed;

import com.welvozo.bean.market.HomePopupInfo;

public class HomePopupContract {
    public interface View2 extends StateViewCallback {

        void showHomePopup(HomePopupInfo info);
    }
}
