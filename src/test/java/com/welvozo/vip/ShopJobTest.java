package com.welvozo.vip;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welvozo.AppTest;
import com.welvozo.R;
import com.welvozo.TestBackend;

import java.util.concurrent.Callable;


/**
 * Helpers of the refund, coupon and VIP job tests: the home screen after a login, its bottom tabs,
 * and what a screen shows.
 */
public abstract class ShopJobTest extends AppTest {

    /** Taps a bottom tab of the home screen: 0 home, 1 category, 2 VIP, 3 cart, 4 me. */
    protected static void tab(Activity main, int index) {
        ((ViewGroup) main.findViewById(R.id.bottom_navigation_bar)).getChildAt(index).performClick();
        TestBackend.idle();
    }

    /** Taps a view of a screen part as a user does, one tap per frame. */
    protected static void tap(View root, int id) {
        root.findViewById(id).performClick();
        TestBackend.idle();
    }

    /** Waits until the view shows the text somewhere on the screen. */
    protected static void waitForText(final View view, final String text) {
        waitUntil("\"" + text + "\" on the screen", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return TestBackend.visibleText(view).contains(text);
            }
        });
    }

    /** Waits until the view of the id shows the text, on the screen or scrolled away. */
    protected static void waitForText(final View root, final int id, final String text) {
        waitUntil("\"" + text + "\" in " + root.getResources().getResourceEntryName(id), new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text(root, id).equals(text);
            }
        });
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** The shown fragment of the class, searched through the activity's fragments and their children. */
    protected static <T extends Fragment> T fragment(Activity activity, Class<T> cls) {
        T found = find(((FragmentActivity) activity).getSupportFragmentManager(), cls);
        assertNotNull(cls.getSimpleName(), found);
        return found;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T find(FragmentManager manager, Class<T> cls) {
        for (Fragment f : manager.getFragments()) {
            if (f == null || !f.isAdded()) {
                continue;
            }
            if (cls.isInstance(f) && f.getView() != null) {
                return (T) f;
            }
            T in = find(f.getChildFragmentManager(), cls);
            if (in != null) {
                return in;
            }
        }
        return null;
    }

    /** The row of a list at the position, laid out as on the screen. */
    protected static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, holder);
        return holder.itemView;
    }
}
