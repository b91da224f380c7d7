package com.welvozo.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.welvozo.R;
import com.welvozo.TestBackend;
import com.welvozo.activity.account.address.AddressAddActivity;
import com.welvozo.activity.coupon.CouponsUseActivity;
import com.welvozo.activity.order.BuyPrepareActivity;
import com.welvozo.activity.order.OrderListActivity;
import com.welvozo.activity.order.PrizeListActivity;
import com.welvozo.activity.order.pay.PaytmPayWebActivity;
import com.welvozo.api.UISkipUtils;

import org.junit.Test;
import org.robolectric.Shadows;

import shopstub.ShopServer;

import unnamed.ChooseDeliveryTypeFragment;
import unnamed.PasswordInputDialog;
import unnamed.PayMethodDialog;
import unnamed.WarningDialogFragment;

/**
 * Confirm an order before paying, then place it and pay.
 */
public class CheckoutJobTest extends OrderCase {

    /** The cart's goods checked out from the cart tab, with an address and a claimed coupon. */
    private BuyPrepareActivity checkout(String... goods) {
        openCartTab(TEAM, TEAM_PASSWORD, goods);
        Shop.addAddress();
        Shop.call("product.activity.coupon.get", "activity_id", "1");
        Shop.tap(cart().findViewById(R.id.confirm_ll));
        BuyPrepareActivity order = startNext(BuyPrepareActivity.class);
        waitText(order, R.id.tv_phone, "9000000002");
        return order;
    }

    /** Goods, address, coupon, tax, delivery type and gift. */
    @Test
    public void confirmShowsTheOrderAndRepricesEachChange() {
        // running shoes (imported, 1499) and a cable (199): free delivery, 10% tax on the shoes
        BuyPrepareActivity order = checkout("1021", "1", "2032", "1");
        assertEquals(app.getString(R.string.contact_info, "Ravi Kumar"), Shop.text(order, R.id.tv_contact_tital));
        assertEquals(2, Shop.all(order.findViewById(R.id.ll_product), R.id.tv_good_name).size());
        assertEquals("Rs. 1698.00", Shop.text(order, R.id.tv_product_total));
        assertEquals("+ Rs. 149.90", Shop.text(order, R.id.tv_estimated_tax));
        assertEquals("+ Rs. 0.00", Shop.text(order, R.id.tv_product_shipping_fee));
        assertEquals("Rs 50 off over Rs 499", Shop.text(order, R.id.tv_coupon_name));
        assertEquals("Rs. 1797.90", Shop.text(order, R.id.tv_total_price));
        assertEquals("Qty: 2 pcs", Shop.text(order, R.id.tv_qty_total));
        click(order, R.id.estimated_tax_tips);
        WarningDialogFragment tips = Shop.dialog(order, "WarningDialogFragment");
        assertEquals(app.getString(R.string.tax_tips), Shop.text(tips.getView(), R.id.dialog_content_tv));

        // express delivery costs Rs 60 more
        click(order, R.id.rl_delivery_type);
        ChooseDeliveryTypeFragment types = Shop.dialog(order, "good_deliver_type_dialog");
        Shop.tap(waitRows(types.getView(), R.id.ll_item_bg).get(1));
        waitText(order, R.id.tv_total_price, "Rs. 1857.90");
        assertEquals("Express delivery", Shop.text(order, R.id.tv_delivery_type));

        // the gift the member holds, chosen on the prize list, joins the order at no cost
        waitVisibility(order, R.id.ll_gift_layout, View.VISIBLE);
        click(order, R.id.rl_gift_layout);
        PrizeListActivity prizes = startNext(PrizeListActivity.class);
        Shop.tap(waitRows(prizes.findViewById(R.id.recycler_view), R.id.iv_select).get(0));
        assertTrue(prizes.isFinishing());
        waitScreen(order, "Travel pouch (gift)");
        assertEquals("Rs. 1857.90", Shop.text(order, R.id.tv_total_price));
        // the list again marks the chosen gift; "next time" takes it off the order
        click(order, R.id.rl_gift_layout);
        PrizeListActivity again = startNext(PrizeListActivity.class);
        ImageView chosen = (ImageView) waitRows(again.findViewById(R.id.recycler_view), R.id.iv_select).get(0);
        assertEquals(R.mipmap.ic_red_select_icon, Shadows.shadowOf(chosen.getDrawable()).getCreatedFromResId());
        click(again, R.id.rl_select_prize_next_time);
        assertTrue(again.isFinishing());
        assertFalse(Shop.allText(order.findViewById(R.id.ll_product_gifts)).contains("Travel pouch"));

        // no coupon, chosen on the coupon screen: Rs 50 more
        click(order, R.id.rl_coupon_layout);
        Activity coupons = startNext(CouponsUseActivity.class);
        Shop.tap(waitRows(coupons.getWindow().getDecorView(), R.id.rl_select_next_time).get(0));
        waitText(order, R.id.tv_total_price, "Rs. 1907.90");
        assertEquals(app.getString(R.string.coupon_no), Shop.text(order, R.id.tv_coupon_name));
    }

