/*
 * Shows a horizontally swiped gallery of goods and, for the selected good, its name, formatted
 * sale price and a vertical list of detail images. The goods list and the starting index come from
 * the launching Intent. When the list is missing or empty, a refresh asks VipPresenter to load
 * goods, and showVip replaces the list. Gallery selections funnel through selectItem, which
 * records currentPosition, and the join button uses that index to open the pre-order screen for
 * the chosen good. Certain event payloads close the screen.
 */
package com.welvozo.activity.vips;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.frame.library.base.layoutmanger.GalleryLayoutManager;
import com.welvozo.R;
import com.welvozo.adapter.vip.VipBuyGoodsAdapter;
import com.welvozo.adapter.vip.VipBuyGoodsPicAdapter;
import com.welvozo.api.UISkipUtils;
import com.welvozo.api.analysis.analytics.AnalyticsManger;
import com.welvozo.base.activity.BaseSwipeActivity;
import com.welvozo.bean.goods.GoodInfo;
import com.welvozo.bean.store.StoreBean;
import com.welvozo.bean.vip.VipMainInfo;

import java.util.List;

import unnamed.GalleryTransformer;
import unnamed.PriceFormatter;
import unnamed.SpanSpacingItemDecoration;
import unnamed.StatusBarHelper;
import unnamed.StoreVipContract;
import unnamed.TypedPayload;
import unnamed.VipPresenter;

public class VipGoodsBuyActivity extends BaseSwipeActivity implements StoreVipContract.View2 {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.view_pager)
    RecyclerView viewPager;

    @BindView(R.id.name_tv)
    TextView tvName;

    @BindView(R.id.price_tv)
    TextView tvPrice;


    /**
     * Index into goods of the good shown. selectItem only sets it to a position that exists in the
     * list.
     */
    private   int    currentPosition;
    private VipPresenter presenter;

    /**
     * Null when the Intent carries no "DATA" list. selectItem and onClick check for null and size
     * before reading it.
     */
    private List<GoodInfo> goods;


    private VipBuyGoodsAdapter goodsAdapter;

    private VipBuyGoodsPicAdapter picAdapter;


    @Override
    protected void initStatusBar() {
        StatusBarHelper.setTranslucentForView(this,null);
        StatusBarHelper.setLightMode(this);
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip_buy;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void initView(Bundle bundle) {
     // The presenter gets this activity as its view, so its results come back through showVip and
     // the error callbacks below.
     presenter=  new VipPresenter(this);
        initRefreshLayout(R.id.refresh_layout);

        // Both extras are optional: a missing list leaves goods null, and a missing index defaults
        // to 0.
        goods= getIntent().getParcelableArrayListExtra("DATA");

        currentPosition= getIntent().getIntExtra("DATA2",0);


        picAdapter=  new VipBuyGoodsPicAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(picAdapter);
        mRecyclerView.addItemDecoration(new SpanSpacingItemDecoration(1,10));

        // With nested scrolling off, the image list does not run its own nested scrolling inside
        // the screen's scrolling.
        mRecyclerView.setNestedScrollingEnabled(false);



        GalleryLayoutManager manager = new GalleryLayoutManager(0);

      goodsAdapter = new VipBuyGoodsAdapter(goods);
        viewPager.setAdapter(goodsAdapter);

        manager.setCallbackInFling(true);
        // Selections reported by the gallery manager go to selectItem, which updates the name,
        // price and image list for that position.
        manager.setOnItemSelectedListener(new GalleryLayoutManager.OnItemSelectedListener() {
            @Override
            public void onItemSelected(RecyclerView rv, View child, int position) {
                selectItem(position);
            }
        });
        manager.setItemTransformer(new GalleryTransformer());

        // Attaching with the Intent's index opens the gallery on that good. setupGoods attaches
        // again once the data is in the adapter.
        manager.attach(viewPager, currentPosition);


        AnalyticsManger.getInstances().getBecomeVIP().setVIPBuyImpression();

    // With no goods to show, a refresh loads them and showVip finishes the setup. Otherwise the
    // Intent's list is shown at once.
    if(goods==null||goods.size()==0){
        startRefresh();
    }else {
        setupGoods();
    }


    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return false;
    }


    @Override
    public void onLoadingView() {

    }

    @Override
    public void onRefresh() {
        // Asks the presenter for goods. The answer arrives through showVip or through one of the
        // error callbacks, and each of them ends the refresh.
        presenter.loadLuckyBagSkus(2);
    }



    @OnClick({R.id.mixed_join})
    public void onClick(View view) {
        // Ignores taps before any goods are loaded or when the index is out of range. For example,
        // with 3 goods and currentPosition 3 it returns.
        if (goods==null||goods.size()<=currentPosition){
            return;
        }

        GoodInfo  item=   goods.get(currentPosition);

        AnalyticsManger.getInstances().getBecomeVIP().becomeVipGetBtnClick(item.getId());
        UISkipUtils.gotoPreOrder(this,item.getId(),1,null,null, 1);
    }


    @Override
    public void showStore(StoreBean storeBean) {
    }



    @Override
    public void noNetErrorView(String str) {
        // Each failure callback only stops the refresh indicator, so any goods already shown stay
        // on screen.
        finishRefresh();
    }

    @Override
    public void noContentView(String str, int resId, String msg) {
        finishRefresh();
    }

    @Override
    public void errorView(String str, int resId, String msg, long delayMillis) {
        finishRefresh();
    }


    @Override
    public void showVip(VipMainInfo mVipInfo) {

        finishRefresh();
        // Reset so the reloaded list opens on its first item. A response without goods keeps the
        // previous list. setupGoods() still runs, so the gallery is re-positioned either way.
        currentPosition=0;
        if(mVipInfo.getGoody_bag_list()!=null&&mVipInfo.getGoody_bag_list().getItem()!=null) {
           goods=   mVipInfo.getGoody_bag_list().getItem();
        }

        setupGoods();

    }

    @Override
    public void onMessageEvent(TypedPayload payload) {
        super.onMessageEvent(payload);

        // Any of these event types closes the screen
        if(payload.type==213||payload.type==211||payload.type==212) {
            finish();
        }else if(payload.type==214){
            finish();
        }
    }

    /**
     * Puts goods into the gallery adapter, re-attaches the layout manager at currentPosition and
     * shows that good's details. After showVip, currentPosition is 0, so the first good is shown.
     */
    private void setupGoods() {

        goodsAdapter.setNewData( goods);

        GalleryLayoutManager manager = (GalleryLayoutManager) viewPager.getLayoutManager();

        manager.attach(viewPager, currentPosition);
        selectItem(currentPosition);
    }

    private void selectItem(int position) {


        // Bounds check: with 2 goods, position 2 returns early and leaves currentPosition and the
        // shown details unchanged.
        if (goods==null||goods.size()<=position){
            return;
        }

        currentPosition=position;

        GoodInfo   goodInfo= goods.get(position);


        tvName.setText(goodInfo.getName());

        // The sale price is formatted by PriceFormatter and then inserted into the price_format
        // string resource.
        tvPrice.setText(getString(R.string.price_format,PriceFormatter.format(goodInfo.getPrice().getSale())));


        picAdapter.setNewData(goodInfo.getDetailImages());

    }
}
