package unnamed;

public class AddBankCardContract {
    /**
     * The add-bank-card screen: it saves the card through BankUpdatePresenter.
     */
    public interface View extends BankUpdateContract.View2 {
    }
}
