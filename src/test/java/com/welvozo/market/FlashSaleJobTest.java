/*
 * Tests flash sales. The first test compares the countdown in the home block with the end_time the
 * gateway gives for the current session. It then checks the session tabs on the flash-sale screen
 * and the session tabs on the market's flash-sale page. The second test sets a reminder on a
 * coming session: a guest logs in first, and the phone dialog rejects a blank and a short number
 * before accepting the member's. remindOf reads the backend's remind flag to confirm that only the
 * valid submit stored a reminder.
 */
package com.welvozo.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.welvozo.R;
import com.welvozo.activity.LoginActivity;
import com.welvozo.activity.goods.GoodDetailActivity2;
import com.welvozo.activity.market.flashsale.MarketFlashSaleActivity;
import com.welvozo.adapter.speical.market.holder.MarketFlashSalePageHolder;
import com.welvozo.adapter.speical.market.holder.MarketSaleHolder;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The flash-sale block of the home market with its countdown, the flash-sale
 * screen with a tab per session, the flash-sale page of the market, and a reminder for a session
 * still to come.
 */
public class FlashSaleJobTest extends MarketCase {

    @Test
    public void homeBlockCountsDownAndOpensTheSessions() throws Exception {
        FragmentActivity main = home();
        MarketSaleHolder block = waitForSection(main, MarketSaleHolder.class, "Rs. 149.00");
        String shown = visible(block.itemView);
        assertTrue(shown, shown.contains(main.getString(R.string.ends_after)) && shown.contains("Rs. 199.00")
                && shown.contains("Rs. 899.00") && shown.contains("Rs. 149.00"));
        // the countdown runs to the end of the session on now
        long end = new JSONObject(gateway("product.flashSale.get.one")).getJSONObject("data").getLong("end_time");
        // end_time is in seconds, so now is divided by 1000; e.g. end 10000 at now 9000000 ms
        // leaves 1000 s.
        long left = end - System.currentTimeMillis() / 1000;
        // Each unit is two TextViews, tens then units; e.g. 0,1 : 3,0 : 0,5 gives 3600·1 + 60·30 +
        // 5 = 5405 seconds.
        long shownLeft = 3600 * digits(block.itemView, R.id.tv_hour_decade, R.id.tv_hour_unit)
                + 60 * digits(block.itemView, R.id.tv_min_decade, R.id.tv_min_unit) + digits(block.itemView, R.id.tv_sec_decade, R.id.tv_sec_unit);
        // Allows under a minute of drift between the time the digits were drawn and this reading.
        assertTrue(shownLeft + " against " + left, Math.abs(shownLeft - left) < 60);
        RecyclerView strip = (RecyclerView) block.itemView.findViewById(R.id.hor_recycler_view);
        click(row(strip, 1).itemView);
        started(GoodDetailActivity2.class, "goods_id", "2011");

        // the flash-sale screen opens on the session on now, among all sessions
        click(block.itemView.findViewById(R.id.flash_sale_view));
        Activity sale = start(started(MarketFlashSaleActivity.class, "saleId", "2"));
        waitFor(sale, "Cotton crew T-shirt");
        String now = shown(sale);
        assertTrue(now, now.contains("Only 10 left") && now.contains("GRAB NOW"));
        ScrollIndicatorView sessions = (ScrollIndicatorView) sale.findViewById(R.id.scroll_tab_view);
        // The screen opens on index 1, the On Sale session, between an ended session and a coming
        // one.
        assertEquals(1, sessions.getCurrentItem());
        assertEquals("Ended", text(sessions.getItemView(0), R.id.tv_name));
        assertEquals("On Sale", text(sessions.getItemView(1), R.id.tv_name));
        assertEquals("Coming Soon", text(sessions.getItemView(2), R.id.tv_name));
        assertTrue("a session's state shows whole in the strip", shownWhole(sessions.getItemView(2).findViewById(R.id.tv_name)));
        click(sessions.getItemView(0));
        waitFor(sale, "Linen summer dress");
        // The ended session's goods show the flash_sale_expired text.
        assertTrue(shown(sale).contains(sale.getString(R.string.flash_sale_expired)));
        click(row(list(sale, R.id.recycler_view), 0).itemView);
        started(GoodDetailActivity2.class, "goods_id", "1011");

        // the market's flash-sale page: its session tabs switch the goods shown
        click(((ScrollIndicatorView) main.findViewById(R.id.tab_layout)).getItemView(3));
        MarketFlashSalePageHolder page = section(list(main, R.id.recycler_view), MarketFlashSalePageHolder.class);
        waitFor(main, "Wireless earbuds");
        click(((ScrollIndicatorView) page.itemView.findViewById(R.id.scroll_tab_view)).getItemView(2));
        waitFor(main, "Non-stick frying pan");
        // The coming session's tab shows starts_in and none of the current session's goods.
        assertTrue(shown(main).contains(main.getString(R.string.starts_in)));
        assertFalse(shown(main).contains("Wireless earbuds"));
    }

