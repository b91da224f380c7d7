/*
 * Shows recommended goods in a two-column grid, loaded page by page through YouMayLikePresenter. A
 * header built in initView holds a title, an icon and text taken from the arguments, a button that
 * posts event 223, and a no-data area whose tap is passed to RetryListener. The adapter keeps the
 * header visible even when there are no goods. Network and other errors only hide loading and show
 * content, so the existing grid stays as it is.
 */
package com.welvozo.activity.market;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.welvozo.R;
import com.welvozo.adapter.goods.GoodsVerTwoAdapter;
import com.welvozo.api.analysis.analytics.enums.EntranceEnum;
import com.welvozo.bean.goods.GoodInfo;
import com.welvozo.view.MarketItemTitleView;
import com.welvozo.view.xstate.CustomXStateController;
import com.welvozo.view.xstate.EmptyView;

import java.util.List;

import unnamed.BaseFragment2;
import unnamed.ColorUtils;
import unnamed.DensityUtils2;
import unnamed.ErrorView;
import unnamed.GoodsContract;
import unnamed.GridSpacingItemDecoration;
import unnamed.ListUtils;
import unnamed.YouMayLikePresenter;

public class YouMayLikeFragment extends BaseFragment2 implements GoodsContract.View2 {

    @BindView(R.id.xStateController)
    CustomXStateController mXStateController;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    GoodsVerTwoAdapter adapter;
    private YouMayLikePresenter presenter;
    /**
     * Optional; while it is null, taps on the no-data area do nothing.
     */
    private RetryListener retryListener;

    /**
     * Icon goes under "DATA" and description under "DATA2", the keys initView reads.
     */
    public static YouMayLikeFragment newInstance(int errorIcon, String desc) {
        YouMayLikeFragment fragment = new YouMayLikeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("DATA", errorIcon);
        bundle.putString("DATA2", desc);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_you_may_like;
    }

    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        presenter = new YouMayLikePresenter(this);
        initRefreshLayout(R.id.refresh_layout);

        // The no-data hint is used only when there are no arguments. With arguments, a missing
        // "DATA2" leaves desc null and a missing "DATA" uses icon_no_order; with no arguments,
        // car_img is used.
        String desc = getResources().getString(R.string.no_data_hint);
        int errorIcon;
        if (getArguments() != null) {
            errorIcon = getArguments().getInt("DATA", R.mipmap.icon_no_order);
            desc = getArguments().getString("DATA2");
        } else {
            errorIcon = R.mipmap.car_img;
        }

        View errorView = LayoutInflater.from(context).inflate(R.layout.view_you_may_like_head, null);

        MarketItemTitleView titleView = (MarketItemTitleView) errorView.findViewById(R.id.title_view);
        titleView.setTvTitle(R.string.you_may_like);
        titleView.setBackgroundColor(ColorUtils.getColor(context, R.color.common_bg));

        ((ImageView) errorView.findViewById(R.id.error_icon_iv)).setImageResource(errorIcon);
        ((TextView) errorView.findViewById(R.id.desc_tv)).setText(desc);
        ((TextView) errorView.findViewById(R.id.tv_go_shopping)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                postEvent(223);
            }
        });

        LinearLayout ll_no_data = (LinearLayout) errorView.findViewById(R.id.ll_no_data);
        ll_no_data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (retryListener != null) retryListener.retry();
            }
        });

        // The item decoration's span count of 2 must match this grid's column count.
        mRecyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        /**
         * 创建自定义的ItemDecoration
         */
        GridSpacingItemDecoration decoration = new GridSpacingItemDecoration(2, DensityUtils2.dp2px(getContext(), 7.0F), false);
        mRecyclerView.addItemDecoration(decoration);

        // 设置view
        adapter = new GoodsVerTwoAdapter(context);
        adapter.setEntrance(EntranceEnum.ORDER_LIST);
        adapter.setHeaderView(errorView);
        // Lets the header show together with the empty state, so the icon and retry area stay
        // visible with no goods.
        adapter.setHeaderAndEmpty(true);
        mRecyclerView.setAdapter(adapter);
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

    @Override
    public void onRefresh() {
        presenter.loadYouMayLike(1);
    }

    @Override
    public void onLoadingView() {

    }

    @Override
    public void onLoadMore() {
        presenter.loadYouMayLike(presenter.getPage() + 1);
    }

    @Override
    public void noContentView(String tag, int code, String message) {
    }

    @Override
    public void noNetErrorView(String tag) {
        hideLoading();
        mXStateController.showContent();
    }

    @Override
    public void errorView(String tag, int code, String message, long requestTime) {
        hideLoading();
        mXStateController.showContent();
    }

    /**
     * Page 1 replaces the data even when the list is empty, while later pages append only
     * non-empty lists. setPage is skipped for an empty page, so the page that onLoadMore builds on
     * does not move past the last page that had goods.
     */
    @Override
    public void showGoods(int page, List<GoodInfo> messages) {
        hideLoading();
        mXStateController.showContent();

        if (page == 1)
            adapter.setNewData(messages);
        else {
            if (!ListUtils.isEmpty(messages)) adapter.addData(messages);
        }

        if (!ListUtils.isEmpty(messages))
            presenter.setPage(page);
    }

    @Override
    public void onRelease() {
        super.onRelease();
        // Cancels pending requests; the presenter reference is kept.
        if (presenter != null) {
            presenter.cancel();
        }
    }

    public void setRetryListener(RetryListener listener) {
        this.retryListener = listener;
    }

    /**
     * Implemented by the host to react to taps on the header's no-data area.
     */
    public interface RetryListener {
        void retry();
    }

}
