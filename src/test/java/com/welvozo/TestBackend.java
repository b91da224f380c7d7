package com.welvozo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Rect;
import android.support.v4.content.FileProvider;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.velrovo.rxnet.request.BaseRequest;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import androidx.work.impl.WorkManagerImpl;

import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.functions.Action;
import io.reactivex.functions.Function;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.robolectric.shadows.ShadowActivity;

import shopstub.ShopServer;

/**
 * The stand-in backend in the test JVM, the setting that points the app at it, and waiting for the
 * app's replies: the main looper idled until no request of the app is in flight.
 */
public final class TestBackend {

    private TestBackend() {
    }

    /**
     * Starts the stand-in on a free loopback port (once per JVM), resets its state and points every
     * request of the app at it.
     */
    public static String start() {
        String url = ShopServer.start(0);
        ShopServer.reset();
        System.setProperty(BaseRequest.BACKEND_PROPERTY, url);
        ioTasks = new AtomicInteger();
        RxJavaPlugins.setIoSchedulerHandler(new Function<Scheduler, Scheduler>() {
            @Override
            public Scheduler apply(Scheduler io) {
                return new CountedScheduler(io);
            }
        });
        return url;
    }

    /**
     * The tasks given to RxJava's io scheduler that have not ended: the app's requests in flight
     * (their replies are posted to the main looper before their task ends) and its disk work.
     */
    private static volatile AtomicInteger ioTasks = new AtomicInteger();

    /**
     * The io scheduler, counting its tasks in the ioTasks of the test that gave them; a delayed one
     * (a timer) from when it runs.
     */
    private static final class CountedScheduler extends Scheduler {
        private final Scheduler io;

        CountedScheduler(Scheduler io) {
            this.io = io;
        }

        @Override
        public void start() {
            io.start();
        }

        @Override
        public void shutdown() {
            io.shutdown();
        }

        @Override
        public Worker createWorker() {
            final Worker worker = io.createWorker();
            final AtomicInteger count = ioTasks;
            final Set<AtomicBoolean> pending = Collections.newSetFromMap(new ConcurrentHashMap<AtomicBoolean, Boolean>());
            return new Worker() {
                @Override
                public Disposable schedule(final Runnable run, long delay, TimeUnit unit) {
                    final AtomicBoolean ended = new AtomicBoolean(delay > 0);
                    if (!ended.get()) {
                        count.incrementAndGet();
                        pending.add(ended);
                    }
                    final Disposable task = worker.schedule(new Runnable() {
                        @Override
                        public void run() {
                            if (ended.compareAndSet(true, false)) {
                                count.incrementAndGet();
                            }
                            try {
                                run.run();
                            } finally {
                                end(ended, count);
                                pending.remove(ended);
                            }
                        }
                    }, delay, unit);
                    return Disposables.fromAction(new Action() {
                        @Override
                        public void run() {
                            task.dispose();
                            end(ended, count);
                        }
                    });
                }

                @Override
                public void dispose() {
                    worker.dispose();
                    for (AtomicBoolean ended : pending) {
                        end(ended, count);
                    }
                }

                @Override
                public boolean isDisposed() {
                    return worker.isDisposed();
                }
            };
        }

        private static void end(AtomicBoolean ended, AtomicInteger count) {
            if (ended.compareAndSet(false, true)) {
                count.decrementAndGet();
            }
        }
    }

