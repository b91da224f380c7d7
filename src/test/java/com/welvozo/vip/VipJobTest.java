/*
 * Two VIP-tab flows. The first adds an address for a member through ShopClient while the app stays
 * logged out, and views the goodie bags and privileges. A bag tap leads to login, and the member
 * then buys a bag from the gallery through the confirm screen and the payment dialog, cash on
 * delivery. It checks via user.info.v2 that the member is now a vip, and replays the main screen's
 * return lifecycle until the VIP tab hosts the VIP centre. The second seeds a buyer's pending
 * refund, logs in as another member and checks the centre's figures, income masking, code copy,
 * all-orders page, refund requests, and the invite page, where a bag tap opens a share sheet.
 */
package com.welvozo.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.welvozo.R;
import com.welvozo.TestBackend;
import com.welvozo.activity.LoginActivity;
import com.welvozo.activity.order.BuyPrepareActivity;
import com.welvozo.activity.order.OrderRefundDetailActivity;
import com.welvozo.activity.order.RefundReturnActivity;
import com.welvozo.activity.vips.VipBecomeActivity;
import com.welvozo.activity.vips.VipBecomeFragment;
import com.welvozo.activity.vips.VipCenterFragment;
import com.welvozo.activity.vips.VipGoodsBuyActivity;
import com.welvozo.base.web.sonic.VasSonicWebViewActivity;
import com.welvozo.dialog.ShareDialogFragment;

import cn.velrovo.rxnet.request.BaseRequest;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.Test;

import unnamed.PreferenceUtils;
import unnamed.VipTabFragment;

/**
 * The VIP tab, the goodie bags and privileges, buying a bag, the VIP centre.
 */
public class VipJobTest extends ShopJobTest {

