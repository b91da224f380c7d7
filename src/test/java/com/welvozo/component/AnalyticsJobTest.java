/*
 * Checks the statistics the app sends while in use. A visit event is expected on login and another
 * when the member's home screen opens. Share events are expected when the share dialog opens and
 * when its copy button is used, all read back from the events ShopServer recorded. It also checks
 * that the copied link carries an event code and that the share click was logged under the
 * analytics SDK's log tag.
 */
package com.welvozo.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;

import com.welvozo.AppTest;
import com.welvozo.R;
import com.welvozo.api.UISkipUtils;
import com.welvozo.api.db.UserUtils;
import com.welvozo.dialog.ShareDialogFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import shopstub.ShopServer;

/**
 * The statistics reach the backend (a visit for each home screen a member opens, the share
 * clicks) and a module's analytics events reach their SDK, while the screen goes on working.
 */
public class AnalyticsJobTest extends AppTest {

    /**
     * Filters the recorded events by event name, and by type unless type is null; the recorded
     * order is kept, so index 0 and 1 are the first and second matches.
     */
    private static List<Map<String, Object>> events(String event, String type) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> e : ShopServer.events()) {
            if (event.equals(e.get("event")) && (type == null || type.equals(e.get("type")))) {
                found.add(e);
            }
        }
        return found;
    }

    @Test
    public void visitsAndSharesAreCountedAndTheShareGoesOn() {
        // the guest's home screen behind the login counts no visit; the login counts one
        login();
        // Only the login itself has counted a visit so far.
        assertEquals(1, events("visit", null).size());
        final FragmentActivity home = (FragmentActivity) startMain();
        waitUntil("the member's visit", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return events("visit", null).size() == 2;
            }
        });
        // The second visit carries the logged-in member's id.
        assertEquals(UserUtils.getInstances().getMemberId(), events("visit", null).get(1).get("member_id"));

        final String link = ShopServer.baseUrl() + "share/product?goods_id=4001";
        UISkipUtils.showShareDialog(home, home.getSupportFragmentManager(), link,
                ShopServer.baseUrl() + "images/green.png", "share_invite_vip");
        waitUntil("the share dialog", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return Host.dialog(home, ShareDialogFragment.class.getName()) != null;
            }
        });
        // Opening the dialog sends a share_click event whose value holds the share type as JSON
        // text.
        assertTrue(((String) events("share", "share_click").get(0).get("value")).contains("\"type\":\"share_invite_vip\""));

        DialogFragment share = Host.dialog(home, ShareDialogFragment.class.getName());
        share.getDialog().findViewById(R.id.share_copy_btn).performClick();
        waitToast("Success");
        // The copy button puts the link on the clipboard with an event_code parameter appended
        // after its existing query.
        String copied = ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip()
                .getItemAt(0).getText().toString();
        assertTrue(copied.startsWith(link + "&event_code="));
        // The copy is recorded as a share event typed by the share type, with share_link_copy in
        // its value.
        assertTrue(((String) events("share", "share_invite_vip").get(0).get("value")).contains("share_link_copy"));
        // The SDK's own log shows the click reached it as well.
        assertTrue("the click reached Firebase Analytics", ShadowLog.getLogsForTag("FirebaseAnalytics").get(0).msg
                .startsWith("event share_click"));
    }
}
