/*
 * Shows a product's reviews in a paged list, with a row of single-choice tabs in the list header
 * that changes the filter and sort. A tap on a tab rewrites sortOrder and filterType and reloads
 * from page 1. Load-more asks for the page after the last non-empty one. Requests go through
 * CommentListPresenter, which reports back through showComments or one of the error callbacks.
 * Each callback ends the loading and refresh indicators before updating the list or showing a
 * toast.
 */
package com.welvozo.activity.goods;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.frame.library.refresh.SwipeRefreshLayout;
import com.welvozo.R;
import com.welvozo.adapter.goods.GoodsReviewsAdapter;
import com.welvozo.bean.good.Comment;
import com.welvozo.view.xstate.EmptyView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.Arrays;
import java.util.List;

import unnamed.BaseFragment2;
import unnamed.CommentContract;
import unnamed.CommentListPresenter;
import unnamed.DensityUtils2;
import unnamed.ListUtils;
import unnamed.ReviewHeadTagAdapter;
import unnamed.ToastUtils;

/**
 * Created through newInstance, so that "goods_id" is in the arguments that initData reads.
 */
public class GoodsReviewsFragment extends BaseFragment2 implements CommentContract.View2 {
    private GoodsReviewsAdapter adapter;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mRefreshLayout;
    /**
     * Created in initView and cancelled and nulled in onRelease.
     */
    private CommentListPresenter presenter;
    /**
     * Last page that returned at least one comment. onLoadMore() asks for the page after it.
     */
    private int pageIndex = 1;
    /**
     * "default" is sent until a sort tab is chosen. The tab handler replaces it with "1", "0" or
     * "-1".
     */
    private String sortOrder = "default";
    /**
     * null means no filter. Only the second tab sets it, to "1".
     */
    private String filterType = null;
    private String goodsId = null;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_detail_reviews;
    }

    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);
        // The product id comes from the argument bundle under "goods_id", the same key newInstance
        // writes. It is passed unchanged in every request.
        this.goodsId = bundle.getString("goods_id");
    }

    /**
     * Stores the id in the arguments rather than in a field, so the value travels with the
     * fragment's arguments.
     */
    public static GoodsReviewsFragment newInstance(String goodsId) {
        Bundle bundle = new Bundle();
        bundle.putString("goods_id", goodsId);
        GoodsReviewsFragment reviewsFragment = new GoodsReviewsFragment();
        reviewsFragment.setArguments(bundle);
        return reviewsFragment;
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        // The presenter is created before the header and the first refresh, because both lead to
        // calls on it.
        this.presenter = new CommentListPresenter(this);
        initRefreshLayout(this.mRefreshLayout);
        this.adapter = new GoodsReviewsAdapter();
        this.mRecyclerView.setLayoutManager(new LinearLayoutManager(this.context));
        this.mRecyclerView.setAdapter(this.adapter);
        setupReviewTabs();
        // The initial load uses the field defaults (no filter, "default" sort), which match tab 0
        // being preselected.
        startRefresh();
    }

    private void setupReviewTabs() {
        // Builds the tab header that is added to the adapter. Because it sits inside the list, it
        // scrolls with the reviews.
        View headView = LayoutInflater.from(this.context).inflate(R.layout.fragment_goods_detail_reviews_head, null);
        TagFlowLayout mFlowLayout = (TagFlowLayout) headView.findViewById(R.id.id_flowlayout);
        // At most one tab can be selected, so each tap maps to exactly one filter and sort pair.
        mFlowLayout.setMaxSelectCount(1);
        List<String> mVals = Arrays.asList(getResources().getStringArray(R.array.review_tab_array));
        ReviewHeadTagAdapter mAdapter = new ReviewHeadTagAdapter(mVals);
        mFlowLayout.setAdapter(mAdapter);
        // Tab 0 is preselected to agree with the initial sortOrder and filterType.
        mAdapter.setSelectedList(new int[]{0});
        mFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                if (position == 0) {
                    GoodsReviewsFragment.this.filterType = null;
                    GoodsReviewsFragment.this.sortOrder = "default";
                } else {
                    if (position != 1) {
                        if (position != 2) {
                            if (position != 3) {
                                if (position == 4) {
                                    GoodsReviewsFragment.this.filterType = null;
                                    GoodsReviewsFragment.this.sortOrder = "-1";
                                }
                            } else {
                                GoodsReviewsFragment.this.filterType = null;
                                GoodsReviewsFragment.this.sortOrder = "0";
                            }
                        } else {
                            GoodsReviewsFragment.this.filterType = null;
                            GoodsReviewsFragment.this.sortOrder = "1";
                        }
                    } else {
                        GoodsReviewsFragment.this.filterType = "1";
                        GoodsReviewsFragment.this.sortOrder = "default";
                    }
                }
                // Paging is reset and page 1 is requested, so the new filter replaces the list
                // instead of appending to it.
                GoodsReviewsFragment.this.resetPaging();
                GoodsReviewsFragment.this.onRefresh();
                // Returning true tells TagFlowLayout the tap was handled.
                return true;
            }
        });
        this.adapter.addHeaderView(headView);
        EmptyView emptyView = new EmptyView(this.context);
        emptyView.setNoDataText(getString(R.string.no_existing_reviews));
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT.
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(-1, -2);
        // A margin of 100 dp above and below places the "no reviews" text away from the header.
        layoutParams.topMargin = layoutParams.bottomMargin = DensityUtils2.dp2px(this.context, 100.0f);
        emptyView.setLayoutParams(layoutParams);
        this.adapter.setEmptyView(emptyView);
        // Keeps the tab header visible when the list is empty, so the user can still switch tabs.
        this.adapter.setHeaderAndEmpty(true);
    }

    @Override
    public void onRefresh() {
        // Always requests page 1 with the current filter. showComments then replaces the list
        // rather than appending.
        this.presenter.loadComments(1, this.goodsId, this.sortOrder, this.filterType);
    }

    @Override
    public void onLoadMore() {
        // Requests the page after the last one that returned data. For example, if page 3 was the
        // last non-empty page, this asks for page 4.
        this.presenter.loadComments(this.pageIndex + 1, this.goodsId, this.sortOrder, this.filterType);
    }

    @Override
    public void showComments(int pageIndex, List<Comment> comments) {
        hideLoading();
        finishRefresh();
        if (pageIndex == 1) {
            this.adapter.setNewData(comments);
        } else if (!ListUtils.isEmpty(comments)) {
            this.adapter.addData(comments);
        }
        if (!ListUtils.isEmpty(comments)) {
            this.pageIndex = pageIndex;
        }
    }

    @Override
    public void noNetErrorView(String msg) {
        hideLoading();
        finishRefresh();
        // The presenter's message is not shown; the toast uses the fragment's own no-network
        // string.
        ToastUtils.show(this.context, getString(R.string.error_no_net));
    }

    @Override
    public void errorView(String data, int code, String msg, long time) {
        hideLoading();
        finishRefresh();
        // The toast shows the data argument rather than msg.
        ToastUtils.show(this.context, data);
    }

    @Override
    public void noContentView(String data, int code, String message) {
        // Handled like an error. The list keeps what it already holds, and data is shown as a
        // toast.
        hideLoading();
        finishRefresh();
        ToastUtils.show(this.context, data);
    }

    @Override
    public void onRelease() {
        super.onRelease();
        CommentListPresenter commentListPresenter = this.presenter;
        // Cancels any pending request and drops the presenter. This runs only on the first
        // release, because a second call finds it null.
        if (commentListPresenter != null) {
            commentListPresenter.cancel();
            this.presenter = null;
        }
    }

    @Override
    public void onLoadingView() {}
}
