/*
 * Checks what the goods detail page shows: a running flash sale, a coming one, a new user's price,
 * the logged-out page and an unknown SKU. Pages open through the same app route the home screen
 * uses, and most checks read view texts directly. Only the recommendations and the shipping type
 * get their own waits. timerSeconds decodes the countdown from six digit views and compares it
 * with the end time the gateway returns for the same SKU. openDetailOf opens a page without
 * waiting for a goods name, which an unknown SKU never shows.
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
import com.welvozo.api.UISkipUtils;
import com.welvozo.api.analysis.analytics.enums.EntranceEnum;

import org.json.JSONObject;
import org.junit.Test;

/**
 * The goods detail page with its banner, prices (running and coming flash sales, the new
 * user's price), cash back, shipping, coupon, brand, details and recommendations.
 */
public class GoodsDetailJobTest extends GoodsCase {

    @Test
    public void detailShowsFlashSalePricesShippingCouponBrandAndRecommendations() throws Exception {
        login();
        GoodDetailActivity2 detail = openDetail("1001");
        // openDetail waits only for the name; the recommendations and shipping type can fill in
        // later, so each gets its own wait.
        waitUntil("the recommendations", () -> ((RecyclerView) view(detail, R.id.recycler_view)).getAdapter().getItemCount() > 0);
        waitText(detail, R.id.tv_shipping_type, "Standard delivery");
        assertEquals("Cotton crew T-shirt", text(detail, R.id.tv_good_name));
        assertEquals("\"Red\"   \"M\"   ", text(detail, R.id.tv_spec));
        assertTrue(shown(detail, R.id.banner_indicator_view));

        // the running flash sale: its price, the struck price and discount, and the time to its end
        assertEquals("Rs. 199.00", text(detail, R.id.tv_sale_price));
        assertEquals("Rs. 499.00", text(detail, R.id.tv_origin_price));
        assertEquals("60.00%", text(detail, R.id.tv_discount));
        assertEquals("MRP Rs. 599.00", text(detail, R.id.tv_mrp_price));
        assertEquals(app.getString(R.string.ends_after), text(detail, R.id.tv_flash_sale_time_title));
        JSONObject sale = ((JSONObject) call(null, "product.detail", "id", "1001")).getJSONObject("flash_sale");
        // Seconds left by the gateway's end time against the test's clock. The 5-second slack
        // covers the gap between the page drawing the timer and this read.
        long left = sale.getLong("end_time") - System.currentTimeMillis() / 1000;
        assertTrue("timer " + timerSeconds(detail) + " for " + left, Math.abs(timerSeconds(detail) - left) <= 5);
        assertEquals(app.getString(R.string.order_cashback_format_home, "20.00"), text(detail, R.id.tv_cashback));

        assertEquals("Rs. 50.00", text(detail, R.id.coupon_view));
        assertTrue(allText(view(detail, R.id.layout_shipping_body)).contains("Delivered in 3-7 days"));
        assertEquals("Cash on delivery available\nFree returns within 7 days\nFree standard delivery from Rs 499\n",
                allText(view(detail, R.id.layout_shipping_list)));
        assertEquals("Arvo", text(detail, R.id.brand_tv_name));
        assertEquals("2 products on sale", text(detail, R.id.brand_tv_content));
        assertEquals("Reviews (0)", text(detail, R.id.reviews_tv_num));
        assertTrue(allText(view(detail, R.id.layout_detail)).contains("Cotton"));
        assertTrue(shown(detail, R.id.top_layout_cart));
        assertFalse(shown(detail, R.id.top_tv_cart_count));
    }

    @Test
    public void comingFlashSaleAndNewUserPrice() {
        login();
        GoodDetailActivity2 pan = openDetail("3001");
        assertEquals("Rs. 699.00", text(pan, R.id.tv_sale_price));
        assertEquals(app.getString(R.string.starts_in), text(pan, R.id.tv_flash_sale_time_title));
        assertEquals("Rs. 499.00", text(pan, R.id.tv_flash_sale_price));
        // A coming sale counts down to its start; more than 3600 seconds means it starts over an
        // hour away.
        assertTrue(timerSeconds(pan) > 3600);

        // a member without orders sees the new user's price, which hides the running flash sale
        GoodDetailActivity2 gel = openDetail("4001");
        assertTrue(shown(gel, R.id.new_user_price));
        assertTrue(allText(view(gel, R.id.new_user_price)).contains("Rs. 99.00"));
        // For 4001, the new user's price replaces the flash-sale block, and the sale price shown
        // is the regular 249.00.
        assertFalse(shown(gel, R.id.layout_flash_sale));
        assertEquals("Rs. 249.00", text(gel, R.id.tv_sale_price));
    }

    @Test
    public void loggedOutPageOffersOnlyBuyingThroughLoginAndUnknownGoodsShowError() {
        GoodDetailActivity2 detail = openDetail("2011");
        // Logged out, the page hides add-to-cart, share and the cart, and the cash back uses the
        // not-logged-in wording.
        assertFalse(shown(detail, R.id.btn_add_to_cart));
        assertFalse(shown(detail, R.id.btn_share));
        assertFalse(shown(detail, R.id.top_layout_cart));
        assertEquals(app.getString(R.string.order_cashback_no_login, "80.00"), text(detail, R.id.tv_cashback));
        // logging in from the page shows it again for the member
        tap(detail, R.id.btn_buy);
        LoginActivity login = start(nextIntent(LoginActivity.class));
        type(login, R.id.login_account, MOBILE);
        type(login, R.id.login_password, PASSWORD);
        click(login, R.id.login_submit);
        waitUntil("the page for the member", () -> shown(detail, R.id.btn_add_to_cart));
        assertEquals(app.getString(R.string.order_cashback_format_home, "80.00"), text(detail, R.id.tv_cashback));

        // An unknown SKU never fills the name view, so openDetailOf skips that wait and the test
        // searches the whole window for the error text.
        GoodDetailActivity2 unknown = openDetailOf("7777");
        waitUntil("the error view", () -> allText(unknown.getWindow().getDecorView()).contains("This product does not exist"));
    }

    private GoodDetailActivity2 openDetailOf(String id) {
        UISkipUtils.startProductDetailV2Activity(startMain(), id, EntranceEnum.HOME_INDEX);
        return startNext(GoodDetailActivity2.class);
    }

    /** The time the flash-sale countdown shows, in seconds. */
    private static int timerSeconds(GoodDetailActivity2 detail) {
        View timer = view(detail, R.id.tv_flash_sale_timer);
        int[] ids = {R.id.tv_hour_decade, R.id.tv_hour_unit, R.id.tv_min_decade, R.id.tv_min_unit, R.id.tv_sec_decade, R.id.tv_sec_unit};
        // Each digit's place value in seconds. For example, 01:02:03 gives 1×3600 + 2×60 + 3 =
        // 3723. An empty digit view makes parseInt throw.
        int[] weights = {36000, 3600, 600, 60, 10, 1};
        int seconds = 0;
        for (int i = 0; i < ids.length; i++) {
            seconds += Integer.parseInt(text(timer, ids[i])) * weights[i];
        }
        return seconds;
    }
}
