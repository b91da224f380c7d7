/*
 * Shows the cart as a list of goods groups, rendering each CartGoodsBean as an optional header
 * plus a nested RecyclerView driven by a CartGoodsItemAdapter. bindGroupView creates or reuses
 * that inner adapter, pushes the group's goodType and the editMode flag into it, and wraps its row
 * events so the OnCartGroupActionListener receives both the group position and the row position.
 * The remaining public methods read or change the Cart objects held in getData(): they set
 * selection and quantity, then refresh groups. They also build comma-joined id strings and an
 * all-selected flag, counting only groups whose goodType is "All".
 */
package com.welvozo.adapter.cart;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvozo.R;
import com.welvozo.bean.cart.Cart;
import com.welvozo.bean.cart.CartGoodsBean;

import java.util.ArrayList;
import java.util.List;

import android.support.v7.widget.SimpleItemAnimator;

public class CartGoodsListAdapter extends BaseQuickAdapter<CartGoodsBean, BaseViewHolder> {

    /**
     * Passed to each inner adapter as its settlementMode, so true hides the plus/minus controls in
     * every row.
     */
    private boolean editMode;
    private OnCartGroupActionListener listener;

    @Override
    protected void convert(BaseViewHolder helper, CartGoodsBean item) {
        CartGoodsListAdapter.this.bindGroupView(helper, item);
    }

    public CartGoodsListAdapter(Context context) {
        super(R.layout.cart_goods_list_item_layout);
    }


