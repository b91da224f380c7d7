package com.welvozo.component;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.welvozo.R;
import com.welvozo.TestBackend;
import com.welvozo.activity.mainac.MainActivity;
import com.welvozo.api.db.ConfigStore;
import com.welvozo.api.db.FlickerStoreUtils;
import com.welvozo.service.AppStateJobService;

import java.time.Duration;
import java.util.concurrent.Callable;

import androidx.work.impl.WorkManagerInitializer;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * What the device does for the app in these tests: runs the services the app starts, lets time
 * pass, and answers the first-start guide as a user who closes it.
 */
final class Host {

    private Host() {
    }

    /** The dialog fragment of the tag the activity shows, or null. */
    static DialogFragment dialog(Activity activity, String tag) {
        return (DialogFragment) ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** Closes the first-start guide that a first start shows over the home screen, if shown. */
    static void closeGuide(Activity main) {
        DialogFragment guide = dialog(main, "FirstStartDialogFragment");
        if (guide == null) {
            return;
        }
        guide.getDialog().findViewById(R.id.iv_close_iv).performClick();
        TestBackend.idle();
    }

    /** Runs the next service the app started, with the intent it built, as the system would. */
    @SuppressWarnings("unchecked")
    static <T extends Service> T runNextService(Application app, Class<T> cls) {
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            if (intent.getComponent() != null && cls.getName().equals(intent.getComponent().getClassName())) {
                T service = Robolectric.buildService(cls, intent).create().get();
                service.onStartCommand(intent, 0, 1);
                return service;
            }
        }
        throw new AssertionError("the app did not start " + cls.getSimpleName());
    }

    /** Lets the main looper's clock move on. */
    static void pass(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Waits until the app has started an activity of the class; returns the intent it built. */
    static Intent awaitStart(final Application app, final Class<? extends Activity> cls) {
        final Intent[] found = new Intent[1];
        TestBackend.waitUntil(cls.getSimpleName() + " started", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Intent intent;
                while (found[0] == null && (intent = shadowOf(app).getNextStartedActivity()) != null) {
                    if (intent.getComponent() != null && cls.getName().equals(intent.getComponent().getClassName())) {
                        found[0] = intent;
                    }
                }
                return found[0] != null;
            }
        });
        return found[0];
    }

    /**
     * Creates the manifest's WorkManager initialiser, as the device does before the app starts
     * (Robolectric creates no providers); the instance of an earlier test ended with it.
     */
    static void startWorkManager() {
        Robolectric.setupContentProvider(WorkManagerInitializer.class, "com.welvozo.workmanager-init");
    }

    /**
     * The launcher started (its guide closed if shown); the app-state service it starts has run
     * its checks: the splash adverts and the config (urls, rating switch) are stored.
     */
    static ActivityController<MainActivity> checkedHome(Application app) {
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        TestBackend.allowPermissions(home.get());
        closeGuide(home.get());
        runNextService(app, AppStateJobService.class);
        pass(1500);
        TestBackend.waitUntil("the adverts and the config stored", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !FlickerStoreUtils.getInstance().getSelectList().isEmpty()
                        && !TextUtils.isEmpty(ConfigStore.getInstances().getWebsiteUrl());
            }
        });
        return home;
    }
}
