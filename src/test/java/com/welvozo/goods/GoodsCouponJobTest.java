/*
 * Checks the coupon dialog of a goods page. Logged out, its button leads to login; logged in, it
 * lists the coupons on offer and lets the member collect them. openCoupons waits until the list's
 * adapter has rows, because the coupons arrive after the dialog is shown. Held coupons are checked
 * in the shop through the gateway. Two other shoppers, logged in through the gateway, take the
 * last fashion coupons while the list is open, so the member's later attempt is refused.
 */
package com.welvozo.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.welvozo.R;
import com.welvozo.activity.LoginActivity;
import com.welvozo.activity.goods.GoodDetailActivity2;
import com.welvozo.api.db.LoadStore;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

import unnamed.CouponDialogFragment;

/**
 * Collecting the coupons offered on a goods item from its page.
 */
public class GoodsCouponJobTest extends GoodsCase {

    private CouponDialogFragment openCoupons(GoodDetailActivity2 detail) {
        tap(detail, R.id.coupon_view);
        final CouponDialogFragment dialog = dialog(detail, "good_coupon_dialog");
        // The dialog can be resumed before its coupons load, so the wait is on the adapter's item
        // count rather than on the dialog.
        waitUntil("the coupons", () -> rows(dialog).getAdapter().getItemCount() > 0);
        return dialog;
    }

    private static RecyclerView rows(CouponDialogFragment dialog) {
        return (RecyclerView) view(dialog, R.id.recycler_view);
    }

    private static View row(CouponDialogFragment dialog, int i) {
        // Returns the laid-out child view at that position, which is not necessarily the adapter
        // position; null when nothing is laid out there.
        return rows(dialog).getChildAt(i);
    }

    @Test
    public void collectOfferedCouponsUntilTheyRunOut() throws Exception {
        tap(openDetail("1001"), R.id.coupon_view);
        nextIntent(LoginActivity.class);

        login();
        GoodDetailActivity2 detail = openDetail("1001");
        final CouponDialogFragment dialog = openCoupons(detail);
        // the coupons for any goods, for VIPs, and for fashion; not the one for electronics
        assertEquals(3, rows(dialog).getAdapter().getItemCount());
        assertEquals("Rs 50 off over Rs 499", text(row(dialog, 0), R.id.tv_coupon_name));
        assertEquals("VIP Rs 200 off", text(row(dialog, 1), R.id.tv_coupon_name));
        assertEquals("Fashion Rs 80 off", text(row(dialog, 2), R.id.tv_coupon_name));
        assertTrue("the amount and the button of the VIP coupon show whole",
                shownWhole(view(row(dialog, 1), R.id.tv_reduction_amount)) && shownWhole(view(row(dialog, 1), R.id.tv_collect)));

        tap(row(dialog, 0), R.id.tv_collect);
        // A held coupon's button becomes INVISIBLE rather than gone, so the wait checks for
        // exactly that visibility.
        waitUntil("the coupon held", () -> view(row(dialog, 0), R.id.tv_collect).getVisibility() == View.INVISIBLE);
        // After collecting row 0, the member holds a coupon from activity 1.
        assertEquals("[\"1\"]", heldCoupons());

        // the last two fashion coupons go to other shoppers while the list is open
        call(shopperLogin("9000000001", "team1234"), "product.activity.coupon.get", "activity_id", "5");
        call(shopperLogin("9000000003", "meera123"), "product.activity.coupon.get", "activity_id", "5");
        // Row 2 still shows its collect button from the first load, so the tap reaches the shop,
        // which refuses it with a toast and gives no coupon.
        tap(row(dialog, 2), R.id.tv_collect);
        waitToast("This coupon has run out");
        assertTrue(shown(row(dialog, 2), R.id.tv_collect));
        assertEquals("[\"1\"]", heldCoupons());

        tap(dialog, R.id.iv_close);
        assertFalse(dialog.isAdded());
        // Reopening reloads the list: the held coupon's button is hidden, and the exhausted one
        // reads none-left and is disabled.
        CouponDialogFragment again = openCoupons(detail);
        assertFalse(shown(row(again, 0), R.id.tv_collect));
        assertEquals(app.getString(R.string.btn_none_left), text(row(again, 2), R.id.tv_collect));
        assertFalse(view(row(again, 2), R.id.tv_collect).isEnabled());
    }

    /** The coupon activities of the member's coupons in the shop. */
    private static String heldCoupons() throws Exception {
        JSONArray list = ((JSONObject) call(LoadStore.getInstances().getTokenValue(), "product.coupon.list")).getJSONArray("list");
        JSONArray ids = new JSONArray();
        for (int i = 0; i < list.length(); i++) {
            ids.put(list.getJSONObject(i).getString("activity_id"));
        }
        return ids.toString();
    }
}
