/*
 * Lists the VIP goodie bags and the VIP privileges, and sends a tapped bag to login, to sharing or
 * to purchase. An entrance value passes from newInstance through the fragment arguments into
 * onCreate. Later it goes with each analytics event and purchase launch. The presenter is created
 * in onCreate. Each refresh asks it for data, and the answer comes back through showVip, which
 * fills the privilege adapter and replaces dataList. Failures come back through the error
 * callbacks. onRelease cancels the presenter and drops it.
 */
package com.welvozo.activity.vips;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.frame.library.refresh.SwipeRefreshLayout;
import com.welvozo.R;
import com.welvozo.adapter.vip.VipGoodsBagAdapter;
import com.welvozo.api.UISkipUtils;
import com.welvozo.api.analysis.analytics.AnalyticsManger;
import com.welvozo.api.analysis.analytics.enums.CloseTypeEnum;
import com.welvozo.api.analysis.analytics.enums.EntranceEnum;
import com.welvozo.api.db.LoadStore;
import com.welvozo.api.db.UserUtils;
import com.welvozo.bean.goods.GoodInfo;
import com.welvozo.bean.store.StoreBean;
import com.welvozo.bean.vip.VipMainInfo;

import unnamed.BaseRecyclerFragment;
import unnamed.VipEarnTipAdapter;
import unnamed.SpanSpacingItemDecoration;
import unnamed.StoreVipContract;
import unnamed.ToastUtils;
import unnamed.VipPresenter;

/**
 * des:成为vip
 */

public class VipBecomeFragment extends BaseRecyclerFragment<GoodInfo> implements StoreVipContract.View2 {
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.privile_recycler_view)
    RecyclerView privileRecyclerView;

    private VipEarnTipAdapter privilegeAdapter;
    private VipGoodsBagAdapter adapter;
    private VipPresenter presenter;
    /**
     * Stays OTHER unless the arguments carry a non-empty entrance value.
     */
    private EntranceEnum entrance = EntranceEnum.OTHER;


    /**
     * The enum is stored as its string value under "entrance", and onCreate turns it back with
     * EntranceEnum.getEntrance.
     */
    public static VipBecomeFragment newInstance(EntranceEnum entrance) {
        VipBecomeFragment fragment = new VipBecomeFragment();
        Bundle args = new Bundle();
        args.putString("entrance", entrance.getValue());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_vip_goods;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, or with an empty string, entrance keeps OTHER.
        if (getArguments() != null) {
            String entrance_str = getArguments().getString("entrance");
            if (!TextUtils.isEmpty(entrance_str)) entrance = EntranceEnum.getEntrance(entrance_str);
        }
        // Built here, before initView starts the first refresh, so onRefresh finds a presenter.
        presenter = new VipPresenter(this);
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        initRefreshLayout(mSwipeRefreshLayout);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);

        // The adapter gets the fragment's dataList, the list that showVip clears and refills and
        // that onItemClick indexes.
        adapter = new VipGoodsBagAdapter(context, dataList);
        //是不是vip看看展示啥按钮
        adapter.setShareNow(UserUtils.getInstances().isVip());
        initRecyclerView(mRecyclerView, manager, adapter);
        recyclerView.addItemDecoration(new SpanSpacingItemDecoration(1, 25));
        recyclerView.setNestedScrollingEnabled(false);

        LinearLayoutManager privilegeManager = new LinearLayoutManager(context);
        privilegeManager.setOrientation(LinearLayoutManager.VERTICAL);
        privileRecyclerView.setLayoutManager(privilegeManager);
        privilegeAdapter = new VipEarnTipAdapter(context);
        privileRecyclerView.setAdapter(privilegeAdapter);
        privileRecyclerView.setNestedScrollingEnabled(false);

        startRefresh();
    }

    @Override
    public void onRefresh() {
        //商品列表 ，特权列表
        presenter.loadLuckyBagSkus(2);
    }

    @Override
    public void onLoadingView() {
    }

    @OnClick({R.id.more_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.more_tv://更多
                // The page address carries the user's level name as a query value. %1s is a string
                // conversion with minimum width 1, so it inserts the value as %s would.
                UISkipUtils.gotoWebNoBar(context, getString(R.string.layuva_vip), String.format("https://www.shop.example/executive/vip_executive.html?level_name=%1s", UserUtils.getInstances().getLevelName()));
                break;
        }
    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder viewHolder, View view, int position) {
        super.onItemClick(viewHolder, view, position);
        // Guests go to login and return early, so no close event is logged for them.
        if(!LoadStore.getInstances().isLogin()){
            //先登录
            UISkipUtils.gotoLogin(context);
            return;
        }
        // The close event is logged for every logged-in tap, before the VIP or non-VIP branch is
        // chosen.
        AnalyticsManger.getInstances().getBecomeVIP().vipMainClose(entrance,CloseTypeEnum.VIEW_GOODIE_BAG);
        if(UserUtils.getInstances().isVip()){
            //分享
            GoodInfo entity = dataList.get(position);
            String url = String.format("https://www.shop.example/executive/bagList.html?invite_code=%1s", UserUtils.getInstances().getEncodeInviteCode());
            UISkipUtils.showShareDialog(context,getChildFragmentManager(), url, entity.getCover(),
                    "share_invite_vip");
        }else {
            // Non-VIP users get the purchase screen with the whole list and the tapped position,
            // so it can open on that bag.
            UISkipUtils.startVipBuyAct(context,dataList,position,entrance);
        }
    }

    @Override
    public void onRelease() {
        super.onRelease();
        // The presenter is cancelled and set to null, and the null check makes a repeated release
        // do nothing.
        if (presenter != null) {
            presenter.cancel();
            presenter = null;
        }
    }

    @Override
    public void showVip(VipMainInfo vipMainInfo) {
        hideLoading();
        // Privileges are replaced only when description, vip_detail and its list are all present.
        // Otherwise the previous privileges stay on screen.
        if(vipMainInfo.getDescription() != null){
            if(vipMainInfo.getDescription().getVip_detail() != null
                    && vipMainInfo.getDescription().getVip_detail().getList() != null)
                privilegeAdapter.setData(vipMainInfo.getDescription().getVip_detail().getList());
        }
        // The goods list is always cleared, so a response without goodie bag items leaves it empty
        // instead of stale.
        dataList.clear();
        if(vipMainInfo.getGoody_bag_list()!=null && vipMainInfo.getGoody_bag_list().getItem()!=null)
            dataList.addAll(vipMainInfo.getGoody_bag_list().getItem());
        // Notify the adapter first, then finishRefresh ends the pull-to-refresh state.
        notifyDataChanged();
        finishRefresh();
    }

    @Override
    public void noNetErrorView(String httpCode) {
        hideLoading();
    }

    @Override
    public void noContentView(String msg, int code, String api) {
        hideLoading();
        ToastUtils.show(context,msg);
    }

    @Override
    public void errorView(String msg, int code, String api, long errorNeedLoadingTimes) {
        hideLoading();
        ToastUtils.show(context,msg);
    }

    @Override
    public void showStore(StoreBean storeBean) {
    }
}
