/*
 * Shows a paged, pull-to-refresh list of prize entries fetched by a presenter. The user can pick
 * one available prize or choose the "next time" row, and the choice is posted as event 282 before
 * the screen closes. The intent extra "DATA" goes with every load request, and "DATA2" names the
 * entry that starts out selected. Each successful page rebuilds the whole list so that available
 * entries come first, then one divider entry, then the unavailable ones. The page field drives
 * both the requests and the error display.
 */
package com.welvozo.activity.order;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvozo.R;
import com.welvozo.adapter.PrizeListAdapter;
import com.welvozo.base.activity.BaseSwipeRecyclerMoreActivity;
import com.welvozo.bean.prize.PrizeInfo;
import com.welvozo.view.xstate.CustomXStateController;
import com.welvozo.view.xstate.EmptyView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ErrorView;
import unnamed.ListUtils;
import unnamed.PrizeContract;
import unnamed.PrizeListPresenter;
import unnamed.SpanSpacingItemDecoration;
import unnamed.ToastUtils;

public class PrizeListActivity extends BaseSwipeRecyclerMoreActivity<PrizeInfo> implements PrizeContract.View2 {

    @BindView(R.id.xStateController)
    CustomXStateController mXStateController;
    @BindView(R.id.rl_select_prize_next_time)
    LinearLayout rlSelectNextTime;
    @BindView(R.id.iv_select_next)
    ImageView iv_select_next;
    private String data;
    private PrizeListPresenter presenter;
    /**
     * Next page to request. onRefresh resets it to 1, and only a successful showPrizes increments
     * it, so onLoadMore asks for the same page again after a failure.
     */
    private int page = 1;
    private String selectedId;
    /**
     * Divider entry placed before the unavailable prizes. It is kept so that showPrizes can skip
     * the old divider by reference when it re-sorts the list, which leaves exactly one divider.
     */
    private PrizeInfo notAvailableLine;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_prize_list;
    }

    @Override
    public void onLoadingView() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        titleBar.setCenterTitle(R.string.prize_title);
        data = getIntent().getStringExtra("DATA");
        selectedId = getIntent().getStringExtra("DATA2");
        presenter = new PrizeListPresenter(this);

        initRefreshLayout(R.id.refresh_layout);
        PrizeListAdapter adapter = new PrizeListAdapter(this, dataList);
        initRecyclerView(R.id.recycler_view, new LinearLayoutManager(this), adapter);
        recyclerView.addItemDecoration(new SpanSpacingItemDecoration(1, 8));
        adapter.setOnPrizeClickListener(new PrizeListAdapter.OnPrizeClickListener() {
            @Override
            public void onPrizeClick(PrizeInfo prizeInfo, int position) {
                // Clicks on entries whose getAvailable() is not 1 do nothing. The entry is read by
                // position from dataList, not from the clicked prizeInfo.
                if (1 == dataList.get(position).getAvailable()) {
                    for (int i = 0; i < dataList.size(); i++) {
                        dataList.get(i).setSelect(false);
                    }
                    if(dataList.size() > position){
                        dataList.get(position).setSelect(true);
                    }
                    
                    notifyDataChanged();
                    // A valid pick clears every other selection, marks this entry, redraws, and
                    // then posts it and closes the screen.
                    finishWithSelection(prizeInfo);
                }
            }
        });

        mXStateController.setOnEmptyListener(new EmptyView.OnEmptyListener() {

            @Override
            public void onContentClick() {
                // An empty-view tap and a reload tap both return to the content view and reload
                // from page 1.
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
        mXStateController.showContent();
        onRefresh();
    }
    
    @OnClick({R.id.rl_select_prize_next_time})
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rl_select_prize_next_time) { // 下次再选
            finishWithSelection(null);
        }
    }
    
    /**
     * With null, which the "next time" row sends, event 282 is posted with no payload. Otherwise
     * the chosen entry is attached. The next-time icon is switched to match, and then the screen
     * closes.
     */
    private void finishWithSelection(PrizeInfo prizeInfo) {
        if(prizeInfo == null){
            iv_select_next.setImageResource(R.mipmap.ic_red_select_icon);
            postEvent(282);
        } else {
            iv_select_next.setImageResource(R.mipmap.ic_select_normal_icon);
            postEvent(prizeInfo, 282);
        }
        finish();
    }
    
    @Override
    public void onRefresh() {
        // Setting page to 1 makes showPrizes clear the old entries and makes the error callbacks
        // use full-screen states instead of toasts.
        page = 1;
        presenter.loadPrizeList(data, page);
    }

    @Override
    public void onLoadMore() {
        presenter.loadPrizeList(data, page);
    }

    @Override
    public void showPrizes(List<PrizeInfo> data) {
        finishRefresh();
        if (page == 1) {
            dataList.clear();
        }
        
        List<PrizeInfo> available = new ArrayList<>();
        List<PrizeInfo> notAvailable = new ArrayList<>();
        
        // Re-sorts the entries already shown from earlier pages. On page 1 the list was just
        // cleared, so this loop does nothing.
        for(int i=0; i<dataList.size(); i++){
            if(dataList.get(i) == notAvailableLine){
                continue;
            }
            // Selection is reset from selectedId (the "DATA2" extra) on every load, not from
            // earlier clicks.
            if(TextUtils.equals(selectedId, dataList.get(i).getId())){
                dataList.get(i).setSelect(true);
            } else {
                dataList.get(i).setSelect(false);
            }
            if(1 == dataList.get(i).getAvailable()){
                available.add(dataList.get(i));
            } else {
                notAvailable.add(dataList.get(i));
            }
        }
        
        if (data != null && !ListUtils.isEmpty(data)) {
            for(int j=0; j<data.size(); j++){
                if(TextUtils.equals(selectedId, data.get(j).getId())){
                    data.get(j).setSelect(true);
                } else {
                    data.get(j).setSelect(false);
                }
                if(1 == data.get(j).getAvailable()){
                    available.add(data.get(j));
                } else {
                    notAvailable.add(data.get(j));
                }
            }
          
        }
        
        // Example: shown [A1, divider, U1] plus a new page [A2, U2] becomes [A1, A2, divider, U1,
        // U2].
        dataList.clear();
        dataList.addAll(available);
        // The divider is a blank PrizeInfo flagged by setIsShowNotAvailableLine(1). It is added
        // only when at least one unavailable entry exists.
        if(notAvailable.size() > 0){
            PrizeInfo line = new PrizeInfo();
            line.setIsShowNotAvailableLine(1);
            notAvailableLine = line;
            dataList.add(line);
            dataList.addAll(notAvailable);
        }
        
        notifyDataChanged();
        // The page advances only here, after a page has been merged.
        page++;
        if (dataList.size() > 0) {
            mXStateController.showContent();
        } else {
            mXStateController.showEmpty();
        }
        // The "next time" row is hidden while the list is empty.
        rlSelectNextTime.setVisibility(dataList.size() <= 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.cancel();
            presenter = null;
        }
    }

    @Override
    public void noNetErrorView(String msg) {
        finishRefresh();
        // A failure on the first page replaces the screen with a state view. A later failure keeps
        // the loaded entries and shows a toast.
        if (page == 1) {
            mXStateController.showNoNetError();
        } else {
            mXStateController.showContent();
            ToastUtils.show(PrizeListActivity.this, R.string.error_no_net);
        }
    }

    @Override
    public void noContentView(String msg, int code, String note) {
        finishRefresh();
        if (page == 1) {
            mXStateController.showEmpty();
        } else {
            mXStateController.showContent();
            ToastUtils.show(PrizeListActivity.this, msg);
        }
    }

    @Override
    public void errorView(String msg, int code, String note, long timeStamp) {
        finishRefresh();
        if (page == 1) {
            mXStateController.setErrorState(msg);
        } else {
            mXStateController.showContent();
            ToastUtils.show(PrizeListActivity.this, msg);
        }
    }
}
