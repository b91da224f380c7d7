/*
 * View contract that adds nothing to the shared state callbacks.
 */
package unnamed;

public class EmptyContract {
    public interface View2 extends StateViewCallback {

    }
}
