package unnamed;

import android.text.TextUtils;

/**
 * The invitation code the app was installed or opened with, offered on the registration form.
 */
public class InviteCodeStore extends BaseStore {

    private static final String INVITE_CODE_KEY = "inviteCode";

    private static InviteCodeStore inviteCodeStore;

    private InviteCodeStore() {
        super("InviteCodeStore");
    }

    private static InviteCodeStore getInstances() {
        if (null == inviteCodeStore) {
            inviteCodeStore = new InviteCodeStore();
        }
        return inviteCodeStore;
    }

    public static boolean hasInviteCode() {
        return !TextUtils.isEmpty(getInviteCode());
    }

    public static String getInviteCode() {
        return getInstances().readString(INVITE_CODE_KEY);
    }
}
