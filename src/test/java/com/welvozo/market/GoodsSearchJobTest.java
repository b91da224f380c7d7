/*
 * Covers goods lists opened from the home market. Banner pages link a single SKU or SPU. A
 * category icon opens GoodsSearchActivity, which is then sorted by sales, filtered, reset and
 * searched by keyword. Each filter round trip starts FilterGoodActivity from the intent the search
 * asked for, fills it in, and hands its result back with receiveResult. When the filter is
 * reopened it shows the filters already in force, so the reset step starts from those.
 */
package com.welvozo.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.welvozo.R;
import com.welvozo.activity.market.search.FilterGoodActivity;
import com.welvozo.activity.market.search.GoodsSearchActivity;
import com.welvozo.adapter.speical.market.holder.MarketBannerHolder;
import com.welvozo.adapter.speical.market.holder.MarketCategoryIconHolder;
import com.welvozo.api.db.SearchKeywordStore;

import org.junit.Test;

/**
 * Goods listed by SKU, SPU, category or keyword, sorted by sales and filtered by price and
 * origin.
 */
public class GoodsSearchJobTest extends MarketCase {

    @Test
    public void skuAndSpuLinksListJustThoseGoods() {
        FragmentActivity main = home();
        RecyclerView page = list(main, R.id.recycler_view);
        // The banner's ViewPager is the first child of banner_market inside the banner section.
        ViewPager banner = (ViewPager) ((ViewGroup) section(page, MarketBannerHolder.class).itemView
                .findViewById(R.id.banner_market)).getChildAt(0);
        // the fourth page links the 128 GB phone (sku), the fifth the cable (spu)
        click(page(banner, 4));
        Activity sku = startNext(GoodsSearchActivity.class);
        // The SKU link lists only the phone, priced Rs. 11999.00, while the same phone shows Rs.
        // 9999.00 in the category list.
        waitForGoods(sku, "Bellstone X5 smartphone|Rs. 11999.00");

        click(page(banner, 5));
        Activity spu = startNext(GoodsSearchActivity.class);
        waitForGoods(spu, "Braided USB-C cable|Rs. 149.00");
    }

    @Test
    public void categoryGoodsSortFilterAndSearchAgain() {
        FragmentActivity main = home();
        RecyclerView icons = (RecyclerView) section(list(main, R.id.recycler_view), MarketCategoryIconHolder.class)
                .itemView.findViewById(R.id.recycler_view);
        click(row(icons, 1).itemView);
        GoodsSearchActivity search = startNext(GoodsSearchActivity.class);
        // newest first
        waitForGoods(search, "Braided USB-C cable|Rs. 149.00", "Wireless earbuds|Rs. 899.00",
                "Bellstone X5 smartphone|Rs. 9999.00", "20W fast charger|Rs. 499.00");

        click(search.findViewById(R.id.ll_sold_good));
        // By sales the earbuds lead and the cable comes last, unlike the newest-first order above.
        waitForGoods(search, "Wireless earbuds|Rs. 899.00", "20W fast charger|Rs. 499.00",
                "Bellstone X5 smartphone|Rs. 9999.00", "Braided USB-C cable|Rs. 149.00");

        // from Rs. 200, not imported: the cable is too cheap, the phone imported
        click(search.findViewById(R.id.ll_filter_good));
        Intent request = nextIntent(FilterGoodActivity.class);
        // The search passes its category id to the filter screen as DATA "2".
        assertEquals("2", request.getStringExtra("DATA"));
        FilterGoodActivity filter = (FilterGoodActivity) start(request);
        type(filter, R.id.ed_low_price, "200");
        click(filter, R.id.rl_no_cross_border);
        click(filter, R.id.tv_filter_btn);
        // Applying the filter finishes the screen, and its result code and intent are then handed
        // to the search.
        assertTrue(filter.isFinishing());
        shadowOf(search).receiveResult(request, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        // A Rs. 200 lower bound drops the Rs. 149.00 cable and not imported drops the phone,
        // leaving two goods in sales order.
        waitForGoods(search, "Wireless earbuds|Rs. 899.00", "20W fast charger|Rs. 499.00");

        // the filter screen opens on the filters in force; reset clears them
        click(search.findViewById(R.id.ll_filter_good));
        request = nextIntent(FilterGoodActivity.class);
        filter = (FilterGoodActivity) start(request);
        assertEquals("200", text(filter, R.id.ed_low_price));
        assertEquals(View.VISIBLE, filter.findViewById(R.id.iv_no_cross_border).getVisibility());
        // Reset empties the low price and hides the not-imported tick; applying that brings back
        // all four goods in sales order.
        click(filter, R.id.tv_reset_btn);
        assertEquals("", text(filter, R.id.ed_low_price));
        assertEquals(View.GONE, filter.findViewById(R.id.iv_no_cross_border).getVisibility());
        click(filter, R.id.tv_filter_btn);
        shadowOf(search).receiveResult(request, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        waitForGoods(search, "Wireless earbuds|Rs. 899.00", "20W fast charger|Rs. 499.00",
                "Bellstone X5 smartphone|Rs. 9999.00", "Braided USB-C cable|Rs. 149.00");

        // a keyword within the category (its chargers and cables); one matching nothing: empty
        type(search, R.id.ed_search, "charger");
        click(search, R.id.tv_search);
        waitForGoods(search, "20W fast charger|Rs. 499.00", "Braided USB-C cable|Rs. 149.00");
        // The newest keyword comes first in the keyword store.
        assertEquals("charger", SearchKeywordStore.getInstances().getSearchKeyWords().get(0).getValue());
        type(search, R.id.ed_search, "umbrella");
        click(search, R.id.tv_search);
        // umbrella matches no goods in the category, so the no_data_hint text appears.
        waitFor(search, search.getString(R.string.no_data_hint));
    }
}
