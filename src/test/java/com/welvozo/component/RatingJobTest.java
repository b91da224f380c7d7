package com.welvozo.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.view.View;

import com.welvozo.AppTest;
import com.welvozo.R;
import com.welvozo.activity.order.OrderListActivity;
import com.welvozo.api.UISkipUtils;
import com.welvozo.api.analysis.zendesk.CustomeZopimChatActivity;

import org.junit.Test;

import unnamed.PreferenceUtils;

/**
 * The rate-the-app prompt after an order (the order list opened after paying): it shows
 * when the backend's config allows it and no earlier answer or recent prompt stops it; four or
 * five stars lead to the Play store, fewer to the customer-service chat.
 */
public class RatingJobTest extends AppTest {
    private Activity home;

    /** The order list as the app opens it after a payment; returns the prompt shown, or null. */
    private DialogFragment promptAfterPaying() {
        UISkipUtils.gotoOrderList(home, true);
        Activity orders = startNext(OrderListActivity.class);
        Host.pass(2000);
        DialogFragment prompt = Host.dialog(orders, "rating_star");
        if (prompt != null) {
            // the stars take taps once their little demonstration has run
            Host.pass(4000);
        }
        return prompt;
    }

    private static void tap(DialogFragment prompt, int id) {
        prompt.getDialog().findViewById(id).performClick();
    }

    @Test
    public void goodRatingLeadsToThePlayStoreOnce() {
        login();
        home = startMain();
        assertNull("not before the backend's config allows it", promptAfterPaying());

        home = Host.checkedHome(app).get();
        DialogFragment prompt = promptAfterPaying();
        assertTrue("the faces fit the prompt", shownWhole(prompt.getDialog().findViewById(R.id.iv_five)));
        tap(prompt, R.id.iv_four);
        Host.pass(1000);
        assertTrue(prompt.isRemoving() || !prompt.isAdded());
        Intent store = nextIntent(Intent.ACTION_VIEW);
        assertEquals("com.android.vending", store.getPackage());
        assertEquals("market://details?id=com.welvozo", store.getDataString());
        assertNull("never again after the store", promptAfterPaying());
    }

    @Test
    public void lowRatingLeadsToTheChatAndTheLimitsHold() {
        login();
        home = Host.checkedHome(app).get();
        DialogFragment prompt = promptAfterPaying();
        tap(prompt, R.id.iv_two);
        Host.pass(400);
        assertEquals(View.VISIBLE, prompt.getDialog().findViewById(R.id.ll_goto_gp).getVisibility());
        tap(prompt, R.id.ll_goto_gp);
        Intent chat = nextIntent(CustomeZopimChatActivity.class);
        assertEquals("Feedback", chat.getStringExtra("title"));
        assertEquals(1, PreferenceUtils.getInt(app, "rating_negative_times", 0));

        assertNull("not again within two days", promptAfterPaying());
        twoDaysPass();
        prompt = promptAfterPaying();
        tap(prompt, R.id.iv_close);
        assertEquals(1, PreferenceUtils.getInt(app, "rating_close_times", 0));

        // closed three times in all: never again
        PreferenceUtils.putInt(app, "rating_close_times", 3);
        twoDaysPass();
        assertNull(promptAfterPaying());
    }

    private void twoDaysPass() {
        int shown = PreferenceUtils.getInt(app, "rating_timestamp", 0);
        PreferenceUtils.putInt(app, "rating_timestamp", shown - 48 * 3600 - 1);
    }

    private Intent nextIntent(String action) {
        Intent intent;
        while ((intent = org.robolectric.Shadows.shadowOf(app).getNextStartedActivity()) != null) {
            if (action.equals(intent.getAction())) {
                return intent;
            }
        }
        throw new AssertionError("nothing started for " + action);
    }
}
