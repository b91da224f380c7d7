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

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.robolectric.Shadows;

import shopstub.ShopServer;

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
        JsonObject envelope = post(token, "method", method, keyValues);
        if (envelope.get("code").getAsInt() != 200) {
            throw new AssertionError(method + ": " + envelope);
        }
        return envelope.get("data");
    }

    /** Another member's token, logged in on another phone. */
    static String login(String mobile, String password) {
        return post(null, "method", "user.login.v2", "member_name", mobile, "member_passwd", password).get("token").getAsString();
    }

    static JsonObject post(String token, String key, String value, String... more) {
        try {
            StringBuilder form = new StringBuilder(key + "=" + URLEncoder.encode(value, "UTF-8"));
            for (int i = 0; i < more.length; i += 2) {
                form.append('&').append(more[i]).append('=').append(URLEncoder.encode(more[i + 1], "UTF-8"));
            }
            HttpURLConnection c = (HttpURLConnection) new URL(ShopServer.baseUrl() + "gateway").openConnection();
            c.setInstanceFollowRedirects(false);
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            if (token != null && !token.isEmpty()) {
                c.setRequestProperty("authorization", token);
            }
            OutputStream out = c.getOutputStream();
            out.write(form.toString().getBytes("UTF-8"));
            out.close();
            InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; in != null && (n = in.read(buf)) > 0; ) {
                body.write(buf, 0, n);
            }
            String text = body.toString("UTF-8");
            return text.startsWith("{") ? new JsonParser().parse(text).getAsJsonObject() : new JsonObject();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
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
        String result;
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(form.group(1)).openConnection();
            c.setDoOutput(true);
            c.getOutputStream().write(("id=" + form.group(2) + "&result=" + (pay ? "success" : "fail")).getBytes("UTF-8"));
            result = new java.util.Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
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
