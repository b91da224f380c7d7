/*
 * View callback asking the screen to refresh its list.
 */
package unnamed;

public class ListRefreshContract {
    public interface View2 extends StateViewCallback {

        void onRefresh();
    }
}
