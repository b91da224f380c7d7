/*
 * View callback for refreshing only, with no load-more.
 */
package unnamed;

public class RefreshOnlyContract {
    public interface View2 extends StateViewCallback {

        void onRefresh();
    }
}
