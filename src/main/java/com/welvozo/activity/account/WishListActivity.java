/*
 * Shows the user's wish list as a two-column grid of goods that is refreshed from page 1 and
 * extended page by page through WishListPresenter. Results come back through showGoodsList, which
 * replaces or appends data and records the page, so onLoadMore always asks for the page after the
 * last one received. The title bar's right text toggles an edit mode that turns on selection in
 * the adapter and shows a bottom bar whose delete button sends the selected ids. The presenter
 * confirms removal through showTags, which drops those items locally. Each result or error
 * callback hides the loading indicator and picks content, empty or error state from what the
 * adapter holds.
 */
package com.welvozo.activity.account;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.frame.library.base.layoutmanger.FastScrollGridLayoutManager;
import com.frame.library.refresh.SwipeRefreshLayout;
import com.welvozo.R;
import com.welvozo.adapter.goods.GoodsVerTwoAdapter;
import com.welvozo.api.analysis.analytics.enums.EntranceEnum;
import com.welvozo.base.activity.BaseSwipeMoreActivity;
import com.welvozo.bean.goods.GoodInfo;
import com.welvozo.view.xstate.CustomXStateController;
import com.welvozo.view.xstate.EmptyView;

import java.util.List;

import unnamed.BackToTopScrollListener;
import unnamed.DensityUtils2;
import unnamed.ErrorView;
import unnamed.GoodsTagContract;
import unnamed.GridSpacingItemDecoration;
import unnamed.ListUtils;
import unnamed.ToastUtils;
import unnamed.WishListPresenter;

/**
 * 心愿单
 */
