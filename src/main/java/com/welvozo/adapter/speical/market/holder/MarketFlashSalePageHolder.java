/*
 * Shows a flash-sale section: a strip of sale-slot tabs, a countdown header for the selected slot
 * and that slot's goods list. The presenter fetches a FlashSaleInfo from bindSpecial when no tabs
 * exist yet, and again whenever a tab is tapped. It reports back through onFlashSaleLoaded or one
 * of the error callbacks, and each of these clears the loading flag. onFlashSaleLoaded fills the
 * tabs, picks the slot to select, binds its countdown and configures the list. The countdown
 * listener then moves the list and the tab label from upcoming to on sale to expired as the timer
 * runs out.
 */
package com.welvozo.adapter.speical.market.holder;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.shizhefei.view.indicator.Indicator;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.utils.ColorGradient;
import com.welvozo.R;
import com.welvozo.adapter.flashsale.FlashSaleListAdapter;
import com.welvozo.bean.market.flashsale.FlashSaleInfo;
import com.welvozo.bean.market.flashsale.MarketSaleBarInfo;
import com.welvozo.bean.special.base.BaseSpecialInfo;
import com.welvozo.view.MarketCountDownView;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseSpecialHolder;
import unnamed.ColorUtils;
import unnamed.FlashSaleListContract;
import unnamed.FlashSaleListPresenter;
import unnamed.ListUtils;

public class MarketFlashSalePageHolder extends BaseSpecialHolder implements FlashSaleListContract.FlashSaleListView {

    @BindView(R.id.scroll_tab_view)
    ScrollIndicatorView tabView;
    /**
     * Builds one tab per MarketSaleBarInfo; its list is replaced on every load.
     */
    FlashSaleTabAdapter tabAdapter;
    @BindView(R.id.ll_timer)
    LinearLayout ll_timer;
    @BindView(R.id.sale_type_tv)
    TextView tvSaleType;
    @BindView(R.id.count_down_timer_view)
    MarketCountDownView timerView;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    FlashSaleListAdapter listAdapter;
    /**
     * Only stops bindSpecial from starting a second initial load while one is pending; tab taps
     * load regardless.
     */
    private boolean loading = false;
    /**
     * Null until a tab is tapped. Each load passes it to the presenter, and onFlashSaleLoaded uses
     * it to keep that tab selected.
     */
    private String selectedSaleId;
    private FlashSaleListPresenter presenter = new FlashSaleListPresenter(this);

