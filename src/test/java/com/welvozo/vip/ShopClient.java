package com.welvozo.vip;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.welvozo.TestBackend;

/**
 * What members do in the shop before a test looks at it (a buyer's order, a refund request),
 * posted to the stand-in's gateway as the app posts: a form with the method and the token.
 */
public final class ShopClient {

    private ShopClient() {
    }

    /** Logs a seed member in and returns the token. */
    public static String login(String mobile, String password) {
        return call(null, "user.login.v2", "member_name", mobile, "member_passwd", password).get("token").getAsString();
    }

    /** One gateway call; fails unless the stand-in answers 200. Returns the data object. */
    public static JsonObject call(String token, String method, String... params) {
        JsonObject envelope = new JsonParser().parse(TestBackend.gateway(token, method, params)).getAsJsonObject();
        if (envelope.get("code").getAsInt() != 200) {
            throw new AssertionError(method + ": " + envelope);
        }
        JsonElement data = envelope.get("data");
        JsonObject out = data != null && data.isJsonObject() ? data.getAsJsonObject() : new JsonObject();
        if (envelope.has("token")) {
            out.add("token", envelope.get("token"));
        }
        return out;
    }

    /** Gives the member a delivery address (the first one becomes the default). */
    public static void addAddress(String token) {
        call(token, "user.address.add", "true_name", "Test Buyer", "mob_phone", "9876543210",
                "pin_code", "110001", "address", "12 Park Street");
    }

    /**
     * Orders the goods ("skuId|qty") to the default address, with the member's best coupon for
     * them, and pays cash on delivery; returns the order id.
     */
    public static String orderPaidOnDelivery(String token, String goods) {
        JsonObject pay = call(token, "buy.submit", "goods", goods);
        call(token, "buy.pay.v2", "pay_sn", pay.get("pay_sn").getAsString(), "payment_code", "COD");
        return pay.get("order_id").getAsString();
    }

    /** Asks a refund of one of the order's goods (reason "Changed my mind"); returns the refund id. */
    public static String refund(String token, String orderId, String sku, String amount) {
        return call(token, "order.member.refund", "order_id", orderId, "goods_id", sku, "goods_num", "1",
                "amount", amount, "reason_id", "1").get("refund_id").getAsString();
    }
}
