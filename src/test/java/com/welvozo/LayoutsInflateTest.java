/*
 * Inflates each file of the layout resource folder inside a plain AppCompat activity and gathers
 * the failures. A file's resource id is found by reflection on R.layout from its name without
 * ".xml". Exceptions from inflating are collected, so one run reports every failing layout.
 */
package com.welvozo;

import static org.junit.Assert.assertTrue;

import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Every layout of src/main/res/layout inflates with the app's theme in an AppCompat activity (a
 * <merge> layout into a parent it attaches to).
 */
@RunWith(RobolectricTestRunner.class)
public class LayoutsInflateTest {

    @Test
    public void everyLayoutInflates() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LayoutInflater inflater = LayoutInflater.from(activity);
        List<String> failures = new ArrayList<>();
        File[] files = new File("src/main/res/layout").listFiles();
        for (File file : files) {
            String name = file.getName().replace(".xml", "");
            // A file with no matching R.layout field throws here, outside the try, and ends the
            // test at once.
            int id = R.layout.class.getField(name).getInt(null);
            try {
                // A <merge> root can only be inflated when attached to a parent, so attachToRoot
                // is true for such files and false otherwise.
                boolean merge = new String(java.nio.file.Files.readAllBytes(file.toPath()), "UTF-8").contains("<merge");
                inflater.inflate(id, new FrameLayout(activity), merge);
            } catch (RuntimeException e) {
                failures.add(name + ": " + e);
            }
        }
        // Also requires more than 190 layout files, so a folder with fewer fails even when every
        // layout inflates.
        assertTrue("failed: " + failures, failures.isEmpty() && files.length > 190);
    }
}
