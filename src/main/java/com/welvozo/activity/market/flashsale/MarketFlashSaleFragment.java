/*
 * Shows the goods of one flash-sale session in a list, with a banner that counts down to the
 * session's start or end. It asks the presenter for the session list by its saleId, picks the
 * matching session bar from the response, configures the list adapter with that bar's status and
 * fills the list from the response detail. When the timer ends, the countdown listener moves the
 * adapter to the next status and reports the change through OnSaleStatusListener;
 * FlashSaleTabFragment uses this to relabel the tab. Tapping a row opens its product detail, and
 * onRelease stops the timer and cancels the presenter.
 */
package com.welvozo.activity.market.flashsale;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.frame.library.base.layoutmanger.FastScrollLinearLayoutManager;
import com.welvozo.R;
import com.welvozo.adapter.flashsale.FlashSaleListAdapter;
import com.welvozo.api.UISkipUtils;
import com.welvozo.api.analysis.analytics.enums.EntranceEnum;
import com.welvozo.bean.market.flashsale.FlashSaleGoodsInfo;
import com.welvozo.bean.market.flashsale.FlashSaleInfo;
import com.welvozo.bean.market.flashsale.MarketSaleBarInfo;
import com.welvozo.view.MarketCountDownView;
import com.welvozo.view.xstate.CustomXStateController;
import com.welvozo.view.xstate.EmptyView;

import unnamed.BackToTopScrollListener;
import unnamed.BaseRecyclerFragment;
import unnamed.ErrorView;
import unnamed.FlashSaleListContract;
import unnamed.FlashSaleListPresenter;

