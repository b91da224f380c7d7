/*
 * Drives the detail page's heart as a shopper would. Logged out, the heart leads to the login
 * screen. Logged in, each tap flips the heart icon, and the test then checks the shop's wish list
 * through the gateway. waitHeart polls the icon until it changes, so the test never reads it
 * before the page has updated. wishList uses the token the app itself stored, so the app and the
 * test see the same member.
 */
package com.welvozo.goods;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;

import com.welvozo.R;
import com.welvozo.activity.LoginActivity;
import com.welvozo.activity.goods.GoodDetailActivity2;
import com.welvozo.api.db.LoadStore;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

/**
 * Favouriting goods from the detail page's heart.
 */
public class FavouriteJobTest extends GoodsCase {

    @Test
    public void heartTogglesTheWishListAndNeedsLogin() throws Exception {
        // Logged out, tapping the heart must hand over to the login screen rather than favouriting
        // anything.
        tap(openDetail("2011"), R.id.iv_good_fav);
        nextIntent(LoginActivity.class);

        login();
        GoodDetailActivity2 detail = openDetail("2011");
        // The heart starts empty for this member, so the next tap has to add 2011 to the wish
        // list.
        waitHeart(detail, R.mipmap.collect_icon);
        tap(detail, R.id.iv_good_fav);
        waitHeart(detail, R.mipmap.collect_1_icon);
        assertEquals("[\"2011\"]", wishList());
        // the page opened again shows the goods favoured
        waitHeart(openDetail("2011"), R.mipmap.collect_1_icon);

        tap(detail, R.id.iv_good_fav);
        waitHeart(detail, R.mipmap.collect_icon);
        assertEquals("[]", wishList());
    }

    private static void waitHeart(final GoodDetailActivity2 detail, final int icon) {
        // Compares the resource id the drawable was created from, read through Robolectric's
        // shadow, because the drawable object alone cannot be matched to a resource.
        waitUntil("the heart icon", () -> shadowOf(((ImageView) view(detail, R.id.iv_good_fav)).getDrawable()).getCreatedFromResId() == icon);
    }

    /** The SKU ids of the member's wish list in the shop. */
    private static String wishList() throws Exception {
        JSONArray list = ((JSONObject) call(LoadStore.getInstances().getTokenValue(), "product.member.collect.list", "type", "1")).getJSONArray("list");
        JSONArray ids = new JSONArray();
        // Collects each entry's id so the result compares as a string such as ["2011"], or [] when
        // the list is empty.
        for (int i = 0; i < list.length(); i++) {
            ids.put(list.getJSONObject(i).getString("id"));
        }
        return ids.toString();
    }
}
