/*
 * View callbacks that show a home button and the market navigation bar; both parameters share the
 * name buttonInfo.
 */
package unnamed;

import com.welvozo.bean.market.HomeButtonInfo;
import com.welvozo.bean.market.MarketNavBarInfo;

public class HomeButtonContract {
    public interface View2 extends StateViewCallback {

        void showButton(HomeButtonInfo buttonInfo);

        void showNavBar(MarketNavBarInfo buttonInfo);
    }
}
