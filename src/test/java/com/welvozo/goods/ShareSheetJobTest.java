/*
 * Tests the share sheet on the VIP page. A logged-in member opens that page from the main screen,
 * and openSheet taps the first goodie bag to show the sheet. The sheet is opened again before each
 * target, and after a copy it is no longer added. Each expected payload is built from LINK, which
 * the share_click event records.
 */
package com.welvozo.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.welvozo.R;
import com.welvozo.TestBackend;
import com.welvozo.activity.vips.VipBecomeActivity;
import com.welvozo.activity.vips.VipBecomeFragment;
import com.welvozo.api.UISkipUtils;
import com.welvozo.api.analysis.analytics.enums.EntranceEnum;
import com.welvozo.dialog.ShareDialogDescFragment;
import com.welvozo.dialog.ShareDialogFragment;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/**
 * Sharing a link and an image through the share sheet, from a VIP's goodie bags.
 */
public class ShareSheetJobTest extends GoodsCase {

    /**
     * The invite link the backend records; the copy, WhatsApp and Instagram texts append an
     * event_code parameter after it.
     */
    private static final String LINK = "https://www.shop.example/executive/bagList.html?invite_code=RAVI22";

    /** Taps the first goodie bag, which a VIP shares; returns the share sheet once it shows. */
    private static ShareDialogFragment openSheet(VipBecomeActivity vip) {
        final RecyclerView bags = (RecyclerView) vip.findViewById(R.id.recycler_view);
        // Clicking before the bag rows are bound would find no child to click.
        waitUntil("the goodie bags", () -> bags.getChildCount() > 0);
        bags.getChildAt(0).performClick();
        TestBackend.idle();
        Fragment page = vip.getSupportFragmentManager().findFragmentByTag(VipBecomeFragment.class.getSimpleName());
        // The sheet is looked up in the child fragment manager of the page tagged with
        // VipBecomeFragment's simple name, not in the activity's own manager.
        return dialog(page.getChildFragmentManager(), ShareDialogFragment.class.getName());
    }

    private String clipboard() {
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // Returns "" when nothing is copied yet, so callers can use startsWith or equality without
        // a null check; before any copy, clipboard().startsWith(LINK) is simply false.
        return clipboard.getPrimaryClip() == null ? "" : clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void shareTheBagsLinkAndImage() throws Exception {
        mediaStore();
        login();
        UISkipUtils.startVipMainAct(startMain(), EntranceEnum.VIP_HOME);
        VipBecomeActivity vip = startNext(VipBecomeActivity.class);

        ShareDialogFragment sheet = openSheet(vip);
        assertEquals(LINK, lastShare("share_click").getString("link"));
        tap(sheet, R.id.share_copy_btn);
        waitUntil("the link copied", () -> clipboard().startsWith(LINK + "&event_code="));
        // Copying closes the sheet and records a share_invite_vip event with platform
        // share_link_copy.
        assertFalse(sheet.isAdded());
        assertEquals("share_link_copy", lastShare("share_invite_vip").getString("platform"));

        // WhatsApp gets the bag's image and the invitation with the link
        installed("com.whatsapp");
        tap(openSheet(vip), R.id.share_whatsapp_btn);
        Intent whatsapp = nextShare();
        assertEquals("com.whatsapp", whatsapp.getPackage());
        assertTrue(whatsapp.getStringExtra(Intent.EXTRA_TEXT).startsWith(app.getString(R.string.share_vip_invitation_code, LINK + "&event_code=")));
        assertNotNull(whatsapp.getParcelableExtra(Intent.EXTRA_STREAM));

        // Messenger is never marked installed, so its button only shows the not-installed toast.
        tap(openSheet(vip), R.id.share_messsenger_btn);
        waitToast(app.getString(R.string.share_platform_no_install_text, "Messenger"));

        tap(openSheet(vip), R.id.share_more_btn);
        Intent more = nextShare();
        assertEquals(Intent.ACTION_CHOOSER, more.getAction());
        // Compared exactly: the chooser's text is the invitation formatted with LINK alone, with
        // no event_code.
        assertEquals(app.getString(R.string.share_vip_invitation_code, LINK),
                ((Intent) more.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

        // Instagram: the text to paste is shown with the image, copied, and the image goes to the app
        installed("com.instagram.android");
        tap(openSheet(vip), R.id.share_instagram_btn);
        ShareDialogDescFragment desc = dialog(vip, ShareDialogDescFragment.class.getName());
        String text = text(desc, R.id.share_copy_content_tv);
        assertTrue(text, text.startsWith(app.getString(R.string.share_vip_invitation_code, LINK + "&event_code=")));
        // Next copies the shown text, sends the image to Instagram and closes the description
        // dialog.
        tap(desc, R.id.next_btn);
        assertEquals(text, clipboard());
        Intent instagram = nextShare();
        assertEquals("com.instagram.android", instagram.getPackage());
        assertNotNull(instagram.getParcelableExtra(Intent.EXTRA_STREAM));
        assertFalse(desc.isAdded());
    }
}
