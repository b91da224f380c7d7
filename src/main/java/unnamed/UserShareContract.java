package unnamed;

public class UserShareContract {
    /**
     * The visit log has no answer to show, so only the states are reported.
     */
    public interface View2 extends StateViewCallback {
    }
}
