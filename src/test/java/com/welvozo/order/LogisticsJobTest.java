/*
 * Logs in, makes three paid orders and ships two of them, then opens all orders from the Me tab
 * and follows each order to its shipment screens. Because the list is newest first, row 2 is the
 * two-parcel order, row 1 the single-parcel order and row 0 the one never shipped. The two-parcel
 * order lists both parcels, and the second opens its own tracking. The single-parcel order shows
 * tracking in place of a list. The unshipped order, reached through its detail's processing
 * header, shows the no-data hint.
 */
package com.welvozo.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.welvozo.R;
import com.welvozo.activity.order.OrderDetailBuyerActivity;
import com.welvozo.activity.order.OrderListActivity;
import com.welvozo.activity.order.OrderLogisticsDetailActivity;
import com.welvozo.activity.order.OrderLogisticsListActivity;

import java.util.List;

import org.junit.Test;

import shopstub.ShopServer;

/**
 * The shipments of an order and the tracking of one, from my orders.
 */
public class LogisticsJobTest extends OrderCase {

    @Test
    public void shipmentListTrackingDetailAndNoShipmentYet() {
        loginAs(TEAM, TEAM_PASSWORD);
        Shop.addAddress();
        // a frying pan and imported running shoes: two parcels; a T-shirt: one; a cable: not shipped
        String twoParcels = Shop.paidOrder("3002|1,1021|1", PAY_PASSWORD);
        // OrderCase holds shipping back before each test, so only the two orders passed to
        // shipOrder are shipped.
        ShopServer.shipOrder(twoParcels);
        ShopServer.shipOrder(Shop.paidOrder("1002|1", PAY_PASSWORD));
        Shop.paidOrder("2032|1", PAY_PASSWORD);
        OrderListActivity orders = openFromMe(R.id.rl_all_order);
        // Waiting on these statuses also confirms the row order that the indexes below rely on.
        waitStatuses(orders, 0, "Awaiting shipment", "Shipped", "Shipped");
        // The tracking code is read from the backend rather than fixed, because the server assigns
        // it; the second parcel's number is this code plus "-2".
        String code = Shop.call("order.member.detail", "order_id", twoParcels).getAsJsonObject().get("shipping_code").getAsString();

        Shop.tap(row(orders, 0, 2).findViewById(R.id.btn_check_shipping));
        OrderLogisticsListActivity list = startNext(OrderLogisticsListActivity.class);
        List<View> parcels = waitRows(list.findViewById(R.id.recycler_view), R.id.shop_time_tv);
        assertEquals(2, parcels.size());
        assertEquals("Tracking number: " + code, Shop.text(parcels.get(0), R.id.shop_time_tv));
        // Index 1 is the second parcel. The check that the frying pan is absent proves its
        // tracking screen shows only that parcel's goods.
        Shop.tap(Shop.all(list.findViewById(R.id.recycler_view), R.id.btn_check_shipping).get(1));
        OrderLogisticsDetailActivity tracking = startNext(OrderLogisticsDetailActivity.class);
        assertEquals("Shop Express", Shop.text(tracking, R.id.tv_provider_name));
        assertEquals("Tracking number: " + code + "-2", Shop.text(tracking, R.id.tv_express_code));
        String shown = Shop.allText(tracking.getWindow().getDecorView());
        assertTrue(shown, shown.contains("Lightweight running shoes") && !shown.contains("Non-stick frying pan"));
        assertTrue(shown, shown.contains("Handed to Shop Express, tracking number " + code + "-2"));

        // one parcel: its tracking in place of the list
        Shop.tap(row(orders, 0, 1).findViewById(R.id.btn_check_shipping));
        OrderLogisticsListActivity one = startNext(OrderLogisticsListActivity.class);
        waitScreen(one, "Cotton crew T-shirt");
        // With one parcel, the single-tracking block is visible and the list's state view is gone.
        assertEquals(View.VISIBLE, one.findViewById(R.id.ll_only_logistics).getVisibility());
        assertEquals(View.GONE, one.findViewById(R.id.xStateController).getVisibility());

        // not shipped yet: from the order's processing header, no parcel
        Shop.tap(row(orders, 0, 0));
        OrderDetailBuyerActivity detail = startNext(OrderDetailBuyerActivity.class);
        waitText(detail, R.id.tv_good_name, "Braided USB-C cable");
        click(detail, R.id.rl_processing);
        OrderLogisticsListActivity none = startNext(OrderLogisticsListActivity.class);
        waitScreen(none, app.getString(R.string.no_data_hint));
    }
}
