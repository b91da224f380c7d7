package com.welvozo.order;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.Indicator;
import com.welvozo.AppTest;
import com.welvozo.R;
import com.welvozo.activity.LoginActivity;
import com.welvozo.TestBackend;
import com.welvozo.activity.order.CartFragment;
import com.welvozo.activity.order.OrderListActivity;
import com.welvozo.activity.order.OrderListFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import shopstub.ShopServer;

/**
 * Shared steps of the order tests: the launcher's login-gated cart tab, its rows, the member's
 * orders, and waiting for what a screen shows. A tall screen shows every row of a list at once.
 */
@Config(qualifiers = "h2400dp")
abstract class OrderCase extends AppTest {
    /** A member of the seed data with a pay password and a balance of Rs 5000. */
    static final String TEAM = "9000000001";
    static final String TEAM_PASSWORD = "team1234";
    static final String PAY_PASSWORD = "123456";

    protected Activity main;

    private String shipSeconds;

    /** Paid orders stay unshipped (the stand-in ships them after a minute) until a test ships them. */
    @Before
    public void holdShipments() {
        shipSeconds = System.getProperty("shopstub.shipSeconds");
        System.setProperty("shopstub.shipSeconds", "-1");
    }

    @After
    public void releaseShipments() {
        if (shipSeconds == null) {
            System.clearProperty("shopstub.shipSeconds");
        } else {
            System.setProperty("shopstub.shipSeconds", shipSeconds);
        }
    }

    /**
     * The launcher as a guest, the cart tab tapped, login on the screen it opens, goods ("sku",
     * "quantity", ...) put in the cart, the tab tapped again; returns once the rows show.
     */
    protected void openCartTab(String mobile, String password, final String... goods) {
        main = startMain();
        FixedIndicatorView tabs = main.findViewById(R.id.bottom_navigation_bar);
        tabs.getItemView(3).performClick();
        submitLogin(startNext(LoginActivity.class), mobile, password);
        for (int i = 0; i < goods.length; i += 2) {
            Shop.call("product.cart.add", "sku_id", goods[i], "quantity", goods[i + 1]);
        }
        tabs.getItemView(3).performClick();
        waitRows(goods.length / 2);
    }

    protected void waitRows(final int count) {
        waitUntil(count + " cart rows", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return cartRows(R.id.tv_goods_name).size() == count;
            }
        });
    }

    protected View cart() {
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof CartFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no cart tab");
    }

    protected List<View> cartRows(int id) {
        return Shop.all(cart().findViewById(R.id.recycler_view), id);
    }

    protected static void waitText(final Activity activity, final int id, final String text) {
        waitUntil("\"" + text + "\"", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                View view = activity.findViewById(id);
                return view != null && ((TextView) view).getText().toString().equals(text);
            }
        });
    }

    protected static void waitScreen(final Activity activity, final String text) {
        waitUntil("\"" + text + "\" on the screen", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return Shop.allText(activity.getWindow().getDecorView()).contains(text);
            }
        });
    }

    /** The rows' views with the id under the list, once there are some. */
    protected static List<View> waitRows(final View list, final int id) {
        waitUntil("rows in the list", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !Shop.all(list, id).isEmpty();
            }
        });
        return Shop.all(list, id);
    }

    /** The activity of the class the app starts (others it starts before are passed over), once it does. */
    protected <T extends Activity> T waitStart(final Class<T> cls) {
        final Intent[] found = new Intent[1];
        waitUntil(cls.getSimpleName() + " to start", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (Intent i; found[0] == null && (i = Shadows.shadowOf(app).getNextStartedActivity()) != null; ) {
                    found[0] = i.getComponent() != null && cls.getName().equals(i.getComponent().getClassName()) ? i : null;
                }
                return found[0] != null;
            }
        });
        return start(found[0]);
    }

    protected static void waitVisibility(final Activity activity, final int id, final int visibility) {
        waitUntil("the visibility of " + activity.getResources().getResourceEntryName(id), new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.findViewById(id).getVisibility() == visibility;
            }
        });
    }

    protected static void waitFinished(final Activity activity) {
        waitUntil(activity.getClass().getSimpleName() + " to close", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing();
            }
        });
    }

    /**
     * Five orders of the member, newest first: unpaid (charging cable), received (running shoes),
     * shipped (frying pan), paid (T-shirt), unpaid (braided cable); the list opened from the Me
     * tab's row.
     */
    protected OrderListActivity openOrders(int row) {
        loginAs(TEAM, TEAM_PASSWORD);
        Shop.addAddress();
        Shop.order("2032|1");
        Shop.paidOrder("1002|1", PAY_PASSWORD);
        ShopServer.shipOrder(Shop.paidOrder("3002|1", PAY_PASSWORD));
        String received = Shop.paidOrder("1021|1", PAY_PASSWORD);
        ShopServer.shipOrder(received);
        Shop.call("order.member.receive", "order_id", received);
        Shop.order("2031|1");
        return openFromMe(row);
    }

    /** The launcher again, its Me tab and the order row tapped there. */
    protected OrderListActivity openFromMe(int row) {
        main = startMain();
        ((Indicator) main.findViewById(R.id.bottom_navigation_bar)).getItemView(4).performClick();
        TestBackend.idle();
        click(main, row);
        return startNext(OrderListActivity.class);
    }

    /** The list page of the tab (0 all, 1 unpaid, ... 4 completed), or the search screen's. */
    static View page(FragmentActivity activity, int tab) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof OrderListFragment && f.getArguments().getInt("page") == tab && f.getView() != null) {
                return f.getView();
            }
        }
        throw new AssertionError("no page " + tab);
    }

    /** The row of the order at the index in the tab's list. */
    static View row(FragmentActivity activity, int tab, int index) {
        return ((ViewGroup) page(activity, tab).findViewById(R.id.recycler_view)).getChildAt(index);
    }

    static List<String> statuses(View page) {
        List<String> out = new ArrayList<String>();
        for (View v : Shop.all(page.findViewById(R.id.recycler_view), R.id.order_status_tv)) {
            out.add(((TextView) v).getText().toString());
        }
        return out;
    }

    static void waitStatuses(final FragmentActivity activity, final int tab, final String... expected) {
        waitUntil("the orders " + Arrays.toString(expected), new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return statuses(page(activity, tab)).equals(Arrays.asList(expected));
            }
        });
    }
}
