/*
 * Offers an app update described by a VersionCheckInfo from the "DATA" extra, and finishes at once
 * if there is no download URL. The update dialog's choice decides the path: the "google" channel
 * opens Google Play. Other channels open a store when isGoAppStore is set, the Xiaomi market for
 * "xiaomi" and Google Play otherwise. Without a store, the APK is downloaded and installed; on API
 * 26 and above, the user may first be sent to grant unknown-source installs. Closing the dialog or
 * pressing back exits the whole app for a forced update and only finishes this screen otherwise.
 * updateConfirmed, set by the dialog buttons, stops the dismiss listener from finishing the screen
 * while an update proceeds.
 */
package com.welvozo.activity.component;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.KeyEvent;

import cn.velrovo.rxnet.RxNet;
import cn.velrovo.rxnet.callback.DownloadCallBack;
import cn.velrovo.rxnet.exception.ApiException;

import com.welvozo.R;
import com.welvozo.ShopApp;
import com.welvozo.api.UISkipUtils;
import com.welvozo.base.activity.ToolbarActivity;
import com.welvozo.bean.splash.VersionCheckInfo;

import java.io.File;

import okhttp3.ResponseBody;

import unnamed.ApkUtils;
import unnamed.ProgressDialogFragment;
import unnamed.UpdateDialogFragment;
import unnamed.DeviceInfoUtils;
import io.reactivex.disposables.Disposable;
import android.support.v4.app.FragmentTransaction;

/**
 * 版本更新检查
 */
public class VersionCheckActivity extends ToolbarActivity {

    private VersionCheckInfo info;
    private final int requestCode = 100;
    private File apkFile;


