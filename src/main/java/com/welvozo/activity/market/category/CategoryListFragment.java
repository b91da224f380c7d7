/*
 * Shows the category list in a vertical list with pull-to-refresh and no paging. initView creates
 * the presenter, adapter, item spacing and state view, then loads. onRefresh asks the presenter
 * for categories, and the answer comes through showCategories or one of the error callbacks. Each
 * callback stops the refresh indicator and picks content, empty or error by whether the adapter's
 * data list is empty. onRelease cancels the presenter and drops it.
 */
package com.welvozo.activity.market.category;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.frame.library.refresh.SwipeRefreshLayout;
import com.welvozo.R;
import com.welvozo.adapter.ListCategoryAdapter;
import com.welvozo.bean.category.CategoryInfo;
import com.welvozo.view.xstate.CustomXStateController;
import com.welvozo.view.xstate.EmptyView;

import java.util.List;

import unnamed.BaseSwipeFragment;
import android.support.v7.widget.SimpleItemAnimator;
import unnamed.CategoryContract;
import unnamed.CategoryPresenter;
import unnamed.ColorUtils;
import unnamed.ErrorView;
import unnamed.SpanSpacingItemDecoration;
import unnamed.ToastUtils;

public class CategoryListFragment extends BaseSwipeFragment implements CategoryContract.CategoryView {

    @BindView(R.id.xStateController)
    CustomXStateController mXStateController;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    private CategoryPresenter presenter;
    private ListCategoryAdapter categoryAdapter;

    /**
     * Attaches an empty argument bundle; no parameters are passed in.
     */
    public static CategoryListFragment newInstance() {
        Bundle bundle = new Bundle();
        CategoryListFragment fragment = new CategoryListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_common_swipe_recyclerview;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        presenter = new CategoryPresenter(this);
        // The state view is given a white background.
        mXStateController.setBackgroundColor(ColorUtils.getColor(context, R.color.white));
        initRefreshLayout(mRefreshLayout);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Item spacing is added through SpanSpacingItemDecoration with the arguments 1 and 5.
        mRecyclerView.addItemDecoration(new SpanSpacingItemDecoration(1, 5));
        // Change animations are turned off only when the animator is a SimpleItemAnimator. Any other
        // animator is left untouched.
        if (mRecyclerView.getItemAnimator() instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        categoryAdapter = new ListCategoryAdapter();
        mRecyclerView.setAdapter(categoryAdapter);

        // Tapping the empty view shows content and repeats the full load.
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
        mXStateController.setOnReloadClickListener(new ErrorView.ReloadListener() {
            @Override
            public void onReload() {
                mXStateController.showContent();
                onRefresh();
            }
        });
        // Content is shown first, then the only load is started.
        mXStateController.showContent();
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Every refresh sends the same fixed argument, so it reloads the same list each time.
        presenter.loadChildCategories("");
    }

    @Override
    public void showCategories(List<CategoryInfo> s) {
        finishRefresh();
        categoryAdapter.setNewData(s);
        if (!hasData()) {
            mXStateController.showEmpty();
        } else {
            mXStateController.showContent();
        }
    }

    @Override
    public void noNetErrorView(String s) {
        finishRefresh();
        if (!hasData()) {
            mXStateController.showNoNetError();
        } else {
            mXStateController.showContent();
            ToastUtils.show(context, R.string.error_no_net);
        }
    }

    /**
     * The empty view appears only when nothing is listed; existing categories stay visible
     * otherwise.
     */
    @Override
    public void noContentView(String s, int responseCode, String msg) {
        finishRefresh();
        if (!hasData()) {
            mXStateController.showEmpty();
        } else {
            mXStateController.showContent();
        }
    }

    /**
     * With nothing listed, the message fills the error view; with categories present, the list
     * stays and the message is toasted.
     */
    @Override
    public void errorView(String errorMsg, int responseCode, String id, long requestTime) {
        finishRefresh();
        if (!hasData()) {
            mXStateController.showError(errorMsg);
        } else {
            mXStateController.showContent();
            ToastUtils.show(context, errorMsg);
        }
    }

    @Override
    public void onLoadingView() {

    }


    /**
     * Checks the adapter's data list rather than getItemCount, so only real category entries
     * count; a null adapter counts as empty.
     */
    private boolean hasData() {
        return !(categoryAdapter == null || categoryAdapter.getData().isEmpty());
    }

    /**
     * The field is set to null after cancel, so a second release skips the cancel.
     */
    @Override
    protected void onRelease() {
        super.onRelease();
        if (presenter != null) {
            presenter.cancel();
            presenter = null;
        }
    }
}