    @Test
    public void aMemberBuysAGoodieBagFromTheVipTabAndBecomesAVip() {
        // The token serves only the server calls; the app itself is not logged in, which is why a
        // bag tap leads to the login screen below.
        String token = ShopClient.login("9000000003", "meera123");
        // The purchase needs a default address, and the first address added becomes it.
        ShopClient.addAddress(token);
        Activity main = startMain();
        tab(main, 2);
        Fragment become = fragment(main, VipBecomeFragment.class);
        waitForText(become.getView(), "VIP premium goodie bag");
        // Row 1 of the privileges list is checked.
        assertEquals("Invite friends and build your team",
                text(row((RecyclerView) become.getView().findViewById(R.id.privile_recycler_view), 1), R.id.tv_description));
        RecyclerView bags = (RecyclerView) become.getView().findViewById(R.id.recycler_view);

        // a bag tapped while logged out opens the login screen; logged in, the tab shows the bags again
        row(bags, 1).performClick();
        submitLogin(startNext(LoginActivity.class), "9000000003", "meera123");
        // After login the fragment and its bag list are looked up again rather than reused.
        become = fragment(main, VipBecomeFragment.class);
        waitForText(become.getView(), "VIP premium goodie bag");
        bags = (RecyclerView) become.getView().findViewById(R.id.recycler_view);
        // A logged-in member who is not yet a VIP is offered "Buy Now"; the VIP in the second flow
        // sees "Share Now".
        assertEquals("Buy Now", text(row(bags, 1), R.id.tv_buy));

        row(bags, 1).performClick();
        final Activity gallery = startNext(VipGoodsBuyActivity.class);
        assertEquals("VIP premium goodie bag", text(gallery, R.id.name_tv));
        assertEquals("Rs. 4999.00", text(gallery, R.id.price_tv));
        // a reload that fails keeps the bag shown, and "join" still buys that one
        String shop = System.getProperty(BaseRequest.BACKEND_PROPERTY);
        try {
            System.setProperty(BaseRequest.BACKEND_PROPERTY, "http://127.0.0.1:9/");
            ((VipGoodsBuyActivity) gallery).onRefresh();
            TestBackend.idle();
        } finally {
            System.setProperty(BaseRequest.BACKEND_PROPERTY, shop);
        }
        click(gallery, R.id.mixed_join);
        // Join passes the shown bag as "9011|1", its sku with quantity one, in the bundle's DATA
        // extra.
        assertEquals("9011|1", nextIntent(BuyPrepareActivity.class).getBundleExtra("bundle").getString("DATA"));
        // swiping the gallery picks the other bag, which "join" then buys
        ((RecyclerView) gallery.findViewById(R.id.view_pager)).smoothScrollToPosition(0);
        // The smooth scroll runs on the main looper, so two seconds of looper time are idled to
        // let it settle and update the name.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("VIP starter goodie bag", text(gallery, R.id.name_tv));
        click(gallery, R.id.mixed_join);
        final Activity confirm = startNext(BuyPrepareActivity.class);
        waitForText(confirm.getWindow().getDecorView(), "Rs. 1799.10");
        // No coupon row is shown for this purchase.
        assertEquals(View.GONE, confirm.findViewById(R.id.rl_coupon_layout).getVisibility());

        click(confirm, R.id.tv_submit_order);
        final FragmentManager fragments = ((FragmentActivity) confirm).getSupportFragmentManager();
        // The payment dialog appears only after the asynchronous order submit, so it is polled by
        // its "pay_dialog" tag.
        waitUntil("the payment choice", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return fragments.findFragmentByTag("pay_dialog") != null;
            }
        });
        // The dialog's views live in its own window, so they are searched from that window's decor
        // view.
        View pay = ((DialogFragment) fragments.findFragmentByTag("pay_dialog")).getDialog().getWindow().getDecorView();
        tap(pay, R.id.rl_paymethod_cod);
        tap(pay, R.id.tv_confirm);
        waitUntil("the order to be paid", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Paying closes both the gallery and the confirm screen.
                return gallery.isFinishing() && confirm.isFinishing();
            }
        });
        assertEquals("vip", ShopClient.call(token, "user.info.v2").get("level_name").getAsString());

        // back on the home screen the VIP tab turns into the VIP centre
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        // These calls replay a return to the main screen from another one, in Android's order of
        // pause, stop, restart, start and resume, so its resume handling runs again.
        instrumentation.callActivityOnPause(main);
        instrumentation.callActivityOnStop(main);
        instrumentation.callActivityOnRestart(main);
        instrumentation.callActivityOnStart(main);
        instrumentation.callActivityOnResume(main);
        final Activity home = main;
        waitUntil("the VIP centre", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The centre is polled because it can be absent or without a view until the
                // resumed main screen shows it; the invitation code confirms it shows this member.
                Fragment centre = fragment(home, VipTabFragment.class).getChildFragmentManager().findFragmentByTag("VipCenterFragment");
                return centre != null && centre.getView() != null && text(centre.getView(), R.id.tv_invitation_code).equals("MEERA3");
            }
        });
    }

    @Test
    public void theVipCentreShowsIncomeAndTeamAndLeadsToItsPages() {
        String buyer = ShopClient.login(MOBILE, PASSWORD);
        ShopClient.addAddress(buyer);
        // A buyer's pending refund is seeded so the refund request list of the member logged in
        // below has a row.
        ShopClient.refund(buyer, ShopClient.orderPaidOnDelivery(buyer, "1002|1"), "1002", "100");
        Activity main = loginAs("9000000001", "team1234");
        tab(main, 2);
        final View centre = fragment(main, VipCenterFragment.class).getView();
        waitForText(centre, "Shop Team Store");
        assertEquals("SHOP01", text(centre, R.id.tv_invitation_code));
        assertEquals("30.00", text(centre, R.id.estimated_income));
        assertEquals("1", text(centre, R.id.tv_layuvaers));
        // The team statistics arrive after the rest of the centre, so they are polled.
        waitUntil("the team statistics", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text(centre, R.id.total_team).equals("2");
            }
        });
        assertEquals("1", text(centre, R.id.total_team_vip));
        assertEquals("1", text(centre, R.id.total_team_layuver));
        assertEquals(View.VISIBLE, centre.findViewById(R.id.view_director).getVisibility());

        // the income hides behind stars and shows again, and the choice is kept
        TextView income = (TextView) centre.findViewById(R.id.available_income);
        // The masking is read by applying the transformation method to the text, as the screen
        // draws it; amount_display 1 records the hidden choice.
        tap(centre, R.id.income_ll);
        assertEquals("****", income.getTransformationMethod().getTransformation(income.getText(), income).toString());
        assertEquals(1, PreferenceUtils.getInt(app, "amount_display", 0));
        tap(centre, R.id.income_ll);
        assertEquals("0.00", income.getTransformationMethod().getTransformation(income.getText(), income).toString());

        tap(centre, R.id.copy_ll);
        assertEquals("You just copied: SHOP01", toast());
        tap(centre, R.id.tv_all_order);
        // All orders opens a web page whose URL ends with the member id query.
        assertTrue(nextIntent(VasSonicWebViewActivity.class).getStringExtra("data_url").endsWith("shop_order.html?memberId=10001"));

        // the refund requests of the store's buyers
        tap(centre, R.id.tv_refun_request);
        Activity requests = startNext(RefundReturnActivity.class);
        // The request list shows the buyer's name.
        waitForText(requests.getWindow().getDecorView(), "Ravi Kumar");
        row((RecyclerView) requests.findViewById(R.id.recycler_view), 0).performClick();
        waitForText(startNext(OrderRefundDetailActivity.class).getWindow().getDecorView(), "Changed my mind");

        // inviting VIPs: the goodie bags page, where a VIP shares a bag instead of buying it
        tap(centre, R.id.invite_vip);
        Activity bags = startNext(VipBecomeActivity.class);
        final Fragment become = fragment(bags, VipBecomeFragment.class);
        waitForText(become.getView(), "VIP starter goodie bag");
        View bag = row((RecyclerView) become.getView().findViewById(R.id.recycler_view), 0);
        // This VIP is offered "Share Now" in place of "Buy Now".
        assertEquals("Share Now", text(bag, R.id.tv_buy));
        bag.performClick();
        waitUntil("the share sheet", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The share sheet is a child fragment of the bags fragment, tagged with its class
                // name.
                return become.getChildFragmentManager().findFragmentByTag(ShareDialogFragment.class.getName()) != null;
            }
        });
        // Drains every activity started so far and requires each intent to have no explicit
        // component, so sharing opened none of the app's own screens; the loop ends when the queue
        // returns null.
        for (Intent started; (started = shadowOf(app).getNextStartedActivity()) != null; ) {
            assertNull(started.getComponent());
        }
    }
}
