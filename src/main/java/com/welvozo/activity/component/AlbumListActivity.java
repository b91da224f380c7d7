/*
 * Works out how many more images may be chosen by subtracting the intent's "size" from a cap of 5.
 * The support loader hands media and folders to onLoadFinished, which refills the lists, gives
 * them to MediaGridAdapter and marks images already uploaded. Grid position 0 is the camera entry;
 * every other cell toggles selection and updates the title counter. The camera route asks for
 * permissions, writes the shot into a fresh file and returns that single path. The confirm button
 * returns the selected paths, and preview hands the selection to PreviewImageActivity.
 */
package com.welvozo.activity.component;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.LoaderManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.frame.library.base.mediahelper.Media;
import com.welvozo.R;
import com.welvozo.api.UISkipUtils;
import com.welvozo.base.activity.ToolbarActivity;
import com.welvozo.bean.ImageUploadResult;
import com.welvozo.view.xstate.CustomXStateController;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import android.support.v7.widget.SimpleItemAnimator;
import android.support.v4.content.Loader;
import unnamed.FileUtils;
import unnamed.ListUtils;
import unnamed.LogUtils2;
import unnamed.MediaGridAdapter;
import unnamed.MediaFolder;
import unnamed.MediaFolderLoader;
import unnamed.StatusBarHelper;
import unnamed.ToastUtils;

/**
 * Image picker grid. It lists media from the loader, lets the user pick images or take a photo,
 * and returns file paths through postEvent with code 150.
 */
public class AlbumListActivity extends ToolbarActivity implements LoaderManager.LoaderCallbacks<List<Media>>, View.OnClickListener, MediaGridAdapter.MediaItemListener {
    private RecyclerView recyclerView;
    private CustomXStateController stateController;
    private MediaGridAdapter adapter;
    private TextView okButton;
    private TextView previewButton;

    private ArrayList<MediaFolder> albums = new ArrayList<>();
    private ArrayList<Media> mediaList = new ArrayList<>();
    private boolean loaded = false;

