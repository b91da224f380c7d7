/*
 * Shows the first share sheet, with one button per target, and runs each choice through analytics
 * before anything is shared. The caller supplies the source and data through setShareFrom and
 * setShareData before the user taps. Each platform or copy tap records a click event and then logs
 * a share event. When that event completes, the returned event code is appended to shareLink and
 * the share itself runs on the UI thread. Facebook with a link goes straight to the SDK link
 * dialog. Other platforms pass through a storage permission request, where Whatsapp and Messenger
 * share through ShareUtils and Instagram and Facebook open ShareDialogDescFragment for an image
 * share.
 */
package com.welvozo.dialog;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.velrovo.rxnet.utils.LogUtils;

import com.facebook.FacebookException;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.welvozo.R;
import com.welvozo.api.ShareUtils;
import com.welvozo.api.analysis.google.AnalyticsGooleManger;
import com.welvozo.api.analysis.statistics.IStatisticListener;
import com.welvozo.api.analysis.statistics.StatisticManger;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

import unnamed.AppConfig;
import unnamed.BaseDialogFragment;
import com.facebook.CallbackManager;
import unnamed.DeviceInfoUtils;
import android.support.v4.app.FragmentTransaction;
import unnamed.KeyboardUtils;
import unnamed.LogUtils2;
import com.facebook.FacebookCallback;
import com.facebook.share.Sharer;
import unnamed.StringUtils;
import unnamed.ToastUtils;

public class ShareDialogFragment extends BaseDialogFragment {

    private Context context;
    /**
     * Names the screen that opened the sheet. It is sent with both analytics events and selects
     * the invitation wording in getShareText.
     */
    private String shareFrom;
    private String imagePath;
    private String content;
    private String platformName;
    /**
     * Starts equal to content but gains an event_code parameter after each completed share event,
     * while content keeps the original text for the analytics params.
     */
    private String shareLink;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No arguments are read here; the share fields come only from the setters below.
        context = getContext();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_share_dialog, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initShareDialog();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes SDK results to the callbacks registered in initShareDialog.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    private ShareDialog shareDialog;
    private CallbackManager callbackManager;

