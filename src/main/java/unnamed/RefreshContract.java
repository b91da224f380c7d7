/*
 * View callbacks for refreshing and for loading more.
 */
package unnamed;

public class RefreshContract {
    public interface View2 extends StateViewCallback {

        void onRefresh();

        void onLoadMore();
    }
}
