/*
 * Runs the version check through the app-state service against a stub backend that reads the
 * latest version code, version name, force flag and store flag from system properties, then works
 * the update dialog the check opens. updateScreen sets version 231, "2.3.1", starts the main
 * screen, runs the service, waits for the stored answer and takes the update screen; a test sets
 * any further property before calling it, so the property is in place when the check runs. The
 * tests cover a fresh download handed to the installer, a package already on disk that needs the
 * unknown-sources right first, a forced update and the store route.
 */
package com.welvozo.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.provider.Settings;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.welvozo.AppTest;
import com.welvozo.R;
import com.welvozo.TestBackend;
import com.welvozo.activity.component.VersionCheckActivity;
import com.welvozo.api.db.ConfigStore;
import com.welvozo.service.AppStateJobService;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Test;

/**
 * The version check, its update dialog, the download of the package and the hand-off to
 * the installer.
 */
public class VersionCheckJobTest extends AppTest {
    private Activity main;

    /**
     * Clears every property any test sets, so a forced or store update can't carry into the next
     * test.
     */
    @After
    public void latestVersionBack() {
        System.clearProperty("shopstub.latestVersionCode");
        System.clearProperty("shopstub.latestVersionName");
        System.clearProperty("shopstub.forceUpdate");
        System.clearProperty("shopstub.goAppStore");
    }

    /** The launcher's app-state service checks the version; a newer one opens the update screen. */
    private VersionCheckActivity updateScreen() {
        System.setProperty("shopstub.latestVersionCode", "231");
        System.setProperty("shopstub.latestVersionName", "2.3.1");
        main = startMain();
        Host.closeGuide(main);
        Host.runNextService(app, AppStateJobService.class);
        // Gives the service's work time to begin before the polling starts.
        Host.pass(1500);
        // A non-empty website URL shows the check's answer has been stored; only then is the
        // update screen looked for.
        waitUntil("the version check's answer", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !TextUtils.isEmpty(ConfigStore.getInstances().getWebsiteUrl());
            }
        });
        return startNext(VersionCheckActivity.class);
    }

    @Test
    public void optionalUpdateDownloadsThePackageAndHandsItToTheInstaller() {
        final VersionCheckActivity screen = updateScreen();
        DialogFragment dialog = Host.dialog(screen, "update_dialog");
        // An optional update's dialog can be dismissed; the forced case below asserts the
        // opposite.
        assertTrue(dialog.isCancelable());
        assertTrue(((TextView) dialog.getDialog().findViewById(R.id.update_version_tv)).getText().toString().contains("2.3.1"));
        View update = dialog.getDialog().findViewById(R.id.update_btn);
        assertTrue("the Update Now button", shownWhole(update) && oneLine(update));

        dialog.getDialog().findViewById(R.id.update_btn).performClick();
        // The download runs off the main thread; the screen finishing marks the hand-off, after
        // which the installer intent is the next started activity.
        waitUntil("the installer", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return screen.isFinishing();
            }
        });
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The package is saved as shopapp_ plus the version name in the app's external files
        // directory; a non-zero length shows the download wrote it.
        File apk = new File(app.getExternalFilesDir(null), "shopapp_2.3.1.apk");
        assertTrue(apk.length() > 0);
        assertNotNull(install.getData());
    }

    @Test
    public void aPackageDownloadedBeforeWaitsForTheRightToInstallAndIsThenInstalled() throws Exception {
        VersionCheckActivity screen = updateScreen();
        // A file already at the download path whose archive info reports version code 231, the
        // latest, is taken as already downloaded.
        File apk = new File(app.getExternalFilesDir(null), "shopapp_2.3.1.apk");
        Files.write(apk.toPath(), new byte[] {1});
        PackageInfo downloaded = new PackageInfo();
        downloaded.versionCode = 231;
        shadowOf(app.getPackageManager()).setPackageArchiveInfo(apk.getAbsolutePath(), downloaded);

        Host.dialog(screen, "update_dialog").getDialog().findViewById(R.id.update_btn).performClick();
        // Without the right to install unknown apps, the screen first asks for it with the
        // settings action for this package, started for a result.
        Intent allow = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, allow.getAction());
        assertEquals("package:com.welvozo", allow.getDataString());
        // A RESULT_OK answer resumes the install: the next started activity is the package-archive
        // intent, and the screen finishes.
        shadowOf(screen).receiveResult(allow, Activity.RESULT_OK, null);
        assertEquals("application/vnd.android.package-archive", shadowOf(app).getNextStartedActivity().getType());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void forcedUpdateCannotBeDismissedAndClosingItEndsTheApp() {
        // Set before updateScreen so the check's answer carries the force flag.
        System.setProperty("shopstub.forceUpdate", "1");
        VersionCheckActivity screen = updateScreen();
        DialogFragment dialog = Host.dialog(screen, "update_dialog");
        assertFalse(dialog.isCancelable());

        dialog.getDialog().findViewById(R.id.update_close_iv).performClick();
        // Lets the close handling finish before the screens are checked.
        TestBackend.idle();
        assertTrue(screen.isFinishing());
        assertTrue("every screen closed", main.isFinishing());
        Intent stopped;
        boolean serviceStopped = false;
        // Drains every stopped-service intent; the flag is ORed in, so the order of the stops
        // doesn't matter.
        while ((stopped = shadowOf(app).getNextStoppedService()) != null) {
            serviceStopped |= AppStateJobService.class.getName().equals(stopped.getComponent().getClassName());
        }
        assertTrue("the app-state service stopped", serviceStopped);
    }

    @Test
    public void storeUpdateOpensTheMarketAndAnOptionalUpdateCanBeClosed() {
        System.setProperty("shopstub.goAppStore", "1");
        VersionCheckActivity screen = updateScreen();
        DialogFragment dialog = Host.dialog(screen, "update_dialog");

        // With the store flag the button opens the store listing for this package instead of
        // downloading, and the screen stays open.
        dialog.getDialog().findViewById(R.id.update_btn).performClick();
        Intent market = shadowOf(app).getNextStartedActivity();
        assertEquals("market://details?id=com.welvozo", market.getDataString());
        assertEquals("com.xiaomi.market", market.getPackage());
        assertFalse(screen.isFinishing());

        // The update is optional here, so closing finishes the update screen.
        dialog.getDialog().findViewById(R.id.update_close_iv).performClick();
        TestBackend.idle();
        assertTrue(screen.isFinishing());
    }
}
