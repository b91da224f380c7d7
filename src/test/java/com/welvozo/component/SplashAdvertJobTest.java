/*
 * Drives the app-state job service and the splash advert screen in Robolectric, checking what the
 * stub backend's answers leave behind: a persisted periodic job, the stored config and adverts,
 * and the adverts' show marks. The first test runs on the real clock and checks that the next
 * start, as in a new process, shows the stored advert, and that tapping it opens the topic it
 * links to. The second test puts a TestScheduler in place of RxJava's computation scheduler, so
 * the ten-minute re-arm and the three-second countdown can be stepped to exact boundaries. The
 * @After hook undoes both the RxJava hooks and the version property, so neither reaches later
 * tests.
 */
package com.welvozo.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.welvozo.AppTest;
import com.welvozo.R;
import com.welvozo.TestBackend;
import com.welvozo.activity.component.SplashFlickerActivity;
import com.welvozo.activity.component.VersionCheckActivity;
import com.welvozo.activity.mainac.MainActivity;
import com.welvozo.activity.market.MarketTopicsActivity;
import com.welvozo.api.db.ConfigStore;
import com.welvozo.api.db.FlickerStateUtils;
import com.welvozo.api.db.FlickerStoreUtils;
import com.welvozo.bean.splash.FlickerInfo;
import com.welvozo.service.AppStateJobService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import io.reactivex.Scheduler;
import io.reactivex.functions.Function;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import shopstub.ShopServer;

/**
 * The app-state service: it stores the splash adverts, checks the version, schedules its
 * periodic job and re-arms the advert ten minutes after the app left the screen. The
 * splash advert over the home screen: countdown, tap to follow, skip.
 */
public class SplashAdvertJobTest extends AppTest {

    /**
     * Runs after every test, failed ones included: RxJavaPlugins.reset() drops the scheduler
     * handler and the error handler the second test installs, and clearing the property stops the
     * stub backend from reading the version this class set.
     */
    @After
    public void clockBack() {
        RxJavaPlugins.reset();
        System.clearProperty("shopstub.latestVersionCode");
    }

