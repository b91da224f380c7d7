/*
 * Connects OrderRefundDetailActivity's annotated fields to views in its inflated layout. The
 * constructor looks up each id under source and assigns the view with the expected type, and
 * unbind clears every field again. Utils.findRequiredViewAsType fails when an id is missing or has
 * another type, and the quoted field name appears in that failure message.
 */
package com.welvozo.activity.order;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.welvozo.R;
import com.welvozo.view.AuditProgressView;
import com.welvozo.view.xstate.CustomXStateController;

import butterknife.internal.Utils;

public class OrderRefundDetailActivity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind so the fields can be cleared; setting it to null there marks this binding as
   * finished.
   */
  private OrderRefundDetailActivity target;

  public OrderRefundDetailActivity_ViewBinding(OrderRefundDetailActivity target, View source) {
    this.target = target;

    // The layout must contain every one of these ids, or construction fails at the first missing
    // one.
    target.mXStateController = Utils.findRequiredViewAsType(source, R.id.xStateController, "field 'mXStateController'", CustomXStateController.class);
    target.stepOne = Utils.findRequiredViewAsType(source, R.id.step_one, "field 'stepOne'", AuditProgressView.class);
    target.stepTwo = Utils.findRequiredViewAsType(source, R.id.step_two, "field 'stepTwo'", AuditProgressView.class);
    target.stepThree = Utils.findRequiredViewAsType(source, R.id.step_three, "field 'stepThree'", AuditProgressView.class);
    target.tv_total_amount = Utils.findRequiredViewAsType(source, R.id.tv_total_amount, "field 'tv_total_amount'", TextView.class);
    target.tv_pay_method = Utils.findRequiredViewAsType(source, R.id.tv_pay_method, "field 'tv_pay_method'", TextView.class);
    target.ll_product = Utils.findRequiredViewAsType(source, R.id.ll_product, "field 'll_product'", LinearLayout.class);
    target.tv_refund_reason = Utils.findRequiredViewAsType(source, R.id.tv_refund_reason, "field 'tv_refund_reason'", TextView.class);
    target.tv_application_time = Utils.findRequiredViewAsType(source, R.id.tv_application_time, "field 'tv_application_time'", TextView.class);
    target.tv_refund_number = Utils.findRequiredViewAsType(source, R.id.tv_refund_number, "field 'tv_refund_number'", TextView.class);
    target.tvRefundNotes = Utils.findRequiredViewAsType(source, R.id.tv_refund_notes, "field 'tvRefundNotes'", TextView.class);
    target.tv_refund_quantity = Utils.findRequiredViewAsType(source, R.id.tv_refund_quantity, "field 'tv_refund_quantity'", TextView.class);
    target.tv_refund_images_tip = Utils.findRequiredViewAsType(source, R.id.tv_refund_images_tip, "field 'tv_refund_images_tip'", TextView.class);
    target.ll_image = Utils.findRequiredViewAsType(source, R.id.ll_image, "field 'll_image'", LinearLayout.class);
    target.ll_progress = Utils.findRequiredViewAsType(source, R.id.ll_progress, "field 'll_progress'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    OrderRefundDetailActivity target = this.target;
    // A second unbind throws instead of silently doing nothing, because the first call already
    // cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views once unbinding is done.
    target.mXStateController = null;
    target.stepOne = null;
    target.stepTwo = null;
    target.stepThree = null;
    target.tv_total_amount = null;
    target.tv_pay_method = null;
    target.ll_product = null;
    target.tv_refund_reason = null;
    target.tv_application_time = null;
    target.tv_refund_number = null;
    target.tvRefundNotes = null;
    target.tv_refund_quantity = null;
    target.tv_refund_images_tip = null;
    target.ll_image = null;
    target.ll_progress = null;
  }
}
