package com.welvozo.order;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;

import com.shizhefei.view.indicator.Indicator;
import com.welvozo.R;
import com.welvozo.TestBackend;
import com.welvozo.activity.order.OrderListActivity;
import com.welvozo.activity.order.OrderListFragment;
import com.welvozo.activity.order.OrderSearchActivity;
import com.welvozo.activity.order.pay.PaytmPayWebActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import shopstub.ShopServer;

import unnamed.AlertDialogFragment;
import unnamed.PayMethodDialog;

/**
 * Jobs 48 and 49: my orders by status tab and by search, and acting on an order from the list. A
 * tall screen shows every order of the list at once.
 */
@Config(qualifiers = "h2400dp")
public class OrderListJobTest extends OrderCase {

    /**
     * Five orders of the member, newest first: unpaid (charging cable), received (running shoes),
     * shipped (frying pan), paid (T-shirt), unpaid (braided cable); the list opened from the Me
     * tab's row.
     */
    private OrderListActivity openOrders(int row) {
        loginAs(TEAM, TEAM_PASSWORD);
        Shop.addAddress();
        Shop.order("2032|1");
        Shop.paidOrder("1002|1", PAY_PASSWORD);
        ShopServer.shipOrder(Shop.paidOrder("3002|1", PAY_PASSWORD));
        String received = Shop.paidOrder("1021|1", PAY_PASSWORD);
        ShopServer.shipOrder(received);
        Shop.call("order.member.receive", "order_id", received);
        Shop.order("2031|1");
        main = startMain();
        ((Indicator) main.findViewById(R.id.bottom_navigation_bar)).getItemView(4).performClick();
        TestBackend.idle();
        click(main, row);
        return startNext(OrderListActivity.class);
    }

    /** The list page of the tab (0 all, 1 unpaid, ... 4 completed), or the search screen's. */
    static View page(android.support.v4.app.FragmentActivity activity, int tab) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof OrderListFragment && f.getArguments().getInt("page") == tab && f.getView() != null) {
                return f.getView();
            }
        }
        throw new AssertionError("no page " + tab);
    }

    /** The row of the order at the index in the tab's list. */
    static View row(android.support.v4.app.FragmentActivity activity, int tab, int index) {
        return ((android.view.ViewGroup) page(activity, tab).findViewById(R.id.recycler_view)).getChildAt(index);
    }

    static List<String> statuses(View page) {
        List<String> out = new ArrayList<String>();
        for (View v : Shop.all(page.findViewById(R.id.recycler_view), R.id.order_status_tv)) {
            out.add(((android.widget.TextView) v).getText().toString());
        }
        return out;
    }

    static void waitStatuses(final android.support.v4.app.FragmentActivity activity, final int tab, final String... expected) {
        waitUntil("the orders " + Arrays.toString(expected), new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return statuses(page(activity, tab)).equals(Arrays.asList(expected));
            }
        });
    }

    /** Job 48: the tabs filter by status; search finds orders by goods name. */
    @Test
    public void ordersByStatusTabAndBySearch() {
        OrderListActivity orders = openOrders(R.id.rl_all_order);
        waitStatuses(orders, 0, "Awaiting payment", "Completed", "Shipped", "Awaiting shipment", "Awaiting payment");
        View all = row(orders, 0, 1);
        assertEquals("Lightweight running shoes", Shop.text(all, R.id.product_name_tv));
        assertEquals("Qty: 1 pcs", Shop.text(all, R.id.order_quantity_tv));
        Indicator tabs = orders.findViewById(R.id.tab_layout);
        for (int tab = 1; tab <= 4; tab++) {
            tabs.getItemView(tab).performClick();
            String status = new String[] {"Awaiting payment", "Awaiting shipment", "Shipped", "Completed"}[tab - 1];
            waitStatuses(orders, tab, tab == 1 ? new String[] {status, status} : new String[] {status});
        }

        click(orders, R.id.common_toolbar_right_icon);
        OrderSearchActivity search = startNext(OrderSearchActivity.class);
        waitStatuses(search, 0, "Awaiting payment", "Completed", "Shipped", "Awaiting shipment", "Awaiting payment");
        ((EditText) search.findViewById(R.id.ed_search)).setText("PAN");
        click(search, R.id.tv_search);
        waitStatuses(search, 0, "Shipped");
        assertEquals("Non-stick frying pan", Shop.text(page(search, 0), R.id.product_name_tv));
        ((EditText) search.findViewById(R.id.ed_search)).setText("umbrella");
        click(search, R.id.tv_search);
        final View found = page(search, 0);
        waitUntil("no order found", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return found.findViewById(R.id.ll_you_may_like).getVisibility() == View.VISIBLE;
            }
        });
        assertEquals(View.GONE, found.findViewById(R.id.refresh_layout).getVisibility());
    }

    /** Job 49: cancel an unpaid order, delete it, confirm a receipt, pay an unpaid order on the web page. */
    @Test
    public void cancelDeleteReceiveAndPayFromTheList() {
        OrderListActivity orders = openOrders(R.id.rl_all_order);
        waitStatuses(orders, 0, "Awaiting payment", "Completed", "Shipped", "Awaiting shipment", "Awaiting payment");
        Shop.tap(row(orders, 0, 0).findViewById(R.id.btn_cancel));
        AlertDialogFragment sure = Shop.dialog(orders, "cancel_order_dialog");
        Shop.tap(sure.getView().findViewById(R.id.dialog_cancel_btn));
        Shop.tap(row(orders, 0, 0).findViewById(R.id.btn_cancel));
        sure = Shop.dialog(orders, "cancel_order_dialog");
        Shop.tap(sure.getView().findViewById(R.id.dialog_confirm_btn));
        waitStatuses(orders, 0, "Cancelled", "Completed", "Shipped", "Awaiting shipment", "Awaiting payment");

        Shop.tap(row(orders, 0, 0).findViewById(R.id.btn_delete));
        waitStatuses(orders, 0, "Completed", "Shipped", "Awaiting shipment", "Awaiting payment");
        Shop.tap(row(orders, 0, 1).findViewById(R.id.btn_confirm_delivery));
        waitStatuses(orders, 0, "Completed", "Completed", "Awaiting shipment", "Awaiting payment");

        Shop.tap(row(orders, 0, 3).findViewById(R.id.btn_pay));
        PayMethodDialog pay = Shop.dialog(orders, "pay_dialog");
        Shop.tap(pay.getView().findViewById(R.id.rl_paymethod_paytm));
        CheckoutJobTest.confirmWithPassword(pay, PAY_PASSWORD);
        Shop.payOnPage(waitStart(PaytmPayWebActivity.class), true);
        waitStatuses(orders, 0, "Completed", "Completed", "Awaiting shipment", "Awaiting shipment");
        assertEquals(app.getString(R.string.pay_success), ShadowToast.getTextOfLatestToast());
    }
}
