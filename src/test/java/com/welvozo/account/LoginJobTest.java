/*
 * Checks logging in. One test uses the shared login helper. The other comes from the login-gated
 * cart tab and logs in by member name after the login screen's checks for empty fields and a wrong
 * password. Success is read from LoadStore and UserUtils.
 */
package com.welvozo.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.welvozo.R;
import com.welvozo.activity.LoginActivity;
import com.welvozo.api.db.LoadStore;
import com.welvozo.api.db.UserUtils;

import java.util.concurrent.Callable;

import org.junit.Test;

/**
 * Log in with phone or name and password.
 */
public class LoginJobTest extends AccountJobBase {

    @Test
    public void loginStoresTheUserAndToken() {
        login();
        assertTrue(LoadStore.getInstances().isLogin());
        // The stored token must have three dot-separated parts; split takes a regex, so the dot is
        // escaped.
        assertTrue(LoadStore.getInstances().getTokenValue().split("\\.").length == 3);
        assertEquals(MOBILE, UserUtils.getInstances().getMobile());
    }

    @Test
    public void loginByNameFromTheCartTabAfterTheMistakesTheScreenChecks() {
        Activity main = startMain();
        tapTab(main, TAB_CART);
        final Activity login = startNext(LoginActivity.class);
        // With no account typed, the phone toast shows at once; with an account but no password,
        // the password toast shows.
        click(login, R.id.login_submit);
        assertEquals(app.getString(R.string.phone_empty_notice), toast());
        type(login, R.id.login_account, "ravi");
        click(login, R.id.login_submit);
        assertEquals(app.getString(R.string.password_empty_notice), toast());
        type(login, R.id.login_password, "wrong-pass");
        click(login, R.id.login_submit);
        // The wrong password reaches the backend, so the reply's toast is polled for; the screen
        // stays open and the member stays logged out.
        waitToast("Incorrect password");
        assertFalse(LoadStore.getInstances().isLogin());
        assertFalse(login.isFinishing());

        type(login, R.id.login_password, PASSWORD);
        click(login, R.id.login_submit);
        waitUntil("the login screen to close", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return login.isFinishing();
            }
        });
        assertTrue(LoadStore.getInstances().isLogin());
        assertEquals(MOBILE, UserUtils.getInstances().getMobile());
        // Logging in by the name stores the same member as MOBILE.
        assertEquals("ravi", UserUtils.getInstances().getUser().member_name);
    }
}
