/*
 * Shows a product preview (cover image, name, sale price, shipping fee, commission) and shares it
 * to several targets. Once the product is shown, it asks for storage permission to download the
 * cover image in the background into imagePath, and asks the presenter for a server share URL,
 * which replaces the default shareLink and shareText in showShareUrl. Each share button except
 * "more" first logs a statistics event. That event's callback appends the returned event code to
 * shareLink, rebuilds shareText, and only then runs the platform action on the UI thread. Facebook
 * dialog results arrive through callbackManager in onActivityResult, and any started share sets
 * shouldShowRating so the next onResume shows a rating dialog once.
 */
package com.welvozo.activity.goods;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.velrovo.rxnet.utils.LogUtils;

import com.facebook.FacebookException;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.ShareMediaContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.widget.ShareDialog;
import com.frame.library.widget.imgv.NetImageView;
import com.welvozo.R;
import com.welvozo.api.ShareUtils;
import com.welvozo.api.UISkipUtils;
import com.welvozo.api.analysis.analytics.enums.EntranceEnum;
import com.welvozo.api.analysis.google.AnalyticsGooleManger;
import com.welvozo.api.analysis.statistics.IStatisticListener;
import com.welvozo.api.analysis.statistics.StatisticManger;
import com.welvozo.api.db.ConfigStore;
import com.welvozo.api.glide.GlideManager;
import com.welvozo.base.activity.BaseLoadActivity;
import com.welvozo.bean.goods.GoodInfo;
import com.welvozo.bean.store.FBshareUrl;
import com.welvozo.dialog.ShareDialogDescFragment;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.share.Sharer;
import unnamed.KeyboardUtils;
import unnamed.ListUtils;
import unnamed.PriceFormatter;
import unnamed.StringUtils;
import unnamed.ToastUtils;
import unnamed.LogUtils2;
import unnamed.ShareContract;
import unnamed.ShareProductPresenter;
import unnamed.DeviceInfoUtils;
import unnamed.AppConfig;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;
import android.support.v4.app.FragmentTransaction;

/**
 * Implements the share view contract, so the presenter reports the share URL, or a failure,
 * through the callbacks below.
 */
public class SharePreviewActivity extends BaseLoadActivity implements ShareContract.ShareLinkView {

