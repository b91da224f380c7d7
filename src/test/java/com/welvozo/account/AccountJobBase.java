package com.welvozo.account;

import android.app.Activity;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.welvozo.AppTest;
import com.welvozo.R;
import com.welvozo.TestBackend;
import com.welvozo.activity.LoginActivity;
import com.welvozo.activity.account.BuyerSettingActivity;

import java.util.concurrent.Callable;


/**
 * Steps the account jobs share: the home tabs, logging in from a login-gated tab, the account
 * settings reached from the Me tab, the six-digit password boxes, and asking the stand-in directly
 * what it now holds.
 */
abstract class AccountJobBase extends AppTest {

    static final int TAB_CART = 3;
    static final int TAB_ME = 4;

    /** The launcher's home that loginFromMeTab started. */
    Activity main;

    static void tapTab(Activity main, int index) {
        ((ViewGroup) main.findViewById(R.id.bottom_navigation_bar)).getChildAt(index).performClick();
        TestBackend.idle();
    }

    static DialogFragment dialog(Activity activity, String tag) {
        return (DialogFragment) ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag(tag);
    }

    static void clickIn(DialogFragment dialog, int id) {
        dialog.getDialog().findViewById(id).performClick();
        TestBackend.idle();
    }

    static void waitForVisible(final View view) {
        TestBackend.waitUntil("a view to show", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return view.getVisibility() == View.VISIBLE;
            }
        });
    }

    /** Types the digits into a six-box password widget, from its first empty box on. */
    static void typeDigits(View widget, String digits) {
        int[] boxes = {R.id.one_edt, R.id.two_edt, R.id.three_edt, R.id.four_edt, R.id.five_edt, R.id.six_edt};
        int from = 0;
        while (from < boxes.length && ((EditText) widget.findViewById(boxes[from])).length() > 0) {
            from++;
        }
        for (int k = 0; k < digits.length(); k++) {
            ((EditText) widget.findViewById(boxes[from + k])).setText(digits.substring(k, k + 1));
        }
        TestBackend.idle();
    }

    /** The delete key pressed on the focused box of a six-box password widget. */
    static void pressDelete(View widget) {
        View focused = widget.findFocus();
        focused.onKeyDown(KeyEvent.KEYCODE_DEL, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        TestBackend.idle();
    }

    /**
     * The launcher's home, its first-start guide closed, logged in through the login screen that
     * the login-gated Me tab opens; the Me tab then shows.
     */
    Activity loginFromMeTab(String mobile, String password) {
        main = startMain();
        DialogFragment guide = dialog(main, "FirstStartDialogFragment");
        if (guide != null) {
            clickIn(guide, R.id.iv_close_iv);
        }
        tapTab(main, TAB_ME);
        submitLogin(startNext(LoginActivity.class), mobile, password);
        tapTab(main, TAB_ME);
        return main;
    }

    /** The account settings, as the Me tab opens them once it shows the member's profile. */
    BuyerSettingActivity openSettings(String mobile, String password, final String nickname) {
        loginFromMeTab(mobile, password);
        waitUntil("the Me tab's profile", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return TestBackend.visibleText(main.getWindow().getDecorView()).contains(nickname);
            }
        });
        click(main, R.id.ll_account_setting);
        return startNext(BuyerSettingActivity.class);
    }

    /** One gateway call to the stand-in, as the app makes it; returns the reply's JSON. */
    static String gateway(String method, String... params) {
        return TestBackend.gateway(null, method, params);
    }

    /** Whether the stand-in takes this mobile number and password. */
    static boolean backendAcceptsLogin(String mobile, String password) {
        return gateway("user.login.v2", "member_name", mobile, "member_passwd", password).startsWith("{\"code\":200");
    }
}
