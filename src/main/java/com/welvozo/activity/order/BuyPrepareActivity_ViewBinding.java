/*
 * Binds the order-preparation screen's views into fields of BuyPrepareActivity and sends clicks on
 * six of them to the activity's single onClick method. The constructor looks up every view by id
 * under source and fills the activity's fields. It also keeps its own references to the six
 * clickable views, so unbind can detach their listeners later. unbind clears the activity's fields
 * and this object's references; it may run only once per binding, and a second call throws
 * IllegalStateException.
 */
package com.welvozo.activity.order;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.welvozo.R;
import com.welvozo.view.xstate.CustomXStateController;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class BuyPrepareActivity_ViewBinding implements Unbinder {
	/**
	 * The activity being bound; set to null by unbind, which is how a repeated unbind is detected.
	 */
	private BuyPrepareActivity target;

	/**
	 * Raw references to the six views that get click listeners, kept only so unbind can remove
	 * those listeners after the activity's own typed fields are cleared.
	 */
	private View rlAddressView;
	private View rlDeliveryTypeView;
	private View rlGiftLayoutView;
	private View estimatedTaxTipsView;
	private View rlCouponLayoutView;
	private View tvSubmitOrderView;

	/**
	 * source is the root view searched for every id; the constructor must run after the activity's
	 * layout is inflated, or the required lookups throw.
	 */
	public BuyPrepareActivity_ViewBinding(final BuyPrepareActivity target, View source) {
		this.target = target;

		// ButterKnife's required lookup throws IllegalStateException when the id is missing or the
		// view has another type; the quoted text names the field in that message.
		target.mXStateController = Utils.findRequiredViewAsType(source, R.id.xStateController, "field 'mXStateController'", CustomXStateController.class);
		View view;
		// Clickable views are looked up in two steps, findRequiredView then castView, so the same
		// uncast View can be stored for unbind while the activity gets the typed LinearLayout.
		view = Utils.findRequiredView(source, R.id.rl_address, "field 'rl_address' and method 'onClick'");
		target.rl_address = Utils.castView(view, R.id.rl_address, "field 'rl_address'", LinearLayout.class);
		rlAddressView = view;
		// ButterKnife's debouncing listener drops a further click on any bound view until the main
		// thread runs its posted re-enable, which keeps a double tap from firing onClick twice.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				// Each of the six listeners calls the same target.onClick, so the activity must
				// tell them apart by the clicked view's id.
				target.onClick(view);
			}
		});
		target.tv_contact_tital = Utils.findRequiredViewAsType(source, R.id.tv_contact_tital, "field 'tv_contact_tital'", TextView.class);
		target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
		target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
		target.tv_store_name = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tv_store_name'", TextView.class);
		target.ll_product = Utils.findRequiredViewAsType(source, R.id.ll_product, "field 'll_product'", LinearLayout.class);
		target.ll_gift_layout = Utils.findRequiredViewAsType(source, R.id.ll_gift_layout, "field 'll_gift_layout'", LinearLayout.class);
		view = Utils.findRequiredView(source, R.id.rl_gift_layout, "field 'rl_gift_layout' and method 'onClick'");
		target.rl_gift_layout = Utils.castView(view, R.id.rl_gift_layout, "field 'rl_gift_layout'", RelativeLayout.class);
		rlGiftLayoutView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onClick(view);
			}
		});
		target.ll_product_gifts = Utils.findRequiredViewAsType(source, R.id.ll_product_gifts, "field 'll_product_gifts'", LinearLayout.class);
		view = Utils.findRequiredView(source, R.id.rl_delivery_type, "field 'rl_delivery_type' and method 'onClick'");
		target.rl_delivery_type = Utils.castView(view, R.id.rl_delivery_type, "field 'rl_delivery_type'", RelativeLayout.class);
		rlDeliveryTypeView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onClick(view);
			}
		});
		target.tv_delivery_type = Utils.findRequiredViewAsType(source, R.id.tv_delivery_type, "field 'tv_delivery_type'", TextView.class);
		target.tv_shipping_fee_price = Utils.findRequiredViewAsType(source, R.id.tv_shipping_fee_price, "field 'tv_shipping_fee_price'", TextView.class);
		view = Utils.findRequiredView(source, R.id.rl_coupon_layout, "field 'rl_coupon_layout' and method 'onClick'");
		target.rl_coupon_layout = Utils.castView(view, R.id.rl_coupon_layout, "field 'rl_coupon_layout'", RelativeLayout.class);
		rlCouponLayoutView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onClick(view);
			}
		});
		target.iv_coupon = Utils.findRequiredViewAsType(source, R.id.iv_coupon, "field 'iv_coupon'", ImageView.class);
		target.tv_coupon_name = Utils.findRequiredViewAsType(source, R.id.tv_coupon_name, "field 'tv_coupon_name'", TextView.class);
		target.ed_order_notes = Utils.findRequiredViewAsType(source, R.id.ed_order_notes, "field 'ed_order_notes'", EditText.class);
		target.tv_product_total = Utils.findRequiredViewAsType(source, R.id.tv_product_total, "field 'tv_product_total'", TextView.class);
		target.rl_bag_discount = Utils.findRequiredViewAsType(source, R.id.rl_bag_discount, "field 'rl_bag_discount'", RelativeLayout.class);
		target.tv_bag_discount = Utils.findRequiredViewAsType(source, R.id.tv_bag_discount, "field 'tv_bag_discount'", TextView.class);
		target.rl_coupon_price = Utils.findRequiredViewAsType(source, R.id.rl_coupon_price, "field 'rl_coupon_price'", RelativeLayout.class);
		target.tv_coupon_fee = Utils.findRequiredViewAsType(source, R.id.tv_coupon_fee, "field 'tv_coupon_fee'", TextView.class);
		target.rl_estimated_tax = Utils.findRequiredViewAsType(source, R.id.rl_estimated_tax, "field 'rl_estimated_tax'", RelativeLayout.class);
		// The tax tips icon is an ImageView but is wired for clicks like the layout rows.
		view = Utils.findRequiredView(source, R.id.estimated_tax_tips, "field 'estimated_tax_tips' and method 'onClick'");
		target.estimated_tax_tips = Utils.castView(view, R.id.estimated_tax_tips, "field 'estimated_tax_tips'", ImageView.class);
		estimatedTaxTipsView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onClick(view);
			}
		});
		target.tv_estimated_tax = Utils.findRequiredViewAsType(source, R.id.tv_estimated_tax, "field 'tv_estimated_tax'", TextView.class);
		target.rl_product_shipping_fee = Utils.findRequiredViewAsType(source, R.id.rl_product_shipping_fee, "field 'rl_product_shipping_fee'", RelativeLayout.class);
		target.tv_product_shipping_fee = Utils.findRequiredViewAsType(source, R.id.tv_product_shipping_fee, "field 'tv_product_shipping_fee'", TextView.class);
		target.tv_qty_total = Utils.findRequiredViewAsType(source, R.id.tv_qty_total, "field 'tv_qty_total'", TextView.class);
		target.tv_total_price = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tv_total_price'", TextView.class);
		target.tv_total_money = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tv_total_money'", TextView.class);
		// The submit button is bound last; like the other clickable views it reaches the activity
		// only through onClick.
		view = Utils.findRequiredView(source, R.id.tv_submit_order, "field 'tv_submit_order' and method 'onClick'");
		target.tv_submit_order = Utils.castView(view, R.id.tv_submit_order, "field 'tv_submit_order'", TextView.class);
		tvSubmitOrderView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onClick(view);
			}
		});
	}

	@Override
	public void unbind() {
		// Copied to a local because this.target is nulled before the activity's fields are cleared
		// through it.
		BuyPrepareActivity target = this.target;
		// A binding can be released once; calling unbind again after this throws instead of
		// silently doing nothing.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// After this block every bound field of the activity is null, so activity code must not
		// touch these views after unbind.
		target.mXStateController = null;
		target.rl_address = null;
		target.tv_contact_tital = null;
		target.tv_phone = null;
		target.tv_address = null;
		target.tv_store_name = null;
		target.ll_product = null;
		target.ll_gift_layout = null;
		target.rl_gift_layout = null;
		target.ll_product_gifts = null;
		target.rl_delivery_type = null;
		target.tv_delivery_type = null;
		target.tv_shipping_fee_price = null;
		target.rl_coupon_layout = null;
		target.iv_coupon = null;
		target.tv_coupon_name = null;
		target.ed_order_notes = null;
		target.tv_product_total = null;
		target.rl_bag_discount = null;
		target.tv_bag_discount = null;
		target.rl_coupon_price = null;
		target.tv_coupon_fee = null;
		target.rl_estimated_tax = null;
		target.estimated_tax_tips = null;
		target.tv_estimated_tax = null;
		target.rl_product_shipping_fee = null;
		target.tv_product_shipping_fee = null;
		target.tv_qty_total = null;
		target.tv_total_price = null;
		target.tv_total_money = null;
		target.tv_submit_order = null;

		// Each DebouncingOnClickListener is an anonymous class that captures target. Removing the listeners
		// stops these views from keeping the activity reachable.
		rlAddressView.setOnClickListener(null);
		rlAddressView = null;
		rlGiftLayoutView.setOnClickListener(null);
		rlGiftLayoutView = null;
		rlDeliveryTypeView.setOnClickListener(null);
		rlDeliveryTypeView = null;
		rlCouponLayoutView.setOnClickListener(null);
		rlCouponLayoutView = null;
		estimatedTaxTipsView.setOnClickListener(null);
		estimatedTaxTipsView = null;
		tvSubmitOrderView.setOnClickListener(null);
		tvSubmitOrderView = null;
	}
}
