/*
 * Walks registration end to end in two ways: from the first-start guide with an invitation code,
 * and from the login screen with a coupon code after opening the terms and privacy pages. Each run
 * uses one RegisterActivity for two steps, a code screen and then a form for the mobile, its OTP
 * and a password. Each refused input's toast is checked before the valid input is given. The
 * helpers wait for replies that arrive later: the OTP issued by ShopServer, and the login flag
 * together with the screen closing.
 */
package com.welvozo.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.welvozo.R;
import com.welvozo.activity.LoginActivity;
import com.welvozo.activity.RegisterActivity;
import com.welvozo.api.UISkipUtils;
import com.welvozo.api.db.LoadStore;
import com.welvozo.api.db.UserUtils;
import com.welvozo.base.web.sonic.VasSonicWebViewActivity;

import java.util.concurrent.Callable;

import org.junit.Test;

import shopstub.ShopServer;
import unnamed.FirstLoginSuccessDialogFragment;

/**
 * Registration with an invitation or coupon code, the mobile number and its OTP, then a
 * password; the terms and privacy pages.
 */
public class RegisterJobTest extends AccountJobBase {

    /**
     * Unregistered number used by both tests; the stub's OTP record is looked up by it.
     */
    private static final String NEW_MOBILE = "9876543210";

