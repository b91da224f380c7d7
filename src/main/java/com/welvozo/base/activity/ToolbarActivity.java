package com.welvozo.base.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.velrovo.rxnet.utils.Logger;

import com.welvozo.api.ActivityManager;
import com.welvozo.api.UISkipUtils;
import com.welvozo.api.db.LoadStore;
import com.welvozo.view.CommonToolBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.StatusBarHelper;
import unnamed.TypedPayload;
import unnamed.VersionUpdateEvent;

/**
 * Root of the app's screens. It stacks a CommonToolBar over the layout of getLayoutId, binds the
 * views, registers on the event bus, then hands the start extras to initData and calls initView.
 * Extras sent through UISkipUtils.openActivity arrive nested under "bundle" and are unwrapped
 * here; plain extras are passed as they are.
 */
public abstract class ToolbarActivity extends AppCompatActivity {
    protected Logger logger = new Logger(getClass().getSimpleName());

    /**
     * The title bar over the layout. It always exists; hasTitleBar only decides whether it shows.
     */
    protected CommonToolBar titleBar;

    /**
     * This activity, for the helpers that take a context.
     */
    protected AppCompatActivity context;

    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        attachActivity(this);
        // A screen that needs an account opens the login screen instead and closes itself.
        if (isLoginRequired() && !LoadStore.getInstances().isLogin()) {
            UISkipUtils.gotoLogin(this);
            finish();
            return;
        }
        initStatusBar();
        setContentView(createContentView());
        unbinder = ButterKnife.bind(this);
        if (useEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        Bundle extras = getIntent().getBundleExtra("bundle");
        if (extras == null) {
            extras = getIntent().getExtras();
        }
        initData(extras != null ? extras : new Bundle());
        initView(savedInstanceState);
    }

    private View createContentView() {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        titleBar = new CommonToolBar(this);
        titleBar.setBarNavVisible(showBackIcon());
        titleBar.setVisibility(hasTitleBar() ? View.VISIBLE : View.GONE);
        titleBar.setOnViewClickListener(new CommonToolBar.OnToolBarClickListener() {
            @Override
            public void onRightIconClick() {
                ToolbarActivity.this.onRightIconClick();
            }

            @Override
            public void onRightTextClick() {
                ToolbarActivity.this.onRightTextClick();
            }

            @Override
            public void onNavClick() {
                onBackClick();
            }
        });
        root.addView(titleBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        View content = LayoutInflater.from(this).inflate(getLayoutId(), root, false);
        root.addView(content, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        return root;
    }

    protected abstract int getLayoutId();

    /**
     * Reads the start extras. Runs before initView.
     */
    protected void initData(Bundle extras) {
    }

    protected abstract void initView(Bundle savedInstanceState);

    protected void initStatusBar() {
        if (isTransparentStatusBar()) {
            StatusBarHelper.setTranslucentForView(this, null);
        } else {
            StatusBarHelper.setStatusBarColor(this, Color.WHITE, 0);
        }
        StatusBarHelper.setLightMode(this);
    }

    protected boolean isTransparentStatusBar() {
        return false;
    }

    protected boolean hasTitleBar() {
        return true;
    }

    protected boolean showBackIcon() {
        return true;
    }

    /**
     * No edge-swipe layout is part of this build, so the answer changes nothing yet.
     */
    protected boolean isSwipeBackEnabled() {
        return true;
    }

    protected boolean useEventBus() {
        return true;
    }

    protected boolean isLoginRequired() {
        return false;
    }

    /**
     * The title bar's back icon.
     */
    public void onBackClick() {
        finish();
    }

    public void onRightTextClick() {
    }

    public void onRightIconClick() {
    }

    /**
     * The bar has no left text, so nothing calls this yet.
     */
    public void onLeftTextClick() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TypedPayload event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(VersionUpdateEvent event) {
    }

    /**
     * Puts the activity on the app's stack, so it can be closed from elsewhere.
     */
    protected void attachActivity(Activity activity) {
        ActivityManager.getInstance().addActivity(activity);
    }

    public boolean isAlive() {
        return !isFinishing() && !isDestroyed();
    }

    protected void postEvent(int type) {
        EventBus.getDefault().post(new VersionUpdateEvent(type));
    }

    protected void postEvent(Object data, int type) {
        EventBus.getDefault().post(new VersionUpdateEvent(data, type));
    }

    protected void postEvent(Object first, Object second, int type) {
        EventBus.getDefault().post(new VersionUpdateEvent(first, second, type));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        ActivityManager.getInstance().removeActivity(this);
    }
}
