/*
 * Walks the category tab. Each category's subcategory list starts hidden and expands when the
 * category header is tapped. A tapped subcategory opens CategoryTabActivity with the category as a
 * CategoryInfo in DATA and the subcategory's index in DATA2. That screen has a goods tab per
 * subcategory and a search icon that opens GoodsSearchActivity. A tap on a category row itself
 * opens index 0.
 */
package com.welvozo.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.welvozo.R;
import com.welvozo.activity.market.category.CategoryTabActivity;
import com.welvozo.activity.market.search.GoodsSearchActivity;
import com.welvozo.bean.category.CategoryInfo;

import org.junit.Test;

/**
 * The category tab of the launcher: the category list, a category opened on one of its
 * subcategories, a goods tab per subcategory, and the search within one.
 */
public class CategoryJobTest extends MarketCase {

    @Test
    public void categoryListOpensAGoodsTabPerSubcategory() {
        FragmentActivity main = (FragmentActivity) startMain();
        ((ViewGroup) main.findViewById(R.id.bottom_navigation_bar)).getChildAt(1).performClick();
        waitFor(main, "Phones, audio, chargers");
        RecyclerView categories = list(main, R.id.recycler_view);
        View electronics = row(categories, 1).itemView;
        RecyclerView subcategories = (RecyclerView) electronics.findViewById(R.id.child_recyclerView);
        // Collapsed by default: the child list stays GONE until cate_layout is clicked.
        assertEquals(View.GONE, subcategories.getVisibility());
        click(electronics.findViewById(R.id.cate_layout));
        electronics = row(categories, 1).itemView;
        // Read again after the click: the expanded row now shows the Headphones subcategory.
        assertTrue(visible(electronics).contains("Headphones"));

        click(row((RecyclerView) electronics.findViewById(R.id.child_recyclerView), 1).itemView);
        Intent intent = nextIntent(CategoryTabActivity.class);
        // The second subcategory row gives DATA2 1; the later tap on the first category row gives
        // 0.
        assertEquals(1, intent.getIntExtra("DATA2", -1));
        assertEquals("Electronics", ((CategoryInfo) intent.getParcelableExtra("DATA")).getName());
        CategoryTabActivity category = (CategoryTabActivity) start(intent);
        assertEquals("Electronics", text(category, R.id.common_toolbar_center_title));
        waitForGoods(category, "Wireless earbuds|Rs. 899.00");

        ScrollIndicatorView tabs = (ScrollIndicatorView) category.findViewById(R.id.tab_layout);
        assertEquals("Chargers and cables", ((TextView) tabs.getItemView(2)).getText().toString());
        // Tab index 2 is Chargers and cables; its two goods replace the earbuds of the tab opened
        // first.
        click(tabs.getItemView(2));
        waitForGoods(category, "Braided USB-C cable|Rs. 149.00", "20W fast charger|Rs. 499.00");
        click(category.findViewById(R.id.common_toolbar_right_icon));
        // The search icon of that tab must launch the search with DATA "23".
        started(GoodsSearchActivity.class, "DATA", "23");

        // a tap on a category opens it on its first subcategory
        click(row(categories, 0).itemView);
        intent = nextIntent(CategoryTabActivity.class);
        assertEquals(0, intent.getIntExtra("DATA2", -1));
        assertEquals("Fashion", ((CategoryInfo) intent.getParcelableExtra("DATA")).getName());
    }
}
