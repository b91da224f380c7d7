/*
 * Records two product views through the backend as the logged-in member. It checks that the Me tab
 * counter and the history screen show both, then clears the history from the toolbar. The list's
 * adapter and the backend's viewed statistic must both end up empty.
 */
package com.welvozo.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.welvozo.R;
import com.welvozo.TestBackend;
import com.welvozo.activity.account.HistoryListActivity;

import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.junit.Test;

/**
 * The browsing history from the Me tab, shown and cleared.
 */
public class HistoryJobTest extends MeTabTest {

    @Test
    public void viewedGoodsAreListedAndCleared() throws Exception {
        loginFromMeTab(MOBILE, PASSWORD);
        // These views are recorded before the tab is shown, so the statistics it loads count both.
        Gateway.call("product.detail", "id", "1001");
        Gateway.call("product.detail", "id", "2011");
        View me = showMeTab();
        waitCounter(me, R.id.tv_history, "2");
        tap(me, R.id.ll_history);
        final HistoryListActivity history = startNext(HistoryListActivity.class);
        final RecyclerView list = history.findViewById(R.id.recycler_view);
        // The rows load asynchronously, so the test waits for two children before reading the
        // first title.
        waitUntil("the viewed goods", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getChildCount() == 2;
            }
        });
        assertEquals("Wireless earbuds", ((TextView) list.getChildAt(0).findViewById(R.id.market_good_title)).getText().toString());

        // The toolbar's right text clears the history. The screen then shows its empty message.
        click(history, R.id.common_toolbar_right_text);
        waitUntil("the cleared history", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return TestBackend.visibleText(history.getWindow().getDecorView()).contains("No browsing history");
            }
        });
        assertEquals(0, list.getAdapter().getItemCount());
        // Clearing must reach the backend too, so the viewed list in the member statistics is
        // empty.
        assertEquals(0, ((JSONObject) Gateway.call("product.member.statistic")).getJSONArray("viewed").length());
    }
}
