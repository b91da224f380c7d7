/*
 * Changes the login password from the settings screen. It sends an OTP, then submits with a
 * missing old password, a wrong one and finally the right one. Success logs the member out and
 * closes both the change screen and the settings screen. The login screen then refuses the old
 * password and accepts the new one.
 */
package com.welvozo.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.welvozo.R;
import com.welvozo.activity.LoginActivity;
import com.welvozo.activity.account.BuyerSettingActivity;
import com.welvozo.activity.account.ChangeLoginPwdActivity;
import com.welvozo.api.db.LoadStore;

import java.util.concurrent.Callable;

import org.junit.Test;

import shopstub.ShopServer;

/**
 * The login password changed with an OTP from the account settings, then a new login.
 */
public class LoginPasswordJobTest extends AccountJobBase {

    @Test
    public void changeTheLoginPasswordThenLogInAgain() {
        BuyerSettingActivity settings = openSettings(MOBILE, PASSWORD, "Ravi Kumar");
        click(settings, R.id.rl_change_login_password);
        final Activity change = startNext(ChangeLoginPwdActivity.class);
        click(change, R.id.code_tv);
        // The OTP typed below is read back from ShopServer, so the test waits until the code
        // button is disabled after the request.
        waitUntil("the OTP sent, no second one during the countdown", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !change.findViewById(R.id.code_tv).isEnabled();
            }
        });

        click(change, R.id.submit_tv);
        // An empty old password is caught on the screen and shown as a toast straight away, so no
        // wait is needed.
        assertEquals("Please input old login password!!", toast());
        type(change, R.id.old_edt, "not-mine1");
        type(change, R.id.new_edt, "changed1");
        // ShopServer.lastOtp gives the latest OTP recorded for this number and the argument "3".
        type(change, R.id.otp_edt, ShopServer.lastOtp(MOBILE, "3"));
        click(change, R.id.submit_tv);
        waitToast("The current password is incorrect");
        type(change, R.id.old_edt, PASSWORD);
        // Only the old password is retyped; the new password and OTP fields keep what was typed
        // before.
        click(change, R.id.submit_tv);
        waitUntil("the logout", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return change.isFinishing();
            }
        });
        // A successful change ends the session instead of keeping the member logged in.
        assertEquals("Please login again", toast());
        assertFalse(LoadStore.getInstances().isLogin());
        assertTrue(settings.isFinishing());

        Activity login = startNext(LoginActivity.class);
        type(login, R.id.login_account, MOBILE);
        type(login, R.id.login_password, PASSWORD);
        click(login, R.id.login_submit);
        waitToast("Incorrect password");
        type(login, R.id.login_password, "changed1");
        click(login, R.id.login_submit);
        // The login reply comes back asynchronously, so LoadStore is polled until it reports a
        // login.
        waitUntil("the new login", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return LoadStore.getInstances().isLogin();
            }
        });
    }
}
