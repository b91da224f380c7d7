/*
 * Shows a popup with a three-column grid of market categories. Tapping a cell stores it as the
 * adapter's selected position, redraws the grid, passes the item and its position to the
 * registered listener and closes the popup. Callers fill the grid with setCategories and can
 * preselect an entry with selectCategory. The arrow image and the view with id view both close the
 * popup, and the arrow first swaps its image.
 */
package com.welvozo.popup;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.welvozo.R;
import com.welvozo.adapter.PopupListCategoryAdapter;
import com.welvozo.bean.market.MarketTabInfo;

import java.util.List;

import unnamed.BasePopupWindow;
import unnamed.DensityUtils2;
import unnamed.GridSpacingItemDecoration;

/**
 * 分类榜单Popup
 */
public class PopupMarketCategoryView extends BasePopupWindow {

    @BindView(R.id.iv_arrow)
    ImageView ivArrow;
    @BindView(R.id.popup_recycler_view)
    RecyclerView popup_recycler_view;

    /**
     * Created at field initialization, so it already exists when the constructor body wires it to
     * the list.
     */
    private PopupListCategoryAdapter categoryAdapter = new PopupListCategoryAdapter();

    public PopupMarketCategoryView(Activity activity) {
        // popup_recycler_view is used right after this call, so it must already be bound by the
        // time the super constructor returns.
        super(activity);
        // List Setup
        popup_recycler_view.setLayoutManager(new GridLayoutManager(activity, 3));
        // 16 dp is converted to pixels for the current screen density, so the gap looks the same
        // on every screen.
        int mdecoration = DensityUtils2.dp2px(activity, 16f);
        // Uses the same column count, 3, as the layout manager above.
        popup_recycler_view.addItemDecoration(new GridSpacingItemDecoration(3, mdecoration, false));
        popup_recycler_view.setAdapter(categoryAdapter);
        // List ItemClick OnClick
        popup_recycler_view.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The selection lives on the adapter, and the whole list is redrawn so that the
                // previously selected cell also updates.
                categoryAdapter.setSelectedPosition(position);
                adapter.notifyDataSetChanged();
                if (categoryListener != null) {
                    // The listener is optional, and the item is read after the selection is
                    // stored.
                    categoryListener.onCategorySelected(categoryAdapter.getItem(position), position);
                }
                // The popup closes after every item tap, whether or not a listener is set.
                dismissPopup();
            }
        });
    }

    @Override
    public View createContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.market_category_list, null);
    }

    @Override
    public void initPopupWindow(PopupWindow popupWindow) {

    }

    /**
     * Both ids reach this method through debounced click listeners that are attached when the
     * views are bound.
     */
    @OnClick({R.id.iv_arrow, R.id.view})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_arrow:
                ivArrow.setImageResource(R.mipmap.category_arrow_up_icon);
                dismissPopup();
                break;
            case R.id.view:
                dismissPopup();
                break;
        }
    }

    /**
     * Unlike a tap, this only stores the position: it neither calls notifyDataSetChanged here nor
     * informs the listener.
     */
    public void selectCategory(int position) {
        categoryAdapter.setSelectedPosition(position);
    }

    public void setCategories(List<MarketTabInfo> infoList) {
        // Replaces the adapter's data with the given list.
        categoryAdapter.setNewData(infoList);
    }

    /**
     * Stays null until set, and item taps check it before calling.
     */
    private OnCategorySelectedListener categoryListener;

    public void setOnCategorySelectedListener(OnCategorySelectedListener okListener) {
        this.categoryListener = okListener;
    }

    public interface OnCategorySelectedListener {
        void onCategorySelected(MarketTabInfo categoryInfos, int position);
    }
}
