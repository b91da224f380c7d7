package com.welvozo.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import cn.velrovo.rxnet.RxNet;

import com.welvozo.R;
import com.welvozo.TestBackend;
import com.welvozo.activity.LoginActivity;
import com.welvozo.activity.account.BuyerSettingActivity;
import com.welvozo.activity.account.ChangeLoginPwdActivity;
import com.welvozo.api.db.LoadStore;

import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;

import shopstub.ShopServer;
import unnamed.PreferenceUtils;
import unnamed.WarningDialogFragment;

/**
 * A reply with 901 (expired login) or -910 (no login) shows the re-login prompt and logs
 * out.
 */
public class SessionExpiryJobTest extends AccountJobBase {

    private static DialogFragment waitForPrompt(final Activity activity) {
        waitUntil("the re-login prompt", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return dialog(activity, "no_login") != null;
            }
        });
        return dialog(activity, "no_login");
    }

    /**
     * Waits until the app has no call to the stand-in running (at two looks in a row) and the
     * main looper has handled the replies.
     */
    private static void waitForReplies() {
        final boolean[] idleBefore = {false};
        waitUntil("the app's calls to end", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                boolean idle = RxNet.getOkHttpClient().dispatcher().runningCallsCount() == 0;
                boolean done = idle && idleBefore[0];
                idleBefore[0] = idle;
                return done;
            }
        });
        TestBackend.idle();
    }

    private static int prompts(Activity activity) {
        int n = 0;
        for (Object f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            n += f instanceof WarningDialogFragment ? 1 : 0;
        }
        return n;
    }

    private static void closePrompts(Activity home) {
        closePrompts(((FragmentActivity) home).getSupportFragmentManager().getFragments());
    }

    private static void closePrompts(List<Fragment> fragments) {
        for (Fragment fragment : fragments) {
            if ("no_login".equals(fragment.getTag())) {
                clickIn((DialogFragment) fragment, R.id.dialog_cancel_btn);
            } else if (fragment.isAdded()) {
                closePrompts(fragment.getChildFragmentManager().getFragments());
            }
        }
    }

    @Test
    public void anExpiredLoginShowsTheReLoginPromptAndLogsOut() {
        // a week later the app starts again; its background calls find the login expired
        loginFromMeTab(MOBILE, PASSWORD);
        ShopServer.advanceClock(8 * 24 * 3600);
        Activity restarted = startMain();
        waitUntil("the logout", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !LoadStore.getInstances().isLogin();
            }
        });
        // the replies of its other background calls with the expired token, before logging in again
        final long settled = System.currentTimeMillis() + 3000;
        waitUntil("the other background replies", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return System.currentTimeMillis() > settled;
            }
        });
        // a reply to a call of a page of the home screen may have shown the prompt over it: the
        // user closes it, here and on the home screen of the new login (its calls before the login
        // are answered with "no login"); the calls of the new login end before it expires
        waitForReplies();
        closePrompts(restarted);

        BuyerSettingActivity settings = openSettings(MOBILE, PASSWORD, "Ravi Kumar");
        click(settings, R.id.rl_change_login_password);
        Activity screen = startNext(ChangeLoginPwdActivity.class);
        waitForReplies();
        closePrompts(main);
        ShopServer.advanceClock(8 * 24 * 3600);

        click(screen, R.id.code_tv);
        DialogFragment prompt = waitForPrompt(screen);
        assertEquals(app.getString(R.string.token_lost),
                ((TextView) prompt.getDialog().findViewById(R.id.dialog_content_tv)).getText().toString());
        assertEquals("Your login has expired, please log in again", toast());
        assertFalse(LoadStore.getInstances().isLogin());
        assertEquals("", LoadStore.getInstances().getTokenValue());
        assertTrue(PreferenceUtils.getBoolean(app, "show_token_invalid_login"));

        click(screen, R.id.code_tv);
        waitToast("Please log in");
        assertEquals("one prompt at a time", 1, prompts(screen));

        clickIn(prompt, R.id.dialog_confirm_btn);
        assertNull(dialog(screen, "no_login"));
        assertFalse(PreferenceUtils.getBoolean(app, "show_token_invalid_login"));
        Intent login = nextIntent(LoginActivity.class);
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        click(screen, R.id.code_tv);
        clickIn(waitForPrompt(screen), R.id.dialog_cancel_btn);
        assertNull(dialog(screen, "no_login"));
        assertFalse(PreferenceUtils.getBoolean(app, "show_token_invalid_login"));
    }
}
