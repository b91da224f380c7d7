/*
 * Exercises the goods search section of the home market and the recommendations on the electronics
 * page. The feed view is found once through its MarketGoodSearchHolder and read through names(),
 * which gives the goods names in the order shown. waitForFirst blocks until the first name
 * matches, which confirms each sort or filter before the full order is checked. The filter
 * screen's result is handed back to the main activity by hand with receiveResult.
 */
package com.welvozo.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.welvozo.R;
import com.welvozo.activity.goods.GoodDetailActivity2;
import com.welvozo.activity.market.search.FilterGoodActivity;
import com.welvozo.adapter.speical.market.holder.MarketGoodSearchHolder;
import com.welvozo.adapter.speical.market.holder.MarketRecommendHolder;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;

/**
 * The goods feeds inside a market page: the goods search section sorted by price,
 * popularity and newness and filtered through the filter screen, and the recommendations section.
 */
public class FeedSortFilterJobTest extends MarketCase {

    @Test
    public void goodsSectionSortsAndFilters() {
        FragmentActivity main = home();
        RecyclerView page = list(main, R.id.recycler_view);
        final View feed = section(page, MarketGoodSearchHolder.class).itemView;
        // newest first, ten at a time: the rest comes when the page is scrolled to its end
        waitForFirst(feed, "Aloe vera face gel");
        assertEquals(10, names(feed).size());
        // A scroll far past the end reaches the bottom and loads the next page: 10 shown plus 2
        // more gives the 12 waited for.
        page.scrollBy(0, 100000);
        waitUntil("the second page of goods", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return names(feed).size() == 12;
            }
        });
        assertEquals("20W fast charger", names(feed).get(11));
        section(page, MarketGoodSearchHolder.class);
        // The first price tap puts the phone first and the second puts the cable first; popularity
        // then leads with the phone, then the earbuds.
        click(feed.findViewById(R.id.mixed_price));
        waitForFirst(feed, "Bellstone X5 smartphone");
        click(feed.findViewById(R.id.mixed_price));
        waitForFirst(feed, "Braided USB-C cable");
        click(feed.findViewById(R.id.mixed_popularity));
        waitForFirst(feed, "Bellstone X5 smartphone");
        assertEquals("Wireless earbuds", names(feed).get(1));

        // the filter screen: Rs. 500 to 1500, not imported; the order chosen stays
        click(feed.findViewById(R.id.mixed_filter));
        Intent request = nextIntent(FilterGoodActivity.class);
        FilterGoodActivity filter = (FilterGoodActivity) start(request);
        type(filter, R.id.ed_low_price, "500");
        type(filter, R.id.ed_highest_price, "1500");
        click(filter, R.id.rl_no_cross_border);
        click(filter, R.id.tv_filter_btn);
        // Robolectric does not return the filter's result by itself, so it is delivered here. The
        // popularity order stays, and the four goods left match Rs. 500 to 1500 and not imported.
        shadowOf(main).receiveResult(request, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        waitForFirst(feed, "Wireless earbuds");
        assertEquals(Arrays.asList("Wireless earbuds", "Non-stick frying pan", "Linen summer dress", "Cotton bedsheet set"), names(feed));

        // the electronics page recommends goods, each opening its detail
        click(((ScrollIndicatorView) main.findViewById(R.id.tab_layout)).getItemView(2));
        RecyclerView electronics = list(main, R.id.recycler_view);
        View picked = section(electronics, MarketRecommendHolder.class).itemView;
        // Every name starts with "", so this only waits for the list to have at least one goods.
        waitForFirst(picked, "");
        assertTrue(visible(picked).contains("Picked for you"));
        click(row((RecyclerView) picked.findViewById(R.id.recycler_view), 0).itemView);
        nextIntent(GoodDetailActivity2.class);
    }

    private static List<String> names(View feed) {
        List<String> names = new java.util.ArrayList<String>();
        for (String goods : goods(goodsList(feed))) {
            // Each goods string is name|price, e.g. "Wireless earbuds|Rs. 899.00" gives "Wireless
            // earbuds"; a string with no '|' makes indexOf -1 and substring throw.
            names.add(goods.substring(0, goods.indexOf('|')));
        }
        return names;
    }

    private static RecyclerView goodsList(View feed) {
        View list = feed.findViewById(R.id.ver_recycler_view);
        // Uses the section's ver_recycler_view when it has one, and otherwise its recycler_view.
        return (RecyclerView) (list != null ? list : feed.findViewById(R.id.recycler_view));
    }

    /** Waits until the section's first goods has the name (or any goods, for ""). */
    private static void waitForFirst(final View feed, final String name) {
        waitUntil("first goods " + name, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                List<String> names = names(feed);
                // An empty list is never a match, so the wait cannot pass before the feed has
                // loaded.
                return !names.isEmpty() && names.get(0).startsWith(name);
            }
        });
    }
}
