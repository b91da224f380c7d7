/*
 * Shows a flash-sale section: a header with a countdown and a horizontal row of sale products,
 * both hidden until data arrives. bindSpecial asks FlashSalePresenter for the sale only while the
 * row is empty and no request is out. The presenter answers through showFlashSale or one of the
 * error callbacks, and each of these clears isRequesting. updateView fills the row and the header
 * from the same sale object. When a countdown ends, its callback moves the sale and its products
 * to the next status and rebuilds both parts, so the header goes from not started to running to
 * expired without a new request.
 */
package com.welvozo.adapter.speical.market.holder;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.welvozo.R;
import com.welvozo.adapter.speical.item.FlashSaleHorScrollAdapter;
import com.welvozo.api.UISkipUtils;
import com.welvozo.bean.goods.GoodFlashSaleInfo;
import com.welvozo.bean.market.flashsale.MarketSaleGetOneInfo;
import com.welvozo.bean.special.base.BaseSpecialInfo;
import com.welvozo.view.MarketItemFlashSaleView;
import com.welvozo.view.SnapUpCountDownTimerView;

import java.util.List;

import unnamed.BaseSpecialHolder;
import unnamed.DensityUtils2;
import unnamed.FlashSaleContract;
import unnamed.FlashSalePresenter;
import unnamed.ListUtils;
import unnamed.SpanSpacingItemDecoration;

public class MarketSaleHolder extends BaseSpecialHolder implements FlashSaleContract.FlashSaleView {
    @BindView(R.id.flash_sale_view)
    MarketItemFlashSaleView flashSaleView;

    @BindView(R.id.hor_recycler_view)
    RecyclerView recyclerView;

    private FlashSaleHorScrollAdapter adapter;
    private FlashSalePresenter presenter;
    /**
     * Set when a load starts and cleared by every result or error callback, so repeated binds
     * don't stack requests.
     */
    private boolean isRequesting = false;

    public MarketSaleHolder(View view) {
        super(view);
        // Both parts stay hidden until a sale arrives, so an empty section takes no space.
        flashSaleView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        presenter = new FlashSalePresenter(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new SpanSpacingItemDecoration(1, 10));
        recyclerView.setPadding(DensityUtils2.dp2px(getContext(), 12.0F), 0, 0, 0);
        adapter = new FlashSaleHorScrollAdapter(getContext());
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.setFocusable(false);
    }

    @Override
    public void bindSpecial(BaseSpecialHolder holder, BaseSpecialInfo info, int position) {
        // Example: the first bind with an empty row starts a load for this position. Binds while
        // that load runs, or after products are shown, do nothing.
        if (adapter.getItemCount() == 0 && !isRequesting) {
            isRequesting = true;
            presenter.loadFlashSaleItem(position);
        }
    }

    @Override
    public void showFlashSale(int position, MarketSaleGetOneInfo getOneInfo) {
        isRequesting = false;
        updateView(getOneInfo);
    }

    /**
     * Public, so callers can push a sale without a request; a null sale hides both parts.
     */
    public void updateView(MarketSaleGetOneInfo getOneInfo) {
        updateRecyclerView(getOneInfo);
        updateFlashSaleView(getOneInfo);
    }

    private void updateRecyclerView(MarketSaleGetOneInfo getOneInfo) {
        // A null sale hides the row and clears its items, so a recycled holder shows none of the
        // old products.
        if (getOneInfo != null) {
            recyclerView.setVisibility(View.VISIBLE);
            adapter.setItems(getOneInfo.getSkus());
        } else {
            recyclerView.setVisibility(View.GONE);
            adapter.setItems((List<GoodFlashSaleInfo>) null);
        }
    }

    private void updateFlashSaleView(final MarketSaleGetOneInfo info) {
        // The listener is replaced on every update and reads the sale it was created with; with a
        // null sale, clicks do nothing.
        flashSaleView.setOnClickListener(view -> {
            if (info != null) {
                UISkipUtils.startMarketFlashSaleActivity(getContext(), info.getId());
            }
        });

        // With no sale, the header is hidden and its countdown reset; the status switch below
        // needs a non-null sale.
        if (info == null) {
            flashSaleView.setVisibility(View.GONE);
            flashSaleView.setClickable(false);
            flashSaleView.resetTimer();
            return;
        }

        flashSaleView.setVisibility(View.VISIBLE);
        flashSaleView.setClickable(true);
        // status: 1 = not started, 2 = running, 3 = expired
        switch (info.getStatus()) {
            case 1:
                flashSaleView.setFlashSaleText(getString(R.string.starts_in));
                // Counts down to the start time. When it ends, the sale and its products become
                // status 2 and both parts are rebuilt, which starts the second countdown, to the
                // end time.
                flashSaleView.startTimer(info.getStart_time(), new SnapUpCountDownTimerView.CountDownCallback() {
                    @Override
                    public void onFinish(boolean isCancelled) {
                        info.setStatus(2);
                        setSkusStatus(info.getSkus(), 2);
                        updateFlashSaleView(info);
                        updateRecyclerView(info);
                    }
                });
                break;
            case 2:
                flashSaleView.setFlashSaleText(getString(R.string.ends_after));
                // When the end time passes, everything moves to status 3. The rebuild then lands
                // in case 3, which only sets the expired text and starts no timer.
                flashSaleView.startTimer(info.getEnd_time(), new SnapUpCountDownTimerView.CountDownCallback() {
                    @Override
                    public void onFinish(boolean isCancelled) {
                        info.setStatus(3);
                        setSkusStatus(info.getSkus(), 3);
                        updateFlashSaleView(info);
                        updateRecyclerView(info);
                    }
                });
                break;
            case 3:
                flashSaleView.setFlashSaleText(getString(R.string.flash_sale_expired));
                break;
        }
    }

    /**
     * Sets the status on each non-null product; a null or empty list is left alone.
     */
    private void setSkusStatus(List<GoodFlashSaleInfo> skuInfos, int status) {
        if (ListUtils.isEmpty(skuInfos)) return;
        for (GoodFlashSaleInfo flashSaleInfo : skuInfos) {
            if (flashSaleInfo != null) {
                flashSaleInfo.setStatus(status);
            }
        }
    }

    @Override
    public void onLoadingView() {

    }

    @Override
    public void noNetErrorView(String msg) {
        // Clearing the flag lets a later bind retry the load while the row is still empty.
        isRequesting = false;
    }

    @Override
    public void noContentView(String msg, int serverCode, String code) {
        isRequesting = false;
    }

    @Override
    public void errorView(String msg, int serverCode, String code, long cost) {
        isRequesting = false;
    }
}
