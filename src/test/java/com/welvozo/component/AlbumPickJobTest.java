/*
 * Exercises the photo chooser opened from the feedback form's add-photo tile. The album path is
 * tried after storage permission is first denied and then granted, with picking, unpicking, a
 * preview and a cap on how many photos fit. The camera path is tried with no camera app, with a
 * capture, and with a cancelled capture. Before each test three PNG copies are written to the
 * app's external DCIM folder and registered with a MediaStore provider, then the user logs in and
 * the form opens. Permission and camera replies come through Robolectric shadows, and each outcome
 * is checked by counting the form's photo tiles.
 */
package com.welvozo.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.welvozo.AppTest;
import com.welvozo.R;
import com.welvozo.TestBackend;
import com.welvozo.activity.account.FeedbackActivity;
import com.welvozo.activity.component.AlbumListActivity;
import com.welvozo.activity.component.AlbumSelectDialogActivity;
import com.welvozo.activity.component.PreviewImageActivity;
import com.welvozo.api.UISkipUtils;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * Photos picked from the album (several, with a preview) or taken with the camera, handed
 * back to the screen that asked, here the feedback form, which uploads them.
 */
public class AlbumPickJobTest extends AppTest {
    /**
     * The form that opens the chooser and receives its photos; set anew before each test.
     */
    private FeedbackActivity feedback;

    @Before
    public void photosOnTheDevice() throws IOException {
        // Serves MediaStore queries from DeviceMediaStore, whose PHOTOS list the loop below fills.
        Robolectric.setupContentProvider(DeviceMediaStore.class, MediaStore.AUTHORITY);
        File dir = new File(app.getExternalFilesDir(null), "DCIM");
        dir.mkdirs();
        for (String name : new String[] {"red", "green", "blue"}) {
            File photo = new File(dir, name + ".png");
            // Copies from the repository's stub images; REPLACE_EXISTING lets setup rerun on a
            // folder that already holds them.
            Files.copy(new File("stubs/server/data/images/" + name + ".png").toPath(), photo.toPath(),
                    StandardCopyOption.REPLACE_EXISTING);
            DeviceMediaStore.PHOTOS.add(photo);
        }
        login();
        UISkipUtils.openActivity(startMain(), FeedbackActivity.class);
        feedback = startNext(FeedbackActivity.class);
    }

    private RecyclerView feedbackPhotos() {
        return feedback.findViewById(R.id.recycler_view_photo);
    }

    /** The feedback form's "add photo" tile opens the chooser. */
    private AlbumSelectDialogActivity chooser() {
        RecyclerView photos = feedbackPhotos();
        // The add-photo tile sits after any photos, so it is the last child of the grid.
        photos.getChildAt(photos.getChildCount() - 1).findViewById(R.id.iv_fb_image).performClick();
        return startNext(AlbumSelectDialogActivity.class);
    }

