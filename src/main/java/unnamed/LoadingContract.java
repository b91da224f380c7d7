package unnamed;

public class LoadingContract {
    /**
     * View callbacks of sending an OTP code: a password OTP was sent, or a register OTP was.
     */
    public interface View2 extends StateViewCallback {

        void onOtpSent();
        void onRequestSuccess();
    }
}
