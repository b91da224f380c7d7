package com.welvozo.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.welvozo.R;
import com.welvozo.activity.LoginActivity;
import com.welvozo.activity.goods.GoodDetailActivity2;
import com.welvozo.activity.market.MarketTopicsActivity;
import com.welvozo.activity.market.search.GoodsSearchActivity;
import com.welvozo.activity.market.search.MarketSearchActivity;
import com.welvozo.adapter.speical.market.holder.MarketBannerHolder;
import com.welvozo.adapter.speical.market.holder.MarketCategoryIconHolder;
import com.welvozo.adapter.speical.market.holder.MarketGoodSearchHolder;
import com.welvozo.adapter.speical.market.holder.MarketHorScrollHolder;
import com.welvozo.adapter.speical.market.holder.MarketPopularProductHolder;
import com.welvozo.adapter.speical.market.holder.MarketSaleHolder;
import com.welvozo.adapter.speical.market.holder.MarketSpecialCouponHolder;
import com.welvozo.adapter.speical.market.holder.MarketSpecialHorHolder;
import com.welvozo.adapter.speical.market.holder.MarketSpecialVerMoreHolder;
import com.welvozo.adapter.speical.market.holder.MarketSpecialVerOneHolder;
import com.welvozo.adapter.speical.market.holder.MarketTabProductHolder;
import com.welvozo.adapter.speical.market.holder.MarketVerItemOneHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/**
 * The home market page from the launcher: its tabs of specials and their popup, each kind
 * of section, the floating button, the search tip, and where the sections' links lead.
 */
public class HomeMarketJobTest extends MarketCase {

    @Test
    public void homeShowsEverySectionAndFollowsItsLinks() {
        FragmentActivity main = home();
        String top = shown(main);
        for (String tab : new String[]{"For you", "Fashion", "Electronics", "Flash sale"}) {
            assertTrue(tab, top.contains(tab));
        }
        assertEquals(main.getString(R.string.search_tips_for_mall), text(main, R.id.tv_search_tips));

        // every section of the page, in the backend's order, each in its own view
        RecyclerView page = list(main, R.id.recycler_view);
        List<String> kinds = new ArrayList<String>();
        for (int i = 0; i < page.getAdapter().getItemCount(); i++) {
            kinds.add(row(page, i).getClass().getSimpleName());
        }
        assertEquals(Arrays.asList(MarketBannerHolder.class.getSimpleName(), MarketCategoryIconHolder.class.getSimpleName(),
                MarketSaleHolder.class.getSimpleName(), MarketSpecialCouponHolder.class.getSimpleName(),
                MarketHorScrollHolder.class.getSimpleName(), MarketTabProductHolder.class.getSimpleName(),
                MarketSpecialVerMoreHolder.class.getSimpleName(), MarketPopularProductHolder.class.getSimpleName(),
                MarketPopularProductHolder.class.getSimpleName(), MarketGoodSearchHolder.class.getSimpleName()), kinds);

        // the banner's first page leads to the Fashion special, a category icon to its goods
        ViewPager banner = (ViewPager) ((ViewGroup) section(page, MarketBannerHolder.class).itemView
                .findViewById(R.id.banner_market)).getChildAt(0);
        click(page(banner, 1));
        started(MarketTopicsActivity.class, "DATA", "2");
        // the VIP page's link asks a guest to log in first
        click(page(banner, 6));
        nextIntent(LoginActivity.class);
        RecyclerView icons = (RecyclerView) section(page, MarketCategoryIconHolder.class).itemView.findViewById(R.id.recycler_view);
        click(row(icons, 1).itemView);
        started(GoodsSearchActivity.class, "DATA", "2");

        // a product of a strip opens its detail, the strip's last tile its "more" link
        RecyclerView strip = (RecyclerView) section(page, MarketHorScrollHolder.class).itemView.findViewById(R.id.recycler_view);
        click(row(strip, 0).itemView);
        started(GoodDetailActivity2.class, "goods_id", "2001");
        click(row(strip, strip.getAdapter().getItemCount() - 1).itemView);
        started(GoodsSearchActivity.class, "DATA", "2");

        // the goods tabs switch the goods shown
        MarketTabProductHolder tabs = waitForSection(main, MarketTabProductHolder.class, "20W fast charger");
        assertTrue(visible(tabs.itemView).contains("20W fast charger"));
        click(((ScrollIndicatorView) tabs.itemView.findViewById(R.id.scroll_tab_view)).getItemView(1));
        String kitchen = visible(section(page, MarketTabProductHolder.class).itemView);
        assertTrue(kitchen, kitchen.contains("Non-stick frying pan") && !kitchen.contains("20W fast charger"));

        // a topic tile opens its special, the floating button its link
        click(section(page, MarketSpecialVerMoreHolder.class).itemView.findViewById(R.id.riv_one));
        started(MarketTopicsActivity.class, "DATA", "2");
        View floating = main.findViewById(R.id.iv_activity);
        assertEquals(View.VISIBLE, floating.getVisibility());
        click(floating);
        started(MarketTopicsActivity.class, "DATA", "4");

        // the goods of the search section open their detail
        RecyclerView goods = (RecyclerView) waitForSection(main, MarketGoodSearchHolder.class, "Rs. ").itemView.findViewById(R.id.ver_recycler_view);
        click(row(goods, 0).itemView);
        assertTrue(nextIntent(GoodDetailActivity2.class).getStringExtra("goods_id").matches("\\d+"));

        // the search tip opens the search entry
        click(main.findViewById(R.id.ll_search));
        nextIntent(MarketSearchActivity.class);

        // the popup of specials: the one chosen becomes the page shown
        click(main.findViewById(R.id.iv_arrow));
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        RecyclerView specials = (RecyclerView) popup.getContentView().findViewById(R.id.popup_recycler_view);
        tap(row(specials, 2).itemView);
        assertFalse(popup.isShowing());
        RecyclerView electronics = list(main, R.id.recycler_view);
        assertTrue(electronics != page);
        click(row(electronics, 0).itemView);
        started(GoodsSearchActivity.class, "DATA", "2");
        assertTrue(visible(section(electronics, MarketVerItemOneHolder.class).itemView).contains("Phones"));
        // topics in a sideways row and in one column
        click(row((RecyclerView) section(electronics, MarketSpecialHorHolder.class).itemView.findViewById(R.id.recycler_view), 1).itemView);
        started(MarketTopicsActivity.class, "DATA", "4");
        click(row((RecyclerView) section(electronics, MarketSpecialVerOneHolder.class).itemView.findViewById(R.id.recycler_view), 0).itemView);
        started(MarketTopicsActivity.class, "DATA", "4");
    }
}
