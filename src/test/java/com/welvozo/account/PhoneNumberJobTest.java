/*
 * Drives the change-phone-number screen of a logged-in account through its refusals to a
 * successful change. A missing new number is refused at once. An already-registered number is
 * rejected by the backend after an OTP is sent. An unused number ends the session, so the user
 * must log in again with the new number.
 */
package com.welvozo.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;

import com.welvozo.R;
import com.welvozo.activity.LoginActivity;
import com.welvozo.activity.account.ChangePhoneNumActivity;
import com.welvozo.api.db.LoadStore;
import com.welvozo.api.db.UserUtils;

import java.util.concurrent.Callable;

import org.junit.Test;

import shopstub.ShopServer;

/**
 * The bound phone number changed from the account settings.
 */
public class PhoneNumberJobTest extends AccountJobBase {

    @Test
    public void changeThePhoneNumberThenLogInWithIt() {
        click(openSettings(MOBILE, PASSWORD, "Ravi Kumar"), R.id.rl_phone_verification);
        final Activity change = startNext(ChangePhoneNumActivity.class);
        click(change, R.id.code_tv);
        assertEquals("Please input new phone number!!", toast());
        type(change, R.id.new_edt, "9000000001");
        click(change, R.id.code_tv);
        // Polls until the stub has recorded an OTP for the old number, so reading it on the
        // following lines cannot give null.
        waitUntil("the OTP", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShopServer.lastOtp(MOBILE, "4") != null;
            }
        });
        type(change, R.id.old_edt, MOBILE);
        type(change, R.id.otp_edt, ShopServer.lastOtp(MOBILE, "4"));
        click(change, R.id.submit_tv);
        // The refusal leaves the stored mobile unchanged.
        waitToast("This mobile number is already registered");
        assertEquals(MOBILE, UserUtils.getInstances().getMobile());

        // Only the new number is replaced; the old number and OTP typed above are submitted again
        // with it.
        type(change, R.id.new_edt, "9123456780");
        click(change, R.id.submit_tv);
        waitUntil("the change", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return change.isFinishing();
            }
        });
        // A successful change logs the user out, so the new number is then proven by logging in
        // with it.
        assertEquals("Please login again", toast());
        assertFalse(LoadStore.getInstances().isLogin());
        submitLogin(startNext(LoginActivity.class), "9123456780", PASSWORD);
        assertEquals("9123456780", UserUtils.getInstances().getMobile());
    }
}
