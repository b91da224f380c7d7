package com.welvozo.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.welvozo.R;
import com.welvozo.activity.LoginActivity;
import com.welvozo.activity.market.search.GoodsSearchActivity;
import com.welvozo.activity.vips.VipBecomeActivity;
import com.welvozo.adapter.speical.market.holder.MarketSpecialCouponHolder;

import java.util.concurrent.Callable;

import org.junit.Test;

/**
 * Claiming a coupon from the home market's coupon section: a guest is sent to log in, a
 * VIP-only coupon sends a member who is no VIP to the VIP page, a claimed coupon offers its link.
 */
public class CouponClaimJobTest extends MarketCase {

    @Test
    public void guestLogsInThenClaimsWhatIsNotVipOnly() {
        final FragmentActivity main = home();
        final RecyclerView guestPage = list(main, R.id.recycler_view);
        click(collect(main, "10% off electronics"));
        submitLogin(startNext(LoginActivity.class), "9000000003", "meera123");

        // the home market reloads for the member; the VIP-only coupon leads to the VIP page
        waitUntil("the member's home market", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list(main, R.id.recycler_view) != guestPage;
            }
        });
        waitForSection(main, MarketSpecialCouponHolder.class, "VIP Rs 200 off");
        View vipOnly = collect(main, "VIP Rs 200 off");
        assertEquals(View.VISIBLE, rowOf(vipOnly).findViewById(R.id.ll_vip_coupon).getVisibility());
        click(vipOnly);
        nextIntent(VipBecomeActivity.class);
        assertFalse(gateway("product.coupon.list", "status", "1").contains("\"activity_id\":\"3\""));

        // a claim: the backend gives the member the coupon, the button offers its use
        click(collect(main, "10% off electronics"));
        waitForClaim(main, "10% off electronics");
        assertTrue(gateway("product.coupon.list", "status", "1").contains("\"activity_id\":\"2\""));
        click(collect(main, "10% off electronics"));
        started(GoodsSearchActivity.class, "DATA", "2");
    }

    @Test
    public void vipClaimsTheVipOnlyCouponAndSeesHisStoreInTheSearchTip() {
        loginAs(MOBILE, PASSWORD);
        final FragmentActivity main = home();
        assertEquals("Ravi's Picks", text(main, R.id.tv_search_tips));
        click(collect(main, "VIP Rs 200 off"));
        waitForClaim(main, "VIP Rs 200 off");
        assertTrue(gateway("product.coupon.list", "status", "1").contains("\"activity_id\":\"3\""));
    }

    /** The collect button of the coupon with the name in the home page's coupon section. */
    private static View collect(Activity main, String coupon) {
        MarketSpecialCouponHolder holder = section(list(main, R.id.recycler_view), MarketSpecialCouponHolder.class);
        return rowOf(textView(holder.itemView, coupon)).findViewById(R.id.tv_collect);
    }

    private static void waitForClaim(final Activity main, final String coupon) {
        waitUntil(coupon + " claimed", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return main.getString(R.string.use_now).contentEquals(((TextView) collect(main, coupon)).getText());
            }
        });
    }

    /** The row of a list that holds the view. */
    private static View rowOf(View view) {
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }
}
