/*
 * Lists brand groups in a vertical list with pull-to-refresh but no paging. initView creates the
 * presenter, adapter and state view, then loads. onRefresh asks the presenter for brand detail,
 * and the result comes back through showBrandGroups or one of the error callbacks. Each callback
 * stops the refresh indicator and picks content, empty or error based on whether the adapter has
 * items. onRelease cancels the presenter and drops it.
 */
package com.welvozo.activity.market.category;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.frame.library.refresh.SwipeRefreshLayout;
import com.welvozo.R;
import com.welvozo.adapter.ListBrandAdapter;
import com.welvozo.bean.category.BrandGroupInfo;
import com.welvozo.view.xstate.CustomXStateController;
import com.welvozo.view.xstate.EmptyView;

import java.util.List;

import unnamed.BaseSwipeFragment;
import unnamed.BrandDetailContract;
import unnamed.BrandDetailPresenter;
import android.support.v7.widget.SimpleItemAnimator;
import unnamed.ColorUtils;
import unnamed.ErrorView;
import unnamed.ToastUtils;

public class BrandZoneFragment
        extends BaseSwipeFragment implements BrandDetailContract.BrandDetailView {

    @BindView(R.id.xStateController)
    CustomXStateController mXStateController;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    ListBrandAdapter brandAdapter;
    private BrandDetailPresenter presenter;

    /**
     * Attaches an empty argument bundle; the fragment takes no parameters.
     */
    public static BrandZoneFragment newInstance() {
        Bundle bundle = new Bundle();
        BrandZoneFragment fragment = new BrandZoneFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_common_swipe_recyclerview;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        presenter = new BrandDetailPresenter(this);
        // The state view is given a white background.
        mXStateController.setBackgroundColor(ColorUtils.getColor(context, R.color.white));
        initRefreshLayout(mRefreshLayout);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Change animations are turned off only when the animator is a SimpleItemAnimator. Any other
        // animator is left untouched.
        if (mRecyclerView.getItemAnimator() instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        brandAdapter = new ListBrandAdapter();
        mRecyclerView.setAdapter(brandAdapter);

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
        presenter.loadBrandDetail();
    }

    /**
     * Each result replaces the whole list, so an empty or null result clears the earlier groups,
     * and the empty view follows.
     */
    @Override
    public void showBrandGroups(List<BrandGroupInfo> s) {
        finishRefresh();
        brandAdapter.setNewData(s);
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
     * The empty view appears only if nothing is listed; existing groups stay visible otherwise.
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
     * With no groups listed, the message goes to setErrorState; with groups present, the list
     * stays and the message is toasted.
     */
    @Override
    public void errorView(String errorMsg, int responseCode, String id, long requestTime) {
        finishRefresh();
        if (!hasData()) {
            mXStateController.setErrorState(errorMsg);
        } else {
            mXStateController.showContent();
            ToastUtils.show(context, errorMsg);
        }
    }

    @Override
    public void onLoadingView() {

    }

    /**
     * Counts adapter items through getItemCount; a null adapter counts as empty.
     */
    private boolean hasData() {
        return !(brandAdapter == null || brandAdapter.getItemCount() <= 0);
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
