/*
 * Exercises the home's bottom tabs and the three popups the home can show: the first-start guide,
 * the home advert popup and the coupon card after a first login. Each test starts the home with
 * startMain and finds dialogs by fragment tag. waitForDialog polls for them because the advert and
 * coupon popups come after backend replies. Later startMain calls in the same test check what
 * persists between starts, such as the FIRST_START_UP preference and whether a member has already
 * seen the popup.
 */
package com.welvozo.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;

import com.welvozo.R;
import com.welvozo.TestBackend;
import com.welvozo.activity.LoginActivity;
import com.welvozo.activity.RegisterActivity;
import com.welvozo.activity.coupon.CouponsActivity;
import com.welvozo.activity.market.MarketTopicsActivity;
import com.welvozo.api.UISkipUtils;
import com.welvozo.api.analysis.analytics.spf.AnalyticsStore;
import com.welvozo.dialog.HomeActiveDialogFragment;
import com.welvozo.service.AppStateJobService;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.Test;

import unnamed.FirstLoginSuccessDialogFragment;
import unnamed.PreferenceUtils;

/**
 * The bottom-tab home, the first-start guide, the home popup advert and the
 * first-login coupon popup.
 */
public class AppShellJobTest extends AccountJobBase {

    /**
     * The guide is found by a literal tag, while the other two popups use their class names as
     * tags; dialog returns null when no fragment has the tag.
     */
    private static final String GUIDE = "FirstStartDialogFragment";
    private static final String POPUP = HomeActiveDialogFragment.class.getName();
    private static final String FIRST_LOGIN = FirstLoginSuccessDialogFragment.class.getName();

    private static int currentTab(Activity main) {
        return ((ViewPager) main.findViewById(R.id.view_pager)).getCurrentItem();
    }

