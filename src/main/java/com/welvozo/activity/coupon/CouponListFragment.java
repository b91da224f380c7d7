/*
 * Shows one tab of coupons in a recycler list, in one of two modes set by pageType. In browsing
 * mode, tapping a coupon opens the page its link points to. In selection mode, choosing a coupon
 * posts it and closes the host activity. initData reads the arguments written by newInstance,
 * initView wires the adapter, code box and state views and starts the first load, and onRefresh
 * asks CouponListPresenter for coupons. Results come back through showCoupons, which refills the
 * dataList the adapter draws, while the error callbacks choose between a full-page state and a
 * toast. Redeeming a typed code goes through CouponReceivePresenter, and success triggers a fresh
 * list load.
 */
package com.welvozo.activity.coupon;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.welvozo.R;
import com.welvozo.api.UISkipUtils;
import com.welvozo.api.analysis.analytics.AnalyticsManger;
import com.welvozo.bean.coupon.Coupon;
import com.welvozo.view.xstate.CustomXStateController;
import com.welvozo.view.xstate.EmptyView;

import java.util.List;

import unnamed.BaseListFragment;
import unnamed.CouponAdapter;
import unnamed.CouponListContract;
import unnamed.CouponListPresenter;
import unnamed.CouponReceiveContract;
import unnamed.CouponReceivePresenter;
import unnamed.ErrorView;
import unnamed.ListUtils;
import unnamed.ToastUtils;

/**
 * 描述: 优惠券列表
 */