    /**
     * File the camera writes into; set by openCamera and read back in onActivityResult.
     */
    private File cameraFile;
    private ArrayList<ImageUploadResult> selectedImages;
    private int selectedCount;
    private String extraData;
    /**
     * Remaining allowance; for example, an intent "size" of 2 leaves 3 in initView.
     */
    private int maxCount = 5;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_album_list;
    }

    @Override
    protected void initStatusBar() {
        StatusBarHelper.setStatusBarColor(this, 0xff000000, 0);
        StatusBarHelper.setLightMode(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Null when the intent has no "DATA_LIST" extra; the ListUtils.isEmpty check in
        // onLoadFinished covers that.
        selectedImages = getIntent().getParcelableArrayListExtra("DATA_LIST");
        extraData = getIntent().getStringExtra("DATA");
        selectedCount = getIntent().getIntExtra("size", 0);
        // Done before the title and adapter are built, because both use the reduced count.
        maxCount -= selectedCount;

        titleBar.setCenterTitle(R.string.image_list_title);
        titleBar.setBarBackgroundColor(R.color.color_282828);
        // The format string takes the selected count and maxCount and goes through Html.fromHtml,
        // so markup in it is rendered.
        titleBar.setRightText(Html.fromHtml(getString(R.string.image_select_text, 0, maxCount)));
        stateController = (CustomXStateController) findViewById(R.id.xStateController);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        okButton = (TextView) findViewById(R.id.image_list_ok);
        previewButton = (TextView) findViewById(R.id.image_list_preview);

        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        // The adapter gets the same column count as the grid manager above and the reduced
        // maxCount.
        adapter = new MediaGridAdapter(this, 3, maxCount);
        recyclerView.setAdapter(adapter);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        // The loader calls onCreateLoader, which shows the loading state, and delivers its results
        // to onLoadFinished.
        getSupportLoaderManager().initLoader(R.id.loader_all_media_store_data, null, this);

        adapter.setListener(this);
        okButton.setOnClickListener(this);
        previewButton.setOnClickListener(this);
    }

    @Override
    public Loader<List<Media>> onCreateLoader(int id, Bundle args) {
        stateController.showLoading();
        return new MediaFolderLoader(this, id, args);
    }

    @Override
    public void onLoadFinished(Loader<List<Media>> loader, List<Media> data) {
        // Content is shown even when data is null, so the loading state never stays up after a
        // load.
        stateController.showContent();
        if (loader instanceof MediaFolderLoader) {
            MediaFolderLoader folderLoader = (MediaFolderLoader) loader;
            if (albums.size() > 0) {
                albums.clear();
            }

            this.albums.addAll(folderLoader.getFolders());

            if (!loaded) {
                loaded = true;
            }
        }

        if (data == null) {
            return;
        }
        // Each delivery replaces the earlier media rather than appending to it.
        if (mediaList.size() > 0) {
            mediaList.clear();
        }
        mediaList.addAll(data);
        adapter.setMediaList(mediaList);
        // Images from the launching intent are applied again after every load, because
        // setMediaList has just replaced the adapter's media.
        if (!ListUtils.isEmpty(selectedImages)) {
            adapter.addUploadedImages(selectedImages);
        }
    }

    @Override
    public void onItemClick(Media media, int position) {
        // Position 0 is the camera cell, so the media passed for it is ignored.
        if (position == 0) {
            List<Media> selected = adapter.getSelectedMedia();
            // Blocks the camera only when the selection is larger than maxCount; with maxCount 3,
            // a selection of 3 still opens the camera.
            if (!ListUtils.isEmpty(selected) && selected.size() > maxCount) {
                ToastUtils.show(this, getString(R.string.max_image_notice, maxCount));
                return;
            }

            requestCameraPermission();
        } else {
            adapter.toggleSelect(media, position);
            // The counter is read back from the adapter after the toggle, so it follows whatever
            // toggleSelect accepted.
            titleBar.setRightText(Html.fromHtml(getString(R.string.image_select_text, adapter.getSelectedMedia().size(), maxCount)));
        }
    }

    @SuppressLint("CheckResult")
    private void requestCameraPermission() {
        RxPermissions rxPermissions = new RxPermissions(AlbumListActivity.this);
        // requestEachCombined emits one combined result whose granted flag is true only when all
        // three permissions were granted.
        rxPermissions.requestEachCombined(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(permission -> {
                    logger.d("permission: " + permission);
                    if (permission.granted) {
                        openCamera();
                    } else if (permission.shouldShowRequestPermissionRationale) {
                    } else {
                    }
                });
    }

    private void openCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // resolveActivity returns null when no app handles image capture, which leads to the
        // no-camera toast.
        if (intent.resolveActivity(getPackageManager()) != null) {
            try {
                // If creation throws, cameraFile keeps its earlier value and the exists check
                // below decides what happens.
                cameraFile = FileUtils.createImageFile(this);
            } catch (IOException e) {
                LogUtils2.printException(e);
            }

            if (cameraFile != null && cameraFile.exists()) {
                // Below API 24 a file Uri goes straight to the camera. From 24 on, file Uris may
                // not leave the app, so a MediaStore row is inserted with the file path as DATA
                // and its content Uri is passed instead.
                if (Build.VERSION.SDK_INT < 24) {
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
                } else {
                    ContentValues values = new ContentValues(1);
                    values.put(MediaStore.Images.Media.DATA, cameraFile.getAbsolutePath());
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values));
                }

                // Request code 101 is matched in onActivityResult.
                startActivityForResult(intent, 101);
            } else {
                ToastUtils.show(this, R.string.camera_error_image_not_exist);
            }
        } else {
            ToastUtils.show(this, R.string.carema_msg_no_camera);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Nothing happens with an empty selection; otherwise each selected item's path is
            // returned.
            case R.id.image_list_ok:
                List<Media> selected = adapter.getSelectedMedia();
                if (ListUtils.isEmpty(selected)) {
                    return;
                }

                List<String> results = new ArrayList<>(selected.size());
                for (Media media : selected) {
                    results.add(media.path);
                }

                returnResult(results);
                break;
            case R.id.image_list_preview:
                Bundle bundle = new Bundle();
                // The raw cast needs getSelectedMedia to return an ArrayList.
                bundle.putParcelableArrayList("DATA_LIST", (ArrayList) adapter.getSelectedMedia());
                bundle.putString("DATA", extraData);
                // Here "size" carries the remaining maxCount, not the launching intent's count.
                bundle.putInt("size", maxCount);
                UISkipUtils.openActivity(this, PreviewImageActivity.class, bundle);
                break;
        }
    }

    private void returnResult(List<String> results) {
        // extraData from the launching intent goes back with the paths under event code 150, and
        // the picker closes.
        postEvent(results, extraData, 150);

        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that arrive after the activity is no longer alive are dropped.
        if (!isAlive()) {
            return;
        }

        switch (requestCode) {
            case 101:
                // The path comes from cameraFile rather than from data, because EXTRA_OUTPUT
                // already told the camera where to write.
                if (resultCode == RESULT_OK && cameraFile != null && !TextUtils.isEmpty(cameraFile.getAbsolutePath())) {
                    List<String> results = new ArrayList<>(1);
                    results.add(cameraFile.getAbsolutePath());
                    returnResult(results);
                } else {
                    // On cancel or failure, deleting the unused photo file is tried once.
                    if (cameraFile != null && cameraFile.exists()) {
                        if (cameraFile.delete()) {
                            // cameraFile is cleared only when the delete succeeds.
                            cameraFile = null;
                        }
                    }
                }

                break;
        }
    }

    @Override
    public void onLoaderReset(Loader<List<Media>> loader) {

    }
}
