/*
 * Tests push handling: messages are handed straight to the app's messaging service and the test
 * then checks the posted notifications, the intents they hold, the queued work and the events the
 * stub backend records. The push helper builds each message from key/value pairs and spaces
 * messages at least a second apart. Opening a notification is simulated either by starting its
 * intent cold or by delivering it as a new intent to a running home screen. The token test checks
 * that the backend stores the token for the logged-in mobile.
 */
package com.welvozo.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.RemoteMessage;
import com.welvozo.AppTest;
import com.welvozo.R;
import com.welvozo.TestBackend;
import com.welvozo.activity.goods.GoodDetailActivity2;
import com.welvozo.activity.mainac.MainActivity;
import com.welvozo.activity.market.MarketTopicsActivity;
import com.welvozo.activity.market.search.GoodsSearchActivity;
import com.welvozo.activity.vips.VipBecomeActivity;
import com.welvozo.base.web.sonic.VasSonicWebViewActivity;
import com.welvozo.service.fcm.MyFirebaseMessagingService;
import com.welvozo.service.fcm.MyWorker;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import shopstub.ShopServer;

/**
 * A push message becomes a notification (text, or image in its own layout);
 * opening it leads to the screen of its type; the push token reaches the backend.
 */
public class PushJobTest extends AppTest {
    /**
     * Counts messages sent, giving each a distinct id m1, m2 and so on.
     */
    private int sent;
    /**
     * Sent time in milliseconds of the previous message; it starts at 0, so the first push never
     * waits.
     */
    private long lastSent;

    @Before
    public void startWorkManager() {
        // Runs before each test so that WorkManager.getInstance can find an initialised manager.
        Host.startWorkManager();
    }