public class CouponListFragment extends BaseListFragment<Coupon> implements View.OnClickListener,
        CouponListContract.CouponListView, CouponReceiveContract.CouponReceiveView {

    /**
     * Switches the page between loading, content, empty and error states; every load path here
     * ends by showing one of them.
     */
    @BindView(R.id.xStateController)
    CustomXStateController mXStateController;
    /**
     * Tab index from the host pager. When pageType is 0, onRefresh turns it into a request
     * status. When pageType is 1, onCouponsLoaded uses it to filter the result.
     */
    private int couponStatus = 0;

    @BindView(R.id.ll_search_coupon)
    RelativeLayout ll_search_coupon;
    @BindView(R.id.ed_coupon_code)
    EditText ed_coupon_code;
    @BindView(R.id.tv_apply)
    TextView tv_apply;
    @BindView(R.id.rl_select_next_time)
    LinearLayout rl_select_next_time;
    @BindView(R.id.iv_select_next)
    ImageView iv_select_next;

    /**
     * 0 优惠券列表
     * 1 礼券选择
     */
    private int pageType = 0;
    /**
     * Passed unchanged to every list request in onRefresh; in selection mode it holds the host's
     * DATA extra.
     */
    private String goodsScope;
    /**
     * Read only in selection mode on the first tab, where the coupon whose activity id equals it
     * is shown preselected.
     */
    private String activityId;
    /**
     * Created in initView, then cancelled and set to null in onDestroy, so it can only be used
     * between those two calls.
     */
    private CouponListPresenter listPresenter;
    /**
     * Has the same lifetime as listPresenter and sends the code typed into ed_coupon_code.
     */
    private CouponReceivePresenter codePresenter;

    /**
     * The keys must match initData: DATA is status, DATA2 is goodsScope, DATA3 is activityId
     * and DATA4 is pageType.
     */
    public static CouponListFragment newInstance(int pageType, int status, String goodsScope, String activityId) {
        CouponListFragment fragment = new CouponListFragment();
        Bundle args = new Bundle();
        args.putInt("DATA", status);
        args.putString("DATA2", goodsScope);
        args.putString("DATA3", activityId);
        args.putInt("DATA4", pageType);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected boolean isStateViewEnabled() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_coupon_list;
    }

    @Override
    protected void initData(Bundle arguments) {
        // The base class handles the arguments first; when no arguments were set, every field
        // keeps its default and the fragment behaves as the first browsing tab.
        super.initData(arguments);
        if (arguments != null) {
            couponStatus = arguments.getInt("DATA", 0);
            goodsScope = arguments.getString("DATA2");
            activityId = arguments.getString("DATA3");
            pageType = arguments.getInt("DATA4", 0);
        }
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Both presenters must exist before the onRefresh call at the end of this method, because
        // that call uses listPresenter.
        listPresenter = new CouponListPresenter(this);
        codePresenter = new CouponReceivePresenter(this);
        initRefreshLayout(R.id.refresh_layout);
        // The adapter gets the same dataList that showCoupons clears and refills, so
        // notifyDataChanged redraws new results without a new list being handed over.
        final CouponAdapter adapter = new CouponAdapter(context, pageType, couponStatus);
        adapter.setData(dataList);
        initRecyclerView(R.id.recycler_view, adapter);
        adapter.setListener(new CouponAdapter.CouponActionListener() {
            @Override
            public void onCollect(View view, Coupon coupon, int position) {
                // In selection mode, tapping the coupon body only flips that row's selection flag
                // and rebinds the list; it does not post a choice or close the page.
                if (pageType == 1) {
                    dataList.get(position).setSelect(!coupon.isSelect());
                    adapter.setData(dataList);
                } else {
                    AnalyticsManger.getInstances().getPersonalItem().accountCouponUserNowClick();
                    List<String> link = coupon.getLink();
                    // The link needs a kind at index 0 and a target at index 1, and shorter or
                    // missing links do nothing. For example, ["category", "12"] opens goods search
                    // with "12" in the slot after the context, sku and spu put the target in later
                    // slots, and an unknown kind matches no branch.
                    if (link == null || link.size() < 2) {
                        return;
                    }
                    if ("homepage".equals(link.get(0))) {
                        // The homepage kind ignores the target and only posts event 223.
                        postEvent(223);
                    } else if ("category".equals(link.get(0))) {
                        UISkipUtils.startGoodsSearchActivity(getContext(), link.get(1), "", null, null);
                    }  else if ("special".equals(link.get(0))) {
                        UISkipUtils.startTopicsHomeActivity(getContext(), link.get(1),link.get(0));
                    } else if ("sku".equals(link.get(0))) {
                        UISkipUtils.startGoodsSearchActivity(getContext(), null, "", link.get(1),null);
                    } else if ("spu".equals(link.get(0))) {
                        UISkipUtils.startGoodsSearchActivity(getContext(), null, "", null,link.get(1));
                    }
                }
            }

            @Override
            public void onSelect(View view, Coupon coupon, int position) {
                // Only available coupons (is_available equal to 1) can be chosen, and only in
                // selection mode; every other tap is ignored.
                if (pageType == 1 && coupon.getIs_available() == 1) {
                    // Every row is cleared first, so the flip below leaves only this coupon marked
                    // before the choice is posted and the page closes.
                    for (int i = 0; i < dataList.size(); i++) {
                        dataList.get(i).setSelect(false);
                    }
                    coupon.setSelect(!coupon.isSelect());
                    notifyDataChanged();
                    finishWithCoupon(coupon);
                }
            }
        });
        tv_apply.setOnClickListener(this);
        ed_coupon_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The background only shows whether the trimmed code is non-empty; onClick checks
                // the text again before sending anything.
                String code = ed_coupon_code.getText().toString().trim();
                if (!TextUtils.isEmpty(code) && code.length() > 0) {
                    tv_apply.setBackgroundResource(R.drawable.coupon_apply_btn_press);
                } else {
                    tv_apply.setBackgroundResource(R.drawable.coupon_apply_btn_nomal);
                }

            }
        });
        // The code box shows only on the first tab. The row that finishes with no coupon shows
        // only on the first tab in selection mode, and stays hidden in browsing mode.
        if (pageType == 1) {
            if (couponStatus == 0) {
                ll_search_coupon.setVisibility(View.VISIBLE);
                rl_select_next_time.setVisibility(View.VISIBLE);
            } else {
                ll_search_coupon.setVisibility(View.GONE);
                rl_select_next_time.setVisibility(View.GONE);
            }
        } else {
            ll_search_coupon.setVisibility(couponStatus == 0 ? View.VISIBLE : View.GONE);
            rl_select_next_time.setVisibility(View.GONE);
        }
        // Both the row and its icon finish the page with no coupon chosen.
        rl_select_next_time.setOnClickListener(this);
        iv_select_next.setOnClickListener(this);

        mXStateController.setEmptyImageAndText(R.mipmap.coupon_img, getString(R.string.coupon_not));
        mXStateController.setOnEmptyListener(new EmptyView.OnEmptyListener() {
            @Override
            public void onSubmitClick() {
            }

            // Tapping the empty view or the reload button shows the loading state and runs the
            // same request as a pull-to-refresh.
            @Override
            public void onContentClick() {
                mXStateController.showLoading();
                onRefresh();
            }
        });
        mXStateController.setOnReloadClickListener(new ErrorView.ReloadListener() {
            @Override
            public void onReload() {
                mXStateController.showLoading();
                onRefresh();
            }
        });

        // This is the first load; its result arrives in showCoupons or in one of the error
        // callbacks.
        mXStateController.showLoading();
        onRefresh();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_select_next_time:
            case R.id.iv_select_next:
                finishWithCoupon(null);
                break;
            case R.id.tv_apply:
                // An empty or all-space code sends nothing. The request passes null and 0
                // alongside the code, and its result arrives in onReceiveSuccess or an error
                // callback, each of which hides the loading shown here.
                String code = ed_coupon_code.getText().toString().trim();
                if (!TextUtils.isEmpty(code)) {
                    showLoading();
                    codePresenter.receiveCoupon(null, code, 0);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Reports the choice through event 276, where null means no coupon, and then closes the host
     * activity. The icon turns red when no coupon is chosen and plain otherwise. If the fragment
     * is already detached, getActivity is null and only the event is posted.
     */
    private void finishWithCoupon(Coupon coupon) {
        if (coupon != null) {
            iv_select_next.setImageResource(R.mipmap.ic_select_normal_icon);
        } else {
            iv_select_next.setImageResource(R.mipmap.ic_red_select_icon);
        }
        postEvent(coupon, 276);
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void onRefresh() {
        // In selection mode the status stays null, so the request carries none and showCoupons
        // filters by tab instead. In browsing mode the tab index is shifted up by one: tab 0 asks
        // for status 1, tab 2 asks for status 3, and any index outside 0 to 2 falls back to 1.
        Integer couponsStatus = null;
        if (pageType == 0) {
            switch (couponStatus) {
                case 0:
                    couponsStatus = 1;
                    break;
                case 1:
                    couponsStatus = 2;
                    break;
                case 2:
                    couponsStatus = 3;
                    break;
                default:
                    couponsStatus = 1;
                    break;
            }
        }
        listPresenter.loadCoupons(couponsStatus, goodsScope);
    }

    @Override
    public void onLoadingView() {

    }

    @Override
    public void showCoupons(List<Coupon> coupons) {
        // Results that arrive after the fragment is gone are dropped.
        if (!isAlive()) {
            return;
        }
        finishRefresh();
        // The list is cleared even when the result is null or empty, which leads to the empty
        // state below.
        dataList.clear();
        if (!ListUtils.isEmpty(coupons)) {
            if (pageType == 1) {
                // In selection mode, the first tab keeps only available coupons and preselects the
                // one matching activityId. The second tab keeps only unavailable coupons, and
                // other tabs keep everything. For example, with is_available values 1, 0, 1, the
                // first tab shows two coupons and the second shows one.
                if (couponStatus == 0) {
                    rl_select_next_time.setVisibility(View.VISIBLE);
                    for (int i = 0; i < coupons.size(); i++) {
                        if (coupons.get(i).getIs_available() == 1) {
                            if (!TextUtils.isEmpty(activityId) && activityId.equals(coupons.get(i).getActivity_id())) {
                                coupons.get(i).setSelect(true);
                            } else {
                                coupons.get(i).setSelect(false);
                            }
                            dataList.add(coupons.get(i));
                        }
                    }
                } else if (couponStatus == 1) {
                    for (int i = 0; i < coupons.size(); i++) {
                        if (coupons.get(i).getIs_available() != 1) {
                            dataList.add(coupons.get(i));
                        }
                    }
                } else {
                    dataList.addAll(coupons);
                }
            } else {
                dataList.addAll(coupons);
            }
        }
        notifyDataChanged();
        // The state follows what is left after filtering, so a non-empty result with no matching
        // coupons still shows the empty view.
        if (dataList.isEmpty()) {
            mXStateController.showEmpty();
        } else {
            mXStateController.showContent();
        }
    }

    @Override
    public void onReceiveSuccess(int couponId) {
        if (!isAlive()) {
            return;
        }
        // Clearing the box also resets the apply button background through the text watcher, and
        // the refresh brings the redeemed coupon into the list.
        hideLoading();
        ed_coupon_code.setText("");
        onRefresh();
    }

    @Override
    public void noNetErrorView(String message) {
        if (!isAlive()) {
            return;
        }
        hideLoading();
        // The message separates list-request failures from code-redeem failures. If the list load
        // fails with nothing on screen, the full-page no-network view appears; if rows are already
        // shown, they stay and a toast is raised instead.
        if ("product.coupon.list".equals(message)) {
            finishRefresh();
            if (!hasData()) {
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
    public void noContentView(String code, int reloadLayout, String message) {
        if (!isAlive()) {
            return;
        }
        hideLoading();
        // For any other message, only the loading indicator is hidden and no toast appears.
        if ("product.coupon.list".equals(message)) {
            finishRefresh();
            if (!hasData()) {
                mXStateController.showEmpty();
            } else {
                mXStateController.showContent();
                ToastUtils.show(context, code);
            }
        }
    }

    @Override
    public void errorView(String code, int reloadLayout, String message, long e_time) {
        if (!isAlive()) {
            return;
        }
        hideLoading();
        // This is the same split as in noNetErrorView, but the full-page error and the toasts both
        // use the code passed in.
        if ("product.coupon.list".equals(message)) {
            finishRefresh();
            if (!hasData()) {
                mXStateController.setErrorState(code);
            } else {
                mXStateController.showContent();
                ToastUtils.show(context, code);
            }
        } else {
            ToastUtils.show(context, code);
        }
    }

    @Override
    public void onDestroy() {
        // Pending requests are cancelled and the presenters dropped; the view callbacks above also
        // return early once isAlive is false.
        super.onDestroy();
        if (listPresenter != null) {
            listPresenter.cancel();
            listPresenter = null;
        }
        if (codePresenter != null) {
            codePresenter.cancel();
            codePresenter = null;
        }
    }

}