    private static void pressBack(Activity main) {
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    /**
     * Polls until a fragment with this tag is attached, then looks it up again, because the
     * callable can only return a boolean.
     */
    private static DialogFragment waitForDialog(final Activity activity, final String tag) {
        waitUntil(tag, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return dialog(activity, tag) != null;
            }
        });
        return dialog(activity, tag);
    }

    private static void waitForText(final Activity main, final String text) {
        waitUntil(text, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return TestBackend.visibleText(main.getWindow().getDecorView()).contains(text);
            }
        });
    }

    /**
     * Does not wait after submitting; callers wait for a popup or for the login screen to finish.
     */
    private void loginOn(Activity login) {
        type(login, R.id.login_account, MOBILE);
        type(login, R.id.login_password, PASSWORD);
        click(login, R.id.login_submit);
    }

    @Test
    public void tabsOpenLoginGatedTabsAskForLoginAndBackTwiceExits() {
        Activity main = startMain();
        clickIn(dialog(main, GUIDE), R.id.iv_close_iv);
        // The advert popup appears once the guide is closed, and it is closed too so that it is
        // not over the tabs being tapped.
        clickIn(waitForDialog(main, POPUP), R.id.close_view);

        tapTab(main, 1);
        assertEquals(1, currentTab(main));
        tapTab(main, 2);
        assertEquals(2, currentTab(main));
        tapTab(main, TAB_CART);
        // Tab 3 needs a login when logged out, so the tap opens the login screen and the pager
        // stays on tab 2.
        assertEquals("a logged-out tap on the cart stays where it was", 2, currentTab(main));
        Activity login = startNext(LoginActivity.class);
        loginOn(login);
        // The coupon card appears on the home after a first login; shownWhole and oneLine check
        // that its button is laid out whole on a single line.
        View coupons = waitForDialog(main, FIRST_LOGIN).getDialog().findViewById(R.id.tv_see_my_coupon);
        assertTrue("the first-login card's button", shownWhole(coupons) && oneLine(coupons));
        assertTrue(login.isFinishing());
        tapTab(main, TAB_CART);
        assertEquals(TAB_CART, currentTab(main));
        tapTab(main, TAB_ME);
        assertEquals(TAB_ME, currentTab(main));
        waitForText(main, "Ravi Kumar");

        pressBack(main);
        // The first back press shows the exit toast instead of closing the home.
        assertEquals(app.getString(R.string.exit_message), toast());
        // Moving the main looper on by 1500 ms lets the two-press window pass, so the next press
        // counts as a first press again; only the third press, which comes straight after it,
        // finishes the home.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        pressBack(main);
        assertFalse("a second press after the window asks again", main.isFinishing());
        pressBack(main);
        assertTrue(main.isFinishing());
    }

    @Test
    public void guideRegisterOpensRegistrationAndShowsNoPopup() {
        Activity main = startMain();
        DialogFragment guide = dialog(main, GUIDE);
        assertTrue(guide.getDialog().isShowing());
        View register = guide.getDialog().findViewById(R.id.tv_register);
        assertTrue("the guide's Register button", shownWhole(register) && oneLine(register));
        clickIn(guide, R.id.tv_register);
        assertNull(dialog(main, GUIDE));
        // The -1 default lets a missing becomeVip extra fail instead of reading as 0.
        assertEquals(0, nextIntent(RegisterActivity.class).getIntExtra("becomeVip", -1));
        Intent service;
        // Started services are taken in order until AppStateJobService turns up, skipping intents
        // with no component or with another class.
        do {
            service = shadowOf(app).getNextStartedService();
        } while (service.getComponent() == null || !AppStateJobService.class.getName().equals(service.getComponent().getClassName()));
        assertEquals(1, service.getIntExtra("state", 0));
        // The guide stores FIRST_START_UP, which is why the second startMain below shows no guide.
        assertEquals(1, PreferenceUtils.getInt(app, "FIRST_START_UP", 0));
        // The home text is awaited so that the popup's absence is checked after the home has
        // loaded, not before the popup could appear.
        waitForText(main, "For you");
        assertNull("no popup over the registration", dialog(main, POPUP));

        Activity again = startMain();
        assertNull("the guide shows once", dialog(again, GUIDE));
        // The registration path held the popup back only on that start; the next start shows it.
        waitForDialog(again, POPUP);
    }

    @Test
    public void popupLinkOpensItsTopicAndAMemberSeesThePopupOnce() {
        Activity main = startMain();
        clickIn(dialog(main, GUIDE), R.id.iv_close_iv);
        DialogFragment popup = waitForDialog(main, POPUP);
        View image = popup.getDialog().findViewById(R.id.image_view);
        // The popup image must be wider than half of the home's decor view.
        assertTrue("the popup's image across the screen", shownWhole(image) && image.getWidth() > main.getWindow().getDecorView().getWidth() / 2);
        clickIn(popup, R.id.image_view);
        assertNull(dialog(main, POPUP));
        Intent topic = nextIntent(MarketTopicsActivity.class);
        // The extras are used as the failure message, and they must contain the digit 4.
        assertTrue(String.valueOf(topic.getExtras()), String.valueOf(topic.getExtras()).contains("4"));

        UISkipUtils.gotoLogin(main);
        loginOn(startNext(LoginActivity.class));
        waitForDialog(main, FIRST_LOGIN);
        Activity second = startMain();
        // A member still sees the popup on the first start after logging in; closing it marks it
        // seen, so the third start shows none.
        clickIn(waitForDialog(second, POPUP), R.id.close_view);
        assertNull(dialog(second, POPUP));
        Activity third = startMain();
        waitForText(third, "For you");
        assertNull("a member sees the popup once", dialog(third, POPUP));
    }

    @Test
    public void firstLoginShowsTheCouponPopupLeadingToMyCoupons() {
        Activity main = loginFromMeTab(MOBILE, PASSWORD);
        DialogFragment popup = waitForDialog(main, FIRST_LOGIN);
        // After the first login, AnalyticsStore no longer reports a first open.
        assertFalse(AnalyticsStore.getInstances().getFirstOpen());
        clickIn(popup, R.id.tv_see_my_coupon);
        assertNull(dialog(main, FIRST_LOGIN));
        assertNotNull(nextIntent(CouponsActivity.class));

        // The same account logs out and in again; the coupon card belongs only to the first login.
        app.logoutUser();
        UISkipUtils.gotoLogin(main);
        final Activity login = startNext(LoginActivity.class);
        loginOn(login);
        // Waiting for the login screen to finish makes the absence check run after the second
        // login has completed.
        waitUntil("the second login", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return login.isFinishing();
            }
        });
        assertNull("no coupon popup on a later login", dialog(main, FIRST_LOGIN));
    }
}