    /** The system hands the message to the app's messaging service. */
    private void push(String... keyValues) throws InterruptedException {
        Map<String, String> data = new HashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            data.put(keyValues[i], keyValues[i + 1]);
        }
        // A fresh service instance is built for every message.
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        // one message a second: the app keys a notification by the second it was sent
        while (System.currentTimeMillis() - lastSent < 1000) {
            // Polls in 20 ms steps until a full second has passed since the previous sent time.
            Thread.sleep(20);
        }
        RemoteMessage message = new RemoteMessage.Builder("shop").setMessageId("m" + ++sent).setData(data).build();
        // Reads the sent time the builder stamped on the message, so the next push spaces itself
        // from it.
        lastSent = message.getSentTime();
        service.onMessageReceived(message);
        // Runs the main looper's queued work so that the notification is posted before the test
        // looks.
        TestBackend.idle();
    }

    private List<Notification> notifications() {
        // Every notification posted through the shadow NotificationManager, in the order the
        // shadow reports them.
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    private Notification titled(String title) {
        for (Notification n : notifications()) {
            // Returns the first notification whose EXTRA_TITLE matches; if none matches, the test
            // fails.
            if (title.equals(n.extras.getString(Notification.EXTRA_TITLE))) {
                return n;
            }
        }
        throw new AssertionError("no notification " + title);
    }

    private static Intent opens(Notification notification) {
        // The intent saved in the notification's PendingIntent, the one opening it would fire.
        return shadowOf(notification.contentIntent).getSavedIntent();
    }

    private int pushReceipts() {
        int n = 0;
        // Counts only the backend events of type push_receive.
        for (Map<String, Object> e : ShopServer.events()) {
            n += "push_receive".equals(e.get("type")) ? 1 : 0;
        }
        return n;
    }

    @Test
    public void textPushShowsANotificationWhichOpensTheAppAtItsGoods() throws Exception {
        push("title", "Price drop", "content", "Your phone is cheaper now", "type", "2", "linkId", "2001", "msgId", "77");
        Notification shown = titled("Price drop");
        assertEquals("Your phone is cheaper now", shown.extras.getString(Notification.EXTRA_TEXT));
        Intent open = opens(shown);
        // The notification does not open the goods directly; it starts MainActivity, which
        // forwards to them.
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());

        // the background work of a data message is queued
        List<WorkInfo> work = WorkManager.getInstance().getWorkInfosByTag(MyWorker.class.getName()).get();
        // Exactly one work item carries the worker's class name as its tag.
        assertEquals(1, work.size());

        // opened while the app is not running: the launcher screen forwards to the goods
        TestBackend.allowPermissions(start(open));
        Intent goods = Host.awaitStart(app, GoodDetailActivity2.class);
        assertEquals("2001", goods.getStringExtra("goods_id"));
        // The push data reaches the goods screen as a JSON string, so msgId appears quoted.
        assertTrue(goods.getStringExtra("push_info").contains("\"msgId\":\"77\""));
        waitUntil("receipt and opening reported", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Both the receipt and the opening are recorded as push_receive events, so two are
                // expected.
                return pushReceipts() == 2;
            }
        });
    }

    @Test
    public void imagePushUsesItsOwnLayout() throws InterruptedException {
        push("title", "Summer sale", "content", "Up to half off", "type", "3", "linkId", "2",
                "imgUrl", ShopServer.baseUrl() + "images/orange.png");
        // Polls rather than checking straight after push, as this notification may not yet be
        // posted when push returns.
        waitUntil("the image notification", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !notifications().isEmpty();
            }
        });
        Notification shown = notifications().get(0);
        // An image push is built on the custom layout with a large icon, not the standard text
        // style.
        assertEquals(R.layout.notification_custom_style_view, shown.contentView.getLayoutId());
        assertNotNull(shown.getLargeIcon());
    }

    @Test
    public void pushesWithoutTextOrTypeOrForOtherChannelsAreDropped() throws InterruptedException {
        // Neither title nor content: dropped. The next message has text but no type; the one after
        // names only channels the app is not on.
        push("type", "2", "linkId", "2001");
        push("title", "No type", "content", "x");
        push("title", "Other shop", "content", "x", "type", "2", "channel", "google,huawei");
        assertTrue(notifications().isEmpty());
        // Content alone is enough text, and the channel list includes the app's own, so this one
        // is shown.
        push("content", "For us", "type", "2", "channel", "google,xiaomi");
        assertEquals(1, notifications().size());
    }

    @Test
    public void eachPushTypeLeadsToItsScreen() throws InterruptedException {
        // A running home screen receives every notification's intent through newIntent, in
        // contrast to the cold start above.
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        TestBackend.allowPermissions(home.get());
        // Discards the activities started by the launch, so each getNextStartedActivity below sees
        // only the current push's result.
        shadowOf(app).clearNextStartedActivities();
        // Each row holds a type, its linkId and the class expected to open, with null for nothing.
        String[][] pushes = {
                {"1", "", VipBecomeActivity.class.getName()},
                {"2", "4001", GoodDetailActivity2.class.getName()},
                {"3", "2", MarketTopicsActivity.class.getName()},
                {"4", "2", GoodsSearchActivity.class.getName()},
                {"5", ShopServer.baseUrl() + "www/faq", VasSonicWebViewActivity.class.getName()},
                {"6", "", MainActivity.class.getName()},
                {"9", "", null},
        };
        for (String[] p : pushes) {
            push("title", "Type " + p[0], "type", p[0], "linkId", p[1]);
            home.newIntent(opens(titled("Type " + p[0])));
            TestBackend.idle();
            Intent target = shadowOf(app).getNextStartedActivity();
            if (p[2] == null) {
                assertNull("an unknown type opens nothing", target);
                continue;
            }
            assertEquals(p[2], target.getComponent().getClassName());
            // Type 6 passes its type as data_type and type 5 its URL as data_url. Type 1 carries
            // no id; type 2 passes goods_id, and the rest pass DATA.
            if ("6".equals(p[0])) {
                assertEquals("6", target.getStringExtra("data_type"));
            } else if ("5".equals(p[0])) {
                assertEquals(p[1], target.getStringExtra("data_url"));
            } else if (!"1".equals(p[0])) {
                assertEquals(p[1], "2".equals(p[0]) ? target.getStringExtra("goods_id") : target.getStringExtra("DATA"));
            }
        }
    }

    @Test
    public void pushTokenIsRegisteredForTheMember() {
        login();
        // getResult assumes the instance-id task has already completed.
        final String token = FirebaseInstanceId.getInstance().getInstanceId().getResult().getToken();
        waitUntil("the token registered after the login", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The backend stores the token for the logged-in mobile; polling covers the
                // registration made after login.
                return token.equals(ShopServer.fcmToken(MOBILE));
            }
        });
        // A refreshed token reaching onNewToken must replace the stored one for the same member.
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onNewToken("token-refreshed");
        waitUntil("the refreshed token registered", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "token-refreshed".equals(ShopServer.fcmToken(MOBILE));
            }
        });
    }
}