    /** The pay dialog opened by placing the order. */
    private PayMethodDialog placeOrder(BuyPrepareActivity order) {
        click(order, R.id.tv_submit_order);
        return Shop.dialog(order, "pay_dialog");
    }

    /** Confirms the pay dialog's method and types the six digits the password dialog asks for. */
    static void confirmWithPassword(PayMethodDialog pay, String password) {
        Shop.tap(pay.getView().findViewById(R.id.tv_confirm));
        PasswordInputDialog input = Shop.dialog(pay.getActivity(), "input_password_dialog_fragment");
        int[] boxes = {R.id.one_edt, R.id.two_edt, R.id.three_edt, R.id.four_edt, R.id.five_edt, R.id.six_edt};
        for (int i = 0; i < boxes.length; i++) {
            ((EditText) input.getView().findViewById(boxes[i])).setText(password.substring(i, i + 1));
        }
        TestBackend.idle();
    }

    private static JsonObject lastOrder() {
        return Shop.call("order.member.list", "page", "1").getAsJsonObject().getAsJsonArray("list").get(0).getAsJsonObject();
    }

    private static double balance() {
        return Shop.call("user.balance.info").getAsJsonObject().get("available_predeposit").getAsDouble();
    }

    /** The ticked cart line bought and paid from the balance, after a wrong pay password. */
    @Test
    public void placeAndPayFromTheBalanceWithThePayPassword() {
        // the cable (2 x 199 + Rs 30 delivery under Rs 499) ticked, the T-shirt not
        openCartTab(TEAM, TEAM_PASSWORD, "1002", "1", "2032", "2");
        Shop.addAddress();
        Shop.tap(cartRows(R.id.select_good).get(1));
        waitText(main, R.id.tv_confirm_count, "(2)");
        Shop.tap(cart().findViewById(R.id.confirm_ll));
        BuyPrepareActivity order = startNext(BuyPrepareActivity.class);
        waitText(order, R.id.tv_total_price, "Rs. 428.00");
        ((EditText) order.findViewById(R.id.ed_order_notes)).setText("Ring twice");
        PayMethodDialog pay = placeOrder(order);
        assertEquals("Rs. 428.00", Shop.text(pay.getView(), R.id.tv_pay_price));
        assertEquals(10, lastOrder().get("order_state").getAsInt());

        confirmWithPassword(pay, "111111");
        waitToast("Incorrect payment password");
        confirmWithPassword(pay, PAY_PASSWORD);
        waitToast(app.getString(R.string.pay_success));
        assertTrue(nextIntent(OrderListActivity.class).getBundleExtra("bundle").getBoolean("DATA"));
        assertTrue(order.isFinishing());
        JsonObject paid = lastOrder();
        assertEquals(20, paid.get("order_state").getAsInt());
        assertEquals("balance", paid.get("payment_code").getAsString());
        assertEquals("Ring twice", paid.get("info").getAsString());
        assertEquals(5000 - 428, balance(), 0.001);
        // the cart tab follows: the bought line is gone
        waitRows(1);
        assertEquals("Cotton crew T-shirt", Shop.text(cartRows(R.id.tv_goods_name).get(0), R.id.tv_goods_name));
    }

