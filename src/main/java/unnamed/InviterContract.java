package unnamed;

public class InviterContract {
    /**
     * View callbacks for the inviter (the superior account): the one found, and the one saved.
     */
    public interface View2 extends StateViewCallback {

        void onSuccess(String inviterId, String nickName);

        void onFinish();
    }

    public interface InviterView extends View2 {
    }
}
