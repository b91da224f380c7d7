package com.welvozo.order;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.google.gson.JsonObject;
import com.welvozo.R;
import com.welvozo.activity.order.OrderDetailSellerActivity;
import com.welvozo.activity.order.OrderLogisticsListActivity;
import com.welvozo.api.UISkipUtils;
import com.welvozo.api.db.UserUtils;

import org.junit.Test;

import shopstub.ShopServer;

/**
 * A store owner's view of an order placed in the store. Nothing in the app opens it (the
 * VIP centre shows the store's orders as a web page), so it is started with the intent of its
 * launcher, UISkipUtils.goToStoreBuyOrderDetail.
 */
public class SellerOrderJobTest extends OrderCase {

    @Test
    public void storeOrderDetailAndItsShipment() {
        // Ravi, invited by the shop team, buys in the team's store (cash on delivery); it ships
        String ravi = Shop.login(MOBILE, PASSWORD);
        Shop.addAddress(ravi);
        JsonObject batch = Shop.callAs(ravi, "buy.submit", "goods", "1002|1", "cart", "0", "use_coupon", "0").getAsJsonObject();
        String orderId = batch.get("order_id").getAsString();
        Shop.callAs(ravi, "buy.pay.v2", "pay_sn", batch.get("pay_sn").getAsString(), "payment_code", "COD");
        ShopServer.shipOrder(orderId);

        loginAs(TEAM, TEAM_PASSWORD);
        UISkipUtils.goToStoreBuyOrderDetail(startMain(), orderId, UserUtils.getInstances().getMemberId());
        OrderDetailSellerActivity detail = startNext(OrderDetailSellerActivity.class);
        waitText(detail, R.id.buyer_name_tv, app.getString(R.string.buyer_name_format, "Ravi Kumar"));
        assertEquals("Cotton crew T-shirt", Shop.text(detail, R.id.product_name_tv));
        // T-shirt 299, Rs 40 delivery, Rs 30 cash on delivery
        assertEquals(app.getString(R.string.order_price_format, "369.00"), Shop.text(detail, R.id.order_price_tv));
        assertEquals("9000000002", Shop.text(detail, R.id.phone_no_tv));
        assertEquals(app.getString(R.string.muorder_cashback_des), Shop.text(detail, R.id.tv_cashback_tip));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.rl_track_shipping_status).getVisibility());
        click(detail, R.id.order_status_1_tv);
        OrderLogisticsListActivity tracking = startNext(OrderLogisticsListActivity.class);
        waitScreen(tracking, "Cotton crew T-shirt");

        // an order in another store (Meera's, in Ravi's store) is not shown
        String meera = Shop.login("9000000003", "meera123");
        Shop.addAddress(meera);
        String other = Shop.callAs(meera, "buy.submit", "goods", "2032|1", "cart", "0", "use_coupon", "0")
                .getAsJsonObject().get("order_id").getAsString();
        UISkipUtils.goToStoreBuyOrderDetail(detail, other, UserUtils.getInstances().getMemberId());
        waitScreen(startNext(OrderDetailSellerActivity.class), "This order does not exist");
    }
}