    /**
     * Waits for both the stored login and the register screen finishing, so the assertions after
     * it see the whole registration done.
     */
    private static void waitForLogin(final Activity register) {
        waitUntil("the new account logged in", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return LoadStore.getInstances().isLogin() && register.isFinishing();
            }
        });
    }

    /**
     * Waiting for the OTP group and the success toast first means the send call has been answered
     * before the stub's record is read.
     */
    private String waitForOtp(Activity register) {
        waitForVisible(register.findViewById(R.id.register_otp_group));
        waitToast(app.getString(R.string.tips_success));
        return ShopServer.lastOtp(NEW_MOBILE, "register");
    }

    /**
     * Text under the form naming the accepted code: it holds the invitation code in one test and
     * the coupon's issuer in the other.
     */
    private static String codeTip(Activity register) {
        return ((TextView) register.findViewById(R.id.register_code_tip)).getText().toString();
    }

    @Test
    public void registerFromTheGuideWithAnInvitationCode() {
        Activity main = startMain();
        clickIn(dialog(main, "FirstStartDialogFragment"), R.id.tv_register);
        Activity register = startNext(RegisterActivity.class);

        // An empty code is refused with an immediate toast, whereas a wrong one needs the
        // backend's reply, hence waitToast.
        click(register, R.id.register_next);
        assertEquals(app.getString(R.string.invitation_code_empty_notice), toast());
        type(register, R.id.invitation_code, "NOPE99");
        click(register, R.id.register_next);
        waitToast(app.getString(R.string.invalid_invitecode));

        // The suggested inviters load later; the first one's select button fills the code field.
        final RecyclerView inviters = register.findViewById(R.id.system_user_recyclerview);
        waitUntil("the suggested inviters", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return inviters.getChildCount() > 0;
            }
        });
        View inviter = inviters.getChildAt(0);
        assertTrue("an inviter's name and code fit the grid's cell",
                oneLine(inviter.findViewById(R.id.tv_user_name)) && oneLine(inviter.findViewById(R.id.tv_invitation_code)));
        inviter.findViewById(R.id.select_btn).performClick();
        String code = ((EditText) register.findViewById(R.id.invitation_code)).getText().toString();
        assertEquals("SHOP01", code);
        click(register, R.id.register_next);
        // A valid code hides the code step and shows the form on the same activity.
        waitForVisible(register.findViewById(R.id.register_form));
        assertEquals(View.GONE, register.findViewById(R.id.register_step1_container).getVisibility());
        assertTrue(codeTip(register).contains(code));

        // Five digits are refused at once as a malformed number; MOBILE is then refused by the
        // backend as taken.
        type(register, R.id.register_mobile, "98765");
        click(register, R.id.register_mobile_next);
        assertEquals(app.getString(R.string.phone_error_notice), toast());
        type(register, R.id.register_mobile, MOBILE);
        click(register, R.id.register_mobile_next);
        waitToast("This mobile number is already registered");
        type(register, R.id.register_mobile, NEW_MOBILE);
        click(register, R.id.register_mobile_next);
        String otp = waitForOtp(register);

        // Picks a code sure to differ from the issued OTP: 2222 if the OTP is 1111, otherwise
        // 1111.
        type(register, R.id.register_otp, otp.equals("1111") ? "2222" : "1111");
        type(register, R.id.register_password, "fresh123");
        click(register, R.id.register_submit);
        waitToast("The OTP code is wrong or has expired");
        assertFalse(LoadStore.getInstances().isLogin());
        type(register, R.id.register_otp, otp);
        click(register, R.id.register_submit);
        waitForLogin(register);

        assertEquals(NEW_MOBILE, UserUtils.getInstances().getMobile());
        // The new account is linked to the inviter whose code was picked, whose number this is.
        assertEquals("9000000001", UserUtils.getInstances().getInviteMobile());
        // The first login after registering shows its dialog on the main screen started at the
        // beginning.
        assertNotNull("first login", dialog(main, FirstLoginSuccessDialogFragment.class.getName()));
        // Confirms the password reached the backend, not only the local state.
        assertTrue(backendAcceptsLogin(NEW_MOBILE, "fresh123"));
    }

    @Test
    public void registerFromLoginWithACouponCodeAndTheTermsPages() {
        Activity main = startMain();
        UISkipUtils.gotoLogin(main);
        Activity login = startNext(LoginActivity.class);
        click(login, R.id.login_register);
        Activity register = startNext(RegisterActivity.class);

        // Each policy link starts the web view with the page's URL and title as intent extras.
        click(register, R.id.teams_conditions_title);
        Intent terms = nextIntent(VasSonicWebViewActivity.class);
        assertTrue(terms.getStringExtra("data_url").contains("Terms_and_%20Conditions"));
        assertEquals(app.getString(R.string.teams_conditions_title_2), terms.getStringExtra("data_title"));
        click(register, R.id.privacy_policy_title);
        assertTrue(nextIntent(VasSonicWebViewActivity.class).getStringExtra("data_url").endsWith("privacy_policy.html"));

        // Switches the code field to coupon mode, so its empty and invalid messages differ from
        // the invitation ones.
        click(register, R.id.select_mode);
        click(register, R.id.register_next);
        assertEquals(app.getString(R.string.coupon_code_empty_notice), toast());
        type(register, R.id.invitation_code, "NOTACODE");
        click(register, R.id.register_next);
        waitToast("This coupon code is not valid");
        type(register, R.id.invitation_code, "WELCOME100");
        click(register, R.id.register_next);
        waitForVisible(register.findViewById(R.id.register_form));
        // For a coupon the tip names the issuer instead of the code.
        assertTrue(codeTip(register).contains("Shop welcome team"));
        click(register, R.id.register_terms);
        assertTrue(nextIntent(VasSonicWebViewActivity.class).getStringExtra("data_url").contains("Terms_and_%20Conditions"));

        type(register, R.id.register_mobile, NEW_MOBILE);
        click(register, R.id.register_mobile_next);
        type(register, R.id.register_otp, waitForOtp(register));
        // A three-letter password is refused with an immediate toast.
        type(register, R.id.register_password, "abc");
        click(register, R.id.register_submit);
        assertEquals(app.getString(R.string.password_to_long_notice), toast());
        type(register, R.id.register_password, "fresh123");
        click(register, R.id.register_submit);
        waitForLogin(register);
        // Registering from the login screen closes it as well.
        assertTrue("the login screen closes with the registration", login.isFinishing());
        // Asks the gateway for the coupon list with the new token, to confirm the welcome coupon
        // was credited to the account.
        String coupons = gateway("product.coupon.list", "authorization", LoadStore.getInstances().getTokenValue());
        assertTrue(coupons, coupons.contains("Welcome Rs 100 off"));
    }
}
