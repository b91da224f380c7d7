package com.welvozo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.welvozo.activity.LoginActivity;
import com.welvozo.api.UISkipUtils;
import com.welvozo.api.db.LoadStore;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * Base of the job tests: the app (ShopApp from the manifest) against the stand-in backend, reset to
 * its seed data before each test; the app's singletons cleared after each test, as if its process
 * ended. Screens are started with the intents the app itself builds. Text is measured and drawn as
 * on a device (native graphics), so that a screen is laid out as it shows.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /** A member of the stand-in's seed data. */
    protected static final String MOBILE = "9000000002";
    protected static final String PASSWORD = "ravi1234";

    protected ShopApp app;

    @Before
    public void startBackend() {
        TestBackend.start();
        app = (ShopApp) RuntimeEnvironment.getApplication();
    }

    @After
    public void endProcess() {
        TestBackend.resetApp();
    }

    /**
     * The next activity the app started, created and resumed from the intent the app built.
     */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T startNext() {
        Intent intent = shadowOf(app).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError("the app started no activity");
        }
        return (T) start(intent);
    }

    /**
     * The next activity of the given class that the app started (others started before it are
     * passed over), created and resumed from the intent the app built.
     */
    protected <T extends Activity> T startNext(Class<T> cls) {
        return start(nextIntent(cls));
    }

    /**
     * The next intent the app started for an activity of the given class, waited for while the app
     * may still be answering a reply (the main looper idled meanwhile).
     */
    protected Intent nextIntent(final Class<? extends Activity> cls) {
        final Intent[] found = new Intent[1];
        waitUntil("the app to start " + cls.getSimpleName(), new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Intent intent;
                while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
                    if (intent.getComponent() != null && cls.getName().equals(intent.getComponent().getClassName())) {
                        found[0] = intent;
                        return true;
                    }
                }
                return false;
            }
        });
        return found[0];
    }

    @SuppressWarnings("unchecked")
    protected <T extends Activity> T start(Intent intent) {
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            T activity = (T) Robolectric.buildActivity(cls, intent).setup().get();
            TestBackend.idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        if (view == null) {
            throw new AssertionError("no view " + activity.getResources().getResourceEntryName(id));
        }
        view.performClick();
        TestBackend.idle();
    }

    protected static void waitUntil(String what, Callable<Boolean> condition) {
        TestBackend.waitUntil(what, condition);
    }

    /**
     * Whether the view shows whole on its screen: laid out with a size a finger can tap, not cut by
     * its parents, and a text not cut by its own box.
     */
    protected static boolean shownWhole(View view) {
        Rect rect = new Rect();
        boolean whole = view.isShown() && view.getWidth() > 0 && view.getHeight() > 0 && view.getGlobalVisibleRect(rect)
                && rect.width() == view.getWidth() && rect.height() == view.getHeight();
        if (whole && view instanceof TextView) {
            TextView text = (TextView) view;
            whole = text.getLayout().getHeight() <= text.getHeight() - text.getCompoundPaddingTop() - text.getCompoundPaddingBottom();
        }
        return whole;
    }

    /** Whether the text is laid out on one line with room for it: a label or a button's word, not broken. */
    protected static boolean oneLine(View view) {
        return view.getWidth() > 0 && ((TextView) view).getLineCount() == 1;
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static void waitToast(final String text) {
        waitUntil("the toast " + text, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(toast());
            }
        });
    }

    /**
     * The app as its launcher starts it: MainActivity from the manifest's launch intent, the
     * permissions it asks for allowed.
     */
    protected Activity startMain() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity main = start(launch);
        TestBackend.allowPermissions(main);
        return main;
    }

    /**
     * Logs in as a user does: the login screen the app opens from its home screen, the account and
     * password typed, the button tapped; returns the home screen once the app has stored the login.
     */
    protected Activity loginAs(String mobile, String password) {
        Activity main = startMain();
        UISkipUtils.gotoLogin(main);
        submitLogin(startNext(LoginActivity.class), mobile, password);
        return main;
    }

    protected Activity login() {
        return loginAs(MOBILE, PASSWORD);
    }

    /** Types the account and password into the login screen and taps the button; returns once the app has stored the login. */
    protected void submitLogin(Activity login, String mobile, String password) {
        type(login, R.id.login_account, mobile);
        type(login, R.id.login_password, password);
        click(login, R.id.login_submit);
        waitUntil("the login to be stored", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return LoadStore.getInstances().isLogin();
            }
        });
    }
}
