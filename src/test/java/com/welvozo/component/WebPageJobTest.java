package com.welvozo.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.welvozo.AppTest;
import com.welvozo.R;
import com.welvozo.activity.AboutUsActivity;
import com.welvozo.api.UISkipUtils;
import com.welvozo.base.web.sonic.VasSonicWebViewActivity;

import java.util.Arrays;

import org.junit.Test;

import shopstub.ShopServer;

/**
 * A web page opened with its title bar (the terms from the About screen) or without one
 * (a market link to a web page, which carries the channel).
 */
public class WebPageJobTest extends AppTest {

    private static WebView webView(Activity page) {
        return (WebView) ((ViewGroup) page.findViewById(R.id.web_page_container)).getChildAt(0);
    }

    private static void pressBack(Activity activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void pageOpensWithOrWithoutItsTitleBar() {
        Activity main = startMain();
        UISkipUtils.openActivity(main, AboutUsActivity.class);
        Activity about = startNext(AboutUsActivity.class);
        click(about, R.id.about_terms);
        VasSonicWebViewActivity terms = startNext(VasSonicWebViewActivity.class);
        assertTrue(terms.findViewById(R.id.common_toolbar_center_title).isShown());
        assertEquals("Terms and Conditions", ((TextView) terms.findViewById(R.id.common_toolbar_center_title)).getText().toString());
        WebView web = webView(terms);
        assertEquals("https://www.storefront.example/Terms_and_%20Conditions.html", shadowOf(web).getLastLoadedUrl());
        // back goes back a page while there is one, then closes the screen
        shadowOf(web).setCanGoBack(true);
        pressBack(terms);
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(terms.isFinishing());
        shadowOf(web).setCanGoBack(false);
        pressBack(terms);
        assertTrue(terms.isFinishing());

        // a market link to a web page: no title bar, the channel added to the address
        UISkipUtils.startMarketValueUI(main, Arrays.asList("url", ShopServer.baseUrl() + "www/faq?from=home"), null);
        VasSonicWebViewActivity faq = startNext(VasSonicWebViewActivity.class);
        assertFalse(faq.findViewById(R.id.common_toolbar_center_title).isShown());
        assertEquals(ShopServer.baseUrl() + "www/faq?from=home&channel=xiaomi", shadowOf(webView(faq)).getLastLoadedUrl());

        // a link without an address opens nothing
        shadowOf(app).clearNextStartedActivities();
        UISkipUtils.startMarketValueUI(main, Arrays.asList("external_link", "0"), null);
        UISkipUtils.startMarketValueUI(main, Arrays.asList("url"), null);
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
