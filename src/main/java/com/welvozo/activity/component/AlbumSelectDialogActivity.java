/*
 * A title-less, full-width chooser offering album, camera or cancel; cancel and taps on the root
 * layout close it. Album needs storage permission, then opens AlbumListActivity with the "size"
 * and "DATA" extras and closes itself. Camera needs camera and storage permissions, creates a file
 * and starts image capture with request code 101. On success it posts the file path with extraData
 * under event code 150. The activity finishes on every camera outcome, and the file path survives
 * recreation through saved instance state.
 */
package com.welvozo.activity.component;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.OnClick;

import com.welvozo.R;
import com.welvozo.base.activity.ToolbarActivity;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import unnamed.FileUtils;
import unnamed.LogUtils2;
import unnamed.ToastUtils;

public class AlbumSelectDialogActivity extends ToolbarActivity {
    /**
     * Saved in onSaveInstanceState and restored in onRestoreInstanceState, so the capture result
     * can still find the file if the activity is recreated while the camera is open.
     */
    private File cameraFile;
    private String extraData;
    private int selectedCount;

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_album_select_dialog;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Full width and content height let the layout sit as a panel instead of filling the
        // screen.
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        extraData = getIntent().getStringExtra("DATA");
        // Count of images already chosen; it is forwarded unchanged to AlbumListActivity, which
        // subtracts it from its cap of 5.
        selectedCount = getIntent().getIntExtra("size", 0);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (cameraFile != null) {
            // Key "cameraFile" is written only when a capture file exists; onRestoreInstanceState
            // reads it back.
            outState.putString("cameraFile", cameraFile.getAbsolutePath());
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Null when nothing was saved, and then cameraFile stays unset.
        String path = savedInstanceState.getString("cameraFile");
        if (path != null) {
            cameraFile = new File(path);
        }
    }

    @OnClick({R.id.album_btn, R.id.camera_btn, R.id.cancel_btn, R.id.root_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.album_btn:
                requestAlbumPermission();
                break;
            case R.id.camera_btn:
                requestCameraPermission();
                break;
            case R.id.cancel_btn:
            // A tap on the root layout closes the chooser just as cancel does.
            case R.id.root_layout:
                finish();
                break;
        }
    }

    @SuppressLint("CheckResult")
    private void requestAlbumPermission() {
        RxPermissions rxPermissions = new RxPermissions(AlbumSelectDialogActivity.this);
        // request emits a single boolean that is true only when every listed permission is
        // granted.
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    logger.d("granted: " + granted);
                    if (granted) {
                        openAlbum();
                    } else {
                        ToastUtils.show(context, R.string.permission_read_album_has);
                    }
                });
    }

    private void openAlbum() {
        Bundle bundle = new Bundle();
        Intent intent = new Intent(this, AlbumListActivity.class);
        bundle.putInt("size", selectedCount);
        bundle.putString("DATA", extraData);
        intent.putExtras(bundle);
        startActivity(intent);
        // The chooser finishes as soon as the album list starts, so the result comes from
        // AlbumListActivity and not from here.
        finish();
    }

    @SuppressLint("CheckResult")
    @TargetApi(16)
    private void requestCameraPermission() {
        RxPermissions rxPermissions = new RxPermissions(AlbumSelectDialogActivity.this);
        rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    logger.d("granted: " + granted);
                    if (granted) {
                        openCamera();
                    } else {
                        ToastUtils.show(context, R.string.permission_camera_has);
                    }
                });
    }

    private void openCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (intent.resolveActivity(getPackageManager()) != null) {
            try {
                // On IOException, cameraFile keeps its earlier value and the exists check below
                // decides.
                cameraFile = FileUtils.createImageFile(context);
            } catch (IOException e) {
                LogUtils2.printException(e);
            }

            if (cameraFile != null && cameraFile.exists()) {
                // Same split as in the album list: a file Uri below API 24, a MediaStore content
                // Uri from 24 on.
                if (Build.VERSION.SDK_INT < 24) {
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
                } else {
                    ContentValues values = new ContentValues(1);
                    values.put(MediaStore.Images.Media.DATA, cameraFile.getAbsolutePath());
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values));
                }

                startActivityForResult(intent, 101);
            } else {
                ToastUtils.show(context, R.string.camera_error_image_not_exist);
            }
        } else {
            ToastUtils.show(context, R.string.carema_msg_no_camera);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (!isAlive()) {
            return;
        }

        switch (requestCode) {
            case 101:
                // On success the path is posted only when cameraFile is set; the file's existence
                // is not checked, and the chooser closes either way.
                if (resultCode == RESULT_OK) {
                    List<String> results = new ArrayList<>(1);
                    if (cameraFile != null) {
                        results.add(cameraFile.getAbsolutePath());
                        postEvent(results, extraData, 150);
                    }

                    finish();
                } else {
                    // On cancel, the unused photo file is deleted once if it still exists.
                    if (cameraFile != null && cameraFile.exists()) {
                        if (cameraFile.delete()) {
                            // cameraFile is cleared only when the delete succeeds.
                            cameraFile = null;
                        }
                    }
                    finish();
                }
                break;
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so that every exit path, including the camera and album
        // routes, closes without a transition animation.
        overridePendingTransition(0, 0);
    }
}
