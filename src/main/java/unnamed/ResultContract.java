/*
 * View callback given the current keyword and the next keyword.
 */
package unnamed;

public class ResultContract {
    public interface View2 extends StateViewCallback {

        void showResult(String currentKeyword, String nextKeyword);
    }
}
