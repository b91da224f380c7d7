/*
 * Hosts either the become-VIP page or the VIP center in its root layout, chosen by the user's
 * current VIP flag. showVipFragment records that flag in isVip and swaps the child fragment. It
 * runs when the view is first set up, when certain events arrive, and when freshly loaded user
 * info shows the flag has changed. On each lazy start, a logged-in user's info is reloaded through
 * the presenter, and an existing VIP center is asked to refresh.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.welvozo.R;
import com.welvozo.activity.vips.VipBecomeFragment;
import com.welvozo.activity.vips.VipCenterFragment;
import com.welvozo.api.analysis.analytics.enums.EntranceEnum;
import com.welvozo.api.db.LoadStore;
import com.welvozo.api.db.UserUtils;
import com.welvozo.bean.personal.UserInfo;
import android.support.v4.app.FragmentTransaction;
import cn.velrovo.rxnet.utils.LogUtils;

public class VipTabFragment extends BaseFragment implements UserInfoContract.View2 {

    private UserInfoPresenter2 presenter;

    private VipCenterFragment vipCenterFragment;
    /**
     * The VIP flag as of the last swap, compared with the stored user state to decide whether a
     * new swap is needed.
     */
    private boolean isVip;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_vip;
    }

    @Override
    protected boolean isLazyLoadEnabled() {
        return true;
    }

    @Override
    protected void initView(View v, Bundle savedInstanceState) {
        presenter = new UserInfoPresenter2(this);
        showVipFragment();
    }

    @Override
    public void onLazyStart() {
        super.onLazyStart();
        LogUtils.d("onStartLazy");
        if (LoadStore.getInstances().isLogin()) {
            presenter.loadUserInfo();
            if (vipCenterFragment != null) {
                // Only non-null while the VIP center is shown, so non-VIP users skip this refresh.
                vipCenterFragment.refreshData(false);
            }
        }
    }

    @Override
    public void showUserInfo(UserInfo userInfo) {
        LogUtils.d("requestUserInfo isVip: " + isVip + ", vip: " + UserUtils.getInstances().isVip());
        // A swap happens only on change, so repeated loads with the same status keep the current
        // page.
        if (isVip != UserUtils.getInstances().isVip()) {
            showVipFragment();
        }
    }

    /**
     * The loading, empty and error callbacks leave the page unchanged.
     */
    @Override
    public void noContentView(String title, int mode, String nullMsg) {

    }

    @Override
    public void noNetErrorView(String title) {

    }

    @Override
    public void errorView(String title, int mode, String errorMsg, long errorCode) {

    }

    @Override
    public void onLoadingView() {

    }

    private void showVipFragment() {
        isVip = UserUtils.getInstances().isVip();
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        if (!isVip) {
            VipBecomeFragment becomeFragment = VipBecomeFragment.newInstance(EntranceEnum.BECOME_VIP);
            ft.replace(R.id.root_layout, becomeFragment, VipBecomeFragment.class.getSimpleName());
            // Cleared so later refreshes do not reach a center page that has been replaced.
            vipCenterFragment = null;
        } else {
            vipCenterFragment = VipCenterFragment.newInstance(VipCenterFragment.class);
            ft.replace(R.id.root_layout, vipCenterFragment, VipCenterFragment.class.getSimpleName());
        }
        ft.commitAllowingStateLoss();
    }

    @Override
    public void onMessageEvent(VersionUpdateEvent event) {
        if (event == null) {
            return;
        }
        switch (event.type) {
            // These event types rebuild the page without checking whether the flag changed.
            case 242:
            case 122:
            case 123:
                showVipFragment();
                break;
        }
    }

    @Override
    protected void onRelease() {
        super.onRelease();
        if (presenter != null) {
            // Cancels the presenter's pending work and drops the reference.
            presenter.cancel();
            presenter = null;
        }
    }
}
