package com.welvozo.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.welvozo.AppTest;
import com.welvozo.TestBackend;
import com.welvozo.activity.component.DynamicLinkActivity;
import com.welvozo.activity.goods.GoodDetailActivity2;
import com.welvozo.activity.mainac.MainActivity;
import com.welvozo.activity.market.MarketTopicsActivity;
import com.welvozo.activity.market.search.GoodsSearchActivity;
import com.welvozo.activity.vips.VipBecomeActivity;
import com.welvozo.api.analysis.analytics.spf.AnalyticsStore;

import org.junit.Test;

/**
 * A link from outside opens the app through its link screen, which keeps the link's type,
 * id and track id; the home screen then opens the linked screen and forgets the link.
 */
public class DeepLinkJobTest extends AppTest {

    /** The link opened in a browser: the system finds the app's link screen from the manifest. */
    private Intent follow(String link) {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE);
        ResolveInfo handler = app.getPackageManager().resolveActivity(view, 0);
        assertEquals(DynamicLinkActivity.class.getName(), handler.activityInfo.name);
        view.setClassName(app, handler.activityInfo.name);
        Activity linkScreen = start(view);
        assertTrue(linkScreen.isFinishing());
        Intent home = nextIntent(MainActivity.class);
        assertTrue(home.getBooleanExtra("deepLink", false));
        return home;
    }

    /** The home screen started from the link screen; returns the screen it opened, or null. */
    private Intent openedFrom(Intent home) {
        TestBackend.allowPermissions(start(home));
        Intent opened;
        do {
            opened = shadowOf(app).getNextStartedActivity();
        } while (opened != null && opened.getComponent() == null);
        assertFalse(AnalyticsStore.getInstances().isDeepLinkFlag());
        assertEquals(0, AnalyticsStore.getInstances().getDeepLinkType());
        return opened;
    }

    @Test
    public void linkOpensItsScreenThroughTheHomeScreen() {
        Intent home = follow("https://link.shop.example/?type=2&goods_id=4001&track_id=summer");
        assertTrue(AnalyticsStore.getInstances().isDeepLinkFlag());
        assertEquals(4001, AnalyticsStore.getInstances().getDeepLinkId());
        assertEquals("summer", AnalyticsStore.getInstances().getTrackId());
        Intent goods = openedFrom(home);
        assertEquals(GoodDetailActivity2.class.getName(), goods.getComponent().getClassName());
        assertEquals("4001", goods.getStringExtra("goods_id"));
        assertEquals("", AnalyticsStore.getInstances().getTrackId());

        assertEquals(MarketTopicsActivity.class.getName(),
                openedFrom(follow("https://link.shop.example/?type=3&id=2")).getComponent().getClassName());
        Intent list = openedFrom(follow("https://link.shop.example/?type=4&gc_id=2"));
        assertEquals(GoodsSearchActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("2", list.getStringExtra("DATA"));
        assertEquals(VipBecomeActivity.class.getName(),
                openedFrom(follow("https://link.shop.example/?type=1")).getComponent().getClassName());
        // a link of no known type opens only the home screen
        assertNull(openedFrom(follow("https://link.shop.example/?type=7&id=3")));
    }
}
