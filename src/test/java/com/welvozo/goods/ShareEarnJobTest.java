/*
 * Drives the share-to-earn flow for goods 1001. A logged-in member taps share on the goods detail
 * and reaches the share preview, where the test checks the figures shown and then presses each
 * share target in turn. The link from the share_click event is read once and is the expected
 * prefix for the clipboard, WhatsApp, chooser and Facebook payloads, so every later check depends
 * on that record. A second test shows a member who is no VIP being sent to the VIP page instead.
 */
package com.welvozo.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import com.facebook.FacebookActivity;
import com.welvozo.R;
import com.welvozo.activity.goods.GoodDetailActivity2;
import com.welvozo.activity.goods.SharePreviewActivity;
import com.welvozo.activity.vips.VipBecomeActivity;
import com.welvozo.api.db.LoadStore;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import shopstub.ShopServer;

/**
 * A logged-in VIP shares goods to earn: the share preview and its targets.
 */
public class ShareEarnJobTest extends GoodsCase {

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void vipSharesGoodsFromThePreview() throws Exception {
        mediaStore();
        login();
        GoodDetailActivity2 detail = openDetail("1001");
        tap(detail, R.id.btn_share);
        SharePreviewActivity preview = startNext(SharePreviewActivity.class);
        assertEquals("Cotton crew T-shirt", text(preview, R.id.tv_good_title));
        assertEquals("Rs. 299.00", text(preview, R.id.tv_price));
        assertEquals("Shipping Rs. 40.00", text(preview, R.id.tv_shipping_fee));
        assertEquals("Cashback Rs. 20.00", text(preview, R.id.tv_cashback_money));
        // the shop gives the member's link for the goods and counts the share
        waitUntil("the share recorded", () -> lastShare("share_click").optString("link").startsWith(ShopServer.baseUrl() + "share/product?goods_id=1001"));
        // Read only after the wait above has confirmed a goods 1001 share URL; every later payload
        // check builds on this string.
        String link = lastShare("share_click").getString("link");
        // The shared array must be exactly ["1001"], so a single share click adds the goods once
        // to the member's statistics.
        JSONObject stats = (JSONObject) call(LoadStore.getInstances().getTokenValue(), "product.member.statistic");
        assertEquals("[\"1001\"]", stats.getJSONArray("shared").toString());

        tap(preview, R.id.share_copy_btn);
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // Without this wait, getPrimaryClip below could be null and the read would throw.
        waitUntil("the link copied", () -> clipboard.getPrimaryClip() != null);
        String copied = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        assertTrue(copied, copied.startsWith(link + "&event_code="));

        // This first tap comes before WhatsApp is marked installed, so it only shows the
        // not-installed toast; the same button sends only after installed("com.whatsapp").
        tap(preview, R.id.share_whatsapp_btn);
        waitToast(app.getString(R.string.share_platform_no_install_text, "Whatsapp"));
        installed("com.whatsapp");
        tap(preview, R.id.share_whatsapp_btn);
        Intent whatsapp = nextShare();
        assertEquals(Intent.ACTION_SEND, whatsapp.getAction());
        assertEquals("com.whatsapp", whatsapp.getPackage());
        // The text is price, title, then link, e.g. "Only Rs. 299.0: Cotton crew T-shirt "
        // followed by the recorded link.
        assertTrue(whatsapp.getStringExtra(Intent.EXTRA_TEXT).startsWith("Only Rs. 299.0: Cotton crew T-shirt " + link));
        assertNotNull(whatsapp.getParcelableExtra(Intent.EXTRA_STREAM));

        // WhatsApp with the goods' detail images
        tap(preview, R.id.share_whatsapp_images_btn);
        Intent images = nextShare();
        assertEquals(Intent.ACTION_SEND_MULTIPLE, images.getAction());
        assertEquals("com.whatsapp", images.getPackage());
        assertEquals(1, images.getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());
        assertTrue(images.getStringExtra(Intent.EXTRA_TEXT).contains("Cotton crew T-shirt"));

        tap(preview, R.id.share_more_btn);
        Intent more = nextShare();
        assertEquals(Intent.ACTION_CHOOSER, more.getAction());
        // The chooser wraps the send intent, so the text is read from its EXTRA_INTENT.
        assertTrue(((Intent) more.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).contains(link));

        // Facebook without its app: the link goes to the SDK's web feed dialog
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET);
        // INTERNET is granted first, and with no Facebook app marked installed the tap must start
        // the SDK's FacebookActivity.
        tap(preview, R.id.share_facebook_btn);
        Intent facebook = nextShare();
        assertEquals(FacebookActivity.class.getName(), facebook.getComponent().getClassName());
        // The link sits in the params bundle of the SDK's method args; startsWith lets extra
        // parameters follow it.
        assertTrue(facebook.getBundleExtra("com.facebook.platform.protocol.METHOD_ARGS").getBundle("params").getString("link").startsWith(link));
        assertEquals("Facebook", lastShare("share_goods").getString("platform"));
    }

    @Test
    public void sharingToEarnNeedsVip() {
        // Logs in with another account, so share opens VipBecomeActivity with entrance
        // share_to_enrn instead of the preview.
        loginAs("9000000003", "meera123");
        tap(openDetail("1001"), R.id.btn_share);
        assertEquals("share_to_enrn", nextIntent(VipBecomeActivity.class).getStringExtra("entrance"));
    }
}
