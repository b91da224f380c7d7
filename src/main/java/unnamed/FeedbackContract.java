package unnamed;

public class FeedbackContract {
    /**
     * View callback for feedback that was sent.
     */
    public interface FeedbackView extends StateViewCallback {

        void onSubmitSuccess(String message);
    }
}
