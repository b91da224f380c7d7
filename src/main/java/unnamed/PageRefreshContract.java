/*
 * View callback asking the page to refresh.
 */
package unnamed;

public class PageRefreshContract {
    public interface View2 extends StateViewCallback {

        void onRefresh();
    }
}
