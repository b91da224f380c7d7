/*
 * Shows a market section as a vertical list of coupons and handles taps on them. setAdapter builds
 * the inner CouponMarketAdapter and wires its action listener, and bindSpecial then gives the
 * section's items to it. A tap on an unclaimed coupon asks the presenter to claim it. The
 * presenter reports back through the CouponReceiveView callbacks below, which clear the loading
 * state and, on success, mark that coupon as claimed in place. setAdapter must run before
 * bindSpecial, because bindSpecial uses the adapter it creates.
 */
package com.welvozo.adapter.speical.market.holder;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.welvozo.R;
import com.welvozo.adapter.coupon.CouponMarketAdapter;
import com.welvozo.api.UISkipUtils;
import com.welvozo.api.analysis.analytics.AnalyticsManger;
import com.welvozo.api.analysis.analytics.enums.EntranceEnum;
import com.welvozo.api.db.LoadStore;
import com.welvozo.api.db.UserUtils;
import com.welvozo.bean.coupon.Coupon;
import com.welvozo.bean.special.base.BaseSpecialInfo;
import com.welvozo.view.MarketItemMoreView;
import com.welvozo.view.MarketItemTitleView;

import unnamed.BaseSpecialHolder;
import unnamed.CouponReceiveContract;
import unnamed.CouponReceivePresenter;
import unnamed.MarketSpecialAdapter;
import unnamed.ToastUtils;

public class MarketSpecialCouponHolder extends BaseSpecialHolder implements CouponReceiveContract.CouponReceiveView {

    @BindView(R.id.title_view)
    MarketItemTitleView titleView;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.more_view)
    MarketItemMoreView moreView;
    private CouponMarketAdapter adapter;
    /**
     * Created with this holder as its view, so claim results come back through the callbacks in
     * this class.
     */
    private CouponReceivePresenter presenter = new CouponReceivePresenter(this);

    public MarketSpecialCouponHolder(View itemView) {
        super(itemView);
    }

    /**
     * Builds the coupon list, then delegates to the base class. Inside this method this.adapter is
     * the inner coupon adapter, while the parameter is the outer MarketSpecialAdapter that the
     * final super call receives.
     */
    @Override
    public BaseSpecialHolder setAdapter(MarketSpecialAdapter adapter) {
        // Title and more views are hidden, so the section shows only the coupon list.
        titleView.setVisibility(View.GONE);
        moreView.setVisibility(View.GONE);

        this.adapter = new CouponMarketAdapter(getContext());
        this.adapter.setSelectMode(true);
        this.adapter.setActionListener(new CouponMarketAdapter.CouponActionListener() {
            @Override
            public void onCouponAction(View view, Coupon coupon, int position) {
                // A logged-out user goes to login on any tap, before the coupon's receive state is
                // looked at.
                if (!LoadStore.getInstances().isLogin()) {
                    UISkipUtils.gotoLogin(getContext());
                    return;
                }
                // A receive value of 1 marks a coupon as already claimed, and onReceiveSuccess
                // sets that same value. Any other value takes the claim path.
                if (coupon.getReceive() != 1) {
                    // A coupon with vip_only 1 sends a non-VIP user to the VIP page instead of
                    // claiming it.
                    if (coupon.getVip_only() == 1 && !UserUtils.getInstances().isVip()) {
                        UISkipUtils.startVipMainAct(getContext(), EntranceEnum.COUPON);
                        return;
                    }
                    // Loading is shown before the request, and each presenter callback below hides
                    // it again.
                    showLoading();
                    AnalyticsManger.getInstances().getGoodsDetails().couponCollectClick(EntranceEnum.COUPON);
                    // Passes the list position so that onReceiveSuccess can find and update the
                    // same coupon.
                    presenter.receiveCoupon(coupon.getId(), null, position);
                } else {
                    // An already claimed coupon opens its link instead of claiming again.
                    AnalyticsManger.getInstances().getPersonalItem().accountCouponUserNowClick();
                    UISkipUtils.startValueUIPage(getContext(), coupon.getLink(), EntranceEnum.COUPON);
                }
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(this.adapter);
        // Nested scrolling and focus are turned off so the list scrolls with the outer list and
        // does not take focus when it is filled.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setFocusable(false);
        recyclerView.setFocusableInTouchMode(false);
        return super.setAdapter(adapter);
    }

    @Override
    public void bindSpecial(BaseSpecialHolder holder, BaseSpecialInfo info, int position) {
        // Replaces the coupon list with the section's items. The adapter is null here unless
        // setAdapter has run.
        adapter.setItems(info.getItem());
    }


    /**
     * Does nothing, because the tap handler shows the loading state itself.
     */
    @Override
    public void onLoadingView() {

    }

    @Override
    public void onReceiveSuccess(int position) {
        hideLoading();
        if (adapter != null) {
            // The model is updated only when position is inside the list. For example, position 3
            // in a list of 5 sets coupon 3 to claimed. The row is then redrawn with the "coupon"
            // payload.
            if (adapter.getItemCount() > position) {
                Coupon coupon = (Coupon) adapter.getData().get(position);
                coupon.setReceive(1);
            }
            adapter.notifyItemChanged(position, "coupon");
        }
    }

    @Override
    public void noNetErrorView(String msg) {
        hideLoading();
        // The toast is skipped while the activity is finishing.
        if (!isActivityFinishing()) {
            ToastUtils.show(getContext(), R.string.error_no_net);
        }
    }

    @Override
    public void noContentView(String msg, int code, String area) {
        // Only clears loading; no message is shown.
        hideLoading();
    }

    @Override
    public void errorView(String msg, int code, String area, long startTime) {
        hideLoading();
        if (!isActivityFinishing()) {
            // Shows the server's message text as it is.
            ToastUtils.show(getContext(), msg);
        }
    }
}
