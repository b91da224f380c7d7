package com.welvozo.goods;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.TextView;

import com.welvozo.AppTest;
import com.welvozo.R;
import com.welvozo.TestBackend;
import com.welvozo.activity.goods.GoodDetailActivity2;
import com.welvozo.api.UISkipUtils;
import com.welvozo.api.analysis.analytics.enums.EntranceEnum;

import java.io.ByteArrayOutputStream;
import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.robolectric.Robolectric;

import shopstub.ShopServer;

/**
 * Helpers of the goods job tests: the goods detail page opened as the app's screens open it, the
 * views of its dialogs, and calls to the stand-in's gateway as a shopper on another device.
 */
abstract class GoodsCase extends AppTest {

    /** The detail page of a SKU, opened from the launcher's home screen; returns once it shows the goods. */
    protected GoodDetailActivity2 openDetail(String skuId) {
        UISkipUtils.startProductDetailV2Activity(startMain(), skuId, EntranceEnum.HOME_INDEX);
        final GoodDetailActivity2 detail = startNext(GoodDetailActivity2.class);
        waitText(detail, R.id.tv_good_name, null);
        return detail;
    }

    /** Waits until the view shows the text (any text when null). */
    protected static void waitText(final Object in, final int id, final String text) {
        try {
            waitUntil(text == null ? "some text" : "\"" + text + "\"", new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    View v = view(in, id);
                    return v != null && (text == null ? text(v).length() > 0 : text.equals(text(v)));
                }
            });
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + ", shown: \"" + (view(in, id) == null ? null : text(in, id)) + "\"");
        }
    }

    protected static String text(Object in, int id) {
        return text(view(in, id));
    }

    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    /** A view of an activity, a fragment or a view. */
    protected static View view(Object in, int id) {
        if (in instanceof Activity) {
            return ((Activity) in).findViewById(id);
        }
        if (in instanceof Fragment) {
            return ((Fragment) in).getView() == null ? null : ((Fragment) in).getView().findViewById(id);
        }
        return ((View) in).findViewById(id);
    }

    /** The text of the TextViews under the view that are not hidden, one per line. */
    protected static String allText(View v) {
        if (v.getVisibility() != View.VISIBLE) {
            return "";
        }
        StringBuilder text = new StringBuilder();
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            text.append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                text.append(allText(((android.view.ViewGroup) v).getChildAt(i)));
            }
        }
        return text.toString();
    }

    protected static boolean shown(Object in, int id) {
        return view(in, id).getVisibility() == View.VISIBLE;
    }

    protected static void tap(Object in, int id) {
        View v = view(in, id);
        if (v == null) {
            throw new AssertionError("no view " + id);
        }
        v.performClick();
        com.welvozo.TestBackend.idle();
    }

    /** The dialog fragment the screen added under the tag, once it is shown. */
    @SuppressWarnings("unchecked")
    protected static <T extends Fragment> T dialog(final FragmentManager manager, final String tag) {
        waitUntil("dialog " + tag, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Fragment f = manager.findFragmentByTag(tag);
                return f != null && f.isResumed() && f.getView() != null;
            }
        });
        return (T) manager.findFragmentByTag(tag);
    }

    protected static <T extends Fragment> T dialog(FragmentActivity activity, String tag) {
        return dialog(activity.getSupportFragmentManager(), tag);
    }

    /** The device's media store, which takes the images shared to other apps. */
    public static class MediaStoreProvider extends ContentProvider {
        private int count;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            Uri image = Uri.withAppendedPath(uri, String.valueOf(++count));
            shadowOf(getContext().getContentResolver()).registerOutputStreamSupplier(image, ByteArrayOutputStream::new);
            return image;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 1;
        }
    }

    /** Another app is installed on the device. */
    protected void installed(String packageName) {
        android.content.pm.PackageInfo info = new android.content.pm.PackageInfo();
        info.packageName = packageName;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    /** The next activity the app started that is not a permission request: what it handed over. */
    protected android.content.Intent nextShare() {
        final android.content.Intent[] found = new android.content.Intent[1];
        waitUntil("a share", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                android.content.Intent next;
                while (found[0] == null && (next = shadowOf(app).getNextStartedActivity()) != null) {
                    found[0] = next.getAction() != null && next.getAction().endsWith("REQUEST_PERMISSIONS") ? null : next;
                }
                return found[0] != null;
            }
        });
        return found[0];
    }

    /** The value of the last share statistic of the type that the shop received. */
    protected static JSONObject lastShare(String type) throws Exception {
        String value = "{}";
        for (java.util.Map<String, Object> e : ShopServer.events()) {
            if ("share".equals(e.get("event")) && type.equals(e.get("type"))) {
                value = String.valueOf(e.get("value"));
            }
        }
        return new JSONObject(value);
    }

    protected static void mediaStore() {
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
    }

    /** Logs a shopper in through the gateway; returns the token. */
    protected static String shopperLogin(String mobile, String password) throws Exception {
        return post(null, "user.login.v2", "member_name", mobile, "member_passwd", password).getString("token");
    }

    /** A gateway call as the shopper with the token; returns its data, failing unless code 200. */
    protected static Object call(String token, String method, String... params) throws Exception {
        JSONObject reply = post(token, method, params);
        if (reply.getInt("code") != 200) {
            throw new AssertionError(method + ": " + reply);
        }
        return reply.opt("data");
    }

    private static JSONObject post(String token, String method, String... params) throws Exception {
        return new JSONObject(TestBackend.gateway(token, method, params));
    }
}
