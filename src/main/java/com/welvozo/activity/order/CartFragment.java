/*
 * Shows the shopping cart as up to two groups, in-stock goods and out-of-stock goods, and lets the
 * user select items, change quantities, delete and go to checkout. User actions arrive through the
 * adapter's listener or the @OnClick handler and are forwarded to CartPresenter. The presenter
 * answers through the CartView callbacks, which refresh the adapter and, through updateAmountView,
 * the bottom totals bar. The editMode and selectAll fields are shared by these paths and decide
 * labels, icons and what the confirm button does. The first load waits until the fragment is first
 * shown. The presenter is created in initView and cancelled in onDestroyView.
 */
package com.welvozo.activity.order;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.frame.library.refresh.SwipeRefreshLayout;
import com.welvozo.R;
import com.welvozo.activity.market.YouMayLikeFragment;
import com.welvozo.adapter.cart.CartGoodsListAdapter;
import com.welvozo.api.UISkipUtils;
import com.welvozo.api.analysis.analytics.enums.EntranceEnum;
import com.welvozo.api.db.UserUtils;
import com.welvozo.bean.cart.Cart;
import com.welvozo.bean.cart.CartAmount;
import com.welvozo.bean.cart.CartGoods;
import com.welvozo.bean.cart.CartGoodsBean;
import com.welvozo.view.xstate.CustomXStateController;
import com.welvozo.view.xstate.EmptyView;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragment;
import unnamed.CartContract;
import android.support.v7.widget.SimpleItemAnimator;
import unnamed.CartPresenter;
import unnamed.ErrorView;
import unnamed.PriceFormatter;
import unnamed.QuantityDialogFragment;
import unnamed.ToastUtils;
import unnamed.TypedPayload;
import unnamed.ViewAnimUtils;
import android.support.v4.app.FragmentTransaction;

