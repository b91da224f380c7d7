package unnamed;

public class BankDetailContract {
    /**
     * The bank card screen: it loads the card through BankPresenter.
     */
    public interface View extends BankContract.View2 {
    }
}
