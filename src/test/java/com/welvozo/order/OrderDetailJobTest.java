package com.welvozo.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.welvozo.R;
import com.welvozo.activity.goods.GoodDetailActivity2;
import com.welvozo.activity.order.OrderDetailBuyerActivity;
import com.welvozo.activity.order.OrderListActivity;

import org.junit.Test;
import org.robolectric.Shadows;

import unnamed.PayMethodDialog;
import unnamed.WarningDialogFragment;

/**
 * A buyer's order detail, opened from my orders.
 */
public class OrderDetailJobTest extends OrderCase {

    private OrderListActivity orders;

    private OrderDetailBuyerActivity open(int index, String goods) {
        // Both tests start from the five orders made by openOrders, on the all tab.
        orders = openOrders(R.id.rl_all_order);
        // Waiting for all five statuses first ensures the row index passed in points at the
        // intended order.
        waitStatuses(orders, 0, "Awaiting payment", "Completed", "Shipped", "Awaiting shipment", "Awaiting payment");
        Shop.tap(row(orders, 0, index));
        OrderDetailBuyerActivity detail = startNext(OrderDetailBuyerActivity.class);
        // The detail loads its content asynchronously, so the goods name shown on it is the signal
        // that it is ready.
        waitText(detail, R.id.tv_good_name, goods);
        return detail;
    }

    @Test
    public void shippedOrderShowsItsPartsCallsServiceAndIsReceived() {
        OrderDetailBuyerActivity detail = open(2, "Non-stick frying pan");
        assertEquals("Ravi Kumar", Shop.text(detail, R.id.tv_custommer_name));
        assertEquals("9000000002", Shop.text(detail, R.id.tv_phone));
        assertEquals("Rs. 899.00", Shop.text(detail, R.id.tv_total_price));
        assertEquals("Balance", Shop.text(detail, R.id.tv_online_payment));
        // The tracking number is assigned by the server, so only its prefix is fixed.
        assertTrue(Shop.text(detail, R.id.tv_shipping_number).startsWith("SX"));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.btn_check_shipping).getVisibility());

        // a refund of a shipped order goes through customer service, by phone
        click(detail, R.id.tv_refund);
        WarningDialogFragment service = Shop.dialog(detail, "customer_service");
        Shop.tap(service.getView().findViewById(R.id.dialog_confirm_btn));
        // The dial intent is read straight off the shadow application, since no activity class is
        // expected for it.
        Intent dial = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + app.getString(R.string.customer_mobile_2), dial.getDataString());
        // the goods line opens the product
        Shop.tap(((ViewGroup) detail.findViewById(R.id.ll_product)).getChildAt(0));
        // 3002 is the sku the frying-pan order was made from in openOrders.
        assertEquals("3002", nextIntent(GoodDetailActivity2.class).getStringExtra("goods_id"));

        click(detail, R.id.btn_confirm_delivery);
        // Confirming receipt replaces the confirm button with a review button.
        waitVisibility(detail, R.id.btn_review, View.VISIBLE);
        assertEquals(View.GONE, detail.findViewById(R.id.btn_confirm_delivery).getVisibility());
        // The list behind the detail refreshes, and only row 2 changes from Shipped to Completed.
        waitStatuses(orders, 0, "Awaiting payment", "Completed", "Completed", "Awaiting shipment", "Awaiting payment");
    }

    @Test
    public void unpaidOrderPaidFromTheBalanceThenACompletedOneDeleted() {
        OrderDetailBuyerActivity detail = open(0, "Braided USB-C cable");
        // No pay method is tapped, so confirming uses whatever method the dialog has preselected.
        click(detail, R.id.btn_pay);
        PayMethodDialog pay = Shop.dialog(detail, "pay_dialog");
        CheckoutJobTest.confirmWithPassword(pay, PAY_PASSWORD);
        waitToast(app.getString(R.string.pay_success));
        waitVisibility(detail, R.id.btn_pay, View.GONE);
        // Payment moves row 0 from Awaiting payment to Awaiting shipment, and the rest are
        // unchanged.
        waitStatuses(orders, 0, "Awaiting shipment", "Completed", "Shipped", "Awaiting shipment", "Awaiting payment");

        Shop.tap(row(orders, 0, 1));
        OrderDetailBuyerActivity done = startNext(OrderDetailBuyerActivity.class);
        waitText(done, R.id.tv_good_name, "Lightweight running shoes");
        click(done, R.id.btn_delete);
        // Deleting closes the detail and drops row 1 from the list, leaving four orders.
        waitFinished(done);
        waitStatuses(orders, 0, "Awaiting shipment", "Shipped", "Awaiting shipment", "Awaiting payment");
    }
}