    public MarketFlashSalePageHolder(View view) {
        super(view);
        final int selectedColor = ColorUtils.getColor(getContext(), R.color.common_tab_selected_04);
        tabView.setOnTransitionListener(new Indicator.OnTransitionListener() {
            // A 100-step gradient from grey to the selected color. onTransition scales v by 100 to
            // pick a step, so v = 0.5 gives step 50 and the tab's three labels take the halfway
            // color.
            ColorGradient colorGradient = new ColorGradient(ColorUtils.getColor(getContext(), R.color.color_999999), selectedColor, 100);

            @Override
            public void onTransition(View view, int i, float v) {
                TextView tvDate = view.findViewById(R.id.tv_date);
                TextView tvTime = view.findViewById(R.id.tv_time);
                TextView tvStatus = view.findViewById(R.id.tv_name);
                tvDate.setTextColor(colorGradient.getColor((int) (v * 100)));
                tvTime.setTextColor(colorGradient.getColor((int) (v * 100)));
                tvStatus.setTextColor(colorGradient.getColor((int) (v * 100)));
            }
        });
        tabAdapter = new FlashSaleTabAdapter();
        tabView.setAdapter(tabAdapter);
        tabView.setOnIndicatorItemClickListener(new Indicator.OnIndicatorItemClickListener() {
            @Override
            public boolean onItemClick(View clickItemView, int position) {
                MarketSaleBarInfo item = tabAdapter.getItem(position);
                if (item != null) {
                    // Clears the old slot's goods right away so they are not shown under the new
                    // tab while its list loads.
                    listAdapter.setItems(null);
                    selectedSaleId = item.getId();
                    presenter.loadFlashSaleList(selectedSaleId);
                }
                return false;
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        listAdapter = new FlashSaleListAdapter(getContext(), null);
        recyclerView.setAdapter(listAdapter);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setFocusable(false);
        recyclerView.setFocusableInTouchMode(false);
    }

    @Override
    public void bindSpecial(BaseSpecialHolder holder, BaseSpecialInfo info, int position) {
        // A rebound holder that already has tabs, or is still waiting for the first load, does not
        // fetch again.
        if (tabAdapter.getCount() == 0 && !loading) {
            loading = true;
            presenter.loadFlashSaleList(selectedSaleId);
        }
    }

    @Override
    public void onLoadingView() {

    }

    @Override
    public void onFlashSaleLoaded(FlashSaleInfo flashSaleInfo) {
        loading = false;
        // A null result gives a null tab list: the tabs empty, the position stays 0, the header is
        // hidden and the goods list is set to an empty list.
        List<MarketSaleBarInfo> saleBarInfoList = flashSaleInfo == null ? null : flashSaleInfo.getList();
        MarketSaleBarInfo selectedSaleBarInfo = null;
        int selectedPosition = 0;
        // Example: if no slot id matches selectedSaleId and the default flag is on slots 0 and 2,
        // slot 2 ends up selected; if slot 1's id matches, the loop stops there and slot 1 is
        // selected.
        if (!ListUtils.isEmpty(saleBarInfoList)) {
            selectedSaleBarInfo = saleBarInfoList.get(0);
            selectedPosition = 0;
            // the previously selected sale wins, otherwise the last default-selected one
            for (int i = 0; i < saleBarInfoList.size(); i++) {
                if (TextUtils.equals(selectedSaleId, saleBarInfoList.get(i).getId())) {
                    selectedSaleBarInfo = saleBarInfoList.get(i);
                    selectedPosition = i;
                    break;
                } else if (saleBarInfoList.get(i).isDefaultSelect()) {
                    selectedSaleBarInfo = saleBarInfoList.get(i);
                    selectedPosition = i;
                }
            }
        }
        // The adapter must hold the new tabs and be notified before setCurrentItem, otherwise the
        // selection would index the old tab list.
        tabAdapter.setItems(saleBarInfoList);
        tabAdapter.notifyDataSetChanged();
        tabView.setCurrentItem(selectedPosition, false);
        // Binds the header and countdown first; the list is then configured from the same slot's
        // status and five-minute flag.
        bindSaleInfo(selectedSaleBarInfo);
        if (selectedSaleBarInfo != null) {
            listAdapter.configure(selectedSaleBarInfo.getStatus(), selectedSaleBarInfo.isStartInFiveMinute());
        }
        // The goods come from the response's detail list, not from the selected slot object.
        listAdapter.setItems(flashSaleInfo == null ? new ArrayList<>() : flashSaleInfo.getDetail());
    }

    /**
     * Stops the running countdown as well as hiding the header, so a previous slot's timer does
     * not keep ticking into the new one; the null checks let it run when the views are unbound.
     */
    private void hideTimer() {
        if (timerView != null) {
            timerView.stopCountDown();
        }
        if (ll_timer != null) {
            ll_timer.setVisibility(View.GONE);
        }
    }

    /**
     * Status 1 counts down to the start time, status 2 to the end time, and status 3 shows the
     * expired text with no timer; a null slot leaves the header hidden.
     */
    private void bindSaleInfo(final MarketSaleBarInfo info) {
        hideTimer();
        if (info == null) return;
        ll_timer.setVisibility(View.VISIBLE);

        switch (info.getStatus()) {
            case 1:
                tvSaleType.setText(getContext().getString(R.string.starts_in));
                timerView.setVisibility(View.VISIBLE);
                timerView.setTargetTime(info.getStart_time());
                break;
            case 2:
                tvSaleType.setText(getContext().getString(R.string.ends_after));
                timerView.setVisibility(View.VISIBLE);
                timerView.setTargetTime(info.getEnd_time());
                break;
            case 3:
                tvSaleType.setText(getContext().getString(R.string.flash_sale_expired));
                timerView.setVisibility(View.GONE);
                break;
        }

        // Replaces the listener on each bind and captures this slot, so ticks refer to the slot
        // bound last. The slot's own status is never changed here.
        timerView.setOnCountDownListener(new MarketCountDownView.CountDownListener() {
            @Override
            public void onCountDownTick(int h, int m, int s, boolean end) {
                // While an upcoming slot is under five minutes from its start, every tick
                // reconfigures and redraws the list. For example, a tick of 0h 4m 30s qualifies
                // and 1h 4m does not.
                if (h == 0 && m < 5 && !end) {
                    if (info != null && info.getStatus() == 1) {
                        listAdapter.configure(info.getStatus(), info.isStartInFiveMinute());
                        listAdapter.notifyDataSetChanged();
                    }
                } else if (end) {
                    if (info != null) {
                        if (info.getStatus() == 1) {
                            listAdapter.configure(2, info.isStartInFiveMinute());
                            listAdapter.notifyDataSetChanged();
                            updateTabStatus(info.getId(), 2);
                        } else if (info.getStatus() == 2) {
                            listAdapter.configure(3, info.isStartInFiveMinute());
                            listAdapter.notifyDataSetChanged();
                            updateTabStatus(info.getId(), 3);
                        }
                    }
                }
            }
        });
    }

    /**
     * Finds the tab whose sale id matches and rewrites only that tab view's status text, while the
     * MarketSaleBarInfo keeps its old status. Nothing happens when no tab matches or the tab view
     * is not available.
     */
    private void updateTabStatus(String saleId, int status) {
        Indicator.IndicatorAdapter indicatorAdapter = tabView.getIndicatorAdapter();
        int pos = -1;
        TextView tvStatus = null;
        if (indicatorAdapter instanceof FlashSaleTabAdapter) {
            List<MarketSaleBarInfo> items = ((FlashSaleTabAdapter) indicatorAdapter).getItems();
            if (items == null || items.isEmpty()) return;
            for (int i = 0; i < items.size(); i++) {
                if (TextUtils.equals(saleId, items.get(i).getId())) {
                    pos = i;
                    break;
                }
            }
            if (pos != -1) {
                View itemView = tabView.getItemView(pos);
                if (itemView != null) {
                    tvStatus = itemView.findViewById(R.id.tv_name);
                    setStatusText(tvStatus, status);
                }
            }
        }
    }

    /**
     * Each failure callback only clears the loading flag, so a later bindSpecial with no tabs can
     * retry the load.
     */
    @Override
    public void noNetErrorView(String msg) {
        loading = false;
    }

    @Override
    public void noContentView(String msg, int code, String token) {
        loading = false;
    }

    @Override
    public void errorView(String msg, int code, String token, long page) {
        loading = false;
    }

    /**
     * Status 1, 2 and 3 map to coming, on sale and expired; any other value leaves the text
     * unchanged, which in getView is the slot title.
     */
    private void setStatusText(TextView tvStatus, int status) {
        if (tvStatus != null) {
            switch (status) {
                case 1:
                    tvStatus.setText(getContext().getString(R.string.coming));
                    break;
                case 2:
                    tvStatus.setText(getContext().getString(R.string.on_sale));
                    break;
                case 3:
                    tvStatus.setText(getContext().getString(R.string.expired));
                    break;
            }
        }
    }

    /**
     * An inner class, so getView can reach the holder's setStatusText and context.
     */
    class FlashSaleTabAdapter extends Indicator.IndicatorAdapter {

        private List<MarketSaleBarInfo> items;

        @Override
        public int getCount() {
            return items == null ? 0 : items.size();
        }

        public MarketSaleBarInfo getItem(int position) {
            if (getCount() > 0) {
                return items.get(position);
            }
            return null;
        }

        /**
         * Keeps the given list itself; callers notify the adapter afterwards, as onFlashSaleLoaded
         * does.
         */
        public void setItems(List<MarketSaleBarInfo> items) {
            this.items = items;
        }

        public List<MarketSaleBarInfo> getItems() {
            return items;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled tab views are reused, and a view is inflated only when none is given.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.market_flash_sale_tab_item, parent, false);
            }

            TextView tvDate = convertView.findViewById(R.id.tv_date);
            TextView tvTime = convertView.findViewById(R.id.tv_time);
            TextView tvStatus = convertView.findViewById(R.id.tv_name);
            MarketSaleBarInfo item = getItem(position);
            tvDate.setText(item.getDateValue());
            tvTime.setText(item.getShowHourValue());
            tvStatus.setText(item.getTitle());
            setStatusText(tvStatus, item.getStatus());
            return convertView;
        }

    }

}
