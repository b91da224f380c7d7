/*
 * Shows market tabs fetched by HomePresenter in a ScrollIndicatorView over an SViewPager, each
 * page a MarketSpecialFragment for one tab id, with a category popup and a search entry above
 * them. refreshData asks the presenter for the navigation bar and the floating button. showNavBar
 * replaces the adapter's tab list and switches between content and empty state, while showButton
 * decides whether the animated activity button appears. isActivityShown is set by showButton and
 * read by the page-change listener, so the button shows only on the first tab. Load errors change
 * the state view only for the "home.navigation" request and only while no tabs are shown.
 */
package com.welvozo.activity.market;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.opensource.svgaplayer.SVGAImageView;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.TextWidthColorBar;
import com.shizhefei.view.viewpager.SViewPager;
import com.welvozo.R;
import com.welvozo.api.SVGAAnimLoader;
import com.welvozo.api.UISkipUtils;
import com.welvozo.api.analysis.analytics.AnalyticsManger;
import com.welvozo.api.analysis.analytics.enums.EntranceEnum;
import com.welvozo.api.db.UserUtils;
import com.welvozo.bean.market.HomeButtonInfo;
import com.welvozo.bean.market.MarketNavBarInfo;
import com.welvozo.bean.market.MarketTabInfo;
import com.welvozo.popup.PopupMarketCategoryView;
import com.welvozo.view.xstate.CustomXStateController;
import com.welvozo.view.xstate.EmptyView;

import java.util.List;

import unnamed.BaseFragment;
import unnamed.BasePopupWindow;
import unnamed.ColorUtils;
import unnamed.DensityUtils2;
import unnamed.DeviceInfoUtils;
import unnamed.ErrorView;
import unnamed.HomeButtonContract;
import unnamed.HomePresenter;
import unnamed.MarketLayoutCallback;
import unnamed.ToastUtils;
import unnamed.TypedPayload;

