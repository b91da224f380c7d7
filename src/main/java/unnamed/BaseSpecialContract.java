/*
 * View callbacks for special-offer lists, keyed by tab, type and page, and for a tab's message
 * with a button URL.
 */
package unnamed;

import com.welvozo.bean.special.base.BaseSpecialInfo;

import java.util.List;

public class BaseSpecialContract {
    public interface View2 extends StateViewCallback {

        void showSpecials(int tabId, int type, int page, List<BaseSpecialInfo> slides);

        void showSpecialMessage(int tabId, String btnUrl);
    }
}
