/*
 * View callback that receives the loaded area data.
 */
package unnamed;

import com.welvozo.bean.address.AreaInfo;

public class AreaContract {
    public interface View2 extends StateViewCallback {

        void showArea(AreaInfo areaInfo);
    }
}