public class MarketFragment extends BaseFragment implements PopupMarketCategoryView.OnCategorySelectedListener,
        HomeButtonContract.View2 {
    @BindView(R.id.market_xStateController)
    CustomXStateController mXStateController;
    @BindView(R.id.top_ll)
    View mTopLl;
    @BindView(R.id.cate_layout)
    LinearLayout cate_layout;
    @BindView(R.id.tab_layout)
    ScrollIndicatorView tabs;
    @BindView(R.id.view_pager)
    SViewPager viewPager;
    @BindView(R.id.iv_activity)
    SVGAImageView svgaImageView;
    @BindView(R.id.tv_search_tips)
    TextView mTvSearchTips;
    @BindView(R.id.iv_arrow)
    ImageView ivArrowView;
    /**
     * Links the tab strip to the pager; its current item is read by the category popup and by
     * showButton.
     */
    private IndicatorViewPager tabIndicatorViewPager;
    private TabAdapter tabAdapter;
    private HomePresenter presenter;
    private MarketLayoutCallback fragmentCallback;
    private OnTabPageChangeListener pageChangeListener;
    private PopupMarketCategoryView popupCategoryView;
    /**
     * Result of the last showButton check; the page-change listener combines it with position 0 to
     * decide whether the button is visible.
     */
    private boolean isActivityShown = false;

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        presenter = new HomePresenter(this);
        tabIndicatorViewPager = new IndicatorViewPager(tabs, viewPager);
        tabAdapter = new TabAdapter(getChildFragmentManager());
        tabIndicatorViewPager.setAdapter(tabAdapter);
        final int tabColor = ColorUtils.getColor(context, R.color.common_tab_selected_02);
        // The colour bar measures against the tv_title text inside each custom tab view, using 2dp
        // converted to pixels; when a tab view does not exist yet it falls back to the library's
        // own lookup.
        tabs.setScrollBar(new TextWidthColorBar(context, tabs, tabColor, DensityUtils2.dp2px
                (context, 2.0F)) {

            @Override
            protected TextView getTextView(int tabPosition) {
                View tabItemView = MarketFragment.this.tabs.getItemView(tabPosition);
                if (tabItemView != null) {
                    return (TextView) tabItemView.findViewById(R.id.tv_title);
                } else {
                    return super.getTextView(tabPosition);
                }
            }
        });
        tabIndicatorViewPager.setOnIndicatorPageChangeListener(new IndicatorViewPager
                .OnIndicatorPageChangeListener() {
            @Override
            public void onIndicatorPageChange(int preItem, int currentItem) {
                // The activity button is visible only on the first tab and only while showButton
                // has enabled it; the optional outer listener is told about the change afterwards.
                svgaImageView.setVisibility(currentItem == 0 && isActivityShown ? View.VISIBLE : View
                        .GONE);
                if (pageChangeListener != null) {
                    pageChangeListener.onTabPageChange(preItem, currentItem);
                }
            }
        });
        // Tapping the empty view and tapping reload both switch back to content and reload, so a
        // new nav-bar result can replace that state.
        mXStateController.setOnEmptyListener(new EmptyView.OnEmptyListener() {
            @Override
            public void onContentClick() {
                mXStateController.showContent();
                refreshData();
            }

            @Override
            public void onSubmitClick() {
            }
        });
        mXStateController.setOnReloadClickListener(new ErrorView.ReloadListener() {
            @Override
            public void onReload() {
                mXStateController.showContent();
                refreshData();
            }
        });
        // Starts in content state with the category bar shown and swiping on; showNavBar changes
        // all of these once the presenter answers.
        mXStateController.showContent();
        updateCateLayoutVisibility(false);
        refreshData();
    }

    /**
     * Hiding the category bar also turns off swiping, so pages can then change only through
     * setCurrentItem calls.
     */
    private void updateCateLayoutVisibility(boolean isHidden) {
        cate_layout.setVisibility(isHidden ? View.GONE : View.VISIBLE);
        viewPager.setCanScroll(!isHidden);
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        updateSearchTips();
    }

    @Override
    public void onVisible() {
        super.onVisible();
        updateSearchTips();
    }

    /**
     * Falls back to the mall search hint when the stored store name is null or empty.
     */
    private void updateSearchTips() {
        String defaultValue = getString(R.string.search_tips_for_mall);
        String searchTips = UserUtils.getInstances().getStoreName();
        if (TextUtils.isEmpty(searchTips)) {
            searchTips = defaultValue;
        }
        mTvSearchTips.setText(searchTips);
    }

    /**
     * Both requests go out together; nav-bar results land in showNavBar or the error callbacks,
     * and button results land in showButton.
     */
    public void refreshData() {
        presenter.loadNavBar();
        presenter.loadFloatingButton();
    }

    @OnClick(value = {R.id.iv_arrow, R.id.ll_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_arrow:
                showCategoryPopup();
                break;
            case R.id.ll_search:
                UISkipUtils.startSearchHotKeywordActivity(context);
                break;
        }
    }

    private void showCategoryPopup() {
        // The current tab is read first so the popup can mark it as selected; the arrow points up
        // now and back down in the dismiss callback.
        int currentTabIndex = tabIndicatorViewPager.getCurrentItem();
        ivArrowView.setImageResource(R.mipmap.category_arrow_up_icon);
        // The popup is built once and reused, but its categories are reloaded from the adapter on
        // every open so they match the latest nav bar.
        if (popupCategoryView == null) {
            popupCategoryView = new PopupMarketCategoryView(getActivity());
            popupCategoryView.setOnCategorySelectedListener(this);
            popupCategoryView.setDismissCallback(new BasePopupWindow.DismissCallback() {
                @Override
                public void onDismissed() {
                    ivArrowView.setImageResource(R.mipmap.category_aroow_down_icon);
                }
            });
        }
        popupCategoryView.setCategories(tabAdapter.getTabs());
        popupCategoryView.selectCategory(currentTabIndex);
        popupCategoryView.showAsDropDown(mTopLl);
    }

    @Override
    public void onCategorySelected(MarketTabInfo categoryInfo, int categoryIndex) {
        // Jumps straight to the chosen position without animation; the index is a position in the
        // adapter's tab list.
        tabIndicatorViewPager.setCurrentItem(categoryIndex, false);
    }

    @Override
    public void showNavBar(MarketNavBarInfo response) {
        // A null response counts as no tabs with a visible category bar, which then leads to the
        // empty state.
        List<MarketTabInfo> bars = null;
        boolean isHidden = false;
        if (response != null) {
            bars = response.getBars();
            isHidden = response.isIs_hidden();
        }
        // notifyDataSetChanged, together with getItemPosition returning POSITION_NONE, rebuilds
        // every page, so old MarketSpecialFragments are not reused for new tab ids.
        tabAdapter.setTabs(bars);
        tabAdapter.notifyDataSetChanged();
        tabIndicatorViewPager.setPageOffscreenLimit(3);
        updateCateLayoutVisibility(isHidden);
        if (!hasTabs()) {
            mXStateController.showEmpty();
        } else {
            mXStateController.showContent();
        }
    }

    @Override
    public void showButton(HomeButtonInfo info) {
        boolean isShowActivityWin = false;
        // The button is shown only for the "award" type, when its channel list contains this
        // build's channel and the current time falls inside the window; both bounds are exclusive.
        // Example: start 1000 and end 2000 in seconds, now 1500 shows it, now 2000 does not. The
        // loop stops at the first matching channel.
        if (info != null && info.getChannel() != null && "award".equals(info.getType())) {
            for (int i = 0; i < info.getChannel().size(); i++) {
                String channel = info.getChannel().get(i);
                if (!TextUtils.isEmpty(channel) && TextUtils.equals(DeviceInfoUtils
                        .getChannel(), channel)) {
                    long nowTime = System.currentTimeMillis() / 1000;
                    if (nowTime > info.getStart_time() && nowTime < info.getEnd_time()) {
                        isShowActivityWin = true;
                        break;
                    }
                }
            }
        }
        isActivityShown = isShowActivityWin;
        logger.test_d("isShowActivityWin-> ", isShowActivityWin + "");
        // Any running animation is stopped before the new cover loads, and the click listener is
        // replaced each time so it opens this response's link.
        if (isShowActivityWin) {
            svgaImageView.setVisibility(tabIndicatorViewPager.getCurrentItem() == 0 ? View.VISIBLE : View.GONE);
            if (svgaImageView.isAnimating()) {
                svgaImageView.stopAnimation();
            }
            SVGAAnimLoader.loadAnimation(getContext(), svgaImageView, info.getCover());
            svgaImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AnalyticsManger.getInstances().getXmSpreadItem().hpBonusClick();
                    if (info != null) {
                        UISkipUtils.startValueUIPage(context, info.getLink(), EntranceEnum.MARKET_LINK);
                    }
                }
            });
        } else {
            if (svgaImageView.isAnimating()) {
                svgaImageView.stopAnimation();
            }
            svgaImageView.setVisibility(View.GONE);
        }
    }

    @Override
    public void noNetErrorView(String tag) {
        // Only the navigation request affects the page: with no tabs the full-screen no-network
        // state shows, otherwise the current tabs stay and a toast reports the failure.
        if ("home.navigation".equals(tag)) {
            if (!hasTabs()) {
                mXStateController.showNoNetError();
            } else {
                mXStateController.showContent();
                ToastUtils.show(context, R.string.error_no_net);
            }
        }
    }

    @Override
    public void errorView(String errorMessage, int errorCode, String tag, long errorAt) {
        // Same rule as noNetErrorView, with the server message used for both the error view and
        // the toast.
        if ("home.navigation".equals(tag)) {
            if (!hasTabs()) {
                mXStateController.showError(errorMessage);
            } else {
                mXStateController.showContent();
                ToastUtils.show(context, errorMessage);
            }
        }
    }

    @Override
    public void onMessageEvent(TypedPayload event) {
        // Events 122, 123 and 242 reload both the nav bar and the button; other types are ignored.
        switch (event.type) {
            case 122:
            case 123:
            case 242:
                refreshData();
                break;
        }
    }

    private boolean hasTabs() {
        // False before the adapter exists or when the last nav bar held no tabs.
        return tabAdapter != null && tabAdapter.getCount() > 0;
    }

    @Override
    public void onRelease() {
        super.onRelease();
        // Cancels pending presenter work when the fragment is released and drops the reference.
        if (presenter != null) {
            presenter.cancel();
            presenter = null;
        }
    }

    /**
     * Given to every MarketSpecialFragment the adapter creates afterwards; pages already built
     * keep the callback they got.
     */
    public void setFragmentCallback(MarketLayoutCallback fragmentCallback) {
        this.fragmentCallback = fragmentCallback;
    }

    public void setPageChangeListener(OnTabPageChangeListener pageChangeListener) {
        this.pageChangeListener = pageChangeListener;
    }

    @Override
    protected boolean isLazyLoadEnabled() {
        return true;
    }

    @Override
    public void onLoadingView() {

    }

    @Override
    public void noContentView(String message, int errorCode, String tag) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_market_view;
    }

    /**
     * Adapter over the nav-bar tab list; a null list counts as zero tabs.
     */
    class TabAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

        private List<MarketTabInfo> tabList;

        TabAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            if (tabList == null) {
                return 0;
            }
            return tabList.size();
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            // A recycled tab view is reused when one is passed in, and only its title is set
            // again.
            if (convertView == null) {
                convertView = LayoutInflater.from(container.getContext()).inflate(R.layout
                        .view_market_cate_tab, container, false);
            }
            TextView tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            tv_title.setText(getTabTitle(position));
            return convertView;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            // Each page is built from the tab's id and false, and it receives the current
            // fragmentCallback.
            MarketSpecialFragment fragment = MarketSpecialFragment.newInstance(tabList.get
                    (position).getId(), false);
            fragment.setTitleCallback(fragmentCallback);
            return fragment;
        }

        public String getTabTitle(int position) {
            MarketTabInfo tabInfo = tabList.get(position);
            // A null entry in the list gives an empty title.
            return tabInfo != null ? tabInfo.getTitle() : "";
        }

        @Override
        public int getItemPosition(Object object) {
            return PagerAdapter.POSITION_NONE;
        }

        public void setTabs(List<MarketTabInfo> tabList) {
            this.tabList = tabList;
        }

        public List<MarketTabInfo> getTabs() {
            return tabList;
        }
    }

    public interface OnTabPageChangeListener {
        void onTabPageChange(int preItem, int currentItem);
    }
}
