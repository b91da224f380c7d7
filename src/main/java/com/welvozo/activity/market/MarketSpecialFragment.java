/*
 * Shows a special page as a paged RecyclerView of section holders, fed by a SpecialDetailPresenter
 * that answers through showSpecials or the error callbacks. initView wires the presenter, refresh
 * layout, adapter, scroll listeners and state views, then issues the first request through
 * onRefresh. Paging has two phases, tracked by hasMore. While server pages remain, load-more asks
 * the presenter for the next page. After the last page, if the final item is a product search,
 * load-more goes to the last holder instead. Sort and filter choices from a section menu are
 * applied to that holder's own SearchProductPresenter, and filter values come back through
 * onActivityResult under request code 1001.
 */
package com.welvozo.activity.market;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.frame.library.base.layoutmanger.FastScrollLinearLayoutManager;
import com.frame.library.refresh.SwipeRefreshLayout;
import com.welvozo.R;
import com.welvozo.adapter.speical.market.holder.MarketGoodSearchHolder;
import com.welvozo.adapter.speical.market.holder.MarketRecommendHolder;
import com.welvozo.api.UISkipUtils;
import com.welvozo.bean.FilterParamsBean;
import com.welvozo.bean.special.base.BaseSpecialInfo;
import com.welvozo.constants.ImportedEnum;
import com.welvozo.constants.OrderByEnum;
import com.welvozo.view.MarketMenuView;
import com.welvozo.view.MarketResidentView;
import com.welvozo.view.xstate.CustomXStateController;
import com.welvozo.view.xstate.EmptyView;

import java.util.List;

import unnamed.BaseFragment2;
import unnamed.BaseSpecialContract;
import unnamed.BaseSpecialHolder;
import unnamed.ErrorView;
import unnamed.MarketItemCallback;
import unnamed.MarketLayoutCallback;
import unnamed.MarketSpecialAdapter;
import unnamed.SearchProductPresenter;
import unnamed.SpecialDetailPresenter;
import unnamed.ToastUtils;
import unnamed.VersionUpdateEvent;
import android.support.v7.widget.SimpleItemAnimator;

