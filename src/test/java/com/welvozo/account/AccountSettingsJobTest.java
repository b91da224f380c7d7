/*
 * Drives the account settings screen after a login through the Me tab. It checks the masked phone
 * number and the payment-password label, then taps each row and checks which screen's intent it
 * starts. Logout is tried twice, cancelled first and then confirmed, and LoadStore, UserUtils and
 * the home are read afterwards. A gateway call with the token saved before logout checks the
 * backend side as well.
 */
package com.welvozo.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.welvozo.R;
import com.welvozo.activity.account.BuyerSettingActivity;
import com.welvozo.activity.account.ChangeLoginPwdActivity;
import com.welvozo.activity.account.ChangePhoneNumActivity;
import com.welvozo.activity.account.SetPayPwdActivity;
import com.welvozo.activity.account.address.AddressManageActivity;
import com.welvozo.api.db.LoadStore;
import com.welvozo.api.db.UserUtils;

import java.util.concurrent.Callable;

import org.junit.Test;

/**
 * The account settings hub and logging out.
 */
public class AccountSettingsJobTest extends AccountJobBase {

    @Test
    public void settingsShowTheAccountLeadToItsScreensAndSignOut() {
        // openSettings taps the settings row only after the Me tab shows this nickname, so the
        // settings screen opens from a loaded profile.
        final BuyerSettingActivity settings = openSettings(MOBILE, PASSWORD, "Ravi Kumar");
        assertEquals("900***002", ((TextView) settings.findViewById(R.id.tv_phone_num)).getText().toString());
        // A member with no payment password sees the not-set label here.
        assertEquals(app.getString(R.string.btn_not_set), ((TextView) settings.findViewById(R.id.tv_change_states)).getText().toString());
        click(settings, R.id.rl_change_login_password);
        // nextIntent takes the next started intent, so each row click needs its own nextIntent, in
        // this order.
        nextIntent(ChangeLoginPwdActivity.class);
        click(settings, R.id.rl_phone_verification);
        nextIntent(ChangePhoneNumActivity.class);
        click(settings, R.id.rl_payment_password);
        nextIntent(SetPayPwdActivity.class);
        click(settings, R.id.rl_address_layout);
        // The default of true makes a missing DATA extra fail, so only an explicit false passes.
        assertFalse(nextIntent(AddressManageActivity.class).getBooleanExtra("DATA", true));

        // The token is read before logout because logout empties it in LoadStore, and the backend
        // check at the end still needs it.
        String token = LoadStore.getInstances().getTokenValue();
        click(settings, R.id.tv_sign_out);
        DialogFragment ask = dialog(settings, "login_out_dialog");
        assertEquals(app.getString(R.string.login_out_warning),
                ((TextView) ask.getDialog().findViewById(R.id.dialog_content_tv)).getText().toString());
        clickIn(ask, R.id.dialog_cancel_btn);
        assertNull(dialog(settings, "login_out_dialog"));
        assertTrue(LoadStore.getInstances().isLogin());

        click(settings, R.id.tv_sign_out);
        clickIn(dialog(settings, "login_out_dialog"), R.id.dialog_confirm_btn);
        // The settings screen finishes only once a confirmed logout has gone through, so this
        // waits for that.
        waitUntil("the logout", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return settings.isFinishing();
            }
        });
        assertFalse(LoadStore.getInstances().isLogin());
        assertEquals("", LoadStore.getInstances().getTokenValue());
        assertNull(UserUtils.getInstances().getMobile());
        // Logout closes only the settings screen; the home started by loginFromMeTab stays and
        // returns to tab 0.
        assertFalse("the home stays", main.isFinishing());
        assertEquals("back on the home tab", 0, ((ViewPager) main.findViewById(R.id.view_pager)).getCurrentItem());
        assertTrue("the session ends on the backend", gateway("user.info.v2", "authorization", token).startsWith("{\"code\":901"));
    }
}
