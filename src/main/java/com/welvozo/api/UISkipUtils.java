/*
 * Static helpers that build Intents and launch app screens, app-store listings, system settings,
 * background services and dialogs. Most launchers write their arguments as flat extras under fixed
 * keys such as "DATA", "DATA2", "data_title" and "entrance" and call startActivity. The
 * openActivity overloads instead nest the whole Bundle under a single "bundle" extra, so each
 * target screen must read its arguments in the same form its launcher wrote them. startValueUIPage
 * and startPopupActiveValueUI turn a type/value pair into a call to one of these launchers.
 * Methods that take a request code ask for a result only when the Context is an Activity;
 * otherwise they do a plain start and no result comes back.
 */
package com.welvozo.api;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;

import cn.velrovo.rxnet.utils.LogUtils;

import com.welvozo.activity.LoginActivity;
import com.welvozo.activity.RegisterActivity;
import com.welvozo.activity.account.AccountEditActivity;
import com.welvozo.activity.account.BuyerSettingActivity;
import com.welvozo.activity.account.ChangePayPwdActivity;
import com.welvozo.activity.account.PersonalActivity;
import com.welvozo.activity.account.SetPayPwdActivity;
import com.welvozo.activity.account.address.AddressAddActivity;
import com.welvozo.activity.account.address.AddressManageActivity;
import com.welvozo.activity.account.balance.AddBankCardActivity;
import com.welvozo.activity.account.balance.BalanceRechargeActivity;
import com.welvozo.activity.account.balance.TransDetailsItemActivity;
import com.welvozo.activity.account.balance.WithdrawActivity;
import com.welvozo.activity.account.balance.WithdrawDetailsActivity;
import com.welvozo.activity.component.AlbumSelectDialogActivity;
import com.welvozo.activity.component.PhotoClipActivity;
import com.welvozo.activity.component.SplashFlickerActivity;
import com.welvozo.activity.component.VersionCheckActivity;
import com.welvozo.activity.coupon.CouponsActivity;
import com.welvozo.activity.coupon.CouponsUseActivity;
import com.welvozo.activity.goods.GoodDetailActivity2;
import com.welvozo.activity.goods.SharePreviewActivity;
import com.welvozo.activity.mainac.MainActivity;
import com.welvozo.activity.market.MarketTopicsActivity;
import com.welvozo.activity.market.category.BrandGoodsListActivity;
import com.welvozo.activity.market.category.CategoryTabActivity;
import com.welvozo.activity.market.flashsale.MarketFlashSaleActivity;
import com.welvozo.activity.market.search.FilterGoodActivity;
import com.welvozo.activity.market.search.GoodsSearchActivity;
import com.welvozo.activity.market.search.MarketSearchActivity;
import com.welvozo.activity.order.BuyPrepareActivity;
import com.welvozo.activity.order.CartHomeActivity;
import com.welvozo.activity.order.OrderDetailBuyerActivity;
import com.welvozo.activity.order.OrderDetailSellerActivity;
import com.welvozo.activity.order.OrderListActivity;
import com.welvozo.activity.order.OrderLogisticsListActivity;
import com.welvozo.activity.order.OrderRefundDetailActivity;
import com.welvozo.activity.order.OrderSearchActivity;
import com.welvozo.activity.order.PrizeListActivity;
import com.welvozo.activity.order.RefundApplyActivity;
import com.welvozo.activity.order.RefundReturnActivity;
import com.welvozo.activity.order.pay.PaytmPayWebActivity;
import com.welvozo.activity.vips.VipBecomeActivity;
import com.welvozo.activity.vips.VipGoodsBuyActivity;
import com.welvozo.api.analysis.analytics.enums.EntranceEnum;
import com.welvozo.api.analysis.statistics.StatisticManger;
import com.welvozo.api.db.LoadStore;
import com.welvozo.api.db.UserUtils;
import com.welvozo.api.glide.GlideManager;
import com.welvozo.base.web.sonic.VasSonicWebViewActivity;
import com.welvozo.bean.address.AddressInfo;
import com.welvozo.bean.category.CategoryInfo;
import com.welvozo.bean.goods.GoodInfo;
import com.welvozo.bean.personal.UserInfo;
import com.welvozo.bean.personal.balance.BalanceInfo;
import com.welvozo.bean.personal.balance.BankInfo;
import com.welvozo.bean.ship.Shipping;
import com.welvozo.bean.splash.FlickerInfo;
import com.welvozo.bean.splash.VersionCheckInfo;
import com.welvozo.dialog.ShareDialogFragment;
import com.welvozo.service.AppStateJobService;
import com.welvozo.service.AppStateService;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import unnamed.AppConfig;
import unnamed.ChannelUtils;
import unnamed.DeviceInfoUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import android.support.v4.app.FragmentTransaction;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.functions.Predicate;
import unnamed.RatingDialogFragment;
import io.reactivex.schedulers.Schedulers;
import unnamed.StringUtils;
import unnamed.ToastUtils;
import unnamed.LogUtils2;
import unnamed.VersionUpdateEvent;
import org.greenrobot.eventbus.EventBus;