    /** The user's answer in the system's permission dialog, delivered as the system does. */
    private static void answerPermissions(Activity activity, int answer) {
        // Answers the last permission request with the same result for every permission it asked
        // for.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, answer);
        // A grant is also recorded on the application so later permission checks pass.
        if (answer == PackageManager.PERMISSION_GRANTED) {
            shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
        }
        // The request opened the system's permission dialog for a result; returning that intent
        // with the names and results reaches the activity as the platform's reply would.
        Intent dialog = shadowOf(activity).getNextStartedActivityForResult().intent;
        Intent data = new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, request.requestedPermissions)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results);
        shadowOf(activity).receiveResult(dialog, Activity.RESULT_OK, data);
        // Runs the work queued by the result before the caller asserts.
        TestBackend.idle();
    }

    private static void tapTile(RecyclerView grid, int position) {
        // Needs the tile to be bound to a view holder, hence the waits on child counts before any
        // tap.
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static String counter(Activity activity) {
        return ((TextView) activity.findViewById(R.id.common_toolbar_right_text)).getText().toString();
    }

    /**
     * The count includes the add tile, so 3 means two photos plus that tile; at the four-photo cap
     * the tests expect 4.
     */
    private void waitForFeedbackPhotos(final int tiles) {
        waitUntil("the uploaded photos in the form", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return feedbackPhotos().getAdapter().getItemCount() == tiles;
            }
        });
    }

    @Test
    public void albumPhotosArePickedPreviewedAndReturned() {
        // storage access withdrawn in the settings since the app asked for it at its start
        shadowOf(app).denyPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AlbumSelectDialogActivity chooser = chooser();
        // The form passes "goods" to the chooser as its DATA extra.
        assertEquals("goods", chooser.getIntent().getStringExtra("DATA"));
        click(chooser, R.id.album_btn);
        // A denial keeps the chooser open with an explanatory toast; the second try is granted and
        // closes it in favour of the album.
        answerPermissions(chooser, PackageManager.PERMISSION_DENIED);
        assertEquals("Storage permission is needed to read photos", ShadowToast.getTextOfLatestToast());
        assertFalse(chooser.isFinishing());
        click(chooser, R.id.album_btn);
        answerPermissions(chooser, PackageManager.PERMISSION_GRANTED);
        assertTrue(chooser.isFinishing());

        AlbumListActivity album = startNext(AlbumListActivity.class);
        final RecyclerView grid = album.findViewById(R.id.recycler_view);
        // Four tiles: a camera tile at position 0 and the three photos from setup, so the taps
        // below start at 1.
        waitUntil("the device's photos behind the camera tile", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return grid.getAdapter().getItemCount() == 4 && grid.getChildCount() == 4;
            }
        });
        tapTile(grid, 1);
        tapTile(grid, 2);
        tapTile(grid, 3);
        // Tapping tile 3 again unselects it, leaving two picked of four allowed: Done (2/4).
        tapTile(grid, 3);
        assertEquals("Done (2/4)", counter(album));

        click(album, R.id.image_list_preview);
        PreviewImageActivity preview = startNext(PreviewImageActivity.class);
        // The preview pages through only the two selected photos.
        assertEquals(2, ((ViewPager) preview.findViewById(R.id.view_pager)).getAdapter().getCount());
        assertEquals("Done (2/4)", counter(preview));
        click(preview, R.id.image_list_ok);
        assertTrue(preview.isFinishing());
        // Confirming in the preview closes the album too.
        assertTrue("the album closes with the preview", album.isFinishing());
        waitForFeedbackPhotos(3);
        // The form's counter reads two used of four.
        assertEquals("2/4", ((TextView) feedback.findViewById(R.id.tv_photo_num)).getText().toString());

        // two more places are left: a third pick is refused
        album = startNext(AlbumListActivity.class, chooser(), R.id.album_btn);
        final RecyclerView grid2 = album.findViewById(R.id.recycler_view);
        waitUntil("the photos again", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return grid2.getChildCount() == 4;
            }
        });
        // Tiles 1 and 2 take the two remaining slots, so the tap on tile 3 only shows the toast.
        tapTile(grid2, 1);
        tapTile(grid2, 2);
        tapTile(grid2, 3);
        assertEquals("You can select up to 2 images", ShadowToast.getTextOfLatestToast());
        click(album, R.id.image_list_ok);
        assertTrue(album.isFinishing());
        waitForFeedbackPhotos(4);
    }

    /**
     * Overload that taps the given chooser button and then waits for the album activity.
     */
    private AlbumListActivity startNext(Class<AlbumListActivity> cls, AlbumSelectDialogActivity chooser, int button) {
        click(chooser, button);
        return startNext(cls);
    }

    @Test
    public void cameraPhotoIsReturnedAndACancelledOneDiscarded() throws IOException {
        AlbumSelectDialogActivity chooser = chooser();
        click(chooser, R.id.camera_btn);
        answerPermissions(chooser, PackageManager.PERMISSION_GRANTED);
        // With no activity resolving ACTION_IMAGE_CAPTURE the chooser reports that no camera was
        // found.
        assertEquals("No camera found", ShadowToast.getTextOfLatestToast());

        // a camera app on the device
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "com.example.camera.Capture";
        // Registers a handler for the capture intent so the next tap starts it for a result.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        click(chooser, R.id.camera_btn);
        ShadowActivity.IntentForResult capture = shadowOf(chooser).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        // The last entry of PHOTOS is the file the capture is to fill; copying a PNG into it plays
        // the camera's part before the OK result.
        File shot = DeviceMediaStore.PHOTOS.get(DeviceMediaStore.PHOTOS.size() - 1);
        Files.copy(new File("stubs/server/data/images/blue.png").toPath(), shot.toPath(), StandardCopyOption.REPLACE_EXISTING);
        // The OK result carries no data, so the photo comes from that file.
        shadowOf(chooser).receiveResult(capture.intent, Activity.RESULT_OK, null);
        TestBackend.idle();
        assertTrue(chooser.isFinishing());
        // One photo plus the add tile.
        waitForFeedbackPhotos(2);

        // the user backs out of the camera: the empty photo file is deleted, nothing is returned
        AlbumSelectDialogActivity again = chooser();
        click(again, R.id.camera_btn);
        capture = shadowOf(again).getNextStartedActivityForResult();
        // The file is already created while the capture is pending.
        File unused = DeviceMediaStore.PHOTOS.get(DeviceMediaStore.PHOTOS.size() - 1);
        assertTrue(unused.exists());
        shadowOf(again).receiveResult(capture.intent, Activity.RESULT_CANCELED, null);
        TestBackend.idle();
        // The chooser still finishes, and the form's count stays at two.
        assertFalse(unused.exists());
        assertTrue(again.isFinishing());
        assertEquals(2, feedbackPhotos().getAdapter().getItemCount());
    }
}