    @Override
    protected void initView(Bundle savedInstanceState) {

        info = getIntent().getParcelableExtra("DATA");

        if (info == null || TextUtils.isEmpty(info.getDownloadUrl())) {
            finish();
            return;
        }
        String apkSizeStr = Formatter.formatFileSize(this, info.getApkSize());
        UpdateDialogFragment dialog = UpdateDialogFragment.newInstance(info.getVersionName(), apkSizeStr, info.getUpdateContent(), info.isNeedForceUpdate());
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (!dialog.isAdded()) {
            transaction.add(dialog, "update_dialog");
        }
        transaction.commit();
        // The listener is attached after commit, which is fine because commit only schedules the
        // transaction and the dialog is not shown yet.
        dialog.setListener(new UpdateDialogFragment.UpdateListener() {
            @Override
            public void onClose() {
                // Cleared before dismiss so the dismiss listener treats this as a declined update.
                updateConfirmed = false;
                dialog.dismiss();
                exitApp();
            }

            @Override
            public void onUpdate() {
                // Set before any navigation or dismiss so the dismiss listener does not finish
                // this screen while the store opens or the download runs.
                updateConfirmed = true;
                String channel = DeviceInfoUtils.getChannel();
                switch (channel) {
                    // The "google" channel goes to Google Play regardless of isGoAppStore.
                    case "google": {
                        //跳转到Google市场
                        UISkipUtils.startAppUpdateGPMarket(context, true);
                    }
                    break;
                    default: {
                        if (info.isGoAppStore()) {
                            switch (channel) {
                                case "xiaomi":
                                    UISkipUtils.startAppUpdateXiaoMiMarket(context);
                                    break;
                                case "layuva":
                                case "vidmate":
                                default: {
                                    //跳转到Google市场
                                    UISkipUtils.startAppUpdateGPMarket(context, true);
                                }
                                break;
                            }
                        } else {
                            // The dialog is dismissed before downloading; because updateConfirmed
                            // is true, the screen stays open to host the progress dialog.
                            dialog.dismiss();
                            downloadApk(info.getVersionName());
                        }

                    }
                    break;
                }
            }
        });
        // Only an optional update that was not confirmed finishes the screen on dismiss; a forced
        // update keeps it open.
        dialog.setDismissListener(dialogInterface -> {
            if (info != null && !info.isNeedForceUpdate() && !updateConfirmed) {
                finish();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dynamic_link;
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return false;
    }

    /**
     * Written by the dialog listener in initView and read by its dismiss listener.
     */
    private boolean updateConfirmed = false;

    /**
     * A forced update cannot be skipped: the state service is stopped and every activity is
     * closed. Otherwise only this screen finishes.
     */
    private void exitApp() {
        if (info != null && info.isNeedForceUpdate()) {
            UISkipUtils.stopAppStateService(this);
            ShopApp.getInstance2().closeAllActivities();
        } else {
            finish();
        }
    }


    /**
     * The argument is the version name, used only to build the file name "shopapp_<name>.apk".
     */
    private void downloadApk(final String versionCode) {
        String path = "shopapp_" + versionCode + ".apk";
        final File downloadPath = new File(getExternalFilesDir(null), path);
        apkFile = downloadPath;
        // A file left by an earlier download is installed directly if its package versionCode
        // equals the offered one; otherwise it is deleted and downloaded again. If the archive
        // cannot be parsed, the file is left in place and the download still runs.
        if (downloadPath.exists()) {
            PackageInfo info = ApkUtils.getPackageArchiveInfo(this, downloadPath.getAbsolutePath());
            if (info != null) {
                int versionCode_ = info.versionCode;
                logger.test_i("downloadPath=", downloadPath + " ** versionCode=" + versionCode_ + " ** updateCode" + this.info.getVersionCode());
                if (versionCode_ == this.info.getVersionCode()) {
                    installApk(downloadPath);
                    logger.test_i("isExists -> ", "install");
                    return;
                } else {
                    downloadPath.delete();
                    logger.test_i("isExists -> ", "delete");
                }
            }
        }
        String downloadUrl = this.info.getDownloadUrl();
        final String key = "https://api.shopapp.example/";
        // The URL is cut from the last occurrence of the prefix key; when the key occurs only at
        // the start, lastIndexOf returns 0 and the URL is unchanged.
        if (downloadUrl.startsWith(key)) {
            downloadUrl = downloadUrl.substring(downloadUrl.lastIndexOf(key));
        }
        final ProgressDialogFragment progressDialog = new ProgressDialogFragment();
        RxNet.download(downloadUrl)
                .saveName(path)
                .execute(new DownloadCallBack() {

                    @Override
                    public void update(long progress, long total, int percent) {
                        progressDialog.setProgress(percent);
                    }

                    @Override
                    public void onComplete(String path) {
                        // Installs from the path reported by the download, then closes the
                        // progress dialog and this screen.
                        ApkUtils.installApk(VersionCheckActivity.this, path);
                        progressDialog.dismiss();
                        finish();
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                        if (!progressDialog.isAdded()) {
                            transaction.add(progressDialog, "download_progress");
                        }
                        transaction.show(progressDialog);
                        transaction.commit();
                    }

                    @Override
                    public void onSuccess(ResponseBody body) {
                        super.onSuccess(body);
                    }

                    @Override
                    public void onError(ApiException e) {
                        // On failure only the progress dialog closes; this screen stays open with
                        // no dialog.
                        logger.test_i("downalod >>>onError......", "");
                        progressDialog.dismiss();
                    }
                });
    }

    private void installApk(File downloadPath) {
        // From API 26, installing needs the unknown-sources permission. Without it, the settings
        // page for this package opens, and the install continues in onActivityResult.
        if (Build.VERSION.SDK_INT >= 26) {
            //8.0以上判断安装权限

            boolean b = getPackageManager().canRequestPackageInstalls();
            if (b) {
                ApkUtils.installApk(this, downloadPath.getAbsolutePath());
                finish();
            } else {
                startActivityForResult(new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
                        Uri.parse("package:" + getPackageName())), requestCode);
            }
        } else {
            ApkUtils.installApk(this, downloadPath.getAbsolutePath());
            finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When the settings page returns, apkFile is installed and the screen finishes without
        // checking resultCode.
        if (requestCode == this.requestCode) {
            if (Build.VERSION.SDK_INT >= 26) {
                if (apkFile != null)
                    ApkUtils.installApk(this, apkFile.getAbsolutePath());
                finish();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back acts like closing the dialog: it exits the app for a forced update and
                // finishes this screen otherwise.
                exitApp();
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }
}
