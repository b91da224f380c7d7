/*
 * Loads the flash-sale sessions through the presenter and shows each session as a tab (date, hour,
 * status label) over a swipeable pager, with one MarketFlashSaleFragment page per session id.
 * saleId is shared state. It starts from the arguments, is sent on every refresh, decides which
 * tab is selected when a result arrives, and is replaced whenever the user changes tab, so a
 * pull-to-refresh keeps the visible session. The presenter answers through the FlashSaleListView
 * callbacks. Each of these ends the refresh and picks content or the empty, no-network or error
 * state, depending on whether any tabs exist. Pages report countdown status changes through a
 * listener that relabels the matching tab in place.
 */
package com.welvozo.activity.market.flashsale;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.frame.library.refresh.SwipeRefreshLayout;
import com.shizhefei.view.indicator.Indicator;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.utils.ColorGradient;
import com.shizhefei.view.viewpager.SViewPager;
import com.welvozo.R;
import com.welvozo.bean.market.flashsale.FlashSaleInfo;
import com.welvozo.bean.market.flashsale.MarketSaleBarInfo;
import com.welvozo.view.xstate.CustomXStateController;
import com.welvozo.view.xstate.EmptyView;

import java.util.List;

import unnamed.BaseRefreshFragment;
import unnamed.ColorUtils;
import unnamed.ErrorView;
import unnamed.FlashSaleListContract;
import unnamed.FlashSaleListPresenter;
import unnamed.ListUtils;

