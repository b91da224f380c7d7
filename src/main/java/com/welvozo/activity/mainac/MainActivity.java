/*
 * Hosts the app's bottom-tab home screen: initView wires a FixedIndicatorView to a ViewPager
 * through MainPagerAdapter, blocks tabs that need login, acts on any pending deep link stored in
 * AnalyticsStore, and requests phone and storage permissions. Once the combined permission result
 * arrives, it first replays the intent's notification target. It then shows either the first-start
 * guide or the home popup loaded through PopupPresenter, which calls back into showHomePopup.
 * currentTabIndex is shared by the page-change listener, onNewIntent and the event-bus handler, so
 * tab switches made by events go back to the last tab the user chose.
 */
package com.welvozo.activity.mainac;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import cn.velrovo.rxnet.utils.LogUtils;

import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.Indicator;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.welvozo.R;
import com.welvozo.api.ActivityManager;
import com.welvozo.api.ExitDoubleClick;
import com.welvozo.api.UISkipUtils;
import com.welvozo.api.analysis.analytics.AnalyticsManger;
import com.welvozo.api.analysis.analytics.enums.EntranceEnum;
import com.welvozo.api.analysis.analytics.spf.AnalyticsStore;
import com.welvozo.api.analysis.statistics.StatisticManger;
import com.welvozo.api.analysis.zendesk.ZendeskManager;
import com.welvozo.api.db.LoadStore;
import com.welvozo.base.activity.ToolbarActivity;
import com.welvozo.bean.market.HomePopupInfo;
import com.welvozo.bean.splash.VersionCheckInfo;
import com.welvozo.dialog.HomeActiveDialogFragment;
import com.welvozo.service.fcm.FCMManager;
import com.welvozo.service.fcm.FCMNotificationUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import unnamed.DensityUtils2;
import android.support.v4.app.FragmentTransaction;
import unnamed.FirstLoginSuccessDialogFragment;
import unnamed.FirstStartDialogFragment;
import android.support.v4.app.DialogFragment;
import unnamed.HomePopupContract;
import unnamed.MainPagerAdapter;
import unnamed.PopupPresenter;
import unnamed.PreferenceUtils;
import unnamed.StatusBarHelper;
import unnamed.TypedPayload;

public class MainActivity extends ToolbarActivity implements HomePopupContract.View2 {

    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    IndicatorViewPager indicatorViewPager;
    @BindView(R.id.tab_ll)
    FrameLayout mTabLl;
    @BindView(R.id.bottom_navigation_bar)
    FixedIndicatorView mIndicatorView;

    MainPagerAdapter pagerAdapter;

    /**
     * Last selected pager position, written both by the page-change listener and by setCurrentTab,
     * and re-applied when login-related events arrive.
     */
    private int currentTabIndex = 0;

    /**
     * Created in initView, so the popup paths below depend on initView having run first.
     */
    private PopupPresenter popupHelper;