/**
 * UI跳转工具类
 */
public class UISkipUtils {

    /**
     * Passes the links to startValueUIPage with the MARKET_LINK entrance, so market links use the
     * same type table as every other caller.
     */
    public static void startMarketValueUI(Context context, List<String> links, String adId) {
        AppConfig.log("startValueUI", "link: " + links);
        startValueUIPage(context, links, EntranceEnum.MARKET_LINK);
    }

    /**
     * 带价值详情的页面
     *
     * @param context
     * @param links
     */
    public static void startValueUIPage(Context context, List<String> links, EntranceEnum entrance) {
        AppConfig.log("startValueUIPage", "link: " + links);
        // A null or empty list is logged and ignored. A one-element list is allowed and gets an
        // empty value.
        if (links == null || links.size() < 1) {
            AppConfig.logError("startValueUIPage", "link data error! ");
            return;
        }

        // links[0] is the type and links[1] the value; for ["homepage"] the type is "homepage" and
        // the value is "" because size is 1.
        String type = links.get(0);
        String value = links.size() < 2 ? "" : links.get(1);
        // TextUtils.equals handles null, so a null type matches no branch and nothing opens.
        // "homepage" starts no activity: it posts a VersionUpdateEvent built with 223 on the
        // default EventBus, and its subscribers act on it.
        if (TextUtils.equals("homepage", type)) {
            //首页
            EventBus.getDefault().post(new VersionUpdateEvent(223));
        } else if (TextUtils.equals("category", type)) {
            //分类
            startGoodsSearchActivity(context, value, "", null, null, entrance);
        } else if (TextUtils.equals("special", type)) {
            //专题
            startTopicsHomeActivity(context, value);
        } else if (TextUtils.equals("sku", type)) {
            //skuId
            startGoodsSearchActivity(context, null, "", value, null, entrance);
        } else if (TextUtils.equals("spu", type)) {
            //spuId
            startGoodsSearchActivity(context, null, "", null, value, entrance);
        } else if (TextUtils.equals("goodie_bag", type)) {
            //跳转会员页面
            if (!LoadStore.getInstances().isLogin()) {
                // A logged-out user is sent to login and this call ends there. The VIP screen is
                // not opened after login by this method.
                gotoLogin(context);
                return;
            }
            startVipMainAct(context, entrance);
        } else if (TextUtils.equals("product_detail", type) || TextUtils.equals("product", type)) {
            //商品详情
            startProductDetailV2Activity(context, value, entrance);
        } else if (TextUtils.equals("external_link", type) || TextUtils.equals("url", type)) {
            //外部链接
            startWebUrlByChannel(context, value);
        } else if (TextUtils.equals("fiash_sale", type)) {
            //限时折扣
        }
    }

    /**
     * Opens a link in the web screen without a title bar, after adding the device channel as a
     * query parameter.
     */
    private static void startWebUrlByChannel(Context context, String url) {
        // An empty, null or "0" url counts as "no link", and the method returns without opening
        // anything.
        if (TextUtils.isEmpty(url) || "0".equals(url)) {
            return;
        }
        // The channel comes from DeviceInfoUtils and is added under the name "channel". The
        // resulting url is also what gets logged below.
        String u = StringUtils.addUrlParam(url, "channel", DeviceInfoUtils.getChannel(), false);
        gotoWebNoBar(context, "", u);
        AppConfig.log("web", "open web, url: " + u);
    }

    /**
     * Codes are "1" for a topic page, "2" for product detail with the HOME_INDEX entrance, and "3"
     * for a web link. Any other code, including null, does nothing, since "1".equals(null) is
     * false.
     */
    public static void startPopupActiveValueUI(Context context, String type, String value) {
        AppConfig.log("startPopupActiveValueUI", "type: " + type + ", value: " + value);
        if ("1".equals(type)) {
            startTopicsHomeActivity(context, value);
        } else if ("2".equals(type)) {
            startProductDetailV2Activity(context, value, EntranceEnum.HOME_INDEX);
        } else if ("3".equals(type)) {
            startWebUrlByChannel(context, value);
        }
    }

