/*
 * Two tests cover the topic page. One opens it from the first tile of a home market topic section
 * and checks the toolbar title. It then checks a section's "more" link and that the page's own
 * goods feed lists only three known fashion goods. The other starts the page directly with an id
 * the backend rejects, and checks that its message is still shown after a tap on refresh.
 */
package com.welvozo.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;

import com.welvozo.R;
import com.welvozo.activity.market.MarketTopicsActivity;
import com.welvozo.activity.market.search.GoodsSearchActivity;
import com.welvozo.adapter.speical.market.holder.MarketGoodSearchHolder;
import com.welvozo.adapter.speical.market.holder.MarketSpecialVerMoreHolder;
import com.welvozo.adapter.speical.market.holder.MarketVerItemTwoHolder;
import com.welvozo.api.UISkipUtils;

import java.util.concurrent.Callable;

import org.junit.Test;

/**
 * A topic (special) page, opened from a topic tile of the home market; a page the backend
 * does not know.
 */
public class TopicJobTest extends MarketCase {

    @Test
    public void topicTileOpensThePageWithItsTitleAndSections() {
        FragmentActivity main = home();
        click(section(list(main, R.id.recycler_view), MarketSpecialVerMoreHolder.class).itemView.findViewById(R.id.riv_one));
        // The tile's tap was checked on the home page to carry DATA "2", and the toolbar must then
        // read "Fashion".
        MarketTopicsActivity topic = startNext(MarketTopicsActivity.class);
        waitFor(topic, "Dresses");
        assertEquals("Fashion", text(topic, R.id.common_toolbar_center_title));
        RecyclerView page = list(topic, R.id.recycler_view);
        MarketVerItemTwoHolder dresses = section(page, MarketVerItemTwoHolder.class);
        assertTrue(visible(dresses.itemView).contains("Linen summer dress"));
        click(dresses.itemView.findViewById(R.id.more_view));
        // This section's "more" link passes its own category id "12" in DATA.
        started(GoodsSearchActivity.class, "DATA", "12");

        // the page's goods feed lists fashion alone
        final RecyclerView feed = (RecyclerView) section(page, MarketGoodSearchHolder.class).itemView.findViewById(R.id.ver_recycler_view);
        waitUntil("the fashion goods", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // goods() counts only rows with an "Rs. " price line, so the wait ends once
                // exactly three priced goods are bound.
                return goods(feed).size() == 3;
            }
        });
        for (String goods : goods(feed)) {
            // matches() has to cover the whole string, so each entry's name must be one of the
            // three and be followed directly by "|".
            assertTrue(goods, goods.matches("(Cotton crew T-shirt|Linen summer dress|Lightweight running shoes)\\|.*"));
        }
    }

    @Test
    public void unknownPageShowsTheBackendsMessage() {
        FragmentActivity main = home();
        // The page is opened straight through UISkipUtils with "99", and startNext then picks up
        // the activity it asked for.
        UISkipUtils.startTopicsHomeActivity(main, "99");
        MarketTopicsActivity topic = startNext(MarketTopicsActivity.class);
        waitFor(topic, "This page does not exist");
        // After refresh the message must appear again, so a retry stays in the error state.
        click(topic.findViewById(R.id.refresh_tv));
        waitFor(topic, "This page does not exist");
    }
}
