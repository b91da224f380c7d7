package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.velrovo.rxnet.utils.Logger;

import com.frame.library.refresh.SwipeRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Root of the app's fragments. It inflates getLayoutId, binds the views, hands the arguments to
 * initData and calls initView, and registers on the event bus. It also carries the loading dialog
 * and the pull-to-refresh of a SwipeRefreshLayout: the pull, and startRefresh, end in onRefresh.
 */
public class BaseFragment3 extends Fragment {
    protected Logger logger = new Logger(getClass().getSimpleName());

    /**
     * The host activity, set on attach.
     */
    protected FragmentActivity context;

    SwipeRefreshLayout refreshLayout;

    View rootView;
    private Unbinder unbinder;
    private LoadingDialog loadingDialog;

    /**
     * Creates a fragment of the given class through its no-argument constructor.
     */
    public static <F extends Fragment> F newInstance(Class<F> fragmentClass) {
        try {
            return fragmentClass.newInstance();
        } catch (java.lang.InstantiationException | IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof FragmentActivity) {
            this.context = (FragmentActivity) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, rootView);
        Bundle args = getArguments();
        initData(args != null ? args : new Bundle());
        initView(rootView, savedInstanceState);
        if (useEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return rootView;
    }

    protected int getLayoutId() {
        return 0;
    }

    /**
     * Reads the fragment's arguments. Runs before initView.
     */
    protected void initData(Bundle args) {
    }

    protected void initView(View view, Bundle savedInstanceState) {
    }

    protected boolean useEventBus() {
        return true;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getUserVisibleHint() && !isHidden()) {
            onLazyStart();
        }
    }

    /**
     * Called each time the fragment starts while it is the one the user sees.
     */
    public void onLazyStart() {
    }

    protected void initRefreshLayout(int refreshLayoutId) {
        initRefreshLayout((SwipeRefreshLayout) rootView.findViewById(refreshLayoutId));
    }

    protected void initRefreshLayout(SwipeRefreshLayout layout) {
        refreshLayout = layout;
        refreshLayout.setEnableRefresh(isRefreshEnabled());
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                BaseFragment3.this.onRefresh();
            }
        });
    }

    protected boolean isRefreshEnabled() {
        return true;
    }

    /**
     * Shows the refresh spinner and refreshes; without a refresh layout it only refreshes.
     */
    protected void startRefresh() {
        if (refreshLayout != null) {
            refreshLayout.autoRefresh();
        } else {
            onRefresh();
        }
    }

    protected void finishRefresh() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }

    public void onRefresh() {
    }

    public void showLoading() {
        if (!isAlive()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getActivity());
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void showLoading(String msg) {
        showLoading();
        if (loadingDialog != null) {
            loadingDialog.setLoadingText(msg);
        }
    }

    /**
     * Hides the loading dialog and stops the refresh spinner.
     */
    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        finishRefresh();
    }

    /**
     * True while the fragment is added, has its view and its activity is not finishing.
     */
    public boolean isAlive() {
        return isAdded() && getView() != null && getActivity() != null && !getActivity().isFinishing();
    }

    protected void postEvent(int type) {
        EventBus.getDefault().post(new VersionUpdateEvent(type));
    }

    protected void postEvent(Object data, int type) {
        EventBus.getDefault().post(new VersionUpdateEvent(data, type));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TypedPayload event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(VersionUpdateEvent event) {
    }

    /**
     * Called when the view goes away: presenters are let go here.
     */
    protected void onRelease() {
    }

    @Override
    public void onDestroyView() {
        onRelease();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        refreshLayout = null;
        rootView = null;
    }
}
