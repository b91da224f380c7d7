/*
 * Drives the market search entry opened from the home market's search tip, in one test that runs
 * through two visits. The first visit finds popular searches and categories but no history
 * heading. A padded query is then submitted, and the test checks that the goods search gets it
 * trimmed and that the keyword store saves it. The second visit depends on that saved keyword: its
 * history row comes first, then hot keyword chips and category icons, and each leads to the goods
 * search. Clearing the history is cancelled once and then confirmed, with the store checked after
 * each step.
 */
package com.welvozo.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.welvozo.R;
import com.welvozo.activity.market.MarketSpecialFragment;
import com.welvozo.activity.market.search.GoodsSearchActivity;
import com.welvozo.activity.market.search.MarketSearchActivity;
import com.welvozo.adapter.speical.market.holder.MarketCategoryIconHolder;
import com.welvozo.adapter.speical.market.holder.MarketHotKeywordHolder;
import com.welvozo.api.db.SearchKeywordStore;

import org.junit.Test;

/**
 * The search entry from the home market: hot keywords, categories and my search history;
 * clearing the history; submitting a query.
 */
public class SearchEntryJobTest extends MarketCase {

    @Test
    public void hotKeywordsHistoryAndQuery() {
        FragmentActivity main = home();
        click(main.findViewById(R.id.ll_search));
        MarketSearchActivity entry = startNext(MarketSearchActivity.class);
        waitFor(entry, "Popular searches");
        String first = shown(entry);
        assertTrue(first, first.contains("earbuds") && first.contains("Categories") && first.contains("Electronics"));
        // The keyword store is still empty here, so no history section may be built.
        assertFalse(first, first.contains(entry.getString(R.string.searches_history)));

        // a query typed and submitted opens the goods search, which keeps it in my history
        type(entry, R.id.ed_search, " earbuds ");
        // Submitting empties the field, and the started goods search must carry "earbuds" with the
        // surrounding spaces removed.
        click(entry, R.id.tv_search);
        assertEquals("", text(entry, R.id.ed_search));
        GoodsSearchActivity search = (GoodsSearchActivity) start(started(GoodsSearchActivity.class, "DATA2", "earbuds"));
        // The check is exact and in order, so the submitted query must match exactly this one
        // priced row.
        waitForGoods(search, "Wireless earbuds|Rs. 899.00");
        // The saved keyword is the trimmed query, and the second visit's history row relies on it.
        assertEquals("earbuds", SearchKeywordStore.getInstances().getSearchKeyWords().get(0).getValue());

        // the entry opened again lists my history first; a chip and a category search
        click(main.findViewById(R.id.ll_search));
        entry = startNext(MarketSearchActivity.class);
        waitFor(entry, entry.getString(R.string.searches_history));
        RecyclerView sections = list(entry, R.id.recycler_view);
        // The casts fix the section order: history at position 0 and hot keywords at 1. Another
        // order fails here with a class cast error.
        MarketHotKeywordHolder history = (MarketHotKeywordHolder) row(sections, 0);
        assertTrue(visible(history.itemView).contains(entry.getString(R.string.searches_history)));
        // The chip must show exactly "earbuds" to be found, and keyword chips pass their word in
        // DATA2.
        click(textView(history.itemView, "earbuds"));
        started(GoodsSearchActivity.class, "DATA2", "earbuds");
        MarketHotKeywordHolder hot = (MarketHotKeywordHolder) row(sections, 1);
        click(textView(hot.itemView, "t-shirt"));
        started(GoodsSearchActivity.class, "DATA2", "t-shirt");
        RecyclerView icons = (RecyclerView) section(sections, MarketCategoryIconHolder.class).itemView.findViewById(R.id.recycler_view);
        click(row(icons, 3).itemView);
        // Category icons pass an id in DATA instead of a keyword in DATA2.
        started(GoodsSearchActivity.class, "DATA", "4");

        // clearing the history asks first; cancel keeps it, confirm clears it
        history = (MarketHotKeywordHolder) row(sections, 0);
        // section() scrolled the list through its rows, so the history holder was looked up again
        // before its delete icon is tapped.
        click(history.itemView.findViewById(R.id.iv_delete));
        // The confirmation dialog belongs to the child fragment manager of the fragment tagged
        // with MarketSpecialFragment's simple name, so the activity's own manager would not find
        // it.
        Fragment page = entry.getSupportFragmentManager().findFragmentByTag(MarketSpecialFragment.class.getSimpleName());
        DialogFragment ask = (DialogFragment) page.getChildFragmentManager().findFragmentByTag("clear_history_dialog");
        click(ask.getDialog().findViewById(R.id.dialog_cancel_btn));
        // Cancelling keeps the single saved keyword.
        assertEquals(1, SearchKeywordStore.getInstances().getSearchKeyWords().size());
        click(history.itemView.findViewById(R.id.iv_delete));
        // A second tap on delete shows a new dialog, so it is looked up again.
        ask = (DialogFragment) page.getChildFragmentManager().findFragmentByTag("clear_history_dialog");
        click(ask.getDialog().findViewById(R.id.dialog_confirm_btn));
        assertTrue(SearchKeywordStore.getInstances().getSearchKeyWords().isEmpty());
        // After confirming, the history section is gone while the popular searches stay.
        assertFalse(shown(entry).contains(entry.getString(R.string.searches_history)));
        assertTrue(shown(entry).contains("Popular searches"));
    }
}
