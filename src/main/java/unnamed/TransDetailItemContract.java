/*
 * View callback that shows a single transaction detail item.
 */
package unnamed;

import com.welvozo.bean.personal.balance.TransDetailItemInfo;

public class TransDetailItemContract {
    public interface View2 extends StateViewCallback {

        void showTransDetailItem(TransDetailItemInfo info);
    }
}