public class MarketSpecialFragment extends BaseFragment2 implements BaseSpecialContract.View2 {
    @BindView(R.id.xStateController)
    CustomXStateController mXStateController;

    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.market_resident_view)
    MarketResidentView mResidentView;

    @BindView(R.id.fast_scroll_iv)
    ImageView fastTopView; // 快速滑動到top

    private MarketSpecialAdapter adapter;
    private SpecialDetailPresenter presenter;
    private String specialId;
    /**
     * When true, showSpecials turns load-more off after every page, and the presenter is put into
     * hot keyword mode.
     */
    private boolean searchMode = false;
    /**
     * Set by the menu listener and read in onActivityResult, so a filter result goes to the holder
     * whose menu opened the filter screen.
     */
    private BaseSpecialHolder currentHolder; // 当前holder
    /**
     * True only after the last server page when the final list item is a product search. While it
     * is true, onLoadMore goes to the last holder rather than the presenter; onRefresh clears it.
     */
    private boolean hasMore = false;

    /**
     * Optional host hook that receives the title text from showSpecialMessage; its scroll listener
     * is attached only if it is set before initView runs.
     */
    private MarketLayoutCallback titleCallback;

    /**
     * The argument keys must match those read back in initData.
     */
    public static MarketSpecialFragment newInstance(String specialId, boolean search) {
        MarketSpecialFragment fragment = new MarketSpecialFragment();
        Bundle bundle = new Bundle();
        bundle.putString("specialId", specialId);
        bundle.putBoolean("isSearch", search);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Redraws every row for event types 242, 122 and 123; null events and other types are ignored.
     * Events arrive because useEventBus returns true.
     */
    @Override
    public void onMessageEvent(VersionUpdateEvent event) {
        if (event == null) return;
        switch (event.type) {
            case 242:
            case 122:
            case 123:
                if (adapter != null) adapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_market_special_view;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);
        // A missing id falls back to "0" and a missing flag to non-search mode.
        specialId = bundle.getString("specialId", "0");
        searchMode = bundle.getBoolean("isSearch", false);
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Id and mode must be set before onRefresh, at the end of this method, issues the first
        // request.
        presenter = new SpecialDetailPresenter(this);
        presenter.setSpecialId(specialId);
        presenter.setHotKeywordMode(searchMode);

        initRefreshLayout(mRefreshLayout);
        mRefreshLayout.setEnablePureScroll(false);
        mRefreshLayout.setEnableScrollContentWhenLoaded(false);
        mRefreshLayout.setEnableAutoLoadMore(true);

        // The scroll listener and holder callback below cast the layout manager to
        // LinearLayoutManager, so a replacement must remain a subclass of it or those casts throw.
        mRecyclerView.setLayoutManager(new FastScrollLinearLayoutManager(getContext()));
        // 关闭item变化动画
        if (mRecyclerView.getItemAnimator() instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        }

        // This is checked once, so a callback set after the view is built never gets its scroll
        // listener attached.
        if (titleCallback != null && titleCallback.getLayoutManager() != null) {
            mRecyclerView.addOnScrollListener(titleCallback.getLayoutManager());
        }
        // Drives the back-to-top button from scroll state.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(final RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // With position 0 visible the list is at its top, so idle at 0 hides the button
                // and idle at, say, 5 shows it; settling leaves it unchanged.
                int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE: // 停止滑动时 不在顶部则显示
                        if (firstVisibleItemPosition == 0) fastTopView.setVisibility(View.GONE);
                        else fastTopView.setVisibility(View.VISIBLE);
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING: // 拖动时 gone
                        fastTopView.setVisibility(View.GONE);
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING: // 滑翔时 不变
                        break;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        // 设置view
        adapter = new MarketSpecialAdapter(context);
        adapter.setFragmentManager(getChildFragmentManager());
        adapter.setResidentView(mResidentView);
        adapter.attachTo(mRecyclerView);
        // Only product search holders act on menu changes. With showFilter set, the filter screen
        // opens with the holder's current category, imported value and price range under code
        // 1001; otherwise the new order is applied and that holder alone reloads behind the
        // loading view.
        adapter.setMenuListener(new MarketMenuView.OnMarketMenuClickListener() {
            @Override
            public void onOrderChanged(BaseSpecialHolder holder, OrderByEnum orderByEnum, boolean showFilter) {
                logger.d("orderByEnum : " + orderByEnum + ", isFilter: " + showFilter);
                if (holder != null) logger.d("holder : " + holder.getClass().getSimpleName());
                currentHolder = holder;
                if (holder instanceof MarketGoodSearchHolder) {
                    MarketGoodSearchHolder searchHolder = (MarketGoodSearchHolder) holder;
                    SearchProductPresenter itemPresenter = searchHolder.getSearchPresenter();
                    if (showFilter) {
                        UISkipUtils.gotoFilterActivity(MarketSpecialFragment.this, itemPresenter.getCategoryId(), itemPresenter.getImportedValue(), itemPresenter.getFromPrice(), itemPresenter.getToPrice(), 1001 /*筛选*/);
                    } else { // 排序
                        showLoading();
                        itemPresenter.setOrderBy(orderByEnum);
                        searchHolder.refresh(true);
                    }
                }
            }
        });
        // Ends the pull-to-refresh and loading state only for manual refreshes. When a product
        // search reloads page 1 while its row is the first visible one, the row is snapped flush
        // to the top. For example, a holder at position 4 that is partly scrolled off is aligned
        // to offset 0.
        adapter.setHolderCallback(new MarketItemCallback() {
            @Override
            public void onMarketItemChanged(BaseSpecialHolder holder, boolean manualRefresh, int page) {
                logger.d("manualRefresh: " + manualRefresh + ", page: " + page);
                if (manualRefresh) {
                    finishRefresh();
                    hideLoading();

                    if (holder instanceof MarketGoodSearchHolder && page == 1) {
                        int goodSearchPosition = holder.getAdapterPosition();
                        logger.d("goodSearchPosition: " + goodSearchPosition);

                        LinearLayoutManager lm = (LinearLayoutManager) mRecyclerView.getLayoutManager();
                        if (lm.findFirstVisibleItemPosition() == goodSearchPosition)
                            lm.scrollToPositionWithOffset(goodSearchPosition, 0);
                    }
                }
            }

            @Override
            public void onMarketItemTextChanged(BaseSpecialHolder holder, boolean manualRefresh, String keyword) {
                if (manualRefresh) {
                    finishRefresh();
                    hideLoading();
                    ToastUtils.show(context, keyword);
                }
            }
        });
        mRecyclerView.setAdapter(adapter);
        // Runs after setAdapter, so the resident view is attached to a list that already has its
        // adapter.
        mResidentView.attachRecyclerView(mRecyclerView);

        fastTopView.setOnClickListener(view1 -> mRecyclerView.smoothScrollToPosition(0));

        // empty view
        mXStateController.setOnEmptyListener(new EmptyView.OnEmptyListener() {
            @Override
            public void onContentClick() {
                mXStateController.showContent();
                onRefresh();
            }

            @Override
            public void onSubmitClick() {

            }
        });
        // reload
        mXStateController.setOnReloadClickListener(new ErrorView.ReloadListener() {
            @Override
            public void onReload() {
                mXStateController.showContent();
                onRefresh();
            }
        });
        mXStateController.showContent();
        onRefresh();
    }

    /**
     * Clearing hasMore sends the next load-more back to the presenter. Page 1 replaces all items
     * in showSpecials.
     */
    @Override
    public void onRefresh() {
        hasMore = false; // 回到第一页重置状态
        presenter.loadPage(1);
    }

    @Override
    public void onLoadingView() {
    }

    /**
     * In the hasMore phase, the last holder pages itself, and loading is hidden when its loadMore
     * returns true or when it is neither holder type. Otherwise the presenter loads the page after
     * the stored one; for example, page 2 leads to page 3.
     */
    @Override
    public void onLoadMore() {
        if (hasMore) {
            BaseSpecialHolder holder = getCurrentHolder();
            if (holder instanceof MarketRecommendHolder) {
                MarketRecommendHolder recommendHolder = (MarketRecommendHolder) holder;
                if (recommendHolder.loadMore(true)) hideLoading();
            } else if (holder instanceof MarketGoodSearchHolder) {
                MarketGoodSearchHolder searchHolder = (MarketGoodSearchHolder) holder;
                if (searchHolder.loadMore(true)) hideLoading();
            } else hideLoading();
        } else
            presenter.loadPage(presenter.getCurrentPage() + 1);
    }

    /**
     * The message becomes the host's title.
     */
    @Override
    public void showSpecialMessage(int total, String message) {
        if (titleCallback != null) titleCallback.onKeywordChanged(message);
    }

    /**
     * Page 1 replaces the items and later pages append. The page is stored so onLoadMore can
     * request the next one. Total is compared as a page count. Page 2 of 3 keeps load-more on
     * through the presenter. Page 3 of 3 keeps it on only when the last item is a product search,
     * which hands paging to that holder. Search mode always turns it off.
     */
    @Override
    public void showSpecials(int page, int total, int pageSize, List<BaseSpecialInfo> messages) {
        hideLoading();
        if (page == 1) adapter.setItems(messages);
        else adapter.appendData(messages);

        presenter.setCurrentPage(page);

        // 已到最后一页时 由最后一个商品搜索项继续加载
        if (searchMode) {
            hasMore = false;
            setLoadMoreEnabled(false);
        } else if (page >= total) {
            hasMore = adapter.isLastItemProductSearch();
            setLoadMoreEnabled(hasMore);
        } else {
            hasMore = false;
            setLoadMoreEnabled(true);
        }

        if (!hasItems()) mXStateController.showEmpty();
        else mXStateController.showContent();
    }

    // 取列表最后一个holder
    private BaseSpecialHolder getCurrentHolder() {
        return adapter == null ? null : adapter.getLastHolder();
    }

    /**
     * Only failures tagged for the special detail request are handled. An empty list gets the full
     * no-network screen, while a list with items keeps its content and shows a toast.
     */
    @Override
    public void noNetErrorView(String tag) {
        if (!"home.special.detail.v2".equals(tag)) return;
        hideLoading();
        if (!hasItems()) mXStateController.showNoNetError();
        else {
            mXStateController.showContent();
            ToastUtils.show(context, R.string.error_no_net);
        }
    }

    /**
     * Goes through errorView with a zero request time, so the same tag filter and empty-list rule
     * apply.
     */
    @Override
    public void noContentView(String message, int code, String tag) {
        errorView(message, code, tag, 0L);
    }

    /**
     * Same tag filter as noNetErrorView. An empty list shows the error state with the message;
     * otherwise content stays and the message is shown as a toast.
     */
    @Override
    public void errorView(String message, int code, String tag, long requestTime) {
        if (!"home.special.detail.v2".equals(tag)) return;
        hideLoading();
        if (!hasItems()) mXStateController.setErrorState(message);
        else {
            mXStateController.showContent();
            ToastUtils.show(context, message);
        }
    }

    /**
     * False when the adapter is not yet created or has no items.
     */
    private boolean hasItems() {
        if (adapter != null) {
            if (adapter.getItemCount() > 0) return true;
        }
        return false;
    }

    /**
     * Applies a filter result to the product search holder recorded by the menu listener. It
     * converts the imported flag through ImportedEnum, sets the price range, then reloads that
     * holder behind the loading view. Other request codes, cancelled results, null data, a missing
     * extra or a non-search holder are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001 /*筛选*/ && resultCode == Activity.RESULT_OK) {
            if (data == null) return;
            FilterParamsBean paramsBean = data.getParcelableExtra("DATA");
            logger.d("onActivityResult -> " + paramsBean);
            if (paramsBean != null && currentHolder instanceof MarketGoodSearchHolder) {
                MarketGoodSearchHolder searchHolder = (MarketGoodSearchHolder) currentHolder;
                SearchProductPresenter itemPresenter = searchHolder.getSearchPresenter();
                itemPresenter.setImportedEnum(ImportedEnum.getImported(paramsBean.is_imported));
                itemPresenter.setFromPrice(paramsBean.from_price);
                itemPresenter.setToPrice(paramsBean.to_price);

                showLoading();
                searchHolder.refresh(true);
            }
        }
    }

    @Override
    protected void onRelease() {
        super.onRelease();
        // Pending requests are disposed and the presenter cleared, so onRefresh and onLoadMore must
        // not run after this.
        if (presenter != null) {
            presenter.cancel();
            presenter = null;
        }
    }

    /**
     * MarketTopicsActivity calls this right after newInstance, before the fragment's view exists.
     */
    public void setTitleCallback(MarketLayoutCallback titleCallback) {
        this.titleCallback = titleCallback;
    }
}
