package com.welvozo.personal;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welvozo.AppTest;
import com.welvozo.R;
import com.welvozo.TestBackend;
import com.welvozo.activity.LoginActivity;
import com.welvozo.activity.account.PersonCenterFragment;

import java.util.concurrent.Callable;

/**
 * The jobs reached from the "Me" tab: the launcher's Me tab tapped, the login it asks for made,
 * the tab tapped again.
 */
public abstract class MeTabTest extends AppTest {

    protected FragmentActivity main;

    /** Logs in from the Me tab of a newly started launcher; the Me tab is not yet shown. */
    protected void loginFromMeTab(String mobile, String password) {
        main = (FragmentActivity) startMain();
        tapMeTab();
        submitLogin(startNext(LoginActivity.class), mobile, password);
    }

    protected void tapMeTab() {
        ((ViewGroup) main.findViewById(R.id.bottom_navigation_bar)).getChildAt(4).performClick();
        TestBackend.idle();
    }

    /** Taps the Me tab and waits for the member's profile from the backend (the balance comes only from there). */
    protected View showMeTab() {
        tapMeTab();
        final View me = meFragment().getView();
        waitUntil("the member's profile on the Me tab", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !"0".equals(text(me, R.id.tv_balance));
            }
        });
        return me;
    }

    protected PersonCenterFragment meFragment() {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof PersonCenterFragment) {
                return (PersonCenterFragment) f;
            }
        }
        throw new AssertionError("no Me tab");
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Waits for a counter of the Me tab: they come with the statistics that showing the tab loads
     * again, after the profile.
     */
    protected static void waitCounter(final View me, final int id, final String value) {
        waitUntil("the counter " + value, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return value.equals(text(me, id));
            }
        });
    }

    protected static void tap(View root, int id) {
        root.findViewById(id).performClick();
        TestBackend.idle();
    }
}
