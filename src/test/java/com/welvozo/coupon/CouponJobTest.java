/*
 * Seeds a stub shop account through ShopClient calls (login, an address, redeemed codes, a
 * paid-on-delivery order), logs in through the UI and checks two coupon screens. The first test
 * works the coupon pager: the unused list, a refused and an accepted code, where each "use now"
 * leads, and the used tab. The second opens order confirmation for goods "2001" and checks the
 * total with the coupon the screen picks itself, with no coupon, and with the coupon picked again.
 * page finds a pager page by counting CouponListFragments in the fragment manager's order.
 */
package com.welvozo.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.shizhefei.view.indicator.FixedIndicatorView;
import com.welvozo.R;
import com.welvozo.TestBackend;
import com.welvozo.activity.coupon.CouponListFragment;
import com.welvozo.activity.coupon.CouponsActivity;
import com.welvozo.activity.coupon.CouponsUseActivity;
import com.welvozo.activity.market.search.GoodsSearchActivity;
import com.welvozo.activity.order.BuyPrepareActivity;
import com.welvozo.api.UISkipUtils;
import com.welvozo.vip.ShopClient;
import com.welvozo.vip.ShopJobTest;

import java.util.concurrent.Callable;

import org.junit.Test;

/**
 * My coupons by status, redeeming a code and using a coupon; picking a coupon for
 * an order.
 */
public class CouponJobTest extends ShopJobTest {

    @Test
    public void myCouponsByStatusRedeemACodeAndUseOne() {
        String token = ShopClient.login(MOBILE, PASSWORD);
        ShopClient.addAddress(token);
        // SAVE50 is redeemed before the order and VIP200 after it, so the order uses SAVE50;
        // below, the unused tab shows only the VIP coupon and the used tab the Rs 50 one.
        ShopClient.call(token, "product.activity.coupon.get", "code", "SAVE50");
        ShopClient.orderPaidOnDelivery(token, "1002|2");
        ShopClient.call(token, "product.activity.coupon.get", "code", "VIP200");
        Activity main = loginAs(MOBILE, PASSWORD);

        tab(main, 4);
        click(main, R.id.ll_coupons);
        final Activity coupons = startNext(CouponsActivity.class);
        View unused = page(coupons, 0);
        waitForText(unused, "VIP Rs 200 off");
        assertFalse(TestBackend.visibleText(unused).contains("Rs 50 off over Rs 499"));

        // An unknown code is refused with a toast, polled because the answer comes back
        // asynchronously.
        type(coupons, R.id.ed_coupon_code, "NOPE1");
        tap(unused, R.id.tv_apply);
        waitUntil("the refusal", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "This coupon code is not valid".equals(toast());
            }
        });
        // The lower-case code is accepted: its coupon joins the list and the field is emptied.
        type(coupons, R.id.ed_coupon_code, "tech10");
        tap(unused, R.id.tv_apply);
        waitForText(unused, "10% off electronics");
        assertEquals("", text(unused, R.id.ed_coupon_code));
        View percentOff = row((RecyclerView) unused.findViewById(R.id.recycler_view), 0);
        assertTrue("10% OFF shows whole", shownWhole(percentOff.findViewById(R.id.tv_discount)) && oneLine(percentOff.findViewById(R.id.off_percent_tv)));

        // "use now" leads to the coupon's goods, or home for a coupon of any goods
        RecyclerView list = (RecyclerView) unused.findViewById(R.id.recycler_view);
        // The first row's coupon is for certain goods and opens the goods search with DATA "2";
        // the second row's is for any goods and finishes the coupon screen, back to home.
        tap(row(list, 0), R.id.tv_collect);
        assertEquals("2", nextIntent(GoodsSearchActivity.class).getStringExtra("DATA"));
        tap(row(list, 1), R.id.tv_collect);
        assertTrue(coupons.isFinishing());

        ((FixedIndicatorView) coupons.findViewById(R.id.tab_layout)).getItemView(1).performClick();
        View used = page(coupons, 1);
        waitForText(used, "Rs 50 off over Rs 499");
        // Used coupons keep the button's space but hide it (INVISIBLE, not GONE).
        assertEquals(View.INVISIBLE, row((RecyclerView) used.findViewById(R.id.recycler_view), 0)
                .findViewById(R.id.tv_collect).getVisibility());
    }

    @Test
    public void pickACouponForAnOrderOrNone() {
        String token = ShopClient.login(MOBILE, PASSWORD);
        ShopClient.addAddress(token);
        // Two coupons are redeemed, but only the electronics one fits goods "2001", as the tabs
        // below show.
        ShopClient.call(token, "product.activity.coupon.get", "code", "STYLE80");
        ShopClient.call(token, "product.activity.coupon.get", "code", "TECH10");
        Activity main = loginAs(MOBILE, PASSWORD);

        UISkipUtils.gotoPreOrder(main, "2001", 1, null, null, 0);
        Activity confirm = startNext(BuyPrepareActivity.class);
        View order = confirm.getWindow().getDecorView();
        // The confirm screen picks the fitting coupon itself, so the total already includes its
        // discount.
        waitForText(order, R.id.tv_coupon_name, "10% off electronics");
        assertEquals("Rs. 9999.00", text(confirm, R.id.tv_total_money));

        // no coupon this time
        click(confirm, R.id.rl_coupon_layout);
        Activity choose = startNext(CouponsUseActivity.class);
        View available = page(choose, 0);
        waitForText(available, "10% off electronics");
        // The fashion coupon doesn't fit these goods, so it is listed only in the second tab.
        assertFalse(TestBackend.visibleText(available).contains("Fashion Rs 80 off"));
        FixedIndicatorView tabs = (FixedIndicatorView) choose.findViewById(R.id.tab_layout);
        tabs.getItemView(1).performClick();
        waitForText(page(choose, 1), "Fashion Rs 80 off");
        tabs.getItemView(0).performClick();
        // Choosing no coupon closes the chooser; the total rises to Rs. 10998.90 and the
        // coupon-price row is hidden.
        tap(available, R.id.rl_select_next_time);
        assertTrue(choose.isFinishing());
        waitForText(order, R.id.tv_total_money, "Rs. 10998.90");
        assertEquals(View.GONE, confirm.findViewById(R.id.rl_coupon_price).getVisibility());

        // the electronics coupon after all
        click(confirm, R.id.rl_coupon_layout);
        choose = startNext(CouponsUseActivity.class);
        available = page(choose, 0);
        waitForText(available, "10% off electronics");
        // Picking the row closes the chooser and the discount returns: 10998.90 − 999.90 =
        // 9999.00.
        row((RecyclerView) available.findViewById(R.id.recycler_view), 0).performClick();
        assertTrue(choose.isFinishing());
        waitForText(order, R.id.tv_total_money, "Rs. 9999.00");
        assertEquals("10% off electronics", text(confirm, R.id.tv_coupon_name));
        assertEquals("- Rs. 999.90", text(confirm, R.id.tv_coupon_fee));
    }

    /** The page of the coupon screen's pager at the index. */
    private static View page(Activity screen, int index) {
        // seen++ == index compares before incrementing, so index 0 matches the first
        // CouponListFragment; other fragments are skipped, and a page whose fragment isn't in the
        // manager ends in the AssertionError.
        int seen = 0;
        for (Fragment f : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
            if (f instanceof CouponListFragment && seen++ == index) {
                return f.getView();
            }
        }
        throw new AssertionError("no page " + index);
    }
}