public class FlashSaleTabFragment extends BaseRefreshFragment implements FlashSaleListContract.FlashSaleListView {
    @BindView(R.id.xStateController)
    CustomXStateController mXStateController;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.scroll_tab_view)
    ScrollIndicatorView mScrollTabView;
    @BindView(R.id.view_pager)
    SViewPager mViewPager;


    /**
     * Id of the session to select. It starts from the arguments and then follows the selected tab.
     */
    private String saleId;
    private FlashSaleListPresenter presenter;
    /**
     * Its item list is null, meaning zero tabs, until the first successful load calls setItems.
     */
    FlashSaleTabPagerAdapter tabAdapter;
    IndicatorViewPager indicatorViewPager;

    public static FlashSaleTabFragment newInstance(String saleId) {
        FlashSaleTabFragment fragment = new FlashSaleTabFragment();
        Bundle bundle = new Bundle();
        bundle.putString("saleId", saleId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_flash_sale_tab_view;
    }

    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);
        saleId = bundle.getString("saleId");
    }

    @Override
    protected void initView(View contentView, Bundle savedInstanceState) {
        presenter = new FlashSaleListPresenter(this);

        initRefreshLayout(refreshLayout);

        // Turns on swiping between session pages as well as tapping tabs.
        mViewPager.setCanScroll(true);
        indicatorViewPager = new IndicatorViewPager(mScrollTabView, mViewPager);
        tabAdapter = new FlashSaleTabPagerAdapter(getChildFragmentManager());
        indicatorViewPager.setAdapter(tabAdapter);

        int selectedColor = ColorUtils.getColor(context, R.color.common_tab_selected_04);
        mScrollTabView.setOnTransitionListener(new Indicator.OnTransitionListener() {

            // Maps a step from 0 to 100 onto a color between color_999999 and the selected color.
            // onTransition scales positionOffset (0.0 to 1.0) by 100, so an offset of 0.5 gives
            // step 50, the midpoint.
            private ColorGradient colorGradient = new ColorGradient(ColorUtils.getColor(context, R.color.color_999999), selectedColor, 100);

            @Override
            public void onTransition(View view, int position, float positionOffset) {
                // The tab view comes from the market_flash_sale_tab_item layout inflated in
                // getViewForTab, which supplies these three ids.
                TextView tv_date = (TextView) view.findViewById(R.id.tv_date);
                TextView tv_time = (TextView) view.findViewById(R.id.tv_time);
                TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
                tv_date.setTextColor(colorGradient.getColor((int) (positionOffset * 100)));
                tv_time.setTextColor(colorGradient.getColor((int) (positionOffset * 100)));
                tv_name.setTextColor(colorGradient.getColor((int) (positionOffset * 100)));
            }
        });

        // Tapping the empty view shows loading and re-runs the same request as a pull refresh.
        mXStateController.setOnEmptyListener(new EmptyView.OnEmptyListener() {
            @Override
            public void onContentClick() {
                mXStateController.showLoading();
                onRefresh();
            }

            @Override
            public void onSubmitClick() {

            }
        });
        // Reload from the error view follows the same path: loading state, then refresh.
        mXStateController.setOnReloadClickListener(new ErrorView.ReloadListener() {
            @Override
            public void onReload() {
                mXStateController.showLoading();
                onRefresh();
            }
        });

        // The first load is started as soon as the view is built.
        mXStateController.showLoading();
        onRefresh();

        // Keeps saleId in step with the visible tab, so the next refresh and its reselection stay
        // on that session.
        indicatorViewPager.setOnIndicatorPageChangeListener(new IndicatorViewPager.OnIndicatorPageChangeListener() {
            @Override
            public void onIndicatorPageChange(int preItem, int currentItem) {
                MarketSaleBarInfo tag = tabAdapter.getItemInfo(currentItem);
                if (tag != null) {
                    saleId = tag.getId();
                }
            }
        });
    }


    @Override
    public void onRefresh() {
        presenter.loadFlashSaleList(saleId);
    }

    @Override
    public void onLoadingView() {

    }

    @Override
    public void onFlashSaleLoaded(FlashSaleInfo flashSaleInfo) {
        // Results that arrive after the fragment is gone are dropped before any view is touched.
        if (!isAlive()) return;

        finishRefresh();

        List<MarketSaleBarInfo> lst = flashSaleInfo == null ? null : flashSaleInfo.getList();
        // The index is worked out from the current saleId before the new list is swapped in.
        int position = findSelectedIndex(lst);

        tabAdapter.setItems(lst);
        // Rebuilds the tabs and pages. Because getItemPosition returns POSITION_NONE, the old
        // pages are not kept.
        tabAdapter.notifyDataSetChanged();

        // Selection happens after the update so the index refers to the new list. An empty or null
        // list gives index 0.
        indicatorViewPager.setCurrentItem(position, false);

        // The empty state is shown only when the response produced no tabs.
        if (tabAdapter.getCount() == 0)
            mXStateController.showEmpty();
        else
            mXStateController.showContent();
    }

    /**
     * Returns the index of the tab whose id equals saleId. Failing that, it returns the last tab
     * flagged isDefaultSelect, and failing that, 0. A match ends the loop, so it wins over any
     * flag. Example: ids [a, b, c] with b flagged and saleId "c" gives 2. With saleId null it
     * gives 1, and with no flag and no match it gives 0.
     */
    public int findSelectedIndex(List<MarketSaleBarInfo> lst) {
        int selectedIndex = 0;//默认选择第一个

        if (!ListUtils.isEmpty(lst)) {
            for (int i = 0; i < lst.size(); i++) {
                if (saleId != null && TextUtils.equals(saleId, lst.get(i).getId())) {
                    selectedIndex = i;
                    break;
                }

                if (lst.get(i).isDefaultSelect()) {
                    selectedIndex = i;
                }
            }
        }

        return selectedIndex;
    }

    @Override
    public void noNetErrorView(String err) {
        if (!isAlive()) return;
        finishRefresh();
        // On a network failure, tabs already shown stay visible. Only when there are no tabs does
        // the no-network view appear.
        if (tabAdapter.getCount() == 0)
            mXStateController.showNoNetError();
        else
            mXStateController.showContent();
    }

    @Override
    public void noContentView(String err, int errCode, String apiName) {
        if (!isAlive()) return;
        finishRefresh();
        // A no-content answer keeps existing tabs and shows the empty state only when there are
        // none.
        if (tabAdapter.getCount() == 0)
            mXStateController.showEmpty();
        else
            mXStateController.showContent();
    }

    @Override
    public void errorView(String err, int errCode, String apiName, long size) {
        if (!isAlive()) return;
        finishRefresh();
        // Other errors show the error state with the message only when no tabs exist yet.
        if (tabAdapter.getCount() == 0)
            mXStateController.setErrorState(err);
        else
            mXStateController.showContent();
    }

    class FlashSaleTabPagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

        private List<MarketSaleBarInfo> items;

        FlashSaleTabPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            return items == null ? 0 : items.size();
        }

        public MarketSaleBarInfo getItemInfo(int index) {
            // Returns null only when there are no items.
            if (getCount() > 0)
                return items.get(index);
            return null;
        }

        public void setItems(List<MarketSaleBarInfo> items) {
            this.items = items;
        }

        public List<MarketSaleBarInfo> getItems() {
            return items;
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            View tabView = null;
            // Inflates the tab layout only when there is no view to reuse. The three texts are
            // filled on every call.
            if (convertView == null) {
                tabView = LayoutInflater.from(container.getContext()).inflate(R.layout.market_flash_sale_tab_item, container, false);
            } else {
                tabView = convertView;
            }
            TextView tv_date = (TextView) tabView.findViewById(R.id.tv_date);
            TextView tv_time = (TextView) tabView.findViewById(R.id.tv_time);
            TextView tv_name = (TextView) tabView.findViewById(R.id.tv_name);
            MarketSaleBarInfo tag = getItemInfo(position);
            tv_date.setText(tag.getDateValue());
            tv_time.setText(tag.getShowHourValue());
            tv_name.setText(tag.getTitle());

            // When the status is 1, 2 or 3, the status label overwrites the title set just above.
            // Other values leave the title in place.
            setStatusText(tv_name, tag.getStatus());

            return tabView;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            // Each page loads its own session by id. The listener lets a page whose countdown
            // changes the status relabel its tab without reloading the whole list.
            MarketFlashSaleFragment fragment = MarketFlashSaleFragment.newInstance(getItemInfo(position).getId());
            fragment.setSaleStatusListener(new MarketFlashSaleFragment.OnSaleStatusListener() {
                @Override
                public void onSaleStatusChanged(String saleId, int oldStatus, int newStatus) {
                    //需要单独更新tab状态
                    List<MarketSaleBarInfo> items = tabAdapter.getItems();
                    if (items == null) return;
                    // The tab is found by session id, not page position, because the page reports
                    // only its id.
                    int idx = -1;
                    for (int i = 0; i < items.size(); i++) {
                        if (TextUtils.equals(saleId, items.get(i).getId())) {
                            idx = i;
                            break;
                        }
                    }
                    if (idx != -1) {
                        View itemView = mScrollTabView.getItemView(idx);
                        // When the indicator returns no view for that index, nothing is changed.
                        if (itemView != null) {
                            TextView tv_name = (TextView) itemView.findViewById(R.id.tv_name);
                            setStatusText(tv_name, newStatus);
                        }
                    }
                }
            });
            return fragment;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager treat every page as removed on notifyDataSetChanged,
            // so pages are created again for the new session list.
            return PagerAdapter.POSITION_NONE;
        }
    }

    /**
     * Status 1, 2 and 3 map to the coming, on-sale and expired strings. Any other value leaves the
     * text unchanged, and a null view is ignored.
     */
    private void setStatusText(TextView tv_name, int status) {
        if (tv_name == null) return;
        switch (status) {
            case 1:
                tv_name.setText(getString(R.string.coming));
                break;
            case 2:
                tv_name.setText(getString(R.string.on_sale));
                break;
            case 3:
                tv_name.setText(getString(R.string.expired));
                break;
        }
    }

}