public class CartFragment extends BaseFragment
		implements CartContract.CartView {

	/**
	 * Back arrow or home logo depending on showBack; it only acts when showBack is true.
	 */
	@BindView(R.id.iv_back)
	ImageView iv_back;

	@BindView(R.id.xStateController) CustomXStateController mXStateController;
	@BindView(R.id.recycler_view) RecyclerView recyclerView;
	@BindView(R.id.refresh_layout) SwipeRefreshLayout refreshLayout;

	@BindView(R.id.tv_edit_cart) TextView tv_edit_cart;

	@BindView(R.id.ll_check_all) LinearLayout ll_check_all;
	@BindView(R.id.select_all_cb) ImageView select_all_cb;
	/**
	 * Shows the formatted total of the selected SKUs from the last CartAmount.
	 */
	@BindView(R.id.tv_all_price) TextView mAllPrice;
	// for edit state
	@BindView(R.id.tv_confirm_count) TextView tv_confirm_count;
	@BindView(R.id.tv_confirm) TextView tv_confirm;
	/**
	 * Price summary block; it is hidden in edit mode so the bar shows only the delete button.
	 */
	@BindView(R.id.ll_amount) LinearLayout ll_amount;
	@BindView(R.id.confirm_ll) LinearLayout confirm_ll;
	@BindView(R.id.rl_cart_bottom) LinearLayout rl_cart_bottom;

	@BindView(R.id.tv_total_cashback_money) TextView tv_total_cashback_money;
	/**
	 * Cashback line, shown only for VIP users with a positive commission amount.
	 */
	@BindView(R.id.tv_cashback_format) TextView tv_cashback_format;

	/**
	 * Container for the recommendations fragment that replaces the list when the cart is empty.
	 */
	@BindView(R.id.ll_you_may_like) FrameLayout mYouMayLikeLl;

	/**
	 * Created in initView and set to null in onDestroyView; every request goes through it.
	 */
	CartPresenter cartPresenter;

	private CartGoodsListAdapter cartAdapter;
	private boolean showBack = false;
	/**
	 * True while the cart is in delete mode; it switches the confirm button between delete and
	 * checkout and is pushed to the adapter on each reload.
	 */
	private boolean editMode = false;
	/**
	 * Mirrors the select-all icon; updateAmountView overwrites it from the adapter after each
	 * response.
	 */
	private boolean selectAll = false;
	/**
	 * Stores the back-button flag in the arguments bundle under "DATA".
	 */
	public static CartFragment newInstance(boolean show) {
		Bundle args = new Bundle();
		args.putBoolean("DATA", show);
		CartFragment fragment = new CartFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		super.initData(savedInstanceState);
		// Restores showBack from the saved-state bundle under the same "DATA" key; with no saved
		// state the field keeps its false default.
		if (savedInstanceState != null) {
			showBack = savedInstanceState.getBoolean("DATA");
		}
	}

	@Override
	protected void initView(View view, Bundle savedInstanceState) {
		// With showBack the icon is a back arrow that finishes the activity; otherwise it is the
		// home logo and clicks are ignored.
		if(showBack) {
			iv_back.setImageResource(R.drawable.ic_back_black);
		} else {
			iv_back.setImageResource(R.drawable.ic_logo_home);
		}
		// The adapter must exist before setAdapter and before setupAdapterListener, which
		// registers on it.
		cartAdapter = new CartGoodsListAdapter(context);
		initRefreshLayout(refreshLayout);
		LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
		recyclerView.setLayoutManager(layoutManager);

		// 关闭默认的itemAnimator动画
		if (recyclerView.getItemAnimator() instanceof SimpleItemAnimator) {
			((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
		}

		recyclerView.setAdapter(cartAdapter);

		setupAdapterListener();

		// The adapter listeners read cartPresenter only when they are invoked, so creating it here
		// is enough as long as it happens before onRefresh.
		cartPresenter = new CartPresenter(this);
		// Tapping the empty view's content resets the state view and reloads; the submit action
		// does nothing.
		mXStateController.setOnEmptyListener(new EmptyView.OnEmptyListener() {
			@Override
			public void onSubmitClick() {

			}

			@Override
			public void onContentClick() {
				mXStateController.showContent();
				onRefresh();
			}
		});
		// The error view's reload button runs the same reset-and-reload as the empty view.
		mXStateController.setOnReloadClickListener(new ErrorView.ReloadListener() {
			@Override
			public void onReload() {
				mXStateController.showContent();
				onRefresh();
			}
		});
	}

	/**
	 * The cart tab is login-gated, so its first load waits until it is first shown.
	 */
	@Override
	protected boolean isLazyLoadEnabled() {
		return true;
	}

	@Override
	protected void onLazyLoad() {
		// Resets any earlier empty or error state before the first request.
		mXStateController.showContent();
		onRefresh();
	}

	@Override
	public void onMessageEvent(TypedPayload event) {
		// 2300: the cart changed on another screen (goods added, or an order placed from it).
		if (event.type == 2300) {
			onRefresh();
		}
	}

	/**
	 * Routes row-level actions from the adapter to the presenter; group and child positions are
	 * passed through so the response can update just that row.
	 */
	private void setupAdapterListener() {
		cartAdapter.setOnCartGroupActionListener(new CartGoodsListAdapter.OnCartGroupActionListener() {

			@Override
			public void onSelectChanged(final int groupPosition, CartGoodsBean group, int childPosition, Cart good, boolean isSelected) {
				cartPresenter.updateSkuSelected(good.getSku_id(), isSelected, groupPosition, childPosition);
			}

			@Override
			public void onGroupDelete(final int groupPosition, CartGoodsBean group) {
				// Deleting a group sends all of its SKU ids in one request; an empty id string
				// sends nothing and shows no loading.
				String deleteSkuIds = group.getAllSkuIds();
				if (!TextUtils.isEmpty(deleteSkuIds)) {
					showLoading();
					cartPresenter.deleteSkus(deleteSkuIds);
				}
			}

			@Override
			public void onItemClick(int groupPosition, CartGoodsBean group, int childPosition, Cart good) {
				// detail
				UISkipUtils.startProductDetailV2Activity(context, good.getSku_id(), EntranceEnum.CART);
			}

			@Override
			public void onQuantityChanged(int groupPosition, CartGoodsBean group, int childPosition, Cart good, long quantity) {
				// Quantities above the saleable stock never reach the server; with a sale stock of
				// 5, a request for 6 shows a toast and 5 is sent.
				if (quantity > good.getStock().getSale()) {
					ToastUtils.show(context, R.string.not_enough_stock);
				} else {
					cartPresenter.updateSkuQuantity(good.getSku_id(), quantity, groupPosition, childPosition);
				}
			}

			@Override
			public void onQuantityEdited(final int groupPosition, final CartGoodsBean group, final int childPosition, final Cart good, long quantity) {
				// The typed quantity goes through a dialog whose confirm calls onQuantityChanged,
				// so the same stock check applies to it.
				QuantityDialogFragment dialogFragment = QuantityDialogFragment.newInstance(quantity);
				FragmentTransaction ft = getChildFragmentManager().beginTransaction();
				ft.add(dialogFragment, dialogFragment.getClass().getName());
				// The commit runs later on the main thread, so setting the listener right after it
				// still happens before the user can confirm.
				ft.commitAllowingStateLoss();
				dialogFragment.setListener(new QuantityDialogFragment.OnConfirmListener() {
					@Override
					public void onConfirm(final long quantity) {
						dialogFragment.dismiss();
						onQuantityChanged(groupPosition, group, childPosition, good, quantity);
					}
				});
			}
		});
	}


	@OnClick({R.id.ll_check_all, R.id.tv_edit_cart, R.id.confirm_ll, R.id.iv_back})
	public void onViewClicked(View view) {
		// One handler serves four views and dispatches on the view id.
		switch (view.getId()) {
			case R.id.tv_edit_cart:
				setEditMode(!editMode);
				break;
			case R.id.ll_check_all:
				setSelectAll(!selectAll);
				break;
			case R.id.confirm_ll:
				// The confirm button deletes the selected items in edit mode and checks them out
				// otherwise.
				if (editMode) {
					deleteSelected();
				} else {
					checkoutSelected();
				}
				break;
			case R.id.iv_back:
				if(showBack) {
					if(getActivity()!=null) {
						getActivity().finish();
					}
				} else {
					return;
				}
				break;
		}
	}

	/**
	 * Switches the header label, the adapter mode, the price block and the button label together,
	 * then reloads the cart so the rows rebind in the new mode.
	 */
	private void setEditMode(boolean editMode) {
		this.editMode = editMode;
		if (editMode) {
			tv_edit_cart.setText(R.string.btn_complete);
			cartAdapter.updateEditMode(editMode);
			ll_amount.setVisibility(View.GONE);
			tv_confirm.setText(getString(R.string.btn_delete_upcase));

		} else {
			tv_edit_cart.setText(R.string.btn_edit);
			cartAdapter.updateEditMode(editMode);
			ll_amount.setVisibility(View.VISIBLE);
			tv_confirm.setText(getString(R.string.btn_confirm_upcase));
		}
		onRefresh();
	}

	/**
	 * The icon is updated at once, before the response; the -1, -1 positions mark the request as
	 * select-all for onSkuSelectedUpdated.
	 */
	private void setSelectAll(boolean selected) {
		if(cartAdapter == null) {
			return;
		}
		selectAll = selected;
		if(!selectAll) {
			select_all_cb.setImageResource(R.mipmap.ic_select_normal_icon);
		}else{
			select_all_cb.setImageResource(R.mipmap.ic_red_select_icon);
		}
		String allSkuIds = cartAdapter.getAllSkuIds();
		// With no SKUs in the adapter only the icon changes and no request is sent.
		if (!TextUtils.isEmpty(allSkuIds)) {
			showLoading();
			cartPresenter.updateSkuSelected(allSkuIds, selected, -1, -1);
		}
	}

	private void checkoutSelected() {
		if(cartAdapter == null) {
			return;
		}
		// Checkout is skipped when no item is selected; otherwise the selected cart ids go to the
		// pre-order screen.
		String cartIds = cartAdapter.getSelectedCartIds();
		if(!TextUtils.isEmpty(cartIds)) {
			UISkipUtils.gotoPreOrder(context, cartIds);
		}
	}

	private void deleteSelected() {
		if (cartAdapter == null) {
			return;
		}
		String deleteSkuIds = cartAdapter.getSelectedSkuIds();
		if (!TextUtils.isEmpty(deleteSkuIds)) {
			showLoading();
			cartPresenter.deleteSkus(deleteSkuIds);
		}
	}

	@Override
	public void onFragmentHidden() {
		super.onFragmentHidden();
		// Leaving the tab drops edit mode, which also triggers a reload through setEditMode.
		setEditMode(false);
	}

	@Override
	public void onRefresh() {
		cartPresenter.loadCart();
	}

	@Override
	public void onLoadingView() {}

	@Override
	public void noNetErrorView(String apiName) {
		// Presenter callbacks can arrive after the view is gone, so every callback returns early
		// unless the fragment is alive.
		if (!isAlive()) {
			return;
		}
		finishRefresh();
		hideLoading();
		// Only a failure of the cart list request changes the whole screen; a failure of a select,
		// quantity or delete request shows a toast and leaves the list in place.
		if ("product.cart.list".equals(apiName)) {
			mXStateController.showNoNetError();
		} else {
			ToastUtils.show(context, R.string.error_no_net);
		}
	}

	@Override
	public void noContentView(String msg, final int code, String apiName) {
		if (!isAlive()) {
			return;
		}
		finishRefresh();
		hideLoading();
		// An empty cart-list response shows the empty state; for other requests the server message
		// is shown as a toast.
		if ("product.cart.list".equals(apiName)) {
			mXStateController.showEmpty();
		} else {
			ToastUtils.show(context, msg);
		}
	}

	@Override
	public void errorView(String error, final int code, String apiName, long requestStartTime) {
		if (!isAlive()) {
			return;
		}
		hideLoading();
		finishRefresh();
		if ("product.cart.list".equals(apiName)) {
			// The state view shows the error text for list failures, which offers the reload
			// button wired in initView.
			mXStateController.setErrorState(error);
		} else {
			ToastUtils.show(context, error);
		}
	}

	@Override
	public void showCartGoods(CartGoods cartGoods) {
		if (!isAlive()) {
			return;
		}
		hideLoading();
		finishRefresh();
		// Builds at most two groups, in-stock first and out-of-stock second; when both lists are
		// missing or empty the adapter gets an empty list and updateEmptyState shows
		// recommendations.
		List<CartGoodsBean> allGoodsList = new ArrayList<>();
		if (cartGoods != null && cartGoods.list != null && !cartGoods.list.isEmpty()) {
			CartGoodsBean cartGoodsBean = new CartGoodsBean();
			cartGoodsBean.goodType = "All";
			cartGoodsBean.good_list = cartGoods.list;
			allGoodsList.add(cartGoodsBean);
		}
		if (cartGoods != null && cartGoods.out_of_stock_list != null && !cartGoods.out_of_stock_list.isEmpty()) {
			CartGoodsBean cartGoodsBean = new CartGoodsBean();
			cartGoodsBean.goodType = "out of stock goods";
			cartGoodsBean.good_list = cartGoods.out_of_stock_list;
			allGoodsList.add(cartGoodsBean);
		}
		// The mode is set before the new data so rows are bound in the current mode.
		cartAdapter.setEditMode(editMode);
		cartAdapter.setNewData(allGoodsList);
		// The CartGoods response is passed as the CartAmount, so the totals bar is filled from the
		// same response as the list.
		updateAmountView(cartGoods);
		updateEmptyState();
	}

	private void updateEmptyState() {
		// An empty adapter hides the state view and shows a fresh recommendations fragment, whose
		// retry listener reloads the cart.
		if (cartAdapter.getData().size() == 0) {
			mYouMayLikeLl.setVisibility(View.VISIBLE);
			YouMayLikeFragment fragment = YouMayLikeFragment.newInstance(YouMayLikeFragment.class);
			fragment.setRetryListener(new YouMayLikeFragment.RetryListener() {
				@Override
				public void retry() {
					mXStateController.showContent();
					onRefresh();
				}
			});
			// replace keeps at most one recommendations fragment in the container for each empty
			// result.
			getChildFragmentManager().beginTransaction().replace(R.id.ll_you_may_like,
					fragment, YouMayLikeFragment.class.getSimpleName()).commitAllowingStateLoss();
			mXStateController.setVisibility(View.GONE);
			mXStateController.showEmpty();
		} else {
			// With goods present the recommendations container is hidden and emptied and the list
			// is shown again.
			mYouMayLikeLl.setVisibility(View.GONE);
			mYouMayLikeLl.removeAllViews();
			mXStateController.setVisibility(View.VISIBLE);
			mXStateController.showContent();
		}
	}

	@Override
	public void updateSkuFailed(int calId, int num) {
		if(!isAlive()) {
			return;
		}
		// A failed select or quantity update only clears the loading indicator; the row keeps
		// whatever the adapter shows.
		hideLoading();
	}

	@Override
	public void onSkuSelectedUpdated(CartAmount cartAmount, boolean isSelectedAll, int groupPosition, int childPosition) {
		if(!isAlive()) {
			return;
		}
		hideLoading();
		// Both positions at -1 come from setSelectAll and apply the flag to every item; otherwise
		// isSelectedAll is the new state of the single row at those positions.
		if (groupPosition == -1 && childPosition == -1) {
			cartAdapter.selectAllGoods(isSelectedAll);
		} else {
			cartAdapter.setGoodSelected(isSelectedAll, groupPosition, childPosition);
		}
		updateAmountView(cartAmount);
	}

	@Override
	public void onSkuQuantityUpdated(CartAmount cartAmount, long quantity, int groupPosition, int childPosition) {
		if(!isAlive()) {
			return;
		}
		hideLoading();
		// Only the row at these positions takes the server-confirmed quantity; the totals come
		// from the same response.
		cartAdapter.setGoodQuantity(quantity, groupPosition, childPosition);
		updateAmountView(cartAmount);
	}

	@Override
	public void onDeleteSuccess() {
		// 重新加载列表并刷新显示
		if(!isAlive()) {
			return;
		}
		hideLoading();
		// A successful delete reloads the whole cart rather than removing rows locally.
		onRefresh();
	}

	private void updateAmountView(CartAmount cartAmount) {
		// The select-all icon and flag follow the adapter's real selection even when cartAmount is
		// null, so they stay right after a partial update.
		boolean isAll = cartAdapter != null && cartAdapter.isAllSelected();
		if (isAll) {
			select_all_cb.setImageResource(R.mipmap.ic_red_select_icon);
			selectAll = true;
		}else{
			select_all_cb.setImageResource(R.mipmap.ic_select_normal_icon);
			selectAll = false;
		}
		if (cartAmount == null) {
			return;
		}
		mAllPrice.setText(PriceFormatter.format(cartAmount.select_sku_amount));// 选中sku总金额

		if (cartAmount.coupon_amount > 0) {
			//如果此金额大于0元，则显示“已省”
			tv_total_cashback_money.setText(
					context.getResources().getString(R.string.cart_total_saved,
							PriceFormatter.format(cartAmount.coupon_amount)));
			tv_total_cashback_money.setVisibility(View.VISIBLE);
		} else {
			tv_total_cashback_money.setVisibility(View.GONE);
		}

		if(!UserUtils.getInstances().isVip() || !(cartAmount.commission_amount > 0)){
			// 如果用户为vip身份 ，才会显示 xxx佣金”
			// 如果用户为vip身份 ，此金额大于0元，才会显示 xxx佣金”
			tv_cashback_format.setVisibility(View.GONE);
		}else{
			String cashbackText = context.getResources()
					.getString(R.string.cart_get_cashback_format, PriceFormatter.format(cartAmount.commission_amount));
			tv_cashback_format.setText(cashbackText);
			// The animation runs only when the line is not already shown, so a repeat update does
			// not replay it.
			if(!tv_cashback_format.isShown()){
				ViewAnimUtils.animateIn(tv_cashback_format, 500);
				tv_cashback_format.setVisibility(View.VISIBLE);
			}
		}

		// The bar label follows editMode; a count above zero uses the active background and shows
		// it in brackets, for example 3 as "(3)", while zero shows a grey bar with no count.
		if(!editMode) {
			ll_amount.setVisibility(View.VISIBLE);
			if (cartAmount.select_sku_count > 0) {
				confirm_ll.setBackgroundResource(R.drawable.option_add_ok_btn_selector);
				tv_confirm.setText(getString(R.string.btn_confirm_upcase));
				tv_confirm_count.setText("(" + cartAmount.select_sku_count + ")");
			} else {
				confirm_ll.setBackgroundColor(getResources().getColor(R.color.color_d7d7d7));
				tv_confirm.setText(getString(R.string.btn_confirm_upcase));
				tv_confirm_count.setText(null);
			}
		} else {
			ll_amount.setVisibility(View.GONE);
			if(cartAmount.select_sku_count > 0) {
				confirm_ll.setBackgroundResource(R.drawable.option_add_ok_btn_selector);
				tv_confirm.setText(getString(R.string.btn_delete_upcase));
				tv_confirm_count.setText("(" + cartAmount.select_sku_count + ")");
			} else {
				confirm_ll.setBackgroundColor(getResources().getColor(R.color.color_d7d7d7));
				tv_confirm.setText(getString(R.string.btn_delete_upcase));
				tv_confirm_count.setText(null);
			}
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Cancelling the presenter stops pending requests from calling back into views that are
		// being released.
		if (cartPresenter != null) {
			cartPresenter.cancel();
			cartPresenter = null;
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_cart;
	}
}
