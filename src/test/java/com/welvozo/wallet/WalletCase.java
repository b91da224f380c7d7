package com.welvozo.wallet;

import android.app.Activity;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.shizhefei.view.indicator.FixedIndicatorView;
import com.welvozo.AppTest;
import com.welvozo.R;
import com.welvozo.TestBackend;

import com.welvozo.api.db.LoadStore;

import java.util.concurrent.Callable;

import org.json.JSONObject;

/**
 * Shared steps of the address and balance tests: the member's screens reached from the Me tab of
 * the home screen, rows of a list, dialogs and toasts.
 */
abstract class WalletCase extends AppTest {

    /**
     * Logs in, opens the Me tab of the home screen and taps one of its rows; returns the screen
     * the row opens.
     */
    protected <T extends Activity> T openFromMe(int row, Class<T> cls) {
        login();
        Activity main = startMain();
        ((FixedIndicatorView) main.findViewById(R.id.bottom_navigation_bar)).getItemView(4).performClick();
        TestBackend.idle();
        click(main, row);
        return startNext(cls);
    }

    /**
     * What the logged-in member did in the shop from elsewhere before a screen is opened: a call of
     * the gateway with the token the app holds; returns the reply's data.
     */
    protected static JSONObject member(String method, String... params) throws Exception {
        JSONObject reply = new JSONObject(TestBackend.gateway(LoadStore.getInstances().getTokenValue(), method, params));
        if (reply.getInt("code") != 200) {
            throw new AssertionError(method + ": " + reply);
        }
        return reply.getJSONObject("data");
    }

    /** The row views the list shows, once it shows the given number of rows. */
    protected static RecyclerView rows(Activity activity, int id, int count) {
        return rows((RecyclerView) activity.findViewById(id), count);
    }

    protected static RecyclerView rows(final RecyclerView list, final int count) {
        waitUntil(count + " rows", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
                list.layout(0, 0, 720, 2000);
                return list.getAdapter().getItemCount() == count && list.getChildCount() == count;
            }
        });
        return list;
    }

    protected static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    protected static void tap(View row, int id) {
        row.findViewById(id).performClick();
        TestBackend.idle();
    }

    @SuppressWarnings("unchecked")
    protected static <D extends DialogFragment> D dialog(Activity activity, String tag) {
        return (D) ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag(tag);
    }

    protected static void waitText(final Activity activity, final int id, final String text) {
        waitUntil(text, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(text(activity, id));
            }
        });
    }

    protected static void waitFinished(final Activity activity) {
        waitUntil(activity.getClass().getSimpleName() + " to close", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing();
            }
        });
    }
}
