/*
 * A content provider standing in for the device's image store, backed by the static PHOTOS list.
 * Queries list every file in PHOTOS as an image row, last added first. Inserts append the file
 * named in the DATA column, so later queries see it. Deletes and updates change nothing and report
 * zero rows.
 */
package com.welvozo.component;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The device's media store for the tests: the photos put on the device, newest first, and the
 * entries apps insert (the camera's output).
 */
public class DeviceMediaStore extends ContentProvider {

    /**
     * Static so tests can add files directly; the file at index i is reported with id i + 1.
     */
    static final List<File> PHOTOS = new ArrayList<>();

    @Override
    public boolean onCreate() {
        // A newly created provider starts with an empty list, so files added before its creation
        // are dropped.
        PHOTOS.clear();
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Projection, selection and sortOrder are all ignored: every query returns these nine
        // columns for every photo.
        MatrixCursor cursor = new MatrixCursor(new String[] {MediaStore.Files.FileColumns._ID,
                MediaStore.Images.ImageColumns.DATE_TAKEN, MediaStore.MediaColumns.DATE_MODIFIED,
                MediaStore.MediaColumns.MIME_TYPE, MediaStore.Images.ImageColumns.ORIENTATION,
                MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DISPLAY_NAME,
                MediaStore.MediaColumns.DATE_ADDED, MediaStore.MediaColumns.SIZE});
        // Walking backwards puts the newest first: with three photos the rows come out with ids 3,
        // 2, 1.
        for (int i = PHOTOS.size() - 1; i >= 0; i--) {
            File f = PHOTOS.get(i);
            // DATE_TAKEN is in milliseconds but DATE_MODIFIED in seconds; DATE_ADDED repeats the
            // id, so later additions rank later.
            cursor.addRow(new Object[] {i + 1, f.lastModified(), f.lastModified() / 1000, "image/png", 0,
                    f.getAbsolutePath(), f.getName(), i + 1, f.length()});
        }
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        PHOTOS.add(new File(values.getAsString(MediaStore.MediaColumns.DATA)));
        // The returned id is the list size after the add, matching the id a query reports: the
        // first insert returns the uri with 1 appended.
        return ContentUris.withAppendedId(uri, PHOTOS.size());
    }

    @Override
    public String getType(Uri uri) {
        return "image/*";
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
