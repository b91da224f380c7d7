/*
 * Seeds three collected goods through the gateway, opens the wish list from the Me tab and checks
 * the row order and that a row opens its goods detail. In edit mode it deletes with nothing
 * selected, then with one row selected, then with both remaining rows selected. The server list is
 * checked after the first real deletion. It ends on the empty view, whose button closes the screen
 * onto the home tab. waitForRows has to pass before row is used, since row reads a view holder
 * that exists only for a laid-out row.
 */
package com.welvozo.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.welvozo.R;
import com.welvozo.TestBackend;
import com.welvozo.activity.account.WishListActivity;
import com.welvozo.activity.goods.GoodDetailActivity2;

import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

/**
 * The wish list from the Me tab: its goods, removing the selected ones, opening one, and
 * the empty list's way back to the home tab.
 */
public class WishListJobTest extends MeTabTest {

    @Test
    public void selectedGoodsAreRemovedAndAnItemOpensItsDetail() throws Exception {
        loginFromMeTab(MOBILE, PASSWORD);
        for (String sku : new String[] {"1001", "2011", "2021"}) {
            Gateway.call("product.member.collect", "type", "2", "sku_id", sku);
        }
        View me = showMeTab();
        waitCounter(me, R.id.tv_wish_list_num, "3");
        tap(me, R.id.ll_wish);
        final WishListActivity wish = startNext(WishListActivity.class);
        final RecyclerView list = wish.findViewById(R.id.recycler_view);
        waitForRows(list, 3);

        // the newest first; a tap opens the goods
        row(list, 1).performClick();
        // Rows run newest first (2021, 2011, 1001), so row 1 is the second sku collected.
        assertEquals("2011", nextIntent(GoodDetailActivity2.class).getStringExtra("goods_id"));

        click(wish, R.id.common_toolbar_right_text);
        assertEquals("Done", text(wish.getWindow().getDecorView(), R.id.common_toolbar_right_text));
        // Delete with nothing selected removes nothing, and all three rows remain.
        click(wish, R.id.tv_delect);
        assertEquals(3, list.getAdapter().getItemCount());
        // Row 0 is 2021, so after its deletion the server keeps 2011 and then 1001.
        row(list, 0).findViewById(R.id.delect_good).performClick();
        TestBackend.idle();
        click(wish, R.id.tv_delect);
        waitForRows(list, 2);
        JSONArray left = ((JSONObject) Gateway.call("product.member.collect.list", "type", "1")).getJSONArray("list");
        assertEquals(2, left.length());
        assertEquals("2011", left.getJSONObject(0).getString("id"));
        assertEquals("1001", left.getJSONObject(1).getString("id"));

        row(list, 0).findViewById(R.id.delect_good).performClick();
        row(list, 1).findViewById(R.id.delect_good).performClick();
        TestBackend.idle();
        // Each remaining row's tick must show the red selected icon before delete is pressed.
        for (int i = 0; i < 2; i++) {
            ImageView tick = row(list, i).findViewById(R.id.delect_good);
            assertEquals(R.mipmap.ic_red_select_icon, shadowOf(tick.getDrawable()).getCreatedFromResId());
        }
        click(wish, R.id.tv_delect);
        waitForRows(list, 0);
        assertTrue(TestBackend.visibleText(wish.getWindow().getDecorView()).contains("Your wish list is empty"));
        click(wish, R.id.no_data_submit_tv);
        assertTrue(wish.isFinishing());
        // Index 0 of the main pager is the home tab.
        assertEquals(0, ((ViewPager) main.findViewById(R.id.view_pager)).getCurrentItem());
    }

    /**
     * findViewHolderForAdapterPosition returns null for a position with no laid-out holder, so
     * this throws a NullPointerException there.
     */
    private static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void waitForRows(final RecyclerView list, final int rows) {
        TestBackend.waitUntil(rows + " rows", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // an emptied list is hidden behind the empty view, so its removed rows are never laid out
                return list.getAdapter().getItemCount() == rows && (rows == 0 || list.getChildCount() == rows);
            }
        });
    }
}
