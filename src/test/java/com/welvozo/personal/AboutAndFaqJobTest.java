/*
 * Logs in from the Me tab and opens About us. It checks the title and that the version label
 * matches the installed package's versionName. It then taps the terms, privacy and social links
 * and checks the intent each one starts. Last, it opens the customer service page from the Me tab
 * and checks the URL that its WebView actually loaded.
 */
package com.welvozo.personal;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.welvozo.R;
import com.welvozo.activity.AboutUsActivity;
import com.welvozo.base.web.sonic.VasSonicWebViewActivity;

import org.junit.Test;

/**
 * About us and the customer-service (FAQ) web page, both from the Me tab.
 */
public class AboutAndFaqJobTest extends MeTabTest {

    @Test
    public void aboutUsShowsTheVersionAndLinksAndFaqOpensItsPage() throws Exception {
        loginFromMeTab(MOBILE, PASSWORD);
        View me = showMeTab();
        tap(me, R.id.about_us_tv);
        AboutUsActivity about = startNext(AboutUsActivity.class);
        View screen = about.getWindow().getDecorView();
        assertEquals("About us", text(screen, R.id.common_toolbar_center_title));
        // The version is read from the PackageManager, so the expected label follows whatever
        // version the build declares.
        String version = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
        assertEquals("Version " + version, text(screen, R.id.about_version));

        click(about, R.id.about_terms);
        Intent terms = nextIntent(VasSonicWebViewActivity.class);
        assertEquals("Terms and Conditions", terms.getStringExtra("data_title"));
        assertEquals("https://www.storefront.example/Terms_and_%20Conditions.html", terms.getStringExtra("data_url"));
        click(about, R.id.about_privacy);
        assertEquals("https://www.storefront.example/privacy_policy.html",
                nextIntent(VasSonicWebViewActivity.class).getStringExtra("data_url"));
        click(about, R.id.about_facebook);
        // The social link starts a view intent with a web address and not one of the app's
        // activities. So the test reads the next started intent itself and checks its action and
        // data.
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("https://www.facebook.com/examplepage/", page.getDataString());

        tap(me, R.id.faq_tv);
        VasSonicWebViewActivity faq = startNext(VasSonicWebViewActivity.class);
        assertEquals("Customer Service", text(faq.getWindow().getDecorView(), R.id.common_toolbar_center_title));
        // The WebView sits somewhere under the container, so it is found by searching the views
        // below it.
        WebView web = findWebView(faq.findViewById(R.id.web_page_container));
        assertEquals("https://shop.example/FAQ/page/Customer_Service_title.html", shadowOf(web).getLastLoadedUrl());
    }

    /**
     * Searches depth-first and returns the first WebView found, or null when none is present. With
     * null, the shadow lookup in the test would fail.
     */
    private static WebView findWebView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = findWebView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