public class MarketFlashSaleFragment extends BaseRecyclerFragment<FlashSaleGoodsInfo> implements FlashSaleListContract.FlashSaleListView {
    @BindView(R.id.xStateController)
    CustomXStateController mXStateController;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.fast_scroll_iv)
    ImageView ivFastScroll;
    @BindView(R.id.ll_timer)
    LinearLayout ll_timer;
    @BindView(R.id.sale_type_tv)
    TextView tvSaleType;
    @BindView(R.id.count_down_timer_view)
    MarketCountDownView timerView;


    private FlashSaleListAdapter adapter;
    private String saleId;
    private FlashSaleListPresenter presenter;
    /**
     * Bar for this page's session, taken from a response. If a later response has no matching id,
     * it keeps its earlier value.
     */
    private MarketSaleBarInfo saleBar;

    /**
     * Set by the tab fragment's pager adapter and may be null; both callers check before use.
     */
    private OnSaleStatusListener saleStatusListener;

    public static MarketFlashSaleFragment newInstance(String saleId) {
        MarketFlashSaleFragment fragment = new MarketFlashSaleFragment();
        Bundle bundle = new Bundle();
        bundle.putString("saleId", saleId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_market_flash_sale_view;
    }

    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);
        saleId = bundle.getString("saleId");
    }

    @Override
    protected void initView(View contentView, Bundle savedInstanceState) {
        presenter = new FlashSaleListPresenter(this);

        adapter = new FlashSaleListAdapter(getContext(), dataList);
        initRecyclerView(recyclerView, adapter);
        recyclerView.setLayoutManager(new FastScrollLinearLayoutManager(getContext()));
        recyclerView.addOnScrollListener(new BackToTopScrollListener(recyclerView, ivFastScroll));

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
        mXStateController.setOnReloadClickListener(new ErrorView.ReloadListener() {
            @Override
            public void onReload() {
                mXStateController.showLoading();
                onRefresh();
            }
        });

        mXStateController.showLoading();
        onRefresh();
    }

    @Override
    public void onRefresh() {
        presenter.loadFlashSaleList(saleId);
    }

    @Override
    public void onLoadingView() {

    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder viewHolder, View view, int position) {
        super.onItemClick(viewHolder, view, position);
        // The position indexes dataList, the same list the adapter was built with.
        FlashSaleGoodsInfo itemInfo = dataList.get(position);
        UISkipUtils.startProductDetailV2Activity(getContext(), itemInfo.getId(), EntranceEnum.HOME_INDEX);//商品详情
    }

    @Override
    public void onFlashSaleLoaded(FlashSaleInfo flashSaleInfo) {
        finishRefresh();

        if (flashSaleInfo != null && flashSaleInfo.getList() != null) {
            for (MarketSaleBarInfo saleBarInfo : flashSaleInfo.getList()) {
                if (TextUtils.equals(saleBarInfo.getId(), saleId)) {
                    saleBar = saleBarInfo;
                    break;
                }
            }
        }
        if (saleBar != null) {
            // The adapter learns the status and the five-minute flag before the rows are refilled,
            // so they draw in that mode.
            adapter.configure(saleBar.getStatus(), saleBar.isStartInFiveMinute());
        }

        dataList.clear();
        // The list is refilled in place. A null response or null detail leaves it empty.
        if (flashSaleInfo != null && flashSaleInfo.getDetail() != null) {
            dataList.addAll(flashSaleInfo.getDetail());
        }
        notifyDataChanged();

        // Runs after the list is filled, so the banner matches the bar chosen above.
        updateSaleStatus();

        if (dataList.isEmpty())
            mXStateController.showEmpty();
        else
            mXStateController.showContent();
    }

    @Override
    public void noNetErrorView(String err) {
        // On failure, rows already shown stay visible. Only an empty list switches to the
        // no-network, empty or error view.
        if (dataList.isEmpty())
            mXStateController.showNoNetError();
        else
            mXStateController.showContent();
    }

    @Override
    public void noContentView(String err, int errCode, String apiName) {
        if (dataList.isEmpty())
            mXStateController.showEmpty();
        else
            mXStateController.showContent();
    }

    @Override
    public void errorView(String err, int errCode, String apiName, long size) {
        if (dataList.isEmpty())
            mXStateController.setErrorState(err);
        else
            mXStateController.showContent();
    }

    /**
     * Stops any running countdown and hides the banner. The null checks let it run when the views
     * are not bound.
     */
    private void hideTimer() {
        if (timerView != null)
            timerView.stopCountDown();
        if (ll_timer != null)
            ll_timer.setVisibility(View.GONE);
    }

    private void updateSaleStatus() {
        // The old countdown is always stopped first. With no bar, the banner stays hidden.
        hideTimer();

        if (saleBar == null) return;

        ll_timer.setVisibility(View.VISIBLE);
        // Status 1 counts down to start_time, 2 counts down to end_time, and 3 shows the expired
        // text with no timer. Any other value shows the banner without changing its label or
        // timer.
        switch (saleBar.getStatus()) {
            case 1:
                tvSaleType.setText(getString(R.string.starts_in));
                timerView.setVisibility(View.VISIBLE);
                timerView.setTargetTime(saleBar.getStart_time());
                break;
            case 2:
                tvSaleType.setText(getString(R.string.ends_after));
                timerView.setVisibility(View.VISIBLE);
                timerView.setTargetTime(saleBar.getEnd_time());
                break;
            case 3:
                tvSaleType.setText(getString(R.string.flash_sale_expired));
                timerView.setVisibility(View.GONE);
                break;
        }

        timerView.setOnCountDownListener(new MarketCountDownView.CountDownListener() {
            @Override
            public void onCountDownTick(int hh, int mm, int ss, boolean isFinished) {
                // While a coming session has under five minutes left (hh is 0 and mm is 0 to 4),
                // every tick reconfigures the adapter with the current five-minute flag and
                // redraws the list.
                if (hh == 0 && mm < 5 && !isFinished) {
                    if (saleBar != null && saleBar.getStatus() == 1) {
                        adapter.configure(saleBar.getStatus(), saleBar.isStartInFiveMinute());
                        notifyDataChanged();
                    }
                } else if (isFinished && saleBar != null) {//倒计时结束后，更新状态
                    if (saleBar.getStatus() == 1) {//即将开始->进行中
                        adapter.configure(2, saleBar.isStartInFiveMinute());
                        notifyDataChanged();
                        if (saleStatusListener != null) {
                            saleStatusListener.onSaleStatusChanged(saleBar.getId(), 1, 2);
                        }
                    } else if (saleBar.getStatus() == 2) {//进行中-》已结束
                        adapter.configure(3, saleBar.isStartInFiveMinute());
                        notifyDataChanged();
                        if (saleStatusListener != null) {
                            saleStatusListener.onSaleStatusChanged(saleBar.getId(), 2, 3);
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void onRelease() {
        // The timer is stopped before the base release. The presenter exists only after initView,
        // hence the null check before cancelling it.
        hideTimer();
        super.onRelease();
        if (presenter != null) {
            presenter.cancel();
            presenter = null;
        }
    }

    public void setSaleStatusListener(OnSaleStatusListener saleStatusListener) {
        this.saleStatusListener = saleStatusListener;
    }

    /**
     * Called with the session id and the old and new status codes when this page's countdown
     * finishes.
     */
    public interface OnSaleStatusListener {
        public void onSaleStatusChanged(String saleId, int oldStatus, int newStatus);
    }

}