    /**
     * Created in initView and used both there, through onPermissionsGranted, and in onNewIntent to
     * open the screen a notification intent points at.
     */
    FCMNotificationUtils fcmNotificationUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        attachActivity(this);
    }

    @SuppressLint("CheckResult")
    @Override
    protected void initView(Bundle savedInstanceState) {
        DensityUtils2.adaptStatusBar(this, false);
        popupHelper = new PopupPresenter(this);
        fcmNotificationUtils = new FCMNotificationUtils(this);
        // The launch flags are read before handleDeepLink runs; the first-open value is stored
        // again unchanged after the channel has been set from it.
        boolean isDeepLink = getIntent().getBooleanExtra("deepLink", false);
        boolean isFirstOpen = AnalyticsStore.getInstances().getFirstOpen();
        logger.d("isFirstOpen: " + isFirstOpen);
        AnalyticsManger.getInstances().getAppAttr().setChannel(isFirstOpen);
        AnalyticsStore.getInstances().setFirstOpen(isFirstOpen);
        handleDeepLink(isDeepLink);
        indicatorViewPager = new IndicatorViewPager(mIndicatorView, mViewPager);
        pagerAdapter = new MainPagerAdapter(getSupportFragmentManager())
                .setTabContainer(mTabLl);
        indicatorViewPager.setAdapter(pagerAdapter);
        // Keeps up to four pages on each side of the current one alive, so switching between them
        // does not recreate their fragments.
        indicatorViewPager.setPageOffscreenLimit(4);
        indicatorViewPager.setCurrentItem(currentTabIndex, false);
        indicatorViewPager.setOnIndicatorItemClickListener(new Indicator.OnIndicatorItemClickListener() {
            @Override
            public boolean onItemClick(View clickItemView, int position) {
                // Returning true consumes the click, so a login-only tab does not open for a
                // logged-out user; the login screen opens instead and the pager stays where it
                // was.
                if (pagerAdapter.isLoginRequired(position) && !LoadStore.getInstances().isLogin()) {
                    UISkipUtils.gotoLogin(context);
                    return true;
                }
                return false;
            }
        });
        indicatorViewPager.setOnIndicatorPageChangeListener(new IndicatorViewPager.OnIndicatorPageChangeListener() {
            @Override
            public void onIndicatorPageChange(int preItem, int currentItem) {
                currentTabIndex = currentItem;
                // The tab container is only made visible here, when a page other than position 0
                // is selected; nothing in this listener hides it again.
                if (currentItem != 0) {
                    mTabLl.setVisibility(View.VISIBLE);
                }
            }
        });
        RxPermissions rxPermissions = new RxPermissions(this);
        // requestEachCombined emits one Permission that summarises all three requests and is
        // granted only when every one is granted. Whatever the result, onPermissionsGranted runs
        // next, so a denial does not hold back the notification jump or the startup dialogs; it
        // only adds the settings prompt.
        rxPermissions
                .requestEachCombined(Manifest.permission.READ_PHONE_STATE, Manifest.permission
                        .WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(permission -> {
                    if (!permission.granted) {
                        if (permission.shouldShowRequestPermissionRationale) {
                            UISkipUtils.lacksWriteSetting(context);
                        } else {
                            UISkipUtils.lacksWriteSetting(context);
                        }
                    }
                    onPermissionsGranted();
                });
        StatisticManger.getInstances().logEventUserVisit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        logger.d("onResume");
        FCMManager.getInstances().memberFCMToken();
        AnalyticsManger.getInstances().setUserId();
        ZendeskManager.getInstances().setVisitorInfo();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // setIntent comes first so that later getIntent() calls, such as the one in
        // onPermissionsGranted, see the new extras rather than the original launch intent.
        setIntent(intent);
        super.onNewIntent(intent);
        logger.d("onNewIntent:" + intent);
        // A data_type extra of "6" only switches back to the first tab; any other value, including
        // a missing extra, goes to the notification handler.
        if ("6".equals(intent.getStringExtra("data_type"))) {
            setCurrentTab(0);
        } else {
            fcmNotificationUtils.openSkipIntent(intent);
        }
    }

    /**
     * Order matters: the notification target opens first, and only then is the guide or the home
     * popup queued on this activity.
     */
    private void onPermissionsGranted() {
        fcmNotificationUtils.openSkipIntent(getIntent());
        showGuideOrStartup();
    }

    //显示新手引导或者启动页
    private void showGuideOrStartup() {
        // The flag is set to 1 right after the dialog is queued, not when the user answers, so a
        // later launch skips the guide whether or not either button was tapped. Example: a fresh
        // install reads the default 0, shows the dialog and stores 1; the next launch takes the
        // else branch straight to the popup.
        if (PreferenceUtils.getInt(this, "FIRST_START_UP", 0) != 1) {
            FirstStartDialogFragment dialogFragment = FirstStartDialogFragment.newInstance();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            if (!dialogFragment.isAdded()) {
                transaction.add(dialogFragment, dialogFragment.getClass().getSimpleName());
            }
            // commitAllowingStateLoss lets the dialog be added even after the activity state was
            // saved, accepting that it may be missing after a restore.
            transaction.commitAllowingStateLoss();
            // Both buttons dismiss the guide and start the app-state service with 1; only closing
            // goes on to load the home popup, while registering moves to the register screen
            // instead.
            dialogFragment.setListener(new FirstStartDialogFragment.FirstStartListener() {
                @Override
                public void onRegisterClick(DialogFragment dialog) {
                    dialog.dismiss();
                    AnalyticsManger.getInstances().getRegisterLogin().registerGuideRegisterClick();
                    UISkipUtils.gotoRegister(context, 0);
                    UISkipUtils.startAppStateService(context, 1);
                }

                @Override
                public void onCloseClick(DialogFragment dialog) {
                    dialog.dismiss();
                    UISkipUtils.startAppStateService(context, 1);
                    popupHelper.loadHomePopup();
                }
            });
            PreferenceUtils.putInt(this, "FIRST_START_UP", 1);
        } else {
            UISkipUtils.startAppStateService(context, 1);
            popupHelper.loadHomePopup();
        }
    }

    /**
     * Used only for event 242; it adds a FirstLoginSuccessDialogFragment tagged with its full
     * class name.
     */
    private void showPrivacyDialog() {
        FirstLoginSuccessDialogFragment dialogFragment = FirstLoginSuccessDialogFragment
                .newInstance();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (!dialogFragment.isAdded()) {
            transaction.add(dialogFragment, dialogFragment.getClass().getName());
        }
        transaction.commitAllowingStateLoss();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed here, so the default back handling never finishes the activity;
        // ExitDoubleClick gets a 1000 ms window and the exit message.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                ExitDoubleClick.getInstance(this).doDoubleClick(1000, R.string.exit_message);
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onMessageEvent(TypedPayload event) {
        super.onMessageEvent(event);
        // The base class sees the event first; a null event then stops here before its type is
        // read.
        if (event == null) {
            return;
        }
        switch (event.type) {
            case 103:
                // The type check guards the cast, so a 103 event with any other payload does
                // nothing.
                if (event.first instanceof VersionCheckInfo) {
                    VersionCheckInfo versionCheckInfo = (VersionCheckInfo) event.first;
                    UISkipUtils.startVersionCheckActivity(this, versionCheckInfo);

                }
                break;
            case 242:
                // Re-selecting currentTabIndex returns the pager to the last tab the user chose
                // and first-open is cleared; 123 does the same without the dialog.
                setCurrentTab(currentTabIndex);
                AnalyticsStore.getInstances().setFirstOpen(false);
                showPrivacyDialog();
                break;
            case 223:
                // After ActivityManager pops the other activities, the home tab index comes from
                // the adapter rather than a fixed 0, so it follows the adapter's tab order.
                ActivityManager.getInstance().popAllActivityExceptOne(MainActivity.class);
                selectDefaultTab();
                break;
            case 123:
                setCurrentTab(currentTabIndex);
                AnalyticsStore.getInstances().setFirstOpen(false);
                break;
            case 122:
                selectDefaultTab();
                break;
        }
    }

    private void selectDefaultTab() {
        setCurrentTab(pagerAdapter.getHomeTabIndex());
    }

    /**
     * Switches without animation and records the index directly, so currentTabIndex is correct
     * even before the page-change callback runs.
     */
    private void setCurrentTab(int tabIndex) {
        currentTabIndex = tabIndex;
        indicatorViewPager.setCurrentItem(tabIndex, false);
    }

    /**
     * A stored deep link is acted on only when the intent carries deepLink and AnalyticsStore's
     * flag is set; types 1 to 4 each open one screen and other types open nothing. Example:
     * deepLink true, flag true, type 2, id 57 opens product detail for 57, then flag, type and id
     * are reset to false, 0 and 0.
     */
    private void handleDeepLink(boolean isDeepLink) {
        LogUtils.d("isDeepLink: " + isDeepLink);
        if (isDeepLink) {
            boolean flag = AnalyticsStore.getInstances().isDeepLinkFlag();
            LogUtils.d("flag: " + flag);
            if (flag) {
                int type = AnalyticsStore.getInstances().getDeepLinkType();
                LogUtils.d("type: " + type);
                switch (type) {
                    case 1:
                        UISkipUtils.startVipMainAct(this, EntranceEnum.OTHER);
                        break;
                    case 2:
                        UISkipUtils.startProductDetailActivity(this, AnalyticsStore.getInstances()
                                .getDeepLinkId(), EntranceEnum.OTHER);
                        break;
                    case 3:
                        UISkipUtils.startTopicsHomeActivity(this, String.valueOf(AnalyticsStore.getInstances()
                                .getDeepLinkId()
                        ));
                        break;
                    case 4:
                        UISkipUtils.startGoodsSearchActivity(this, "" + AnalyticsStore.getInstances()
                                .getDeepLinkId(), "", null, null, EntranceEnum.OTHER);
                        break;
                }
            }
            AnalyticsStore.getInstances().setDeepLinkFlag(false);
            AnalyticsStore.getInstances().setDeepLinkType(0);
            AnalyticsStore.getInstances().setDeepLinkId(0);
        }
        // Without the intent flag only the stored flag is cleared; type and id are left as they
        // are.
        if (!isDeepLink) {
            AnalyticsStore.getInstances().setDeepLinkFlag(false);
        }
        // Reached on both paths: after a handled deep link the type is 0 here, so the track id is
        // cleared; otherwise the track id is kept while a non-zero type is still stored.
        if (AnalyticsStore.getInstances().getDeepLinkType() == 0) {
            AnalyticsStore.getInstances().setTrackId("");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_page;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected boolean showBackIcon() {
        return false;
    }

    @Override
    protected void initStatusBar() {
        StatusBarHelper.setTranslucentForView(this, null);
        StatusBarHelper.setLightMode(this);
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void showHomePopup(HomePopupInfo homePopupInfo) {
        // A null result from the presenter shows nothing and reports nothing.
        if (homePopupInfo == null) {
            return;
        }
        HomeActiveDialogFragment dialogFragment = HomeActiveDialogFragment.newInstance(homePopupInfo);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (!dialogFragment.isAdded()) {
            transaction.add(dialogFragment, dialogFragment.getClass().getName());
        }
        transaction.commitAllowingStateLoss();
        // The popup id is reported through editPopup only for logged-in users; logged-out users
        // still see the dialog.
        if (homePopupInfo != null && LoadStore.getInstances().isLogin()) {
            popupHelper.editPopup(homePopupInfo.getPopup_id());
        }
    }

    /**
     * The loading and error callbacks from the popup contract need no UI on this screen, so they
     * are left empty.
     */
    @Override
    public void onLoadingView() {

    }

    @Override
    public void noNetErrorView(String tag) {

    }

    @Override
    public void errorView(String errorMessage, int errorCode, String tag, long errorAt) {

    }

    @Override
    public void noContentView(String message, int errorCode, String tag) {

    }
}
