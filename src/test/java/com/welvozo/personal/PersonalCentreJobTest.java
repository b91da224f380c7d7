/*
 * Logs in and creates shop activity through the backend: two views, one saved item and a redeemed
 * coupon code. It opens the Me tab and checks the counters against that activity, along with the
 * profile, superior, VIP label and balance. It then taps each link and checks the intent it
 * starts, and for the order links also the order type each one passes.
 */
package com.welvozo.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.welvozo.R;
import com.welvozo.activity.AboutUsActivity;
import com.welvozo.activity.account.BuyerSettingActivity;
import com.welvozo.activity.account.FeedbackActivity;
import com.welvozo.activity.account.HistoryListActivity;
import com.welvozo.activity.account.PersonalActivity;
import com.welvozo.activity.account.WishListActivity;
import com.welvozo.activity.account.balance.AccountBalanceActivity;
import com.welvozo.activity.coupon.CouponsActivity;
import com.welvozo.activity.order.OrderListActivity;
import com.welvozo.activity.order.RefundReturnActivity;
import com.welvozo.base.web.sonic.VasSonicWebViewActivity;
import com.welvozo.bean.personal.UserInfo;

import org.json.JSONObject;
import org.junit.Test;

/**
 * The personal centre (the Me tab): profile, superior, VIP flag, counters, and its links.
 */
public class PersonalCentreJobTest extends MeTabTest {

    @Test
    public void meTabShowsTheMemberFromTheBackendAndOpensEachLink() {
        loginFromMeTab(MOBILE, PASSWORD);
        // what the member did in the shop: two goods viewed, one saved, a coupon code redeemed
        Gateway.call("product.detail", "id", "1001");
        Gateway.call("product.detail", "id", "2011");
        Gateway.call("product.member.collect", "type", "2", "sku_id", "2011");
        Gateway.call("product.activity.coupon.get", "code", "VIP200");
        // The number of usable coupons is read from the backend so the counter is compared with
        // the real count and not a fixed number.
        int coupons = ((JSONObject) Gateway.call("product.coupon.list", "status", "1")).optJSONArray("list").length();

        // A count above zero keeps the coupon counter check from passing on an empty tab.
        assertTrue(coupons > 0);
        View me = showMeTab();
        // One saved item gives a wish count of 1, and the two detail views give a history count of
        // 2.
        waitCounter(me, R.id.tv_wish_list_num, "1");
        waitCounter(me, R.id.tv_history, "2");
        waitCounter(me, R.id.tv_coupons, String.valueOf(coupons));
        assertEquals("Ravi Kumar", text(me, R.id.tv_user_name));
        assertEquals("Shop Team", text(me, R.id.tv_superiorm));
        assertEquals("9000000001", text(me, R.id.tv_superiorm_number));
        assertEquals(View.GONE, me.findViewById(R.id.tv_add_superiorm).getVisibility());
        assertEquals(View.VISIBLE, me.findViewById(R.id.iv_vip_zuan).getVisibility());
        assertEquals("VIP member", text(me, R.id.iv_vip_zuan));
        assertEquals("1500.00", text(me, R.id.tv_balance));
        assertEquals(View.GONE, me.findViewById(R.id.guide_name_btn).getVisibility());

        // The avatar opens the profile screen with the member's UserInfo passed as a parcel.
        tap(me, R.id.iv_head);
        UserInfo info = nextIntent(PersonalActivity.class).getParcelableExtra("DATA");
        assertEquals("Ravi Kumar", info.getMember_nickname());
        tap(me, R.id.tv_edit_info);
        nextIntent(PersonalActivity.class);
        // The two arrays pair up by index: link i must start the order list with orderTypes[i].
        // For example, ll_reviews at index 3 gives 4. A new link needs its type at the same
        // position.
        int[] orderLinks = {R.id.rl_all_order, R.id.ll_payment, R.id.ll_delivery, R.id.ll_reviews};
        int[] orderTypes = {0, 1, 3, 4};
        for (int i = 0; i < orderLinks.length; i++) {
            tap(me, orderLinks[i]);
            assertEquals(orderTypes[i], nextIntent(OrderListActivity.class).getBundleExtra("bundle").getInt("order_type_key"));
        }
        tap(me, R.id.ll_refund_return);
        // The default of -1 makes a missing extra fail instead of passing silently.
        assertEquals(1, nextIntent(RefundReturnActivity.class).getIntExtra("DATA", -1));
        tap(me, R.id.ll_account_setting);
        assertEquals("Ravi Kumar", ((UserInfo) nextIntent(BuyerSettingActivity.class).getParcelableExtra("DATA")).getMember_nickname());
        // Each pair is a view id and the activity class its tap must start. The cast below is
        // unchecked because the table holds Object values.
        Object[][] links = {{R.id.ll_coupons, CouponsActivity.class}, {R.id.ll_wish, WishListActivity.class},
                {R.id.ll_history, HistoryListActivity.class}, {R.id.ll_account_balance, AccountBalanceActivity.class},
                {R.id.about_us_tv, AboutUsActivity.class}, {R.id.feedback_tv, FeedbackActivity.class}};
        for (Object[] link : links) {
            tap(me, (Integer) link[0]);
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) link[1];
            nextIntent(cls);
        }
        // Unlike the other links, the customer service link is checked for the URL it passes to
        // the web screen.
        tap(me, R.id.faq_tv);
        Intent faq = nextIntent(VasSonicWebViewActivity.class);
        assertEquals("https://shop.example/FAQ/page/Customer_Service_title.html", faq.getStringExtra("data_url"));
    }
}
