/*
 * Seeds three reviews of T-shirts by another shopper through the gateway, then checks how the
 * goods page and its reviews overlay show them. reviewedByAnotherShopper must finish before the
 * page opens, because the page's counts and positive rate are read from what it seeds. The
 * overlay's list keeps the tabs in child 0 and the reviews after it. waitReviews compares the
 * adapter's messages, joined with "|", against the expected order.
 */
package com.welvozo.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.welvozo.R;
import com.welvozo.activity.goods.GoodDetailActivity2;
import com.welvozo.adapter.goods.GoodsReviewsAdapter;
import com.welvozo.bean.good.Comment;

import java.lang.reflect.Field;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

import shopstub.ShopServer;

/**
 * The reviews of a goods item, with the filter and sort tabs of its reviews overlay.
 */
public class GoodsReviewsJobTest extends GoodsCase {

    /** Another shopper buys three T-shirts, receives them and reviews them: good with a photo, neutral, bad. */
    private static void reviewedByAnotherShopper() throws Exception {
        String token = shopperLogin("9000000001", "team1234");
        // The steps follow the order's life: address, submit, pay from balance, ship, receive,
        // then comment.
        call(token, "user.address.add", "true_name", "Shop Team", "mob_phone", "9876543210", "pin_code", "560001",
                "address", "1 MG Road", "is_default", "1");
        // Items are "SKU|quantity" separated by commas: one each of 1001, 1002 and 1003.
        JSONObject pay = (JSONObject) call(token, "buy.submit", "goods", "1001|1,1002|1,1003|1");
        call(token, "buy.pay.v2", "pay_sn", pay.getString("pay_sn"), "payment_code", "balance", "pay_password", "123456");
        String orderId = pay.getString("order_id");
        assertTrue(ShopServer.shipOrder(orderId));
        call(token, "order.member.receive", "order_id", orderId);
        // Scores 1, 0 and -1 give the good, neutral and bad reviews; only the good one carries an
        // image.
        JSONArray comments = new JSONArray()
                .put(new JSONObject().put("sku_id", "1001").put("score", 1).put("message", "Soft and fits well")
                        .put("images", new JSONArray().put(ShopServer.baseUrl() + "images/red.png")))
                .put(new JSONObject().put("sku_id", "1002").put("score", 0).put("message", "Average"))
                .put(new JSONObject().put("sku_id", "1003").put("score", -1).put("message", "Colour faded"));
        call(token, "product.comment.add", "order_id", orderId, "comment", comments.toString());
    }

    @Test
    public void reviewsWithFilterAndSortTabs() throws Exception {
        reviewedByAnotherShopper();
        GoodDetailActivity2 detail = openDetail("1001");
        waitText(detail, R.id.reviews_tv_num, "Reviews (3)");
        // One positive review out of three is shown as 33%.
        assertEquals("33%", text(detail, R.id.review_tv_positive));
        assertEquals(3, ((ViewGroup) view(detail, R.id.layout_good_comment)).getChildCount());

        tap(detail, R.id.layout_reviews);
        assertTrue(shown(detail, R.id.layout_reviews_fragment));
        final RecyclerView list = (RecyclerView) detail.findViewById(R.id.layout_reviews_fragment).findViewById(R.id.recycler_view);
        waitReviews(list, "Colour faded|Average|Soft and fits well");
        // Child 0 holds the tabs, so the newest review, "Colour faded", is child 1.
        View first = list.getChildAt(1);
        assertEquals("Colour faded", text(first, R.id.tv_common_text));
        assertEquals("S***m", text(first, R.id.tv_name));
        assertEquals(ShopServer.baseUrl() + "images/purple.png", glideModel(first.findViewById(R.id.iv_head)));

        ViewGroup tabs = (ViewGroup) list.getChildAt(0).findViewById(R.id.id_flowlayout);
        // tabs: all, with photos, positive, neutral, negative; each answer differs from the one before
        int[] order = {4, 1, 3, 2};
        String[] shown = {"Colour faded", "Soft and fits well", "Average", "Soft and fits well"};
        for (int i = 0; i < order.length; i++) {
            tabs.getChildAt(order[i]).performClick();
            waitReviews(list, shown[i]);
        }
        tabs.getChildAt(0).performClick();
        waitReviews(list, "Colour faded|Average|Soft and fits well");

        // back closes the reviews, the page stays
        assertTrue(detail.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(shown(detail, R.id.layout_reviews_fragment));
        assertFalse(detail.isFinishing());
    }

    /** Waits until the reviews under the tabs are these, newest first. */
    private static void waitReviews(final RecyclerView list, final String texts) {
        final GoodsReviewsAdapter adapter = (GoodsReviewsAdapter) list.getAdapter();
        waitUntil("reviews " + texts, () -> {
            StringBuilder shown = new StringBuilder();
            for (Comment comment : adapter.getData()) {
                shown.append(shown.length() > 0 ? "|" : "").append(comment.getContent().getMessage());
            }
            // Requiring more than one child waits until at least one review row is laid out below
            // the tabs.
            return texts.equals(shown.toString()) && list.getChildCount() > 1;
        });
    }

    /** What the image view asked Glide to load. */
    private static Object glideModel(View image) throws Exception {
        // The image view's tag holds the Glide request. Its private "model" field is what the view
        // asked Glide to load, read by reflection.
        Object request = image.getTag();
        Field model = request.getClass().getDeclaredField("model");
        model.setAccessible(true);
        return model.get(request);
    }
}
