package unnamed;

public class BankUpdateContract {
    /**
     * View callback for a bank card that was saved.
     */
    public interface View2 extends StateViewCallback {

        void onSubmitSuccess();
    }
}