    @BindView(R.id.nestScrollView)
    NestedScrollView scrollView;
    @BindView(R.id.iv_good_image)
    NetImageView iv_good_image;
    @BindView(R.id.tv_good_title)
    TextView tv_good_title;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_shipping_fee)
    TextView tv_shipping_fee;
    @BindView(R.id.tv_cashback_money)
    TextView tv_cashback_money;

    /**
     * Product being previewed, assigned here only from the saved-state bundle under key "DATA".
     * Every button handler returns at once while it is null.
     */
    private GoodInfo goodInfo;

    /**
     * Local path of the downloaded cover image. It starts empty; loadSharePath sets it to the file
     * path, to "" when no file came back, or to null on a download error. WhatsApp sharing and the
     * description dialog read it.
     */
    private String imagePath = "";
    /**
     * Starts as the product URL built from the id, is replaced by the server URL in showShareUrl,
     * and gets an event_code parameter added each time logShareAndRun completes.
     */
    private String shareLink;
    private String shareText;
    /**
     * Read later by asynchronous callbacks (permission result, photo download completion, Facebook
     * error toast), so those see the last platform pressed.
     */
    private String platformName;//分享平台名称
    /**
     * Set when a share action runs and consumed by onResume, which resets it so the rating dialog
     * appears once per share.
     */
    private boolean shouldShowRating = false;

    private ShareProductPresenter goodsPresenter;
    /**
     * Must receive onActivityResult calls for the share dialog's registered callback to fire.
     */
    private CallbackManager callbackManager;
    private ShareDialog shareDialog;

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // On a first launch savedInstanceState is null, so goodInfo stays null.
        if (savedInstanceState != null) {
            goodInfo = savedInstanceState.getParcelable("DATA");
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        titleBar.setCenterTitle(R.string.share_preview);
        // The presenter and share dialog are created before showGoodInfo, because that method
        // calls the presenter and the buttons use shareDialog.
        goodsPresenter = new ShareProductPresenter(this);
        initShareDialog();
        if (goodInfo != null) {
            showGoodInfo(goodInfo);
        }
    }

    @SuppressLint("CheckResult")
    public void showGoodInfo(GoodInfo goods) {
        //加载图片
        String coverImageUrl = goods.getCover();
        // Falls back to the first banner only when the cover is empty, e.g. cover "" with banners
        // [a, b] gives a.
        if (TextUtils.isEmpty(coverImageUrl) && !ListUtils.isEmpty(goods.getBanners())) {
            coverImageUrl = goods.getBanners().get(0);
        }
        iv_good_image.loadImage(coverImageUrl, R.drawable.ic_default_icon);
        tv_good_title.setText(goods.getName());
        // Displayed amounts go through PriceFormatter, while shareText below concatenates the raw
        // sale value into the string.
        tv_price.setText(getString(R.string.price_format, PriceFormatter.format(goods.getPrice().getSale())));
        tv_shipping_fee.setText(getString(R.string.shipping_fee_rs, PriceFormatter.format(goods.getShipping().getFee())));
        //返利金额
        tv_cashback_money.setText(getString(R.string.cashback_money_rs, PriceFormatter.format(goods.getOnSaleShowCommission())));
        //分享的内容
        shareLink = String.format("https://www.store.example/product.html?goods_id=%1s", goods.getId());
        // Default share text built from the id-based link, used if the presenter never returns a
        // server URL.
        shareText = getString(R.string.share_goods, "" + goods.getPrice().getSale(), goods.getName(), shareLink);
        logger.test_i("Share Url : ", shareLink);
        logger.test_i("Share Content : ", shareText);
        logger.test_i("Share coverImageUrl : ", coverImageUrl);

        // Copied into an effectively final local so the permission lambda can capture it.
        String finalCoverImageUrl = coverImageUrl;
        // The cover is downloaded only when both storage permissions are granted; on denial
        // imagePath keeps its previous value, "" at first.
        new RxPermissions(this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(granted -> {
            if (granted) {
                loadSharePath(finalCoverImageUrl);
            }
        });
        // Loading stays visible until the presenter answers through showShareUrl or one of the
        // error views, each of which hides it.
        showLoading();
        goodsPresenter.shareProduct(goods.getId());
    }

    @Override
    public void onLoadingView() {

    }

    @Override
    public void errorView(String type, int code, String message, long delay) {
        // A late presenter answer after the activity is gone must not touch views; on failure
        // shareLink keeps the default product URL.
        if (!isAlive()) {
            return;
        }
        hideLoading();
    }

    @Override
    public void noNetErrorView(String type) {
        if (!isAlive()) {
            return;
        }
        hideLoading();
    }

    @Override
    public void noContentView(String type, int code, String message) {
        if (!isAlive()) {
            return;
        }
        hideLoading();
    }

    @Override
    public void showShareUrl(FBshareUrl shareUrl) {
        if (!isAlive()) {
            return;
        }
        hideLoading();
        // A link from ConfigStore for this URL takes priority; if it is empty, the raw server URL
        // is used.
        String url = ConfigStore.getInstances().getShareLink(shareUrl.getUrl());
        if (!TextUtils.isEmpty(url)) {
            shareLink = url;
        } else {
            shareLink = shareUrl.getUrl();
        }
        // Rebuilt so the text embeds the new link; the share is then logged with that link.
        shareText = getString(R.string.share_goods, "" + goodInfo.getPrice().getSale(), goodInfo.getName(), shareLink);
        logUserShare();

    }

    @OnClick({R.id.share_facebook_btn, R.id.share_messsenger_btn,
            R.id.share_whatsapp_btn, R.id.share_instagram_btn,
            R.id.share_copy_btn, R.id.share_facebook_images_btn,
            R.id.share_whatsapp_images_btn, R.id.share_more_btn})
    public void onViewClicked(View view) {
        // Every branch except share_more goes through logShareAndRun, so its action runs only when
        // the statistics listener reports completion.
        if (goodInfo == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.share_facebook_btn:
                platformName = "Facebook";
                logShareClick(platformName);
                logShareAndRun(platformName, new Runnable() {
                    @Override
                    public void run() {
                        // With a link, the SDK dialog shares it directly; without one,
                        // shareToPlatform routes Facebook to the description dialog with the
                        // image.
                        if (!TextUtils.isEmpty(shareLink)) {
                            ShareLinkContent linkContent = new ShareLinkContent.Builder().setContentUrl(Uri.parse(shareLink)).build();
                            ShareLinkContent content = new ShareLinkContent.Builder().readFrom(linkContent).build();
                            shareDialog.show(content);
                        } else {
                            shareToPlatform();
                        }
                        // Set after the share starts, so returning to this screen triggers the
                        // rating dialog.
                        shouldShowRating = true;
                    }
                });
                break;
            case R.id.share_messsenger_btn:
                platformName = "Messenger";
                logShareClick(platformName);
                logShareAndRun(platformName, new Runnable() {
                    @Override
                    public void run() {
                        shareToPlatform();
                        shouldShowRating = true;
                    }
                });
                break;
            case R.id.share_whatsapp_btn:
                platformName = "Whatsapp";
                logShareClick(platformName);
                logShareAndRun(platformName, new Runnable() {
                    @Override
                    public void run() {
                        shareToPlatform();
                        shouldShowRating = true;
                    }
                });
                break;
            case R.id.share_instagram_btn:
                platformName = "Instagram";
                logShareClick(platformName);
                logShareAndRun(platformName, new Runnable() {
                    @Override
                    public void run() {
                        shareToPlatform();
                        shouldShowRating = true;
                    }
                });
                break;
            // platformName is not updated here, so async callbacks still see the previously chosen
            // platform.
            case R.id.share_copy_btn:
                logShareClick("share_link_copy");
                logShareAndRun("share_link_copy", new Runnable() {
                    @Override
                    public void run() {
                        if (!TextUtils.isEmpty(shareLink)) {
                            // Copies the link as it stands after logShareAndRun, with its
                            // event_code already appended.
                            KeyboardUtils.copyToClipboard(context, shareLink);
                            ToastUtils.show(context, R.string.tips_success);
                        }
                        shouldShowRating = true;
                    }
                });
                break;
            case R.id.share_facebook_images_btn:
                platformName = "Facebook";
                logShareClick(platformName);
                logShareAndRun(platformName, new Runnable() {
                    @SuppressLint("CheckResult")
                    @Override
                    public void run() {
                        // This local shadows the field and passes "" in the link slot, so the
                        // photo caption carries no link; shareLink goes to sharePhotos separately.
                        String shareText = getString(R.string.share_goods_whatapp_photos, "" + goodInfo.getPrice().getSale(), goodInfo.getName(), "");
                        // Photos need storage access to be downloaded and decoded, so a denial
                        // only shows a toast.
                        new RxPermissions(context).request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(granted -> {
                            if (granted) {
                                sharePhotos(shareLink, shareText, goodInfo.getDetailImages());
                            } else {
                                ToastUtils.show(context, R.string.share_need_read_sdcard);
                            }
                        });
                    }
                });
                break;
            case R.id.share_whatsapp_images_btn:
                platformName = "Whatsapp";
                logShareClick(platformName);
                logShareAndRun(platformName, new Runnable() {
                    @SuppressLint("CheckResult")
                    @Override
                    public void run() {
                        String shareText = getString(R.string.share_goods_whatapp_photos, "" + goodInfo.getPrice().getSale(), goodInfo.getName(), "");
                        new RxPermissions(context).request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(granted -> {
                            if (granted) {
                                sharePhotos(shareLink, shareText, goodInfo.getDetailImages());
                            } else {
                                ToastUtils.show(context, R.string.share_need_read_sdcard);
                            }
                        });
                    }
                });
                break;
            // Not wrapped in logShareAndRun, so the current shareText is sent directly, without a
            // freshly appended event code.
            case R.id.share_more_btn:
                platformName = "share_more";
                logShareClick(platformName);
                // Nothing is shared when shareText is empty, but the rating flag is still set.
                if (!TextUtils.isEmpty(shareText)) {
                    ShareUtils.shareMore(context, null, shareText);
                }
                shouldShowRating = true;
                break;
        }
    }

    /**
     * Sends a "share_click" Google Analytics event with the good id, or "" when there is no
     * product.
     */
    private void logShareClick(String platformName) {
        Bundle params = new Bundle();
        params.putString("share_from", "share_goods");
        params.putString("good_id", goodInfo == null ? "" : goodInfo.getId());
        AnalyticsGooleManger.getInstances().analytics("share_click", params);
    }

    /**
     * 分享商品的统计
     */
    public void logUserShare() {
        // Keeps the keys in insertion order; no listener is passed, so no event code is applied to
        // the link here.
        Map<String, String> map = new LinkedHashMap<>();
        map.put("type", "share_goods");
        map.put("sku_id", goodInfo == null ? "" : goodInfo.getId());
        map.put("link", shareLink);
        StatisticManger.getInstances().logEventUserShare("share_click", map, null);
    }

    /**
     * The listener's event code is added to shareLink with addUrlParam. Because shareLink is a
     * field, each later share passes in the link as it was left by earlier shares. shareText is
     * rebuilt to match before the action runs.
     */
    private void logShareAndRun(String platformName, Runnable runnable) {
        Map<String, String> extra = new HashMap<>();
        extra.put("platform", platformName);
        extra.put("link", shareLink);
        if (goodInfo != null) {
            extra.put("sku_id", goodInfo.getId());
        }
        StatisticManger.getInstances().logEventUserShare("share_goods", extra, new IStatisticListener() {
            @Override
            public void onAnalyticsComplete(String eventName, String eventCode) {
                shareLink = StringUtils.addUrlParam(shareLink, "event_code", eventCode, true);
                if (goodInfo != null) {
                    shareText = getString(R.string.share_goods, "" + goodInfo.getPrice().getSale(), goodInfo.getName(), shareLink);
                }
                // Posted with runOnUiThread, so the action touches dialogs and views on the main
                // thread whatever thread the listener calls back on.
                runOnUiThread(runnable);
            }
        });
    }

    @SuppressLint("CheckResult")
    private void shareToPlatform() {
        AppConfig.log("ShareDialogFragment", "mPlatformName: " + platformName + ",mImagePath: " + imagePath);
        //检查读sdcard权限是否开启
        new RxPermissions(this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(granted -> {
            if (granted) {
                if ("Whatsapp".equals(platformName)) {
                    ShareUtils.shareByWhatsapp(context, imagePath, shareText);
                } else if ("Messenger".equals(platformName)) {
                    //无需读sd卡权限
                    ShareUtils.shareByMessenger(context, null, shareText);
                } else if ("Instagram".equals(platformName)) {
                    showShareDescDialog();
                } else if ("Facebook".equals(platformName)) {
                    showShareDescDialog();
                }
            } else {
                if ("Whatsapp".equals(platformName)) {
                    ShareUtils.shareByWhatsapp(context, null, shareText);
                } else if ("Messenger".equals(platformName)) {
                    //无需读sd卡权限
                    ShareUtils.shareByMessenger(context, null, shareText);
                } else if ("Instagram".equals(platformName)) {
                    ToastUtils.show(context, R.string.share_need_read_sdcard);
                } else if ("Facebook".equals(platformName)) {
                    ToastUtils.show(context, R.string.share_need_read_sdcard);
                } else {
                    ToastUtils.show(context, R.string.share_need_read_sdcard);
                }
            }
        });

    }

    /**
     * Instagram,Facebook通过分享说明弹窗进行分享
     */
    private void showShareDescDialog() {
        // Avoids committing a fragment into an activity that is finishing.
        if (isFinishing()) {
            return;
        }
        //判断该分享平台是否安装
        String packageName = null;
        if ("Instagram".equals(platformName)) {
            packageName = "com.instagram.android";
        } else if ("Facebook".equals(platformName)) {
            packageName = "com.facebook.katana";
        }
        // packageName stays null for platforms other than Instagram and Facebook.
        boolean isInstalled = DeviceInfoUtils.isAppInstalled(context, packageName);
        if (isInstalled) {
            try {
                // If checkSharePath throws, an error toast naming the platform is shown and no
                // dialog opens.
                imagePath = ShareUtils.checkSharePath(imagePath);
            } catch (Exception e) {
                LogUtils2.log(e);
                ToastUtils.show(context, getString(R.string.share_error, platformName));
                return;
            }
            ShareDialogDescFragment fragment = ShareDialogDescFragment.newInstance(imagePath, shareText, platformName);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // The fragment was just created, so it is always added here.
            if (!fragment.isAdded()) {
                transaction.add(fragment, fragment.getClass().getName());
            }
            // Allows the commit even if the activity state was already saved, where commit() would
            // throw.
            transaction.commitAllowingStateLoss();
        } else {
            ToastUtils.show(context, getString(R.string.share_platform_no_install_text, platformName));
        }
    }

    private void loadSharePath(String webUrl) {
        AppConfig.log("sharePathFromWebUrl", webUrl);
        // With an empty or null URL, imagePath takes that value and nothing is downloaded.
        if (TextUtils.isEmpty(webUrl)) {
            imagePath = webUrl;
            return;
        }
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws InterruptedException, ExecutionException {
                String newUrl = webUrl;
                //其实就是直接在图片url后面判断下"_240.jpg"字符串,然后去掉就行了
                if (webUrl.contains("_240") && (webUrl.endsWith("_240.jpg") || webUrl.endsWith("_240.png"))) {
                    newUrl = webUrl.substring(0, webUrl.lastIndexOf("_240")) + webUrl.substring(webUrl.lastIndexOf("_240") + "_240".length(), webUrl.length());
                }
                LogUtils.d("webUrl=%s,newUrl=%s", webUrl, newUrl);
                // Downloads synchronously, which is why the work is subscribed on the io scheduler
                // below.
                File file = GlideManager.glideDownloadImage(context, newUrl);
                if (file != null && file.exists()) {
                    emitter.onNext(file.getAbsolutePath());
                } else {
                    // A missing file still emits "", so imagePath is overwritten with an empty
                    // string rather than left unchanged.
                    emitter.onNext("");
                }
                emitter.onComplete();
            }
        }).filter(new Predicate<String>() {
            @Override
            public boolean test(String s) {
                LogUtils.d("share ,s=%s", s);
                // Only drops null; an empty string passes through.
                return s != null;
            }
        }).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
            private Disposable d;

            @Override
            public void onNext(String s) {
                imagePath = s;
            }

            @Override
            public void onSubscribe(Disposable d) {
                this.d = d;
            }

            @Override
            public void onError(Throwable e) {
                //下载失败
                imagePath = null;
                LogUtils2.log(e);
                d.dispose();
            }

            @Override
            public void onComplete() {
                d.dispose();
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_share_prveview;
    }

    protected void sharePhotos(String url, String content, List<String> photos) {
        showLoading();
        // With no detail images, loading is hidden and nothing is shared.
        if (ListUtils.isEmpty(photos)) {
            hideLoading();
            return;
        }
        List<String> urls = new ArrayList<>();
        // At most the first six images are used, e.g. nine photos give indices 0 to 5.
        if (photos.size() > 6)
            urls.addAll(photos.subList(0, 6));
        else
            urls.addAll(photos);
        List<String> paths = new ArrayList<>();
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws InterruptedException, ExecutionException {
                // Images download one after another on the io thread; failed downloads are
                // skipped, so fewer paths than URLs may arrive.
                for (int i = 0; i < urls.size(); i++) {
                    File file = GlideManager.glideDownloadImage(context, urls.get(i));
                    if (file != null && file.exists()) {
                        emitter.onNext(file.getAbsolutePath());
                    }
                }
                emitter.onComplete();
            }
        }).filter(new Predicate<String>() {
            @Override
            public boolean test(String s) {
                LogUtils.i("share ,s=%s", s);
                return s != null;
            }
        }).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
            @Override
            public void onNext(String s) {
                paths.add(s);
            }

            @Override
            public void onSubscribe(Disposable d) {
                // Cleared at subscription, so the list only holds files from this run.
                paths.clear();
            }

            @Override
            public void onError(Throwable e) {
                // A download error only hides loading; no share is started.
                hideLoading();
            }

            @Override
            public void onComplete() {
                // Routing uses platformName at completion time, which the last button pressed set.
                if ("Whatsapp".equals(platformName)) {
                    hideLoading();
                    ShareUtils.shareByWhatsapp(context, content, paths);
                } else {
                    //1.将paths转换为SharePhoto集合
                    List<SharePhoto> sharePhotos = new ArrayList<>();
                    // Files that fail to decode are skipped, and at most six photos are added.
                    for (int i = 0; i < paths.size() && sharePhotos.size() < 6; i++) {
                        String imgPath = paths.get(i);
                        Bitmap bitmap = BitmapFactory.decodeFile(imgPath);
                        if (bitmap != null)
                            sharePhotos.add(new SharePhoto.Builder().setBitmap(bitmap).build());
                    }
                    //2.将图片集合放进ShareMediaContent中
                    ShareMediaContent.Builder builder = new ShareMediaContent.Builder();
                    for (int i = 0; i < sharePhotos.size(); i++) {
                        builder.addMedium(sharePhotos.get(i));
                    }
                    hideLoading();
                    //3.分享ShareMediaContent
                    ShareMediaContent content = builder.build();
                    // AUTOMATIC mode lets the SDK choose how to show the dialog for this content.
                    shareDialog.show(content, ShareDialog.Mode.AUTOMATIC);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result so the share dialog's success, cancel or error callback fires.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs when the user comes back from the share target, and clears the flag so the dialog
        // appears once.
        if (shouldShowRating) {
            UISkipUtils.showRatingDialog(this, getSupportFragmentManager(), EntranceEnum.SHARE_PRODUCT);
            shouldShowRating = false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (goodsPresenter != null) {
            // Cancels pending presenter work so it cannot call back into the destroyed view.
            goodsPresenter.cancel();
            goodsPresenter = null;
        }
    }

    private void initShareDialog() {
        callbackManager = CallbackManager.Factory.create();
        shareDialog = new ShareDialog(this);
        // Success is only logged; cancel and error show toasts, and the error toast names the
        // current platformName.
        shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {
                LogUtils.d("share------>onSuccess  " + result);
            }

            @Override
            public void onCancel() {
                LogUtils.e("share------>onCancel ");
                ToastUtils.show(context, R.string.share_cancel);
            }

            @Override
            public void onError(FacebookException error) {
                LogUtils.e("share------>onError " + error.getMessage());
                ToastUtils.show(context, getString(R.string.share_error, platformName));
            }
        });
    }
}
