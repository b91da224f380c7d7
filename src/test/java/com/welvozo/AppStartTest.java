/*
 * Starts the app the way a launcher does and checks its first screen once the home sections have
 * loaded. It asserts that the application is a ShopApp and initialised, builds the launcher
 * activity from the manifest's launch intent, answers its permission request, then idles until
 * "For you" is visible. It prints the visible text, checks the bottom tabs and the first-start
 * dialog, and draws the root view into a PNG file. After the test, resetApp ends background work,
 * clears the app's singletons and FileProvider's cache, so a later test starts fresh.
 */
package com.welvozo;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The program's start: ShopApp from the manifest, then the launcher activity from the manifest's
 * launch intent, against the stand-in backend. Also the README's start command: it prints the
 * screen's visible text and writes target/screenshots/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStartTest {

    @After
    public void endProcess() {
        TestBackend.resetApp();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void launcherShowsTheHomeTabsWithTheBackendsSections() throws Exception {
        TestBackend.start();
        Context context = RuntimeEnvironment.getApplication();
        assertTrue("application class from the manifest", context instanceof ShopApp);
        assertNotNull("ShopApp initialised in its main process", ShopApp.getInstance2());

        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertNotNull("launcher intent from the manifest", launch);
        // buildActivity needs a class, so the one named by the intent's component is loaded by
        // name.
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        // setup creates, starts and resumes the activity, with the launch intent as its intent.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, launch).setup();
        final View root = controller.get().getWindow().getDecorView();
        // Grants whatever the activity asked for during setup, so its flow goes on as if a user
        // allowed it; nothing happens when no request is pending.
        TestBackend.allowPermissions(controller.get());

        // waitUntil idles the main looper until the condition holds and fails after 20 seconds.
        TestBackend.waitUntil("the home market's sections", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return TestBackend.visibleText(root).contains("For you");
            }
        });
        String text = TestBackend.visibleText(root);
        System.out.println("---- visible text of the start screen ----\n" + text + "------------------------------------------");
        assertTrue("the bottom tabs", text.contains("Home") && text.contains("Category") && text.contains("Me"));

        // a first start shows the first-start guide over the home screen
        DialogFragment guide = (DialogFragment) ((FragmentActivity) controller.get()).getSupportFragmentManager()
                .findFragmentByTag("FirstStartDialogFragment");
        assertNotNull("first-start guide", guide);
        assertTrue(guide.getDialog().isShowing());
        System.out.println("---- visible text of the first-start guide ----\n"
                + TestBackend.visibleText(guide.getDialog().getWindow().getDecorView()) + "------------------------------------------");

        // Sized from the laid-out root; with native graphics mode the drawing gives real pixels
        // rather than a blank bitmap.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/screenshots/start.png");
        // Creates target/screenshots when it is missing; the path is relative to the working
        // directory.
        out.getParentFile().mkdirs();
        try (OutputStream os = new FileOutputStream(out)) {
            // PNG is lossless, so the quality argument of 100 has no effect; compress returns
            // false when writing fails.
            assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, os));
        }
        System.out.println("screenshot: " + out.getAbsolutePath());
    }
}