    /** Cash on delivery with its fee; the web payment page given up. */
    @Test
    public void cashOnDeliveryAndAWebPaymentGivenUp() {
        // the cable (199 + Rs 30 delivery), Rs 30 more on delivery
        BuyPrepareActivity order = checkout("2032", "1");
        // the member's gift takes a bigger order: the prize list says from what amount
        waitVisibility(order, R.id.ll_gift_layout, View.VISIBLE);
        click(order, R.id.rl_gift_layout);
        PrizeListActivity prizes = startNext(PrizeListActivity.class);
        waitRows(prizes.findViewById(R.id.recycler_view), R.id.tv_min_spend);
        assertEquals(app.getString(R.string.coupon_order_over, "999"), Shop.text(prizes, R.id.tv_min_spend));
        PayMethodDialog pay = placeOrder(order);
        Shop.tap(pay.getView().findViewById(R.id.rl_paymethod_cod));
        assertEquals("Rs. 259.00", Shop.text(pay.getView(), R.id.tv_pay_price));
        Shop.tap(pay.getView().findViewById(R.id.tv_confirm));
        waitFinished(order);
        assertFalse(nextIntent(OrderListActivity.class).getBundleExtra("bundle").getBoolean("DATA"));
        JsonObject cod = lastOrder();
        assertEquals("COD", cod.get("payment_code").getAsString());
        assertEquals(20, cod.get("order_state").getAsInt());
        assertEquals(259, cod.get("order_amount").getAsDouble(), 0.001);

        // the same goods again, paid on the web page, which the user gives up
        order = start(order.getIntent());
        waitText(order, R.id.tv_total_price, "Rs. 229.00");
        pay = placeOrder(order);
        Shop.tap(pay.getView().findViewById(R.id.rl_paymethod_paytm));
        confirmWithPassword(pay, PAY_PASSWORD);
        PaytmPayWebActivity page = waitStart(PaytmPayWebActivity.class);
        Shop.payOnPage(page, false);
        waitToast(app.getString(R.string.pay_fail));
        assertTrue(page.isFinishing());
        assertFalse(order.isFinishing());
        assertEquals(10, lastOrder().get("order_state").getAsInt());
    }

    /** Without an address the order goes to the address form; a closed pay dialog leaves it unpaid. */
    @Test
    public void withoutAnAddressOrWithThePayDialogClosed() {
        openCartTab(TEAM, TEAM_PASSWORD, "2032", "1");
        Shop.tap(cart().findViewById(R.id.confirm_ll));
        BuyPrepareActivity order = startNext(BuyPrepareActivity.class);
        // no delivery fee until there is an address
        waitText(order, R.id.tv_total_price, "Rs. 199.00");
        assertEquals(app.getString(R.string.input_your_address), Shop.text(order, R.id.tv_contact_tital));
        click(order, R.id.tv_submit_order);
        assertTrue(nextIntent(AddressAddActivity.class).getBooleanExtra("DATA2", false));
        assertEquals(0, Shop.call("order.member.list", "page", "1").getAsJsonObject().getAsJsonArray("list").size());

        Shop.addAddress();
        order = start(order.getIntent());
        waitText(order, R.id.tv_phone, "9000000002");
        Shop.tap(placeOrder(order).getView().findViewById(R.id.iv_close));
        assertFalse(nextIntent(OrderListActivity.class).getBundleExtra("bundle").getBoolean("DATA"));
        assertTrue(order.isFinishing());
        assertEquals(10, lastOrder().get("order_state").getAsInt());
    }

    /** A VIP goodie bag (as the VIP screen orders it) paid on the web page makes the buyer a VIP. */
    @Test
    public void goodieBagPaidOnTheWebPage() {
        String meera = Shop.login("9000000003", "meera123");
        Shop.callAs(meera, "user.password.otp.send", "type", "5");
        Shop.callAs(meera, "user.password.pay.reset.step2", "pay_password", "654321", "otp_code", ShopServer.lastOtp("9000000003"));
        Shop.addAddress(meera);
        loginAs("9000000003", "meera123");
        UISkipUtils.gotoPreOrder(startMain(), "9001", 1, null, null, 1);
        BuyPrepareActivity order = startNext(BuyPrepareActivity.class);
        waitText(order, R.id.tv_phone, "9000000002");
        assertEquals(View.GONE, order.findViewById(R.id.rl_coupon_layout).getVisibility());
        // the balance (Rs 800) does not cover the bag: the web page is the choice
        PayMethodDialog pay = placeOrder(order);
        assertFalse(pay.getView().findViewById(R.id.rl_paymethod_account_balance).isEnabled());
        confirmWithPassword(pay, "654321");
        Shop.payOnPage(waitStart(PaytmPayWebActivity.class), true);
        waitToast(app.getString(R.string.pay_success));
        assertTrue(nextIntent(OrderListActivity.class).getBundleExtra("bundle").getBoolean("DATA"));
        assertTrue(order.isFinishing());
        assertEquals("vip", Shop.call("user.info.v2").getAsJsonObject().get("level_name").getAsString());
    }
}
