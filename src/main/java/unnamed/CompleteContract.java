/*
 * View callback fired when an operation completes, carrying no data.
 */
package unnamed;

public class CompleteContract {
    public interface View2 extends StateViewCallback {

        void onComplete();
    }
}