    /**
     * Each bind replaces the inner adapter's data and listener, so a recycled group view never
     * keeps the previous group's rows or callbacks.
     */
    protected void bindGroupView(BaseViewHolder helper, CartGoodsBean data) {
        CartGoodsBean store = data;
        RelativeLayout rl_store_top = (RelativeLayout) helper.getView(R.id.rl_store_top);
        TextView tv_store_name = (TextView) helper.getView(R.id.tv_store_name);
        ImageView iv_delect = (ImageView) helper.getView(R.id.iv_delect);

        RecyclerView cartGoodsView = (RecyclerView) helper.getView(R.id.recycler_view_cart);

        // Group position captured at bind time; the wrapped row listener below reports it together
        // with the row's own position.
        final int position = helper.getAdapterPosition();
        // Only the out-of-stock group gets the header. Its title is the goodType text itself, and
        // its delete icon fires onGroupDelete.
        if ("out of stock goods".equals(store.goodType)) {
            rl_store_top.setVisibility(View.VISIBLE);
            tv_store_name.setText(store.goodType);
            iv_delect.setVisibility(View.VISIBLE);
        } else {
            rl_store_top.setVisibility(View.GONE);
        }
        // 商品列表
        cartGoodsView.setNestedScrollingEnabled(false);
        // Change animations are turned off so that notifyItemChanged on a group rebinds its rows
        // without the cross-fade.
        if (cartGoodsView.getItemAnimator() instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) cartGoodsView.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        if (!(cartGoodsView.getLayoutManager() instanceof LinearLayoutManager)) {
            cartGoodsView.setLayoutManager(new LinearLayoutManager(mContext));
        }
        CartGoodsItemAdapter adapter;
        // A recycled group view already holds an inner adapter, which is reused and given the new
        // status, mode and rows. This is needed because the constructor sets status and mode only
        // for a fresh adapter.
        if (!(cartGoodsView.getAdapter() instanceof CartGoodsItemAdapter)) {
            adapter = new CartGoodsItemAdapter(mContext, store.goodType, editMode);
            cartGoodsView.setAdapter(adapter);
            adapter.setNewData(store.good_list);
        } else {
            adapter = (CartGoodsItemAdapter) cartGoodsView.getAdapter();
            adapter.setSettlementMode(editMode);
            adapter.setGoodsStatus(store.goodType);
            adapter.setNewData(store.good_list);

        }
        // Set again on every bind so the callbacks hold this group's position and bean.
        adapter.setOnCartItemActionListener(new CartGoodsItemAdapter.OnCartItemActionListener() {
            @Override
            public void onItemClick(int goodPosition, Cart cart) {
                if (listener != null) {
                    listener.onItemClick(position, store, goodPosition, cart);
                }
            }

            @Override
            public void onSelectChanged(int goodPosition, Cart cart, boolean isSelected) {
                if (listener != null) {
                    listener.onSelectChanged(position, store, goodPosition, cart, isSelected);
                }
            }

            @Override
            public void onQuantityChanged(int goodPosition, Cart cart, long num) {
                if (listener != null) {
                    listener.onQuantityChanged(position, store, goodPosition, cart, num);
                }
            }

            @Override
            public void onQuantityEdited(int goodPosition, Cart cart, long currentQuantity) {
                if (listener != null) {
                    listener.onQuantityEdited(position, store, goodPosition, cart, currentQuantity);
                }
            }
        });
        iv_delect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onGroupDelete(position, store);
                }
            }
        });


    }

    /**
     * Only stores the flag, so rows change on their next bind; updateEditMode also rebinds every
     * group.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    public void updateEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    //全选商品
    public void selectAllGoods(boolean selected) {
        // Marks every row of every group, out-of-stock groups included, with 1 or 0, then rebinds
        // all groups. An empty list changes nothing and triggers no refresh.
        List<CartGoodsBean> datas = getData();
        if (datas != null && datas.size() > 0) {
            for (CartGoodsBean store : datas) {
                if (store.good_list != null && !store.good_list.isEmpty()) {
                    for (int j = 0; j < store.good_list.size(); j++) {
                            store.good_list.get(j).setSelected(selected ? 1 : 0);
                    }
                }
            }
            notifyDataSetChanged();
        }
    }

    //改变商品选择状态
    public void setGoodSelected(boolean selected, int position, int goodPosition) {
        // Refreshes the group only when both indexes match an existing row. For example, position
        // 2 with goodPosition 5 in a three-row group changes nothing and does not notify.
        List<CartGoodsBean> datas = getData();
        if (datas != null && datas.size() > 0) {
            for (int i = 0; i < datas.size(); i++) {
                if (i == position) {
                    if (datas.get(i).good_list != null && !datas.get(i).good_list.isEmpty()) {
                        for (int j = 0; j < datas.get(i).good_list.size(); j++) {
                            if (goodPosition == j) {
                                datas.get(i).good_list.get(j).setSelected(selected ? 1 : 0);
                                notifyItemChanged(position);
                                break;
                            }
                        }
                    }
                }
            }
        }
    }

    //改变商品数量
    public void setGoodQuantity(long quantity, int position, int goodPosition) {
        // Unlike setGoodSelected, this notifies the group position whenever the list is non-empty,
        // even if no row matched.
        List<CartGoodsBean> datas = getData();
        if (datas != null && datas.size() > 0) {
            for (int i = 0; i < datas.size(); i++) {
                if (i == position) {
                    if (datas.get(i).good_list != null && !datas.get(i).good_list.isEmpty()) {
                        for (int j = 0; j < datas.get(i).good_list.size(); j++) {
                            if (goodPosition == j) {
                                datas.get(i).good_list.get(j).setQuantity(quantity);
                                break;
                            }
                        }
                    }
                }
            }
            notifyItemChanged(position);
        }
    }


    //获取选择的商品数据idstr
    public String getSelectedSkuIds() {
        // Joins the selected sku ids of "All" groups with commas, skipping groups that return an
        // empty string. For example, "11,12" and "13" build "11,12,13,", and cutting the last
        // comma gives "11,12,13". With nothing selected, the result is the empty string.
        String ids = "";
        List<CartGoodsBean> datas = getData();
        if (datas != null && datas.size() > 0) {
            for (CartGoodsBean store : datas) {
                String storeIds = store.getSelectSkuIds();
                if ("All".equals(store.goodType) && !TextUtils.isEmpty(storeIds)) {
                    ids += storeIds + ",";
                }
            }
        }
        if (!TextUtils.isEmpty(ids) && ids.length() > 1) {
            ids = ids.substring(0, ids.length() - 1);
        }
        return ids;
    }

    //获取所有商品数据idstr
    public String getAllSkuIds() {
        // Same joining as getSelectedSkuIds, but with every sku id of each "All" group, selected
        // or not.
        String ids = "";
        List<CartGoodsBean> datas = getData();
        if (datas != null && datas.size() > 0) {
            for (CartGoodsBean store : datas) {
                if ("All".equals(store.goodType)) {
                    String storeIds = store.getAllSkuIds();
                    if (!TextUtils.isEmpty(storeIds)) {
                        ids += storeIds + ",";
                    }
                }
            }
        }
        if (!TextUtils.isEmpty(ids) && ids.length() > 1) {
            ids = ids.substring(0, ids.length() - 1);
        }
        return ids;
    }

    //获取选择的购物车的idStr
    public String getSelectedCartIds() {
        // Same joining for the selected cart ids of "All" groups; groups with any other goodType,
        // such as the out-of-stock one, are never included.
        String cartIds = "";
        List<CartGoodsBean> datas = getData();
        if (datas != null && datas.size() > 0) {
            for (CartGoodsBean store : datas) {
                if ("All".equals(store.goodType)) {
                    String storeCartIds = store.getSelectCartIds();
                    if (!TextUtils.isEmpty(storeCartIds)) {
                        cartIds += storeCartIds + ",";
                    }
                }
            }
        }
        if (!TextUtils.isEmpty(cartIds) && cartIds.length() > 1) {
            cartIds = cartIds.substring(0, cartIds.length() - 1);
        }
        return cartIds;
    }

    //是否选择全部商品
    public boolean isAllSelected() {
        List<CartGoodsBean> datas = getData();
        // Collects rows from "All" groups only, so rows in other groups never block the
        // all-selected state.
        List<Cart> goods = new ArrayList<>();
        if (datas != null && !datas.isEmpty()) {
            for (int i = 0; i < datas.size(); i++) {
                CartGoodsBean store = datas.get(i);
                //失效商品不计算全选
                if ("All".equals(store.goodType)) {
                    if (store.good_list != null && !store.good_list.isEmpty()) {
                        goods.addAll(store.good_list);
                    }
                }
            }
        }
        //没有商品时不算全选
        if (goods.isEmpty()) {
            return false;
        }
        // A single unselected row makes the result false.
        for (Cart cart : goods) {
            if (!cart.isSelect()) {
                return false;
            }
        }
        return true;
    }

    public void setOnCartGroupActionListener(OnCartGroupActionListener listener) {
        this.listener = listener;
    }

    /**
     * Group-level events: position is the group index and goodPosition is the row index inside
     * that group.
     */
    public interface OnCartGroupActionListener {
        void onItemClick(int position, CartGoodsBean cartGoodsBean, int goodPosition, Cart cart);
        void onSelectChanged(int position, CartGoodsBean cartGoodsBean, int goodPosition, Cart cart, boolean isSelected);
        void onQuantityChanged(int position, CartGoodsBean cartGoodsBean, int goodPosition, Cart cart, long num);
        void onGroupDelete(int position, CartGoodsBean cartGoodsBean);

        void onQuantityEdited(int position, CartGoodsBean cartGoodsBean, int goodPosition, Cart cart, long currentQuantity);
    }
}