    @Test
    public void remindMeForAComingSession() throws Exception {
        FragmentActivity main = home();
        click(waitForSection(main, MarketSaleHolder.class, "Rs. 149.00").itemView.findViewById(R.id.flash_sale_view));
        Activity sale = startNext(MarketFlashSaleActivity.class);
        waitFor(sale, "Cotton crew T-shirt");
        click(((ScrollIndicatorView) sale.findViewById(R.id.scroll_tab_view)).getItemView(2));
        waitFor(sale, "Non-stick frying pan");

        // a guest is sent to log in first
        click(remind(sale));
        submitLogin(startNext(LoginActivity.class), MOBILE, PASSWORD);

        // the number asked for: empty, then not a mobile number, then the member's own
        click(remind(sale));
        Dialog ask = ShadowDialog.getLatestDialog();
        EditText phone = (EditText) ask.findViewById(R.id.phone_num_edt);
        assertEquals(MOBILE, phone.getText().toString());
        // A single space counts as empty: the dialog stays open and the phone_empty_notice toast
        // shows at once.
        phone.setText(" ");
        click(ask.findViewById(R.id.enter_tv));
        assertTrue(ask.isShowing());
        assertEquals(sale.getString(R.string.phone_empty_notice), ShadowToast.getTextOfLatestToast());
        // Five digits fail the mobile number check, and remindOf(false) confirms nothing was
        // stored.
        phone.setText("12345");
        click(ask.findViewById(R.id.enter_tv));
        waitToast("Please enter a 10-digit mobile number");
        assertTrue(remindOf(false));

        click(remind(sale));
        ask = ShadowDialog.getLatestDialog();
        // Submitted without edits; success closes the dialog and the row's button reads GRAB NOW.
        click(ask.findViewById(R.id.enter_tv));
        waitToast(sale.getString(R.string.remind_success));
        assertFalse(ask.isShowing());
        assertEquals("GRAB NOW", ((TextView) row(list(sale, R.id.recycler_view), 0).itemView.findViewById(R.id.enter_btn)).getText().toString());
        assertTrue(remindOf(true));
    }

    private static int digits(View root, int tens, int units) {
        // Joins the two texts before parsing, e.g. "1" and "7" give 17; a non-digit text throws
        // NumberFormatException.
        return Integer.parseInt(text(root, tens) + text(root, units));
    }

    /** The first goods row's button of the page shown. */
    private static View remind(Activity sale) {
        View button = row(list(sale, R.id.recycler_view), 0).itemView.findViewById(R.id.enter_btn);
        // Fails unless the button still reads Remind Me, so a click never lands on a reminder
        // already set.
        assertEquals("Remind Me", ((TextView) button).getText().toString());
        return button;
    }

    /** Whether the backend keeps a reminder for the member on the coming session's first goods. */
    private static boolean remindOf(boolean set) throws Exception {
        JSONObject goods = new JSONObject(gateway("product.flashSale.list", "id", "3")).getJSONObject("data")
                .getJSONArray("detail").getJSONObject(0);
        // remind is 1 when set and 0 otherwise, so remindOf(false) is true only when no reminder
        // is kept.
        return goods.getInt("remind") == (set ? 1 : 0);
    }
}
