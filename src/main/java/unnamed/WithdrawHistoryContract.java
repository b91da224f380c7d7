package unnamed;

public class WithdrawHistoryContract {
    /**
     * The withdrawal history screen: WithdrawHistoryPresenter sends it the pages.
     */
    public interface HistoryView extends WithdrawListContract.View2 {
    }
}
