/*
 * Background loader that reads the MediaStore external images table, turns each usable row into a
 * Media, and groups items into MediaFolder entries by parent directory. loadInBackground runs on
 * the loader's worker thread; it stores the list in mediaList and rebuilds folders. Results reach
 * the client only while the loader is started and not reset. onStartLoading delivers any cached
 * list, reloads when content changed or nothing is cached, and registers a content observer, so
 * MediaStore changes force a reload. onReset and onAbandon unregister it.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.frame.library.base.mediahelper.Media;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import android.support.v4.content.AsyncTaskLoader;
import android.support.v4.content.Loader;

public class MediaFolderLoader extends AsyncTaskLoader<List<Media>> {

    /**
     * The column projection used to request from the query.
     */
    private static final String[] PROJECTION = {
            MediaStore.Files.FileColumns._ID,
            MediaStore.Images.ImageColumns.DATE_TAKEN,
            MediaStore.MediaColumns.DATE_MODIFIED,
            MediaStore.MediaColumns.MIME_TYPE,
            MediaStore.Images.ImageColumns.ORIENTATION,
            MediaStore.MediaColumns.DATA,
            MediaStore.MediaColumns.DISPLAY_NAME,
            MediaStore.MediaColumns.DATE_ADDED,
            MediaStore.MediaColumns.SIZE,
    };

    /**
     * The column projection with a constant zero orientation.
     */
    private static final String[] PROJECTION_WITH_ZERO_ORIENTATION = {
            MediaStore.Files.FileColumns._ID,
            MediaStore.Images.ImageColumns.DATE_TAKEN,
            MediaStore.MediaColumns.DATE_MODIFIED,
            MediaStore.MediaColumns.MIME_TYPE,
            "0 AS " + MediaStore.Images.ImageColumns.ORIENTATION,
            MediaStore.MediaColumns.DATA,
            MediaStore.MediaColumns.DISPLAY_NAME,
            MediaStore.MediaColumns.DATE_ADDED,
            MediaStore.MediaColumns.SIZE,
    };
    /**
     * Keeps registerObserver and unregisterObserver from registering twice across repeated starts,
     * or unregistering when nothing is registered.
     */
    private boolean observerRegistered = false;
    /**
     * On a change it calls onContentChanged. That forces a load while started; otherwise it sets
     * the flag later read by takeContentChanged.
     */
    private final Loader.ForceLoadContentObserver contentObserver = new Loader.ForceLoadContentObserver();

    /**
     * parseCursor assigns a fresh list on the worker thread before filling it, so getFolders
     * returns the folders of the latest load.
     */
    private ArrayList<MediaFolder> folders = new ArrayList<>();

    /**
     * A resource id compared in queryMedia. Any id other than the two tested leaves the selection
     * empty and the arguments null.
     */
    private int loaderType;
    /**
     * The loader bundle args
     */
    private Bundle args;

    /**
     * Cached result of the last load. It is null before the first load and after a reset, and null
     * makes onStartLoading force a load.
     */
    private List<Media> mediaList;

    /**
     * Routes every result through deliverMediaList, so results that arrive after a stop or reset
     * are dropped.
     */
    @Override
    public void deliverResult(List<Media> data) {
        deliverMediaList(data);
    }

    @Override
    public List<Media> loadInBackground() {
        return loadMedia();
    }

    public MediaFolderLoader(Context context, int loaderType, Bundle args) {
        super(context);
        this.loaderType = loaderType;
        this.args = args;
    }

    public void deliverMediaList(List<Media> data) {
        if (!isReset() && isStarted()) {
            super.deliverResult(data);
        }
    }

    /**
     * Delivers a cached result if there is one and starts a new load when needed.
     */
    @Override
    protected void onStartLoading() {
        // Sends the cached list right away, so the client has data while any reload below runs.
        if (mediaList != null) {
            deliverMediaList(mediaList);
        }
        if (takeContentChanged() || (mediaList == null)) {
            forceLoad();
        }

        // Start watching for changes in the app data.
        registerObserver();
    }

    @Override
    protected void onStopLoading() {
        // Attempt to cancel the current task if it's processing
        cancelLoad();
    }

    /**
     * Cancels any running load and drops the cache, so the next start queries again.
     */
    @Override
    protected void onReset() {
        super.onReset();
        // Ensure the task is stopped
        onStopLoading();

        mediaList = null;

        // Stop monitoring for changes.
        unregisterObserver();
    }

    @Override
    protected void onAbandon() {
        super.onAbandon();

        unregisterObserver();
    }

    public ArrayList<MediaFolder> getFolders() {
        return folders;
    }

    /**
     * Also public: a direct call runs the query on the calling thread and replaces both mediaList
     * and folders.
     */
    public List<Media> loadMedia() {
        mediaList = queryMedia();
        return mediaList;
    }

    private List<Media> queryMedia() {
        StringBuilder selection = new StringBuilder();
        String[] selectionArgs = null;
        // Column names are taken from PROJECTION_WITH_ZERO_ORIENTATION by index: [8] is size, [3]
        // the MIME type and [5] the file path. Here the clause reads `_size>0 AND (mime_type=? OR
        // mime_type=?)`, bound to JPEG and PNG.
        if (loaderType == R.id.loader_all_media_store_data) {
            selection.append(PROJECTION_WITH_ZERO_ORIENTATION[8]).append(">0 AND (")
                    .append(PROJECTION_WITH_ZERO_ORIENTATION[3]).append("=? OR ")
                    .append(PROJECTION_WITH_ZERO_ORIENTATION[3]).append("=?) ");
            selectionArgs = new String[]{"image/jpeg", "image/png"};
        } else if (loaderType
                == R.id.loader_category_media_store_data) {
            // Keeps non-empty files. With args present, it adds a LIKE on the file path, wrapped
            // in %, so a path such as DCIM matches any image whose path contains it, subfolders
            // included. A Bundle without "path" yields "%null%".
            selection.append(PROJECTION_WITH_ZERO_ORIENTATION[8]).append(">0 ");
            if (args != null) {
                selection.append(" AND ")
                        .append(PROJECTION_WITH_ZERO_ORIENTATION[5])
                        .append(" like ?");
                selectionArgs = new String[]{"%" + args.getString("path") + "%"};
            }
        }
        // Queries with PROJECTION, which reads the real orientation column, and sorts by date
        // added, newest first. A null cursor gives an empty result.
        Cursor cursor = getContext().getContentResolver()
                .query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, PROJECTION, selection.toString(), selectionArgs, PROJECTION[7] + " DESC");
        return parseCursor(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor, 101);
    }

    /**
     * Resets folders before the null check, so a null cursor leaves both lists empty.
     * getColumnIndexOrThrow throws IllegalArgumentException if a projected column is missing. The
     * finally block closes the cursor even then.
     */
    private List<Media> parseCursor(Uri contentUri, Cursor cursor, int targetMediaType) {
        folders = new ArrayList<>();
        List<Media> mediaList = new ArrayList<>();
        if (cursor == null) {
            return mediaList;
        }

        try {
            while (cursor.moveToNext()) {
                long id = cursor.getLong(cursor.getColumnIndexOrThrow(PROJECTION[0]));
                long dateTaken = cursor.getLong(cursor.getColumnIndexOrThrow(PROJECTION[1]));
                String mimeType = cursor.getString(cursor.getColumnIndexOrThrow(PROJECTION[3]));
                long dateModified = cursor.getLong(cursor.getColumnIndexOrThrow(PROJECTION[2]));
                int orientation = cursor.getInt(cursor.getColumnIndexOrThrow(PROJECTION[4]));
                String data = cursor.getString(cursor.getColumnIndexOrThrow(PROJECTION[5]));
                String displayName = cursor.getString(cursor.getColumnIndexOrThrow(PROJECTION[6]));
                long dateAdded = cursor.getLong(cursor.getColumnIndexOrThrow(PROJECTION[7]));
                int size = cursor.getInt(cursor.getColumnIndexOrThrow(PROJECTION[8]));

                // If the file doesn't exist, do not add it
                if (!isValidFile(data) || TextUtils.isEmpty(displayName)) {
                    continue;
                }

                // The item URI is the table URI with the row id appended, for example id 42 gives
                // .../images/media/42.
                Media media = new Media(id, Uri.withAppendedPath(contentUri, Long.toString(id)), mimeType, dateModified,
                        orientation, targetMediaType, dateTaken, data, displayName, dateAdded, size);
                mediaList.add(media);

                // do a folder
                File mediaFile = new File(data);
                // Items whose parent directory is null or missing stay in mediaList but join no
                // folder.
                File parentFile = mediaFile.getParentFile();
                if (parentFile != null && parentFile.exists()) {
                    String parentDir = parentFile.getAbsolutePath();
                    MediaFolder folder = findFolder(parentDir);
                    // Rows arrive newest first, so the first item seen for a directory, which
                    // becomes its cover, is the newest one in it.
                    if (folder == null) {
                        // update folder list
                        folder = new MediaFolder();
                        folder.name = parentFile.getName();
                        folder.path = parentDir;
                        folder.cover = media;
                        List<Media> mediaStoreList = new ArrayList<>();
                        mediaStoreList.add(media);
                        folder.mediaList = mediaStoreList;
                        folders.add(folder);
                    } else {
                        folder.mediaList.add(media);
                    }
                }
            }
        } finally {
            cursor.close();
        }
        return mediaList;
    }

    /**
     * Null or empty paths are invalid. Otherwise every row costs one File.exists check on disk.
     */
    private boolean isValidFile(String path) {
        if (!TextUtils.isEmpty(path)) {
            return new File(path).exists();
        } else {
            return false;
        }
    }

    /**
     * Linear search, so grouping costs rows times folders comparisons.
     */
    private MediaFolder findFolder(String path) {
        if (folders != null) {
            for (MediaFolder folder : folders) {
                if (TextUtils.equals(folder.path, path)) {
                    return folder;
                }
            }
        }
        return null;
    }

    /**
     * Registers the same observer on both the image and video external URIs, with descendants not
     * included.
     */
    private void registerObserver() {
        if (!observerRegistered) {
            ContentResolver cr = getContext().getContentResolver();
            cr.registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, false, contentObserver);
            cr.registerContentObserver(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, false, contentObserver);
            observerRegistered = true;
        }
    }

    /**
     * A single unregisterContentObserver call removes the observer from both URIs it was
     * registered on.
     */
    private void unregisterObserver() {
        if (observerRegistered) {
            observerRegistered = false;

            ContentResolver cr = getContext().getContentResolver();
            cr.unregisterContentObserver(contentObserver);
        }
    }
}
