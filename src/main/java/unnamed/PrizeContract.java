/*
 * View callback that shows a list of prizes.
 */
package unnamed;

import com.welvozo.bean.prize.PrizeInfo;

import java.util.List;

public class PrizeContract {
    public interface View2 extends StateViewCallback {

        void showPrizes(List<PrizeInfo> prizes);
    }
}
