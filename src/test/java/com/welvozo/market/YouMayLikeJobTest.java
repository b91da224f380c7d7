/*
 * Logs in a member who has no orders and opens the full order list from the fifth tab of the
 * bottom bar. It checks the empty order text and the "you may like" goods, then that a liked good
 * opens its detail. Finally "go shopping" must close the list and leave the home market showing.
 */
package com.welvozo.market;

import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.welvozo.R;
import com.welvozo.TestBackend;
import com.welvozo.activity.goods.GoodDetailActivity2;
import com.welvozo.activity.order.OrderListActivity;

import java.util.concurrent.Callable;

import org.junit.Test;

/**
 * "you may like" under the empty order list of a member without orders, and its "go
 * shopping" button back to the home market.
 */
public class YouMayLikeJobTest extends MarketCase {

    @Test
    public void emptyOrderListRecommendsGoodsAndGoesShopping() {
        loginAs("9000000003", "meera123");
        FragmentActivity main = (FragmentActivity) startMain();
        ((ViewGroup) main.findViewById(R.id.bottom_navigation_bar)).getChildAt(4).performClick();
        // The tab was clicked directly rather than through click(), so the looper is idled here to
        // let the tab switch finish.
        TestBackend.idle();
        click(main.findViewById(R.id.rl_all_order));
        final OrderListActivity orders = startNext(OrderListActivity.class);
        waitFor(orders, orders.getString(R.string.you_may_like));
        assertTrue(shown(orders).contains(orders.getString(R.string.no_order_text)));
        waitUntil("the goods liked", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // More than two priced rows means the recommendations have loaded.
                return goods(list(orders, R.id.recycler_view)).size() > 2;
            }
        });
        RecyclerView liked = list(orders, R.id.recycler_view);
        click(row(liked, 1).itemView);
        nextIntent(GoodDetailActivity2.class);

        click(orders.findViewById(R.id.tv_go_shopping));
        // "go shopping" finishes the order list instead of starting a new screen, so the
        // launcher's "For you" tab is shown again.
        assertTrue(orders.isFinishing());
        waitFor(main, "For you");
    }
}
