package com.welvozo.market;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welvozo.AppTest;
import com.welvozo.R;
import com.welvozo.TestBackend;
import com.welvozo.adapter.speical.market.holder.MarketBannerHolder;
import com.welvozo.api.db.LoadStore;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The market jobs: the launcher's home market and the screens it leads to, looked at as a user
 * sees them.
 */
public abstract class MarketCase extends AppTest {

    /** The launcher with the home market's first page shown. */
    protected FragmentActivity home() {
        FragmentActivity main = (FragmentActivity) startMain();
        waitForSection(main, MarketBannerHolder.class, "");
        return main;
    }

    /** Waits until the page on the screen has a section of the class that shows the text. */
    @SuppressWarnings("unchecked")
    protected static <H extends RecyclerView.ViewHolder> H waitForSection(final Activity activity, final Class<H> cls, final String text) {
        final Object[] found = new Object[1];
        waitUntil(cls.getSimpleName() + " showing " + text, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                found[0] = section(list(activity, R.id.recycler_view), cls);
                return texts(((H) found[0]).itemView).toString().contains(text);
            }
        });
        return (H) found[0];
    }

    /**
     * Idles the main looper until the condition holds; a screen still being built (a list not yet
     * there, a row not yet bound) counts as not yet.
     */
    protected static void waitUntil(String what, final Callable<Boolean> condition) {
        TestBackend.waitUntil(what, new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                try {
                    return condition.call();
                } catch (AssertionError e) {
                    return false;
                }
            }
        });
    }

    /** Waits until the screen shows the text. */
    protected static void waitFor(final Activity activity, final String text) {
        waitUntil("\"" + text + "\" on " + activity.getClass().getSimpleName(), new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shown(activity).contains(text);
            }
        });
    }

    protected static String shown(Activity activity) {
        return TestBackend.visibleText(activity.getWindow().getDecorView());
    }

    protected static String visible(View view) {
        return TestBackend.visibleText(view);
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The list with the id that is on the screen (a pager keeps others beside it). */
    protected static RecyclerView list(Activity activity, int id) {
        List<View> found = new ArrayList<View>();
        collect(activity.getWindow().getDecorView(), id, found);
        for (View v : found) {
            Rect r = new Rect();
            if (v.isShown() && v.getGlobalVisibleRect(r) && r.width() > 0) {
                return (RecyclerView) v;
            }
        }
        throw new AssertionError("no list on the screen");
    }

    private static void collect(View v, int id, List<View> found) {
        if (v.getId() == id && v instanceof RecyclerView) {
            found.add(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), id, found);
            }
        }
    }

    /** The row at the position, scrolled to the top of the list. */
    protected static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        if (list.getLayoutManager() instanceof LinearLayoutManager) {
            ((LinearLayoutManager) list.getLayoutManager()).scrollToPositionWithOffset(position, 0);
        } else {
            list.scrollToPosition(position);
        }
        TestBackend.idle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            throw new AssertionError("no row " + position);
        }
        return holder;
    }

    /** The first section of the class in the page's list, scrolled onto the screen. */
    @SuppressWarnings("unchecked")
    protected static <H> H section(RecyclerView list, Class<H> cls) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = row(list, i);
            if (cls.isInstance(holder)) {
                return (H) holder;
            }
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    /** The texts of the text views shown under the view, on the screen or not. */
    protected static List<String> texts(View view) {
        List<String> out = new ArrayList<String>();
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().trim().length() > 0) {
            out.add(((TextView) view).getText().toString().trim());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    /** The page of a pager, swiped onto the screen. */
    protected static View page(ViewPager pager, int index) {
        pager.setCurrentItem(index, false);
        TestBackend.idle();
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no page shown");
    }

    /** Taps the view with a touch (for lists that take taps through a touch listener). */
    protected static void tap(View view) {
        View parent = (View) view.getParent();
        float x = view.getLeft() + view.getWidth() / 2f;
        float y = view.getTop() + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        parent.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        parent.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        TestBackend.idle();
    }

    protected static void click(View view) {
        view.performClick();
        TestBackend.idle();
    }

    /** The view under the root that shows exactly this text. */
    protected static View textView(View root, String text) {
        ArrayList<View> found = new ArrayList<View>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View v : found) {
            if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown()) {
                return v;
            }
        }
        throw new AssertionError("no \"" + text + "\" shown");
    }

    /** Waits until the screen's goods list shows these goods (name|price), in this order. */
    protected static void waitForGoods(final Activity activity, String... goods) {
        final List<String> expected = Arrays.asList(goods);
        try {
            waitUntil("the goods " + expected, new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return expected.equals(goods(list(activity, R.id.recycler_view)));
                }
            });
        } catch (AssertionError e) {
            assertEquals(expected, goods(list(activity, R.id.recycler_view)));
            throw e;
        }
    }

    /** Each goods row of a list: its name and price. */
    protected static List<String> goods(RecyclerView list) {
        List<String> out = new ArrayList<String>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            String name = "";
            String price = "";
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            for (String line : texts(holder != null ? holder.itemView : row(list, i).itemView)) {
                if (line.startsWith("Rs. ") && price.isEmpty()) {
                    price = line;
                } else if (name.isEmpty() && !line.startsWith("Rs") && !line.matches("[\\d.,% ]*")) {
                    name = line;
                }
            }
            if (!price.isEmpty()) {
                out.add(name + "|" + price);
            }
        }
        return out;
    }

    /**
     * The logged-in member's own call to the stand-in's gateway (as from another device); returns
     * the reply.
     */
    protected static String gateway(String method, String... params) {
        return TestBackend.gateway(String.valueOf(LoadStore.getInstances().getTokenValue()), method, params);
    }

    /** The next activity the app started of the class; its string extra has the value. */
    protected Intent started(Class<? extends Activity> cls, String extra, String value) {
        Intent intent = nextIntent(cls);
        if (extra != null) {
            assertEquals(value, intent.getStringExtra(extra));
        }
        return intent;
    }
}
