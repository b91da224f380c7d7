/*
 * Registers a new member, who therefore has no superior, and logs in from the Me tab. The tab
 * shows "--" and the add link. The test checks the local checks of the add screen and the
 * backend's reply for an unknown mobile. It then switches to an invitation code and looks up two
 * codes. The first confirmation is cancelled and the second is confirmed. Finally, the member
 * profile on the backend must record the confirmed member as the inviter.
 */
package com.welvozo.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.TextView;

import com.welvozo.R;
import com.welvozo.TestBackend;
import com.welvozo.activity.account.AddSuperiorActivity;

import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * A member without a superior binds one from the Me tab, by mobile or invitation code.
 */
public class AddSuperiorJobTest extends MeTabTest {

    @Test
    public void newMemberFindsASuperiorByMobileOrCodeAndBindsIt() {
        Gateway.register("9000000077", "asha1234");
        loginFromMeTab("9000000077", "asha1234");
        View me = showMeTab();
        assertEquals("--", text(me, R.id.tv_superiorm));
        assertEquals(View.VISIBLE, me.findViewById(R.id.tv_add_superiorm).getVisibility());
        tap(me, R.id.tv_add_superiorm);
        final AddSuperiorActivity add = startNext(AddSuperiorActivity.class);

        // The empty-input checks happen in the app without a backend call, so the toast is read at
        // once. The unknown-number reply comes from the backend and needs waitToast.
        click(add, R.id.add_btn);
        assertEquals("Please enter a phone number", ShadowToast.getTextOfLatestToast());
        type(add, R.id.et_mobile, "9000000099");
        click(add, R.id.add_btn);
        waitToast("Nonexistent mobile number or code");

        // the code box takes over: the mobile typed is cleared
        click(add, R.id.invitation_code_checkbox);
        assertEquals("", ((TextView) add.findViewById(R.id.et_mobile)).getText().toString());
        click(add, R.id.add_btn);
        assertEquals("Please enter an invitation code", ShadowToast.getTextOfLatestToast());
        // a first lookup, cancelled: the next lookup's confirmation names the member it binds
        DialogFragment confirm = lookUp(add, "SHOP01");
        // The confirmation names the member that the code resolves to, so each lookup's dialog is
        // checked for that member's name.
        assertTrue(TestBackend.visibleText(confirm.getDialog().getWindow().getDecorView()).contains("Shop Team?"));
        confirm.getDialog().findViewById(R.id.dialog_cancel_btn).performClick();
        confirm = lookUp(add, "RAVI22");
        assertTrue(TestBackend.visibleText(confirm.getDialog().getWindow().getDecorView()).contains("Ravi Kumar?"));
        confirm.getDialog().findViewById(R.id.dialog_confirm_btn).performClick();
        // Confirming binds through the backend. The screen finishes only after the reply, so the
        // test waits for it.
        waitUntil("the screen to close", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return add.isFinishing();
            }
        });
        assertEquals("Success", ShadowToast.getTextOfLatestToast());
        // Asks the backend's profile for inviter_id, so the binding is proved by stored data and
        // not only by the toast.
        assertEquals("10002", ((JSONObject) Gateway.call("user.info.v2")).optString("inviter_id"));
    }

    /**
     * Types the code, submits, and waits until the fragment tagged WarningDialogFragment exists
     * and its dialog is showing. Checking that the dialog is showing keeps a second lookup from
     * returning the dialog that was cancelled before.
     */
    private DialogFragment lookUp(final AddSuperiorActivity add, String code) {
        type(add, R.id.et_code, code);
        click(add, R.id.add_btn);
        waitUntil("the confirmation", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                DialogFragment confirm = (DialogFragment) add.getSupportFragmentManager().findFragmentByTag("WarningDialogFragment");
                return confirm != null && confirm.getDialog() != null && confirm.getDialog().isShowing();
            }
        });
        return (DialogFragment) add.getSupportFragmentManager().findFragmentByTag("WarningDialogFragment");
    }
}
