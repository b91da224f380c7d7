/*
 * View callback given the result of a version check.
 */
package unnamed;

import com.welvozo.bean.splash.VersionCheckInfo;

public class VersionCheckContract {
    public interface View2 extends StateViewCallback {

        void onVersionCheckView(VersionCheckInfo info);
    }
}
