/*
 * Both tests make the five orders through openOrders and start on the all tab. The first checks a
 * row's goods and quantity, then clicks status tabs 1 to 4 and expects only that status in each.
 * It then searches: the search screen first lists all five, a goods word narrows them to one, and
 * a word that matches nothing swaps the list for a suggestions block. The second acts on rows in
 * place and reads each result from the refreshed statuses.
 */
package com.welvozo.order;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;

import com.shizhefei.view.indicator.Indicator;
import com.welvozo.R;
import com.welvozo.activity.order.OrderListActivity;
import com.welvozo.activity.order.OrderSearchActivity;
import com.welvozo.activity.order.pay.PaytmPayWebActivity;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import unnamed.AlertDialogFragment;
import unnamed.PayMethodDialog;

/**
 * My orders by status tab and by search, and acting on an order from the list.
 */
public class OrderListJobTest extends OrderCase {

    /** The tabs filter by status; search finds orders by goods name. */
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
            // Tab n shows the nth status here; for example, tab 3 maps to index 2, "Shipped".
            String status = new String[] {"Awaiting payment", "Awaiting shipment", "Shipped", "Completed"}[tab - 1];
            // Tab 1 expects two rows because two of the five orders are unpaid; every other tab
            // has one.
            waitStatuses(orders, tab, tab == 1 ? new String[] {status, status} : new String[] {status});
        }

        click(orders, R.id.common_toolbar_right_icon);
        OrderSearchActivity search = startNext(OrderSearchActivity.class);
        // The search screen's list is also an OrderListFragment with page 0, so page and
        // waitStatuses work on it unchanged.
        waitStatuses(search, 0, "Awaiting payment", "Completed", "Shipped", "Awaiting shipment", "Awaiting payment");
        ((EditText) search.findViewById(R.id.ed_search)).setText("PAN");
        click(search, R.id.tv_search);
        waitStatuses(search, 0, "Shipped");
        assertEquals("Non-stick frying pan", Shop.text(page(search, 0), R.id.product_name_tv));
        ((EditText) search.findViewById(R.id.ed_search)).setText("umbrella");
        click(search, R.id.tv_search);
        // The page is captured in a final variable so the anonymous Callable below can read it.
        final View found = page(search, 0);
        waitUntil("no order found", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return found.findViewById(R.id.ll_you_may_like).getVisibility() == View.VISIBLE;
            }
        });
        // When nothing is found, the list's refresh layout is hidden, not just left empty.
        assertEquals(View.GONE, found.findViewById(R.id.refresh_layout).getVisibility());
    }

    /** Cancel an unpaid order, delete it, confirm a receipt, pay an unpaid order on the web page. */
    @Test
    public void cancelDeleteReceiveAndPayFromTheList() {
        OrderListActivity orders = openOrders(R.id.rl_all_order);
        waitStatuses(orders, 0, "Awaiting payment", "Completed", "Shipped", "Awaiting shipment", "Awaiting payment");
        Shop.tap(row(orders, 0, 0).findViewById(R.id.btn_cancel));
        AlertDialogFragment sure = Shop.dialog(orders, "cancel_order_dialog");
        // The first cancel is backed out of with the dialog's cancel button, so the order must
        // stay unpaid; only the second attempt confirms.
        Shop.tap(sure.getView().findViewById(R.id.dialog_cancel_btn));
        Shop.tap(row(orders, 0, 0).findViewById(R.id.btn_cancel));
        sure = Shop.dialog(orders, "cancel_order_dialog");
        Shop.tap(sure.getView().findViewById(R.id.dialog_confirm_btn));
        // A cancelled order keeps its row at the top.
        waitStatuses(orders, 0, "Cancelled", "Completed", "Shipped", "Awaiting shipment", "Awaiting payment");

        // Deleting the cancelled order shortens the list, so every later index refers to the four
        // remaining rows.
        Shop.tap(row(orders, 0, 0).findViewById(R.id.btn_delete));
        waitStatuses(orders, 0, "Completed", "Shipped", "Awaiting shipment", "Awaiting payment");
        // After the deletion, index 1 is the shipped order.
        Shop.tap(row(orders, 0, 1).findViewById(R.id.btn_confirm_delivery));
        waitStatuses(orders, 0, "Completed", "Completed", "Awaiting shipment", "Awaiting payment");

        // Index 3 is the one unpaid order left. Paying it on the web page still goes through the
        // pay-password dialog before the page opens.
        Shop.tap(row(orders, 0, 3).findViewById(R.id.btn_pay));
        PayMethodDialog pay = Shop.dialog(orders, "pay_dialog");
        Shop.tap(pay.getView().findViewById(R.id.rl_paymethod_paytm));
        CheckoutJobTest.confirmWithPassword(pay, PAY_PASSWORD);
        Shop.payOnPage(waitStart(PaytmPayWebActivity.class), true);
        waitStatuses(orders, 0, "Completed", "Completed", "Awaiting shipment", "Awaiting shipment");
        // The toast is read only after the list shows the payment, so it is the latest one.
        assertEquals(app.getString(R.string.pay_success), ShadowToast.getTextOfLatestToast());
    }
}