public class WishListActivity extends BaseSwipeMoreActivity
                            implements GoodsTagContract.View2{
    
    @BindView(R.id.xStateController)
    CustomXStateController mXStateController;

    @BindView(R.id.container_ll)
    LinearLayout mContainerLl;

    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.fast_scroll_iv)
    ImageView ivFastScroll;

    View emptyBottomBar;
    TextView deleteButton;
    private GoodsVerTwoAdapter goodsAdapter;
    private WishListPresenter wishPresenter;
    private int currentPage = 1;
    private boolean editMode = false;

    @Override
    protected void initView(Bundle savedInstanceState) {
        titleBar.setCenterTitle(R.string.wish_list);
        titleBar.setRightText(getString(R.string.btn_edit));
        // The edit flag is also kept in the view's tag, and onRightTextClick reads it from there
        // rather than from the field.
        titleBar.getRightText().setTag(editMode);

        wishPresenter = new WishListPresenter(this);

        initRefreshLayout(mRefreshLayout);
        // The span count of 2 here must match the 2 passed to the spacing decoration, or the gaps
        // are computed for the wrong number of columns.
        mRecyclerView.setLayoutManager(new FastScrollGridLayoutManager(this, 2));
        GridSpacingItemDecoration itemDecoration = new GridSpacingItemDecoration(2, DensityUtils2.dp2px(this, 7.0F), true);
        mRecyclerView.addItemDecoration(itemDecoration);
        mRecyclerView.addOnScrollListener(new BackToTopScrollListener(mRecyclerView,ivFastScroll));
        goodsAdapter = new GoodsVerTwoAdapter(this);
        goodsAdapter.setShowCommission(false);
        goodsAdapter.setEntrance(EntranceEnum.FAVORITE);
        mRecyclerView.setAdapter(goodsAdapter);
        // The view is inflated without attaching, then appended to the container below the list;
        // it stays hidden until edit mode is switched on.
        emptyBottomBar = LayoutInflater.from(this).inflate(R.layout.view_bottom_wish_list, mContainerLl, false);
        mContainerLl.addView(emptyBottomBar);

        emptyBottomBar.setVisibility(View.GONE);
        deleteButton = (TextView) emptyBottomBar.findViewById(R.id.tv_delect);
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<String> tags = goodsAdapter.getWishSelectedIds();
                // With nothing selected no request is sent and no loading is shown; otherwise
                // loading stays up until showTags or an error callback hides it.
                if (!ListUtils.isEmpty(tags)) {
                    showLoading();
                    wishPresenter.addToWishList(1,tags);
                }
            }
        });
        mXStateController.setEmptyText(getString(R.string.no_wish_list));
        mXStateController.setOnEmptyListener(new EmptyView.OnEmptyListener() {
            @Override
            public void onContentClick() {
                // Switches the state view to loading before the request so the empty page is not
                // left on screen while page 1 reloads.
                mXStateController.showLoading();
                onRefresh();
            }

            @Override
            public void onSubmitClick() {
                postEvent(223);
            }
        });
        mXStateController.setOnReloadClickListener(new ErrorView.ReloadListener() {
            @Override
            public void onReload() {
                mXStateController.showLoading();
                onRefresh();
            }
        });
        startRefresh();
    }

    @Override
    public void onRightTextClick() {
        Object tagObject = titleBar.getRightText().getTag();
        // If the tag is missing or not a Boolean, editTag defaults to true, so the toggle lands on
        // edit mode off.
        boolean editTag = true;
        if (tagObject instanceof Boolean) {
            editTag = (boolean) tagObject;
        }
        editMode = !editTag;
        titleBar.getRightText().setTag(editMode);
        if (editMode){
           titleBar.setRightText(getString(R.string.btn_complete));
        } else {
           titleBar.setRightText(getString(R.string.btn_edit));
        }
        goodsAdapter.setEditMode(editMode);
        emptyBottomBar.setVisibility(editMode ? View.VISIBLE :View.GONE);
    }

    @Override
    public void onRefresh() {
        // A refresh always asks for page 1, which showGoodsList treats as a full replacement.
        wishPresenter.loadWishList(1,1);
    }

    @Override
    public void onLoadMore() {
        //请求新的数据
        wishPresenter.loadWishList(1,currentPage+1);
    }
    @Override
    public void showGoodsList(int page, List<GoodInfo> list) {
        hideLoading();
        finishRefresh();
        // Page 1 replaces the whole list, even with an empty result. A later page is appended only
        // when it holds items.
        if (page == 1){
           // 刷新的时候，直接替换列表的数据
            goodsAdapter.setNewData(list);
        }else {
            // 非刷新的时候，追加新的数据
            if (!ListUtils.isEmpty(list)) {
                goodsAdapter.addData(list);
            }
        }
        // The page is recorded even when it came back empty.
        currentPage = page;
        // Loading more stays on as long as the last page had any items; the first empty page turns
        // it off.
        if (!ListUtils.isEmpty(list)) {
            setLoadMoreEnabled(true);
        }else {
            setLoadMoreEnabled(false);
        }
        // The state is decided by the adapter's total count, so an empty later page still shows
        // content.
        if (hasGoods()) {
            mXStateController.showContent();
        } else {
            mXStateController.showEmpty();
        }
    }

    @Override
    public void showTags(List<String> ids) {
        hideLoading();
        // Deleted items are removed from the adapter by id without reloading the list, and the
        // empty state appears once the last one is gone.
        goodsAdapter.removeItemsById(ids);
        if (hasGoods()) {
            mXStateController.showContent();
        } else {
            mXStateController.showEmpty();
        }
    }


    @Override
    public void onLoadingView() {

    }

    /**
     * The wish list is never cleared in one go, so there is nothing to do.
     */
    @Override
    public void onRefreshComplete() {
    }

    @Override
    public void onLeftTextClick() {

    }

    @Override
    public void noContentView(String message, int code, String module) {

    }

    @Override
    public void noNetErrorView(String module) {
        hideLoading();
        finishRefresh();
        // For errors tagged with this module, the full-page no-network view is shown only when
        // there is nothing to display. With items already shown, content stays and a toast is
        // used. Any other module only gets a toast.
        if ("product.member.collect.list".equals(module)){
            if (!hasGoods()) {
                mXStateController.showNoNetError();
            } else {
                mXStateController.showContent();
                ToastUtils.show(context, R.string.error_no_net);
            }
        } else {
            ToastUtils.show(context, R.string.error_no_net);
        }
    }

    @Override
    public void errorView(String message, int code, String module, long id) {
        hideLoading();
        finishRefresh();
        // Same split as the no-network case: the full error page with the message appears only
        // when the list is empty.
        if ("product.member.collect.list".equals(module)){
            if (!hasGoods()) {
                mXStateController.showError(message);
            } else {
                mXStateController.showContent();
                ToastUtils.show(context, message);
            }
        } else {
            ToastUtils.show(context, message);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_common_swipe_recyclerview;
    }

    @Override
    protected boolean hasTitleBar() {
        return true;
    }

    private boolean hasGoods(){
        // Also false before the adapter is created.
        return goodsAdapter != null && goodsAdapter.getItemCount()>0;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is cancelled and dropped after the base teardown.
        if (wishPresenter!=null){
            wishPresenter.cancel();
        }
        wishPresenter = null;
    }
}