    /**
     * 分享赚：未登录先登录，非会员先开通会员
     *
     * @param context
     * @param info
     */
    public static void goShareEarn(Context context, GoodInfo info) {
        // Login is checked before VIP status, so a logged-out user always goes to login first,
        // whatever their VIP state.
        if (!LoadStore.getInstances().isLogin()) {
            gotoLogin(context);
            return;
        }

        // A logged-in non-VIP user goes to the VIP screen with the SHARE_ENRN entrance instead of
        // the share preview.
        if (!UserUtils.getInstances().isVip()) {
            startVipMainAct(context, EntranceEnum.SHARE_ENRN);
            return;
        }

        // The goods item is placed under "DATA" in a Bundle that openActivity nests under the
        // "bundle" extra, not as a flat intent extra.
        Bundle bundle = new Bundle();
        bundle.putParcelable("DATA", info);
        openActivity(context, SharePreviewActivity.class, bundle);
    }

    /**
     * goods is cast to ArrayList to call putParcelableArrayListExtra, so callers must pass an
     * ArrayList or null. The index goes under "DATA2".
     */
    public static void startVipBuyAct(Context context, List<GoodInfo> goods, int index, EntranceEnum entrance) {
        Intent intent = new Intent(context, VipGoodsBuyActivity.class);
        intent.putParcelableArrayListExtra("DATA", (ArrayList) goods);
        intent.putExtra("DATA2", index);
        context.startActivity(intent);
    }

    /**
     * entrance must not be null, since getValue() is called on it. Its value travels as the
     * "entrance" extra.
     */
    public static void startVipMainAct(Context context, EntranceEnum entrance) {
        Intent intent = new Intent(context, VipBecomeActivity.class);
        intent.putExtra("entrance", entrance.getValue());
        context.startActivity(intent);
    }

    public static boolean startAppUpdateGPMarket(Context context, boolean isWarn) {
        boolean result = true;
        try {
            Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            goToMarket.setPackage("com.android.vending");
            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(goToMarket);
        } catch (Exception e) {
            result = false;
        }

        // The toast appears only when the launch failed and the caller asked for a warning.
        // startAppUpdateXiaoMiMarket2 passes false so that it can show its own toast instead.
        if (!result && isWarn) {
            ToastUtils.show(context, "Please check your check Google Play to update!!");
        }

        return result;
    }

    /**
     * First step of a chain: this store package, then startAppUpdateXiaoMiMarket2's package, then
     * the Play Store. The first launch that succeeds ends the chain.
     */
    public static boolean startAppUpdateXiaoMiMarket(Context context) {
        boolean result = true;
        try {
            Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            goToMarket.setPackage("com.xiaomi.market");
            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(goToMarket);
        } catch (Exception e) {
            result = false;
        }

        // On failure, the result of the next step is returned, so true means some store in the
        // chain opened.
        if (!result) {
            return startAppUpdateXiaoMiMarket2(context);
        }
        return result;
    }

    /**
     * Second step of the store chain. isWarn's starting value is always overwritten from the
     * result before it is read.
     */
    public static boolean startAppUpdateXiaoMiMarket2(Context context) {
        boolean isWarn = true;
        boolean result = true;
        try {
            Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            goToMarket.setPackage("com.xiaomi.mipicks");
            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(goToMarket);
        } catch (Exception e) {
            // Falls back to the Play Store with warnings turned off, so at most one toast appears
            // (the one below) even when both stores fail.
            result = startAppUpdateGPMarket(context, false);
        }
        // Warns exactly when both this store and the Play Store fallback failed. If this store
        // opened, the Play Store is never tried.
        isWarn = !result;

        if (isWarn) {
            ToastUtils.show(context, "Please check your check App Market to update!!");
        }
        return result;
    }