    private void initShareDialog() {
        callbackManager = CallbackManager.Factory.create();
        shareDialog = new ShareDialog(this);
        // Success only logs and dismisses. Cancel and error also show a toast, and the error toast
        // names the current platformName.
        shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {
                LogUtils.d("share------>onSuccess  " + result);
                dismissDialog();
            }

            @Override
            public void onCancel() {
                LogUtils.e("share------>onCancel ");
                ToastUtils.show(context, R.string.share_cancel);
                dismissDialog();
            }

            @Override
            public void onError(FacebookException error) {
                LogUtils.e("share------>onError " + error.getMessage());
                ToastUtils.show(context, getString(R.string.share_error, platformName));
                dismissDialog();
            }
        });
    }

    /**
     * Should be called before any tap, since every analytics event and getShareText read this
     * value.
     */
    public void setShareFrom(String shareFrom) {
        this.shareFrom = shareFrom;
    }

    /**
     * The same text becomes both content and shareLink, so the share content is treated as a URL.
     * For example, passing a web address makes the Facebook button share that address with
     * event_code added.
     */
    public void setShareData(String shareImagePath, String shareContent) {
        this.imagePath = shareImagePath;
        this.content = shareContent;
        this.shareLink = shareContent;
    }

    @OnClick({
            R.id.share_facebook_btn,
            R.id.share_messsenger_btn,
            R.id.share_whatsapp_btn,
            R.id.share_instagram_btn,
            R.id.share_copy_btn,
            R.id.share_more_btn,
            R.id.cancel_btn
    })
    public void onViewClicked(View view) {
        // Taps are ignored once the host activity is gone or finishing, so no share starts without
        // a host.
        FragmentActivity mActivity = getActivity();
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }

        switch (view.getId()) {
            case R.id.share_facebook_btn:
                // platformName is set before the asynchronous event log, so both the deferred
                // action and the later permission callback see this choice. A second tap before
                // completion would overwrite it.
                platformName = "Facebook";
                trackShareClick(platformName);
                logShareEvent(platformName, new Runnable() {
                    @Override
                    public void run() {
                        // Runs after the event code was appended, so the shared URL carries it.
                        // The link content is built by readFrom from a second builder that holds
                        // only the URL. With no link, Facebook falls back to the image path
                        // through the permission check.
                        if (!TextUtils.isEmpty(shareLink)) {
                            // 配置分享链接
                            ShareLinkContent content = new ShareLinkContent.Builder()
                                    .readFrom(new ShareLinkContent.Builder().setContentUrl(Uri.parse(shareLink)).build()
                                    )
                                    .build();
                            // AUTOMATIC lets the SDK choose how to show the share. The sheet is
                            // closed later by the callbacks, not here.
                            shareDialog.show(content, ShareDialog.Mode.AUTOMATIC);
                        } else {
                            checkPermissionAndShare();
                        }
                    }
                });


                break;
            case R.id.share_messsenger_btn:
                platformName = "Messenger";
                trackShareClick(platformName);
                logShareEvent(platformName, new Runnable() {
                    @Override
                    public void run() {
                        checkPermissionAndShare();
                    }
                });
                break;
            case R.id.share_whatsapp_btn:
                platformName = "Whatsapp";
                trackShareClick(platformName);
                logShareEvent(platformName, new Runnable() {
                    @Override
                    public void run() {
                        checkPermissionAndShare();
                    }
                });
                break;
            case R.id.share_instagram_btn:
                platformName = "Instagram";
                trackShareClick(platformName);
                logShareEvent(platformName, new Runnable() {
                    @Override
                    public void run() {
                        checkPermissionAndShare();
                    }
                });
                break;
            case R.id.share_copy_btn:
                trackShareClick("share_link_copy");
                logShareEvent("share_link_copy", new Runnable() {
                    @Override
                    public void run() {
                        // The copied text already includes the event_code parameter. The sheet
                        // closes even when there is no link to copy.
                        if (!TextUtils.isEmpty(shareLink)) {
                            KeyboardUtils.copyToClipboard(context, shareLink);
                            ToastUtils.show(context, R.string.tips_success);
                        }
                        dismissDialog();
                    }
                });
                break;
            case R.id.share_more_btn://更多分享
                // Shares straight away without a share event, so the text has an event_code only
                // if an earlier tap added one.
                ShareUtils.shareMore(context, null, getShareText());
                trackShareClick("share_more");
                dismissDialog();
                break;
            case R.id.cancel_btn:
                trackShareClick("share_cancel");
                dismissDialog();
                break;
        }
    }

    /**
     * Sends a share_click analytics event tagged with the source and the chosen type, before any
     * share happens.
     */
    private void trackShareClick(String shareType) {
        Bundle bundle = new Bundle();
        bundle.putString("share_from", shareFrom);
        bundle.putString("share_type", shareType);
        AnalyticsGooleManger.getInstances().analytics("share_click", bundle);
    }

    /**
     * The action runs only when the statistics manager reports completion and an activity is still
     * attached. If that callback never arrives, the share never starts. Each completion appends
     * the returned value to shareLink as event_code, and the key argument is ignored.
     */
    private void logShareEvent(String platform, final Runnable action) {
        Map<String, String> param = new HashMap<>();
        param.put("platform", platform);
        param.put("link", content);
        StatisticManger.getInstances().logEventUserShare(shareFrom, param, new IStatisticListener() {
            @Override
            public void onAnalyticsComplete(String key, String value) {
                shareLink = StringUtils.addUrlParam(shareLink, "event_code", value, true);
                FragmentActivity activity = getActivity();
                if (activity != null) {
                    // runOnUiThread makes sure the share action, which opens dialogs and shows
                    // toasts, runs on the main thread whichever thread the listener uses.
                    activity.runOnUiThread(action);
                }
            }
        });
    }

    /**
     * 获取分享的内容   邀请码需要添加分享的链接
     */
    private String getShareText() {
        // For the share_invite_vip source, the link becomes the format argument of
        // share_vip_invitation_code. For any other source the text is the link alone.
        String shareText = shareLink;
        if ("share_invite_vip".equals(shareFrom)) {
            shareText = context.getResources().getString(R.string.share_vip_invitation_code, shareText);
        }
        return shareText;
    }

    /**
     * RxPermissions emits one Boolean for the pair of permissions, true only when both are
     * granted.
     */
    @SuppressLint("CheckResult")
    public void checkPermissionAndShare() {
        AppConfig.log("ShareDialogFragment", "mPlatformName: " + platformName + ",mImagePath: " + imagePath);
        new RxPermissions(this)
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            // With permission, Whatsapp gets the image path plus the text, while
                            // Messenger still gets only the text.
                            if ("Whatsapp".equals(platformName)) {
                                ShareUtils.shareByWhatsapp(context, imagePath, getShareText());
                                dismissDialog();
                            } else if ("Messenger".equals(platformName)) {
                                ShareUtils.shareByMessenger(context, null, getShareText());
                                dismissDialog();
                            } else if ("Instagram".equals(platformName)) {
                                // shareToInstalledApp opens the second dialog, and this sheet is
                                // dismissed right after, even if that method returned early.
                                shareToInstalledApp();
                                dismissDialog();
                            } else if ("Facebook".equals(platformName)) {
                                shareToInstalledApp();
                                dismissDialog();
                            }

                        } else {
                            // Without permission, Whatsapp and Messenger still share text only and
                            // close the sheet. The image platforms need the file, so they only
                            // show a toast and leave the sheet open.
                            if ("Whatsapp".equals(platformName)) {
                                ShareUtils.shareByWhatsapp(context, null, getShareText());
                                dismissDialog();
                            } else if ("Messenger".equals(platformName)) {
                                ShareUtils.shareByMessenger(context, null, getShareText());
                                dismissDialog();
                            } else if ("Instagram".equals(platformName)) {
                                ToastUtils.show(context, R.string.share_need_read_sdcard);
                            } else if ("Facebook".equals(platformName)) {
                                ToastUtils.show(context, R.string.share_need_read_sdcard);
                            } else {
                                ToastUtils.show(context, R.string.share_need_read_sdcard);
                            }
                        }
                    }
                });

    }


    /**
     * Opens ShareDialogDescFragment for Instagram or Facebook when that app is installed;
     * otherwise it shows a not-installed toast naming the platform.
     */
    private void shareToInstalledApp() {
        FragmentActivity mActivity = getActivity();
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }

        // Only Instagram and Facebook reach this method from checkPermissionAndShare, so one of
        // the two package names gets set.
        String packageName = null;
        if ("Instagram".equals(platformName)) {
            packageName = "com.instagram.android";
        } else if ("Facebook".equals(platformName)) {
            packageName = "com.facebook.katana";
        }

        if (DeviceInfoUtils.isAppInstalled(context, packageName)) {
            try {
                // The returned path replaces imagePath for later shares. If the check throws, an
                // error toast shows and no second dialog opens.
                imagePath = ShareUtils.checkSharePath(imagePath);
            } catch (Exception e) {
                LogUtils2.logError(e);
                ToastUtils.show(context, getString(R.string.share_error, platformName));
                return;
            }

            String shareText = getShareText();
            ShareDialogDescFragment fragment = ShareDialogDescFragment.newInstance(imagePath, shareText, platformName);
            // The dialog is added to the activity's fragment manager, not to this fragment's child
            // manager, so it survives the dismiss that follows in checkPermissionAndShare.
            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            if (!fragment.isAdded()) {
                transaction.add(fragment, fragment.getClass().getName());
            }
            transaction.commit();
        } else {
            ToastUtils.show(context, getString(R.string.share_platform_no_install_text, platformName));
        }

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