    @Test
    public void serviceStoresTheAdvertsWhichTheNextHomeStartShows() {
        // The stub backend answers with a latest version code of 0, so the version check should
        // find the installed version current; the drain loop below asserts that no update screen
        // started.
        System.setProperty("shopstub.latestVersionCode", "0");
        Host.checkedHome(app);
        JobScheduler jobs = (JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // get(0) throws if the home start scheduled no job, and only the first pending job is
        // checked.
        JobInfo job = jobs.getAllPendingJobs().get(0);
        assertEquals(AppStateJobService.class.getName(), job.getService().getClassName());
        assertTrue(job.isPersisted() && job.isPeriodic());
        // Both values come from the config answer the service stored; the mall URL is the stub's
        // base URL with "mall/" appended.
        assertTrue(ConfigStore.getInstances().isRatingSwitch());
        assertEquals(ShopServer.baseUrl() + "mall/", ConfigStore.getInstances().getMallUrl());

        FlickerInfo stored = FlickerStoreUtils.getInstance().getSelectList().get(0);
        assertEquals("1", stored.getId());
        assertEquals("special", stored.getLink().get(0));

        // the installed version is the latest: no update screen
        TestBackend.idle();
        // Drains every activity started so far and fails on any VersionCheckActivity; an intent
        // without a component compares as null and passes.
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
            assertFalse(VersionCheckActivity.class.getName().equals(intent.getComponent() == null ? null : intent.getComponent().getClassName()));
        }

        // the app's next start, in a new process: the advert shows over the home screen, tapping it
        // follows its link
        FlickerStateUtils.getInstances().setShopAppStatus(false);
        startMain();
        // The splash screen is built from the intent the home start issued, so it sees the extras
        // the app gave it.
        SplashFlickerActivity splash = start(Host.awaitStart(app, SplashFlickerActivity.class));
        // Read straight after the start, before the first tick of the three-second countdown.
        assertEquals("Skip 3", ((TextView) splash.findViewById(R.id.skip_tv)).getText().toString());
        click(splash, R.id.niv);
        assertTrue(splash.isFinishing());
        Intent topic = nextIntent(MarketTopicsActivity.class);
        assertEquals("2", topic.getStringExtra("DATA"));
        // The show mark is written after the tap returns, so the test polls; getShow() above zero
        // means at least one showing was recorded.
        waitUntil("the advert marked as shown", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return FlickerStoreUtils.getInstance().getSelectList().get(0).getShow() > 0;
            }
        });
    }

    @Test
    public void advertCountsDownOrIsSkippedAndTenMinutesAwayReArmIt() {
        // TestScheduler time moves only on advanceTimeBy, so 599 or 600 seconds cost nothing and
        // land exactly on the boundary.
        final TestScheduler clock = new TestScheduler();
        // Each computation-scheduler lookup after this returns the test clock; it must be set
        // before the home screen and the service create their timers, or those would run on real
        // time.
        RxJavaPlugins.setComputationSchedulerHandler(new Function<Scheduler, Scheduler>() {
            @Override
            public Scheduler apply(Scheduler scheduler) {
                return clock;
            }
        });
        ActivityController<MainActivity> home = Host.checkedHome(app);

        // the app leaves the screen: the service counts ten minutes, then the advert is due again
        home.pause().stop();
        // The stop hands the work to the service; running it here starts its ten-minute count on
        // the test clock.
        Host.runNextService(app, AppStateJobService.class);
        // 599 seconds leave the flag false and one more second, 600 in all, sets it, so the re-arm
        // happens exactly at ten minutes.
        clock.advanceTimeBy(599, TimeUnit.SECONDS);
        assertFalse(FlickerStateUtils.getInstances().isForgroundStatus());
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        assertTrue(FlickerStateUtils.getInstances().isForgroundStatus());

        home.restart();
        // The restart consumes the flag, setting it back to false, and starts the splash screen.
        assertFalse(FlickerStateUtils.getInstances().isForgroundStatus());
        // setup() takes the screen through create, start and resume, so its countdown starts on
        // the test clock.
        ActivityController<SplashFlickerActivity> advert = Robolectric.buildActivity(SplashFlickerActivity.class,
                Host.awaitStart(app, SplashFlickerActivity.class)).setup();
        SplashFlickerActivity splash = advert.get();
        TextView skip = splash.findViewById(R.id.skip_tv);
        // One second moves the label from 3 to 2.
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        assertEquals("Skip 2", skip.getText().toString());
        splash.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, null);
        assertFalse("back does not close the advert", splash.isFinishing());
        // Two more seconds, three in all, reach 0, and the screen finishes itself.
        clock.advanceTimeBy(2, TimeUnit.SECONDS);
        assertEquals("Skip 0", skip.getText().toString());
        assertTrue(splash.isFinishing());

        // The advert is torn down so it can't affect the second round.
        advert.pause().stop().destroy();

        // back within ten minutes: no advert; after ten minutes away it shows again, skip closes it
        home.pause().stop();
        Host.runNextService(app, AppStateJobService.class);
        // One second short of ten minutes, so the restart must not show an advert.
        clock.advanceTimeBy(599, TimeUnit.SECONDS);
        home.restart();
        // No event marks the end of the home screen's start-up checks, so one second of real time
        // is allowed before the started intents are drained.
        final long settled = System.currentTimeMillis() + 1000;
        waitUntil("the home screen's checks", () -> System.currentTimeMillis() > settled);
        Intent started;
        while ((started = shadowOf(app).getNextStartedActivity()) != null) {
            assertFalse("no advert", started.getComponent() != null
                    && SplashFlickerActivity.class.getName().equals(started.getComponent().getClassName()));
        }
        home.pause().stop();
        Host.runNextService(app, AppStateJobService.class);
        // A full 600 seconds this time, so the restart shows the advert again.
        clock.advanceTimeBy(600, TimeUnit.SECONDS);
        home.restart();
        ActivityController<SplashFlickerActivity> again = Robolectric.buildActivity(SplashFlickerActivity.class,
                Host.awaitStart(app, SplashFlickerActivity.class)).setup();
        click(again.get(), R.id.skip_tv);
        assertTrue(again.get().isFinishing());
        // the skipped advert's countdown ends with it: no tick reaches its unbound views (a crash)
        final List<Throwable> crashes = new ArrayList<>();
        // Errors RxJava cannot deliver go to this handler; collecting them turns a tick on the
        // destroyed screen into a failed assertion instead of a logged error.
        RxJavaPlugins.setErrorHandler(crashes::add);
        again.pause().stop().destroy();
        // Three seconds cover every tick a three-second countdown could still have fired.
        clock.advanceTimeBy(3, TimeUnit.SECONDS);
        assertEquals(Collections.emptyList(), crashes);
    }
}
