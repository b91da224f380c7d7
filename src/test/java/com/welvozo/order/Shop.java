package com.welvozo.order;

import android.app.Activity;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.welvozo.R;
import com.welvozo.TestBackend;
import com.welvozo.activity.order.pay.PaytmPayWebActivity;
import com.welvozo.api.db.LoadStore;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.robolectric.Shadows;

/**
 * Helpers of the order job tests: what the member did on other screens before (an address, goods
 * in the cart, orders), done through the stand-in's gateway with the app's stored token; and
 * finding the views of a screen.
 */
final class Shop {

    private Shop() {
    }

    /** Calls a gateway method as the logged-in member; returns data, or fails on another code. */
    static JsonElement call(String method, String... keyValues) {
        return callAs(LoadStore.getInstances().getTokenValue(), method, keyValues);
    }

    static JsonElement callAs(String token, String method, String... keyValues) {
        JsonObject envelope = post(token, method, keyValues);
        if (envelope.get("code").getAsInt() != 200) {
            throw new AssertionError(method + ": " + envelope);
        }
        return envelope.get("data");
    }

    /** Another member's token, logged in on another phone. */
    static String login(String mobile, String password) {
        return post(null, "user.login.v2", "member_name", mobile, "member_passwd", password).get("token").getAsString();
    }

    static JsonObject post(String token, String method, String... params) {
        String text = TestBackend.gateway(token, method, params);
        return text.startsWith("{") ? new JsonParser().parse(text).getAsJsonObject() : new JsonObject();
    }

    /**
     * What a user's tap on the web payment page does: the page's form is posted to the shop, and
     * the result page's script calls the app's bridge as it says.
     */
    static void payOnPage(PaytmPayWebActivity page, boolean pay) {
        WebView web = (WebView) page.findViewById(R.id.web_view);
        String html = Shadows.shadowOf(web).getLastLoadDataWithBaseURL().data;
        Matcher form = Pattern.compile("action='([^']+)'.*name='id' value='([^']+)'").matcher(html);
        if (!form.find()) {
            throw new AssertionError(html);
        }
        String result = TestBackend.post(form.group(1), "id=" + form.group(2) + "&result=" + (pay ? "success" : "fail"));
        PaytmPayWebActivity.JsBridge bridge = (PaytmPayWebActivity.JsBridge) Shadows.shadowOf(web).getJavascriptInterface("android");
        if (result.contains("android.paySuccessCallBack()")) {
            bridge.paySuccessCallBack();
        } else {
            bridge.payFailCallBack();
        }
        TestBackend.idle();
    }

    /** A default delivery address in the member's book; returns its id. */
    static String addAddress() {
        return addAddress(LoadStore.getInstances().getTokenValue());
    }

    static String addAddress(String token) {
        return callAs(token, "user.address.add", "true_name", "Ravi Kumar", "region", "Mumbai", "federation", "Maharashtra",
                "pin_code", "400001", "mob_phone", "9000000002", "tel_phone", "", "address", "12 Marine Drive",
                "is_default", "1").getAsJsonObject().get("address_id").getAsString();
    }

    /** An order of the goods ("sku|qty,..."), awaiting payment; returns its pay batch. */
    static JsonObject order(String goods) {
        return call("buy.submit", "goods", goods, "cart", "0", "shipping_type", "1", "use_coupon", "0",
                "payment_code", "paytm", "order_from", "2").getAsJsonObject();
    }

    /** An order paid from the balance; returns the order id. */
    static String paidOrder(String goods, String payPassword) {
        JsonObject batch = order(goods);
        call("buy.pay.v2", "pay_sn", batch.get("pay_sn").getAsString(), "payment_code", "balance", "pay_password", payPassword);
        return batch.get("order_id").getAsString();
    }

    // ------------------------------------------------------------------ views

    /** Every view with the id under the root, in layout order. */
    static List<View> all(View root, int id) {
        List<View> found = new ArrayList<View>();
        collect(root, id, found);
        return found;
    }

    private static void collect(View view, int id, List<View> found) {
        if (view.getId() == id) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), id, found);
            }
        }
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** The text of every TextView under the view, shown or scrolled away, one per line. */
    static String allText(View view) {
        StringBuilder text = new StringBuilder();
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            text.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup && view.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                text.append(allText(((ViewGroup) view).getChildAt(i)));
            }
        }
        return text.toString();
    }

    static void tap(View view) {
        view.performClick();
        TestBackend.idle();
    }

    /** The dialog fragment with the tag, looked for in the activity and in its fragments. */
    static <T extends DialogFragment> T dialog(final FragmentActivity activity, final String tag) {
        TestBackend.waitUntil("the dialog " + tag, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return find(activity.getSupportFragmentManager(), tag) != null;
            }
        });
        return find(activity.getSupportFragmentManager(), tag);
    }

    @SuppressWarnings("unchecked")
    private static <T extends DialogFragment> T find(FragmentManager manager, String tag) {
        Fragment f = manager.findFragmentByTag(tag);
        if (f != null && f.isAdded()) {
            return (T) f;
        }
        for (Fragment child : manager.getFragments()) {
            if (child != null && child.isAdded()) {
                T inner = find(child.getChildFragmentManager(), tag);
                if (inner != null) {
                    return inner;
                }
            }
        }
        return null;
    }
}