    /**
     * Posts a form to a URL of the stand-in (following a redirect); returns the body it answers
     * with, an error page too.
     */
    public static String post(String url, String form) {
        try {
            HttpURLConnection http = (HttpURLConnection) new URL(url).openConnection();
            http.setDoOutput(true);
            http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = http.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = http.getResponseCode() < 400 ? http.getInputStream() : http.getErrorStream()) {
                byte[] buf = new byte[8192];
                for (int n; in != null && (n = in.read(buf)) > 0; ) {
                    body.write(buf, 0, n);
                }
            }
            return body.toString("UTF-8");
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * One call of the stand-in's gateway from outside the app (a member on another phone): the form
     * the app posts, with the token as its authorization when one is given; returns the reply.
     */
    public static String gateway(String token, String method, String... params) {
        try {
            StringBuilder form = new StringBuilder("method=").append(URLEncoder.encode(method, "UTF-8"));
            if (token != null && !token.isEmpty()) {
                form.append("&authorization=").append(URLEncoder.encode(token, "UTF-8"));
            }
            for (int i = 0; i + 1 < params.length; i += 2) {
                form.append('&').append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8"));
            }
            return post(ShopServer.baseUrl() + "gateway", form.toString());
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The app's static singletons (stores, managers, the network layer, the event bus), cleared after
     * a test so that the next test's app starts as a new process would.
     */
    private static final String[][] SINGLETONS = {
            {"cn.velrovo.rxnet.RxNet", "singleton"},
            {"cn.velrovo.rxnet.utils.RxSSLUtils", "instance"},
            {"com.welvozo.api.ActivityManager", "activityManager"},
            {"com.welvozo.api.db.FlickerStoreUtils", "mChatStoreUtils"},
            {"com.welvozo.api.db.ConfigStore", "configStore"},
            {"com.welvozo.api.db.LoadStore", "loadStore"},
            {"com.welvozo.api.db.FlickerStateUtils", "stateUtils"},
            {"com.welvozo.api.db.UserUtils", "userUtils"},
            {"com.welvozo.api.db.SearchKeywordStore", "keywordStore"},
            {"com.welvozo.api.analysis.statistics.StatisticManger", "sManger"},
            {"com.welvozo.api.analysis.facebook.FBMannager", "mannager"},
            {"com.welvozo.api.analysis.google.AnalyticsGooleManger", "googleManger"},
            {"com.welvozo.api.analysis.zendesk.ZendeskManager", "manager"},
            {"com.welvozo.api.analysis.flyer.AppsFlyerManager", "flyerManager"},
            {"com.welvozo.api.analysis.analytics.AnalyticsManger", "manger"},
            {"com.welvozo.api.analysis.analytics.spf.AnalyticsStore", "analytisStore"},
            {"com.welvozo.api.ExitDoubleClick", "exitDoubleClick"},
            {"com.welvozo.service.fcm.FCMManager", "manager"},
            {"unnamed.LocationHelper", "instance"},
            {"unnamed.InviteCodeStore", "inviteCodeStore"},
            {"unnamed.SonicManager", "instance"},
            {"unnamed.BaseDbStore", "helper"},
            {"org.greenrobot.eventbus.EventBus", "defaultInstance"},
    };

    public static void resetApp() {
        endBackgroundWork();
        for (String[] singleton : SINGLETONS) {
            try {
                Field field = Class.forName(singleton[0]).getDeclaredField(singleton[1]);
                field.setAccessible(true);
                if (field.get(null) instanceof SQLiteOpenHelper) {
                    ((SQLiteOpenHelper) field.get(null)).close();
                }
                field.set(null, null);
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }
        try {
            // FileProvider keeps the folders of the first test that shared a file.
            Field shared = FileProvider.class.getDeclaredField("sCache");
            shared.setAccessible(true);
            ((Map<?, ?>) shared.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Ends the app's background threads (the workers of RxJava's schedulers, WorkManager's executors)
     * and waits for them, and closes WorkManager's database, as the end of its process would: none of them may
     * still use a database of this test once Robolectric removes the test's files (the app's own database is
     * closed with its singleton).
     */
    private static void endBackgroundWork() {
        long end = System.currentTimeMillis() + 10000;
        try {
            WorkManagerImpl work = WorkManagerImpl.getInstance();
            if (work != null) {
                for (Executor executor : new Executor[] {work.getConfiguration().getExecutor(),
                        work.getWorkTaskExecutor().getBackgroundExecutor()}) {
                    ((ExecutorService) executor).shutdownNow();
                    ((ExecutorService) executor).awaitTermination(end - System.currentTimeMillis(), TimeUnit.MILLISECONDS);
                }
                work.getWorkDatabase().close();
                for (String name : new String[] {"sDelegatedInstance", "sDefaultInstance"}) {
                    Field field = WorkManagerImpl.class.getDeclaredField(name);
                    field.setAccessible(true);
                    field.set(null, null);
                }
            }
            Schedulers.shutdown();
            for (Thread thread : Thread.getAllStackTraces().keySet()) {
                if (thread.getName().matches("Rx(CachedThreadScheduler|ComputationThreadPool|SingleScheduler)-.*")) {
                    thread.join(Math.max(1, end - System.currentTimeMillis()));
                }
            }
        } catch (InterruptedException | ReflectiveOperationException e) {
            throw new AssertionError(e);
        } finally {
            Schedulers.start();
        }
    }

    /**
     * Answers the activity's pending runtime-permission request as a user who allows it, through
     * the result of the system's permission dialog.
     */
    public static void allowPermissions(Activity activity) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request == null) {
            return;
        }
        shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
        Intent dialog = shadowOf(activity).getNextStartedActivityForResult().intent;
        Intent data = new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, request.requestedPermissions)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results);
        shadowOf(activity).receiveResult(dialog, Activity.RESULT_OK, data);
        idle();
    }

    /**
     * Runs what the main looper has due, until the app has no request in flight and no reply left
     * to handle (for at most 10 seconds).
     */
    public static void idle() {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            boolean answered = ioTasks.get() == 0;
            shadowOf(Looper.getMainLooper()).idle();
            if (answered && ioTasks.get() == 0) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                return;
            }
            try {
                Thread.sleep(2);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Idles the main looper until the condition holds, or fails after 20 seconds.
     */
    public static void waitUntil(String what, Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 20000;
        try {
            while (true) {
                idle();
                if (Boolean.TRUE.equals(condition.call())) {
                    return;
                }
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("timed out waiting for " + what);
                }
                Thread.sleep(20);
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The text of every TextView under the view that is visible and on the screen (pages of a pager
     * off the screen left out), one per line.
     */
    public static String visibleText(View view) {
        StringBuilder text = new StringBuilder();
        collect(view, text);
        return text.toString();
    }

    private static void collect(View view, StringBuilder text) {
        if (view.getVisibility() != View.VISIBLE || view.getWidth() > 0 && !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence s = ((TextView) view).getText();
            if (s != null && s.toString().trim().length() > 0) {
                text.append(s.toString().trim()).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), text);
            }
        }
    }
}
