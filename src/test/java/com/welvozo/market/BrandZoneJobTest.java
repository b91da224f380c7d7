/*
 * Checks the brand zone of the category tab. The test opens the second bottom tab, finds the view
 * of the CategoryHomeFragment, switches to its second indicator tab and waits for the "A - F"
 * group. Each group row holds a nested list of brands. The second brand opens
 * BrandGoodsListActivity with DATA "2", and the second row of that list opens goods 2001.
 */
package com.welvozo.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.shizhefei.view.indicator.FixedIndicatorView;
import com.welvozo.R;
import com.welvozo.activity.goods.GoodDetailActivity2;
import com.welvozo.activity.market.category.BrandGoodsListActivity;
import com.welvozo.activity.market.category.CategoryHomeFragment;

import org.junit.Test;

/**
 * The brand zone of the category tab, grouped by initials, and one brand's goods.
 */
public class BrandZoneJobTest extends MarketCase {

    @Test
    public void brandZoneOpensABrandsGoods() {
        FragmentActivity main = (FragmentActivity) startMain();
        ((ViewGroup) main.findViewById(R.id.bottom_navigation_bar)).getChildAt(1).performClick();
        View categoryTab = null;
        // Keeps the view of the last CategoryHomeFragment found; if none is added, categoryTab
        // stays null and the next line throws.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof CategoryHomeFragment) {
                categoryTab = f.getView();
            }
        }
        click(((FixedIndicatorView) categoryTab.findViewById(R.id.tab_layout)).getItemView(1));
        waitFor(main, "A - F");
        RecyclerView groups = list(main, R.id.recycler_view);
        View af = row(groups, 0).itemView;
        String shown = visible(af);
        // The first group must list brands for each of A, B and C, and the second row is the "G -
        // M" group.
        assertTrue(shown, shown.contains("Arvo") && shown.contains("Bellstone") && shown.contains("Corala"));
        assertTrue(visible(row(groups, 1).itemView).contains("G - M"));

        af = row(groups, 0).itemView;
        click(row((RecyclerView) af.findViewById(R.id.recycler_view), 1).itemView);
        // The intent the click launched, checked for DATA "2", is then started as the brand
        // screen.
        BrandGoodsListActivity brand = (BrandGoodsListActivity) start(started(BrandGoodsListActivity.class, "DATA", "2"));
        assertEquals("Bellstone", text(brand, R.id.common_toolbar_center_title));
        // best selling first; the brand's goodie bag is no goods of the list
        waitForGoods(brand, "Wireless earbuds|Rs. 899.00", "Bellstone X5 smartphone|Rs. 9999.00");
        click(row(list(brand, R.id.recycler_view), 1).itemView);
        started(GoodDetailActivity2.class, "goods_id", "2001");
    }
}
