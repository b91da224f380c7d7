/*
 * Shows the image whose path arrives in the intent's "DATA" extra inside a clip view and lets the
 * user crop it. On confirm, the clipped bitmap is written as a JPEG into the app cache directory,
 * and the file Uri is passed to postEvent with code 151 before the screen closes. Cancel closes
 * the screen without producing a result. The image is loaded into the clip view on every resume,
 * not only once.
 */
package com.welvozo.activity.component;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.frame.library.widget.clipview.ClipViewLayout;
import com.welvozo.R;
import com.welvozo.base.activity.ToolbarActivity;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

import unnamed.LogUtils2;
import unnamed.StatusBarHelper;

public class PhotoClipActivity extends ToolbarActivity implements View.OnClickListener {

    private ClipViewLayout clipView;
    private TextView cancelButton;
    private TextView okButton;
    private String imagePath;
    private int requestCode = 5;

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        imagePath = getIntent().getStringExtra("DATA");
        if (savedInstanceState != null) {
            // A path saved under "DATA" in the restored state takes precedence; when that key is
            // absent, the intent value read above is kept as the default.
            imagePath = savedInstanceState.getString("DATA", imagePath);
        }
    }

    @Override
    protected void initStatusBar() {

        StatusBarHelper.setStatusBarColor(this, Color.BLACK, 0);
        StatusBarHelper.setLightMode(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        titleBar.setCenterTitle(R.string.image_crop);
        titleBar.setBarBackgroundColor(R.color.color_282828);
        titleBar.setRightText(Html.fromHtml(getString(R.string.image_select_text, 1, 1)));
        clipView = findViewById(R.id.clipViewLayout2);

        cancelButton = findViewById(R.id.btn_cancel);
        okButton = findViewById(R.id.bt_ok);

        cancelButton.setOnClickListener(this);
        okButton.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo_clip;
    }

    @Override
    protected void onResume() {
        super.onResume();
        clipView.setVisibility(View.VISIBLE);
        // This runs on each resume, so returning from the background reloads the image from
        // imagePath.
        clipView.setImageSrc(imagePath);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.bt_ok) {
            cropAndSave();
        } else if (id == R.id.btn_cancel) {
            finish();
        }
    }


    private void cropAndSave() {
        // A null result means nothing could be clipped; the error is logged and the screen stays
        // open so the user can try again.
        Bitmap zoomedCropBitmap = clipView.clip();
        if (zoomedCropBitmap == null) {
            Log.e("android", "zoomedCropBitmap == null");
            return;
        }
        // The millisecond timestamp in the name, as in "cropped_<millis>.jpg", gives each crop its
        // own cache file.
        Uri mSaveUri = Uri.fromFile(new File(getCacheDir(), "cropped_"
                + System.currentTimeMillis() + ".jpg"));
        if (mSaveUri != null) {
            OutputStream outputStream = null;
            boolean saved = false;
            try {
                outputStream = getContentResolver().openOutputStream(mSaveUri);
                if (outputStream != null) {
                    // Quality 90 of 100; compress reports false when writing fails, which leaves
                    // saved false.
                    saved = zoomedCropBitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream);
                }
            } catch (IOException ex) {
                Log.e("android", "Cannot open file: " + mSaveUri, ex);
            } finally {
                // The stream is closed whether or not compression succeeded; a failing close is
                // only logged and does not change saved.
                try {
                    if (outputStream != null) {
                        outputStream.close();
                    }
                } catch (IOException e) {
                    LogUtils2.logException(e);
                }
            }
            // If opening or compressing failed, no event is sent and the screen stays open.
            if (!saved) {
                return;
            }
            postEvent(mSaveUri, 151);
            finish();
        }
    }
}
