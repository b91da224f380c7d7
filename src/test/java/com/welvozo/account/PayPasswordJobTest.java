/*
 * Sets and changes the six-digit payment password from the settings screen. Setting goes through
 * an OTP check that reveals the digit boxes, then a first entry, then a mismatched confirmation
 * corrected with one delete, then a submit. Changing enters a wrong old password, clears it,
 * enters the right one and then the new one. Each test checks the result on the backend with
 * payAuth, using the token in LoadStore.
 */
package com.welvozo.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.welvozo.R;
import com.welvozo.activity.account.BuyerSettingActivity;
import com.welvozo.activity.account.ChangePayPwdActivity;
import com.welvozo.activity.account.SetPayPwdActivity;
import com.welvozo.api.UISkipUtils;
import com.welvozo.api.db.LoadStore;
import com.welvozo.api.db.UserUtils;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import shopstub.ShopServer;

/**
 * The payment password set with an OTP and six digits twice, and changed.
 */
public class PayPasswordJobTest extends AccountJobBase {

    /**
     * Asks the backend to check a payment password for the logged-in member's token; callers test
     * whether the reply starts with code 200.
     */
    private static String payAuth(String password) {
        return gateway("user.password.pay.auth", "pay_password", password, "authorization", LoadStore.getInstances().getTokenValue());
    }

    /**
     * Reads the payment-password row's label, which is either the not-set text or the change text.
     */
    private static String state(Activity settings) {
        return ((TextView) settings.findViewById(R.id.tv_change_states)).getText().toString();
    }

    private static void waitForFinish(final Activity activity) {
        waitUntil("the screen to close", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing();
            }
        });
    }

    @Test
    public void setThePayPasswordWithAnOtpAndTwoMatchingEntries() {
        // Account Settings tapped before the Me tab's profile has answered: the tab hands on no profile
        loginFromMeTab(MOBILE, PASSWORD);
        UISkipUtils.startAccountSettings(main, null);
        BuyerSettingActivity settings = startNext(BuyerSettingActivity.class);
        // Even with no profile passed on, the settings screen shows the not-set label for this
        // member.
        assertEquals(app.getString(R.string.btn_not_set), state(settings));
        click(settings, R.id.rl_payment_password);
        // The request intent is kept because receiveResult at the end pairs the result with it.
        Intent request = nextIntent(SetPayPwdActivity.class);
        Activity set = start(request);
        assertTrue(((TextView) set.findViewById(R.id.prompt_tv)).getText().toString().contains("900***002"));
        click(set, R.id.code_tv);
        waitUntil("the OTP", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShopServer.lastOtp(MOBILE, "5") != null;
            }
        });
        String otp = ShopServer.lastOtp(MOBILE, "5");
        // The wrong code always differs from the real one: 2222 if the real OTP is 1111, otherwise
        // 1111.
        type(set, R.id.otp_edt, otp.equals("1111") ? "2222" : "1111");
        waitToast("The OTP code is wrong or has expired");
        // After a wrong OTP the digit boxes stay hidden.
        assertEquals(View.GONE, set.findViewById(R.id.input_pwd_layout).getVisibility());
        type(set, R.id.otp_edt, otp);
        waitForVisible(set.findViewById(R.id.input_pwd_layout));

        typeDigits(set.findViewById(R.id.six_widget), "246810");
        // Six digits in the first widget reveal the confirmation widget.
        assertEquals(View.VISIBLE, set.findViewById(R.id.enter_pwd_layout).getVisibility());
        View confirm = set.findViewById(R.id.six_enter_widget);
        typeDigits(confirm, "246811");
        assertEquals(app.getString(R.string.prompt_input_two_pwd_no_same), toast());
        assertFalse(set.findViewById(R.id.submit_tv).isEnabled());
        // The delete clears the sixth box, the 1; typeDigits starts at the first empty box, so "0"
        // goes into box six and the entry becomes 246810.
        pressDelete(confirm);
        typeDigits(confirm, "0");
        assertTrue("one delete takes back the last digit", set.findViewById(R.id.submit_tv).isEnabled());
        click(set, R.id.submit_tv);
        waitForFinish(set);
        assertEquals(app.getString(R.string.prompt_set_pwd_suc), toast());
        ShadowActivity shadow = shadowOf(set);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertTrue(UserUtils.getInstances().isSetPayPassword());
        assertTrue(payAuth("246810").startsWith("{\"code\":200"));

        // The result is handed to the settings screen here, in the order the request was made, and
        // its label changes to the change text.
        shadowOf(settings).receiveResult(request, shadow.getResultCode(), shadow.getResultIntent());
        assertEquals(app.getString(R.string.btn_change), state(settings));
    }

    @Test
    public void changeThePayPasswordAfterAWrongOldOne() {
        // This second account already has payment password 123456, so the row opens the change
        // screen.
        BuyerSettingActivity settings = openSettings("9000000001", "team1234", "Shop Team");
        assertEquals(app.getString(R.string.btn_change), state(settings));
        click(settings, R.id.rl_payment_password);
        Activity change = startNext(ChangePayPwdActivity.class);
        View old = change.findViewById(R.id.six_old_widget);
        typeDigits(old, "111111");
        click(change, R.id.submit_tv);
        waitToast("Incorrect payment password");
        assertEquals(View.GONE, change.findViewById(R.id.input_new_pwd_layout).getVisibility());
        // Six deletes empty all six boxes, and submit stays disabled while the boxes are not full.
        for (int k = 0; k < 6; k++) {
            pressDelete(old);
        }
        assertFalse(change.findViewById(R.id.submit_tv).isEnabled());
        typeDigits(old, "123456");
        click(change, R.id.submit_tv);
        waitForVisible(change.findViewById(R.id.input_new_pwd_layout));
        // No submit click is needed: six new digits complete the change and close the screen.
        typeDigits(change.findViewById(R.id.six_new_widget), "654321");
        waitForFinish(change);
        assertEquals(app.getString(R.string.prompt_change_pwd_suc), toast());
        assertTrue(payAuth("654321").startsWith("{\"code\":200"));
        // The old payment password is refused after the change.
        assertFalse(payAuth("123456").startsWith("{\"code\":200"));

        click(settings, R.id.rl_payment_password);
        Activity again = startNext(ChangePayPwdActivity.class);
        // The forget link closes the change screen and starts the set screen.
        click(again, R.id.forget_tv);
        assertTrue(again.isFinishing());
        nextIntent(SetPayPwdActivity.class);
    }
}
