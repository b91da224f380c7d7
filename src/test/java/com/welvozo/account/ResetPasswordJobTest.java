/*
 * Resets a forgotten password from the login screen of a logged-out app. The account field is
 * checked on the device, then the OTP is requested and read from ShopServer. A wrong OTP and a
 * too-short password are refused before the right pair changes the password on the backend. It
 * also follows the get-OTP button's text from the countdown after sending back to the resend label
 * once the main looper is advanced by 60 seconds.
 */
package com.welvozo.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.welvozo.R;
import com.welvozo.activity.LoginActivity;
import com.welvozo.activity.account.ResetPwdActivity;
import com.welvozo.api.UISkipUtils;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.Test;

import shopstub.ShopServer;

/**
 * A forgotten login password reset from the login screen while logged out.
 */
public class ResetPasswordJobTest extends AccountJobBase {

    @Test
    public void resetTheForgottenPasswordFromTheLoginScreen() {
        UISkipUtils.gotoLogin(startMain());
        Activity login = startNext(LoginActivity.class);
        click(login, R.id.login_forgot_password);
        final Activity reset = startNext(ResetPwdActivity.class);
        // Kept so its text can be read as the countdown rewrites it.
        TextView getOtp = reset.findViewById(R.id.reset_pwd_get_otp);

        click(reset, R.id.reset_pwd_get_otp);
        assertEquals(app.getString(R.string.phone_empty_notice), toast());
        type(reset, R.id.reset_pwd_account, "90000");
        click(reset, R.id.reset_pwd_get_otp);
        assertEquals(app.getString(R.string.phone_error_notice), toast());
        type(reset, R.id.reset_pwd_account, MOBILE);
        click(reset, R.id.reset_pwd_get_otp);
        waitToast(app.getString(R.string.tips_success));
        String otp = ShopServer.lastOtp(MOBILE, "3");
        // Right after the success toast the countdown reads 59.
        assertEquals(app.getString(R.string.otp_code_countdown, 59), getOtp.getText().toString());

        // Any code other than the issued one: 2222 if the OTP is 1111, otherwise 1111.
        type(reset, R.id.reset_pwd_otp, otp.equals("1111") ? "2222" : "1111");
        type(reset, R.id.reset_pwd_pwd, "renewed1");
        click(reset, R.id.reset_pwd_submit);
        waitToast("The OTP code is wrong or has expired");
        type(reset, R.id.reset_pwd_otp, otp);
        // The right OTP with a five-letter password is refused at once with a toast.
        type(reset, R.id.reset_pwd_pwd, "short");
        click(reset, R.id.reset_pwd_submit);
        assertEquals(app.getString(R.string.password_to_long_notice), toast());
        type(reset, R.id.reset_pwd_pwd, "renewed1");
        click(reset, R.id.reset_pwd_submit);
        waitUntil("the reset", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return reset.isFinishing();
            }
        });
        assertEquals(app.getString(R.string.reset_password_success), toast());
        // The backend now accepts the new password and refuses the old one.
        assertTrue(backendAcceptsLogin(MOBILE, "renewed1"));
        assertFalse(backendAcceptsLogin(MOBILE, PASSWORD));

        // Moves the main looper's clock past the countdown so the button shows its resend text
        // again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals(app.getString(R.string.resend_otp_code), getOtp.getText().toString());
    }
}