    /**
     * 拨打电话
     */
    public static void startCallDIAL(Context context, final String tel) {

        // An empty or null number returns silently without opening anything.
        if (TextUtils.isEmpty(tel)) {
            return;
        }

        // ACTION_DIAL only opens the dialer with the number filled in and places no call. The tel:
        // URI carries the raw number string.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + tel));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.show(context, "No call was found！！");
        }

    }

    /**
     * isBuyer is passed as an int flag under "isBuyer", next to the order and goods ids.
     */
    public static void startApplyRefundActivity(Context context, String orderId, String goodsId, int isBuyer) {
        Intent intent = new Intent(context, RefundApplyActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("goodsId", goodsId);
        intent.putExtra("isBuyer", isBuyer);
        context.startActivity(intent);
    }

    public static void gotoRegister(Context context, int becomeVip) {
        Intent intent = new Intent(context, RegisterActivity.class);
        intent.putExtra("becomeVip", becomeVip);
        context.startActivity(intent);
    }

    /**
     * Starts login in the caller's task. From a non-Activity Context Android needs
     * FLAG_ACTIVITY_NEW_TASK, which gotoNewTaskLogin sets.
     */
    public static void gotoLogin(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    /**
     * Variant for callers without an Activity, such as services or the application Context. Login
     * opens in a new task.
     */
    public static void gotoNewTaskLogin(Context context){
        Intent intent = new Intent(context, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void goToOrderDetail(Context context, String orderId) {
        Bundle bundle = new Bundle();
        // The order id travels under "order_type_key" inside the nested "bundle" extra.
        // gotoOrderList uses the same key for an int, so the value's type depends on the target
        // screen.
        bundle.putString("order_type_key", orderId);
        openActivity(context, OrderDetailBuyerActivity.class, bundle);
    }

    /**
     * Unlike goToOrderDetail, putExtras copies the Bundle's keys straight into the intent, so the
     * seller screen reads them as top-level extras. isSelf goes under "order_member_id".
     */
    public static void goToStoreBuyOrderDetail(Context context, String orderId, String isSelf) {
        Intent intent = new Intent(context, OrderDetailSellerActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("order_type_key", orderId);
        bundle.putString("order_member_id", isSelf);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void goToLogisticsList(Context context, String orderId) {
        Intent intent = new Intent(context, OrderLogisticsListActivity.class);
        // The order id is a flat string extra under "DATA".
        intent.putExtra("DATA", orderId);
        context.startActivity(intent);
    }

    public static void gotoCart(Context context) {
        openActivity(context, CartHomeActivity.class);
    }

    public static void gotoManageAddress(Context context, boolean isCheck) {
        Intent intent = new Intent(context, AddressManageActivity.class);
        // isCheck is sent as a boolean under "DATA".
        intent.putExtra("DATA", isCheck);
        context.startActivity(intent);
    }

    /**
     * This overload sends an existing AddressInfo under "DATA". The boolean overload below sends
     * only "DATA2", so each launch carries one of the two keys.
     */
    public static void gotoAddAddress(Context context, AddressInfo addressInfo) {
        Intent intent = new Intent(context, AddressAddActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("DATA", addressInfo);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Sends only the isAllowNonVip flag under "DATA2" and no AddressInfo.
     */
    public static void gotoAddAddress(Context context, boolean isAllowNonVip) {
        Intent intent = new Intent(context, AddressAddActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("DATA2", isAllowNonVip);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void startPersonalActivity(Context context, UserInfo userInfo) {
        Intent intent = new Intent(context, PersonalActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("DATA", userInfo);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * The title resource id goes under "data_title" and the text under "DATA". requestCode has
     * effect only when context is an Activity; from another Context the screen opens and no result
     * returns.
     */
    public static void startAccountEditActivity(Context context, int resourceId, String data, int requestCode) {
        Intent intent = new Intent(context, AccountEditActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("data_title", resourceId);
        bundle.putString("DATA", data);
        intent.putExtras(bundle);
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            context.startActivity(intent);
        }

    }

    /**
     * The same Activity check as startAccountEditActivity decides whether a result can come back.
     * The BankInfo, which may be null, goes under "DATA".
     */
    public static void startAddBankCardActivity(Context context, BankInfo info, int requestCode) {
        Intent intent = new Intent(context, AddBankCardActivity.class);
        intent.putExtra("DATA", info);
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            context.startActivity(intent);
        }

    }

    public static void startWithdrawActivity(Context context, BalanceInfo balanceInfo) {
        Intent intent = new Intent(context, WithdrawActivity.class);
        // The balance object travels as a flat "DATA" extra.
        intent.putExtra("DATA", balanceInfo);
        context.startActivity(intent);
    }

    public static void startWithdrawDetailsActivity(Context context, String dataId) {
        Intent intent = new Intent(context, WithdrawDetailsActivity.class);
        // This screen reads its id under "id", not the "DATA" key most launchers here use.
        intent.putExtra("id", dataId);
        context.startActivity(intent);
    }

    /**
     * The data type goes under "DATA" and the current count under "size".
     */
    public static void startAlbumSelectDialogActivity(Context context, int current, String dataType) {
        Intent intent = new Intent(context, AlbumSelectDialogActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("DATA", dataType);
        bundle.putInt("size", current);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void startPhotoClipActivity(Context context, String imagePath) {
        Intent intent = new Intent(context, PhotoClipActivity.class);
        intent.putExtra("DATA", imagePath);
        context.startActivity(intent);
    }

    /**
     * The order id and refund type travel in the nested "bundle" extra as "DATA" and "DATA2".
     */
    public static void gotoRefundDetail(Context context, String orderId, int type) {
        Bundle bundle = new Bundle();
        bundle.putString("DATA", orderId);
        bundle.putInt("DATA2", type);
        openActivity(context, OrderRefundDetailActivity.class, bundle);
    }

    public static void gotoChangePayPD(Context context) {
        openActivity(context, ChangePayPwdActivity.class);
    }

    /**
     * With an Activity the set-password screen can return a result for requestCode; otherwise it
     * opens plainly.
     */
    public static void gotoSetPayPD(Context context, int requestCode) {
        Intent intent = new Intent(context, SetPayPwdActivity.class);
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            context.startActivity(intent);
        }

    }

    /**
     * 订单列表
     *
     * @param context
     * @param isNotify
     */
    public static void gotoOrderList(Context context, boolean isNotify) {
        // Defaults the order type to 0 and keeps the caller's notify flag.
        gotoOrderList(context, 0, isNotify);
    }

    /**
     * Defaults the notify flag to false.
     */
    public static void gotoOrderList(Context context, int type) {
        gotoOrderList(context, type, false);
    }

    /**
     * All gotoOrderList overloads end here. The type goes under "order_type_key" and the flag
     * under "DATA", both inside the nested "bundle" extra.
     */
    public static void gotoOrderList(Context context, int type, boolean isNotify) {
        Bundle bundle = new Bundle();
        bundle.putInt("order_type_key", type);
        bundle.putBoolean("DATA", isNotify);
        openActivity(context, OrderListActivity.class, bundle);
    }

    public static void gotoRefundAndReturn(Context context, int type) {
        Intent intent = new Intent(context, RefundReturnActivity.class);
        Bundle bundle = new Bundle();
        // The type goes as an int under "DATA" in flat extras.
        bundle.putInt("DATA", type);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * "data_shown" true shows the web screen's title bar; the gotoWebNoBar variants set it false.
     * A request code of -1 given to startActivityForResult means no result is delivered.
     */
    public static void gotoWeb(Context context, String title, String url) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("data_shown", true);
        bundle.putString("data_title", title);
        bundle.putString("data_url", url);
        openWebActivity(context, bundle, -1);
    }

    /**
     * Activity overload that lets the caller receive a result for requestCode.
     */
    public static void gotoWeb(Activity activity, String title, String url, int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("data_shown", true);
        bundle.putString("data_title", title);
        bundle.putString("data_url", url);
        openWebActivity(activity, bundle, requestCode);
    }

    /**
     * Same as gotoWeb but with "data_shown" false. startWebUrlByChannel uses this with an empty
     * title.
     */
    public static void gotoWebNoBar(Context context, String title, String url) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("data_shown", false);
        bundle.putString("data_title", title);
        bundle.putString("data_url", url);
        openWebActivity(context, bundle, -1);
    }

    public static void gotoWebNoBar(Activity activity, String title, String url, int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("data_shown", false);
        bundle.putString("data_title", title);
        bundle.putString("data_url", url);

        openWebActivity(activity, bundle, requestCode);
    }

    /**
     * Shared by the four gotoWeb variants. It stamps "clickTime" with the launch time in epoch
     * milliseconds. Both branches build the same intent and differ only in whether a result can
     * come back.
     */
    private static void openWebActivity(Context context, Bundle bundle, int requestCode) {
        bundle.putLong("clickTime", System.currentTimeMillis());
        if (context instanceof Activity) {
            Intent intent = new Intent(context, VasSonicWebViewActivity.class);
            intent.putExtras(bundle);
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            Intent intent = new Intent(context, VasSonicWebViewActivity.class);
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
    }

    public static void startAccountSettings(Context context, UserInfo userInfo) {
        Intent intent = new Intent(context, BuyerSettingActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("DATA", userInfo);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void gotoTopUp(Context context) {
        openActivity(context, BalanceRechargeActivity.class);
    }

    /**
     * entrance must not be null. The amount stays a string, and all four values travel in the
     * nested "bundle" extra.
     */
    public static void startPaytmPayWebActivity(Context context, String payMode, String amount, String payId, EntranceEnum entrance) {
        Bundle bundle = new Bundle();
        bundle.putString("DATA", payMode);
        bundle.putString("entrance", entrance.getValue());
        bundle.putString("amountMoney", amount);
        bundle.putString("payOrderId", payId);
        openActivity(context, PaytmPayWebActivity.class, bundle);
    }

    /**
     * Kept as an alias that forwards to startProductDetailV2Activity unchanged.
     */
    public static void startProductDetailActivity(Context context, Object dataId, EntranceEnum entrance) {
        startProductDetailV2Activity(context, dataId, entrance);
    }

    /**
     * The id is converted with String.valueOf, so 1024 becomes "1024", a string passes through,
     * and null becomes the text "null". entrance must not be null.
     */
    public static void startProductDetailV2Activity(Context context, Object dataId, EntranceEnum entrance) {
        Intent intent = new Intent(context, GoodDetailActivity2.class);
        intent.putExtra("goods_id", String.valueOf(dataId));
        intent.putExtra("entrance", entrance.getValue());
        context.startActivity(intent);
    }

    public static void startSearchHotKeywordActivity(Context context) {
        openActivity(context, MarketSearchActivity.class);
    }

    /**
     * Overload that uses the OTHER entrance.
     */
    public static void startGoodsSearchActivity(Context context, String gcId, String keyword, String skuId, String spuId) {
        UISkipUtils.startGoodsSearchActivity(context, gcId, keyword, skuId, spuId, EntranceEnum.OTHER);
    }

    /**
     * Each filter is a separate extra and may be null. startValueUIPage fills exactly one of gcId,
     * skuId and spuId and passes an empty keyword.
     */
    public static void startGoodsSearchActivity(Context context, String gcId, String keyword, String skuId, String spuId, EntranceEnum entranceEnum) {
        Intent intent = new Intent(context, GoodsSearchActivity.class);
        intent.putExtra("DATA", gcId);
        intent.putExtra("DATA2", keyword);
        intent.putExtra("DATA3", skuId);
        intent.putExtra("DATA4", spuId);
        intent.putExtra("entrance", entranceEnum.getValue());
        context.startActivity(intent);
    }

    public static void startOrderSearchActivityActivity(Context context) {
        context.startActivity(new Intent(context, OrderSearchActivity.class));
    }

    public static void startTransDetailsItemActivity(Context context, String transDetailId) {
        Intent intent = new Intent(context, TransDetailsItemActivity.class);
        intent.putExtra("DATA", transDetailId);
        context.startActivity(intent);
    }

    /**
     * The list is cast to a raw ArrayList, so putExtra picks the Serializable overload. It must be
     * an ArrayList, and its elements must be serializable when the intent is sent.
     */
    public static void startSplashFlickerActivity(Activity context, List<FlickerInfo> flickerInfos) {
        Intent intent = new Intent(context, SplashFlickerActivity.class);
        intent.putExtra("lists", (ArrayList) flickerInfos);
        context.startActivity(intent);
    }

    /**
     * The isNotify flag travels under the key "deepLink".
     */
    public static void startMainActivity(Activity context, boolean isNotify) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("deepLink", isNotify);
        context.startActivity(intent);
    }

    /**
     * Id and quantity are joined with "|": goods "1024" with quantity 2 gives "1024|2". "DATA2" is
     * "goods" here and "cart" in the other overload, which marks where the order comes from.
     */
    public static void gotoPreOrder(Context context, String goodsId, int quantity, Shipping shipping, String addrId, int becomeVip) {
        String data = goodsId + "|" + quantity;
        Bundle bundle = new Bundle();
        bundle.putString("DATA", data);
        bundle.putString("DATA2", "goods");
        bundle.putParcelable("DATA3", shipping);
        bundle.putString("DATA4", addrId);
        bundle.putInt("becomeVip", becomeVip);
        openActivity(context, BuyPrepareActivity.class, bundle);
    }

    /**
     * Cart checkout passes the ids string through unchanged, with the "cart" source marker and no
     * shipping, address or VIP values.
     */
    public static void gotoPreOrder(Context context, String ids) {
        Bundle bundle = new Bundle();
        bundle.putString("DATA", ids);
        bundle.putString("DATA2", "cart");
        openActivity(context, BuyPrepareActivity.class, bundle);
    }

    /**
     * Logs a "share_click" event, then downloads the share image on an IO thread and opens the
     * share dialog on the main thread. LinkedHashMap keeps the event's parameters in insertion
     * order, type then link.
     */
    public static void showShareDialog(final Context context, final FragmentManager manager, final String url, final String imgUrl, final String type) {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("type", type);
        map.put("link", url);
        StatisticManger.getInstances().logEventUserShare("share_click", map, null);
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws InterruptedException, ExecutionException {
                // The Glide download blocks, so it runs on Schedulers.io() as set below. An
                // exception thrown here goes to onError instead of the emitter.
                File file = GlideManager.glideDownloadImage(context, imgUrl);
                // A failed or missing download emits "" instead of a path, so the dialog still
                // opens without an image.
                if (file != null && file.exists()) {
                    emitter.onNext(file.getAbsolutePath());
                } else {
                    emitter.onNext("");
                }
                emitter.onComplete();
            }
        }).filter(new Predicate<String>() {
            @Override
            public boolean test(String s) {
                LogUtils.i("share ,s=%s", s);
                return s != null;
            }
        }).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    // Kept so that onError and onComplete can dispose the subscription once it
                    // ends.
                    private Disposable requestDisposable;

                    @Override
                    public void onSubscribe(Disposable d) {
                        requestDisposable = d;

                    }

                    @Override
                    public void onNext(String imgPath) {
                        // A new fragment is built for each emission, so isAdded() is false and it
                        // is always added under its class name. commitAllowingStateLoss avoids the
                        // exception a normal commit throws after the host has saved its state.
                        ShareDialogFragment shareDialogFragment = new ShareDialogFragment();
                        shareDialogFragment.setShareFrom(type);
                        shareDialogFragment.setShareData(imgPath, url);
                        FragmentTransaction appTransaction = manager.beginTransaction();
                        if (!shareDialogFragment.isAdded()) {
                            appTransaction
                                    .add(shareDialogFragment, shareDialogFragment.getClass().getName());
                        }
                        appTransaction.commitAllowingStateLoss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error still opens the dialog, with a null image path, so the link can
                        // be shared. The exception is then logged.
                        onNext(null);
                        LogUtils2.logException(e);
                        requestDisposable.dispose();
                    }

                    @Override
                    public void onComplete() {
                        requestDisposable.dispose();
                    }
                });
    }

    /**
     * Returns false and logs the exception when the Wi-Fi settings screen cannot be started.
     * NEW_TASK allows any Context.
     */
    public static boolean startWiFiSettings(Context context) {
        boolean isSuccess = true;
        try {
            Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            isSuccess = false;
            LogUtils2.logException(e);
        }
        return isSuccess;
    }

    public static void startTopicsHomeActivity(Context context, String topicsId) {
        // Opens the topic with a null title.
        startTopicsHomeActivity(context, topicsId, null);
    }

    public static void startTopicsHomeActivity(Context context, String topicsId, String title) {
        Intent intent = new Intent(context, MarketTopicsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("DATA", topicsId);
        bundle.putString("data_title", title);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Activity overload: the filter result goes to the Activity's onActivityResult. The category,
     * order, brand and attribute values go under "DATA" to "DATA4".
     */
    public static void gotoFilterActivity(Activity activity, String cateIds, int order,
                                          String brandIds, String attrValueIds, int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putString("DATA", cateIds);
        bundle.putInt("DATA2", order);
        bundle.putString("DATA3", brandIds);
        bundle.putString("DATA4", attrValueIds);
        Intent intent = new Intent(activity, FilterGoodActivity.class);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Fragment overload: the Fragment starts the screen, so the result goes to the Fragment's own
     * onActivityResult.
     */
    public static void gotoFilterActivity(Fragment fragment, String cateIds, int order,
                                          String brandIds, String attrValueIds, int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putString("DATA", cateIds);
        bundle.putInt("DATA2", order);
        bundle.putString("DATA3", brandIds);
        bundle.putString("DATA4", attrValueIds);
        Intent intent = new Intent(fragment.getContext(), FilterGoodActivity.class);
        intent.putExtras(bundle);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * Coupon list
     *
     * @param context
     */
    public static void gotoCouponActivity(Context context) {
        openActivity(context, CouponsActivity.class);
    }

    /**
     * Store and goods ids go under "DATA" and "DATA2" as flat extras.
     */
    public static void gotoCouponUseActivity(Context context, String storeId, String goodsId) {
        Intent intent = new Intent(context, CouponsUseActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("DATA", storeId);
        bundle.putString("DATA2", goodsId);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * The category object and the starting position go under "DATA" and "DATA2".
     */
    public static void startCategoryItemActivity(Context context, CategoryInfo info, int position) {
        Intent intent = new Intent(context, CategoryTabActivity.class);
        intent.putExtra("DATA", info);
        intent.putExtra("DATA2", position);
        context.startActivity(intent);
    }

    public static void startBrandDetailsActivity(Context context, String brandId, String brandName) {
        Intent intent = new Intent(context, BrandGoodsListActivity.class);
        intent.putExtra("DATA", brandId);
        intent.putExtra("DATA2", brandName);
        context.startActivity(intent);
    }

    /**
     * Does nothing while the version-check screen is already running, which prevents stacked
     * copies when checks repeat.
     */
    public static void startVersionCheckActivity(Context context, VersionCheckInfo data) {
        if (ChannelUtils.isActivityRunning(context, VersionCheckActivity.class)) {
            return;
        }
        Intent intent = new Intent(context, VersionCheckActivity.class);
        intent.putExtra("DATA", data);
        context.startActivity(intent);
    }


    /**
     * API 26 and above and API 21–25 both start AppStateJobService with the same extra. Only below
     * 21 is AppStateService used. The state int travels under "state".
     */
    public static void startAppStateService(Context context, int state) {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Intent intent = new Intent(context, AppStateJobService.class);
            intent.putExtra("state", state);
            context.startService(intent);
        } else {
            if (Build.VERSION.SDK_INT >= 21) {
                Intent intent = new Intent(context, AppStateJobService.class);
                intent.putExtra("state", state);
                context.startService(intent);
            } else {
                Intent intent = new Intent(context, AppStateService.class);
                intent.putExtra("state", state);
                context.startService(intent);
            }
        }
    }

    /**
     * Stops both services whichever one was started. Stopping a service that is not running just
     * returns false.
     */
    public static void stopAppStateService(Context context) {
        context.stopService(new Intent(context, AppStateService.class));
        context.stopService(new Intent(context, AppStateJobService.class));
    }


    /**
     * 去抽奖
     */
    public static void gotoActivityGiftActivity(Context context, float value, String orderId) {
        // The float is turned into a string by concatenation, so 1.5f becomes "1.5", under "DATA"
        // with the order id under "DATA2".
        Intent intent=new Intent(context,PrizeListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("DATA", value + "");
        bundle.putString("DATA2", orderId);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void startMarketFlashSaleActivity(Context context, String flashSaleId) {
        Intent intent = new Intent(context, MarketFlashSaleActivity.class);
        // The flash-sale id uses the key "saleId".
        intent.putExtra("saleId", flashSaleId);
        context.startActivity(intent);
    }

    /**
     * The Bundle is nested under the single "bundle" extra, not merged into the extras. A null
     * bundle adds no extra, so the target must handle its absence.
     */
    public static void openActivity(Context context, Class cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            intent.putExtra("bundle", bundle);
        }
        context.startActivity(intent);
    }

    /**
     * Same nesting as above, but started for a result on the given Activity.
     */
    public static void openActivity(Activity activity, Class cls, Bundle bundle,int requestCode) {
        Intent intent = new Intent(activity, cls);
        if (bundle != null) {
            intent.putExtra("bundle", bundle);
        }
        activity.startActivityForResult(intent,requestCode);
    }

    public static void openActivity(Context context, Class cls) {
        context.startActivity(new Intent(context, cls));
    }

    /**
     * Same as the two-argument openActivity with NEW_TASK added, for non-Activity contexts.
     */
    public static void openNewTaskActivity(Context context, Class cls) {
        Intent intent = new Intent(context, cls);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    /**
     * new Handler() binds to the calling thread's Looper, so this must be called on a thread with
     * a Looper, normally the main thread. After 2000 ms RatingSatrUtils.show() decides whether the
     * dialog appears, and it is added under the tag "rating_star".
     */
    public static void showRatingDialog(Context context, final FragmentManager manager, EntranceEnum entranceEnum) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (RatingSatrUtils.show())
                {
                    RatingDialogFragment ratingDialogFragment = RatingDialogFragment.newInstance(entranceEnum);
                    FragmentTransaction appTransaction = manager.beginTransaction();
                    if (!ratingDialogFragment.isAdded()) {
                        appTransaction
                                .add(ratingDialogFragment, "rating_star");
                    }
                    // commitAllowingStateLoss keeps the delayed commit from throwing if the host
                    // saved its state during the two-second wait.
                    appTransaction.commitAllowingStateLoss();
                }
            }
        }, 2000);

    }

    /**
     * Builds the intent with newFacebookIntent from a fixed page url and page id, then starts it
     * with the given Context.
     */
    public static void openFaceBookPage(Context context) {
        context.startActivity(
                newFacebookIntent(context.getPackageManager(),
                        "https://www.facebook.com/examplepage/",
                        "FACEBOOK_PAGE_ID")
        );
    }


    public static Intent newFacebookIntent(PackageManager pm, String url, String id) {
        Uri uri = Uri.parse(url);
        try {
            ApplicationInfo applicationInfo = pm.getApplicationInfo("com.facebook.katana", 0);
            if (applicationInfo.enabled) {
                uri = Uri.parse("fb://page/" + id);
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return new Intent(Intent.ACTION_VIEW, uri);
    }

    /**
     * Uses the profile scheme when getPackageInfo finds the Facebook app. Any exception, including
     * the app being absent, falls back to the web profile address built from the same uid.
     */
    private static Intent getFBIntent(Context mContext, String uid) {
        try {
            mContext.getPackageManager().getPackageInfo("com.facebook.katana", 0);
            String url = "fb://profile/" + uid;//fb是profile id即可
            return new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        } catch (Exception e) {
            String url = "https://www.facebook.com/" + uid;
            return new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        }
    }

    /**
     * Below API 23 it does nothing. From 23 on, it opens the per-app "modify system settings"
     * screen only when that permission is missing, and it does not report the user's choice.
     */
    public static void lacksWriteSetting(Context context){
        if(android.os.Build.VERSION.SDK_INT>=23) {
            boolean canWrite = Settings.System.canWrite(context);// 检查"修改系统设置"权限
            if (!canWrite) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                intent.setData(Uri.parse("package:" + context.getPackageName()));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        }
    }



}
