/*
 * Connects PersonCenterFragment to its layout. Each required view is looked up in the root view
 * and written into a fragment field. Sixteen clickable views get a listener that passes the
 * clicked view to the fragment's single onClick, which switches on the view id. unbind undoes all
 * of this, nulling the fields and detaching every listener, and may be called only once per
 * binding.
 */
package com.welvozo.activity.account;

import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.frame.library.refresh.SwipeRefreshLayout;
import com.frame.library.widget.fonts.FontTextView;
import com.frame.library.widget.imgv.CircleImageView;
import com.welvozo.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PersonCenterFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, which also marks this binding as released.
   */
  private PersonCenterFragment target;

  /**
   * These references to the clickable views exist so unbind can remove their listeners. Only
   * iv_head and tv_add_superiorm are also fragment fields; the others are kept here alone.
   */
  private View viewIvHead;
  private View viewTvAddSuperiorm;
  private View viewTvEditInfo;
  private View viewLlAccountBalance;
  private View viewLlCoupons;
  private View viewLlWish;
  private View viewLlHistory;
  private View viewRlAllOrder;
  private View viewLlPayment;
  private View viewLlDelivery;
  private View viewLlReviews;
  private View viewLlRefundReturn;
  private View viewLlAccountSetting;
  private View viewFeedbackTv;
  private View viewFaqTv;
  private View viewAboutUsTv;

  /**
   * Every lookup is required. A missing id or a view of the wrong class throws immediately with
   * the field or method name in the message, so a layout change surfaces as an error at bind time
   * rather than as a null field later.
   */
  public PersonCenterFragment_ViewBinding(final PersonCenterFragment target, View source) {
    this.target = target;

    // A reused holder for each clickable view while its listener is attached and its reference
    // saved.
    View view;
    target.layout_top = Utils.findRequiredViewAsType(source, R.id.layout_top, "field 'layout_top'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.toolCiv = Utils.findRequiredViewAsType(source, R.id.toolbar_avatar, "field 'toolCiv'", CircleImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    // iv_head is both a field and a click source, so it is found once, cast to CircleImageView for
    // the field, and kept in viewIvHead for unbind.
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'civHead' and method 'onClick'");
    target.civHead = Utils.castView(view, R.id.iv_head, "field 'civHead'", CircleImageView.class);
    viewIvHead = view;
    // DebouncingOnClickListener ignores a click that arrives right after another one, so a double
    // tap cannot open two screens. Each listener only passes the view to target.onClick, which
    // picks the action by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tv_coupons = Utils.findRequiredViewAsType(source, R.id.tv_coupons, "field 'tv_coupons'", TextView.class);
    target.tv_balance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tv_balance'", TextView.class);
    target.tvWishNum = Utils.findRequiredViewAsType(source, R.id.tv_wish_list_num, "field 'tvWishNum'", TextView.class);
    target.tvHistory = Utils.findRequiredViewAsType(source, R.id.tv_history, "field 'tvHistory'", TextView.class);
    target.ivVipZuan = Utils.findRequiredViewAsType(source, R.id.iv_vip_zuan, "field 'ivVipZuan'", FontTextView.class);
    target.tvSuperiorm = Utils.findRequiredViewAsType(source, R.id.tv_superiorm, "field 'tvSuperiorm'", TextView.class);
    target.tvSuperiormNumber = Utils.findRequiredViewAsType(source, R.id.tv_superiorm_number, "field 'tvSuperiormNumber'", TextView.class);
    // tv_add_superiorm is bound the same way: one lookup fills the field and supplies the click
    // source.
    view = Utils.findRequiredView(source, R.id.tv_add_superiorm, "field 'tv_add_superiorm' and method 'onClick'");
    target.tv_add_superiorm = Utils.castView(view, R.id.tv_add_superiorm, "field 'tv_add_superiorm'", TextView.class);
    viewTvAddSuperiorm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.guide_name_btn = Utils.findRequiredViewAsType(source, R.id.guide_name_btn, "field 'guide_name_btn'", TextView.class);
    // tv_edit_info and every view after it exist only as click sources, so each is found without a
    // cast and has no fragment field.
    view = Utils.findRequiredView(source, R.id.tv_edit_info, "method 'onClick'");
    viewTvEditInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_account_balance, "method 'onClick'");
    viewLlAccountBalance = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_coupons, "method 'onClick'");
    viewLlCoupons = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wish, "method 'onClick'");
    viewLlWish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_history, "method 'onClick'");
    viewLlHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_all_order, "method 'onClick'");
    viewRlAllOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_payment, "method 'onClick'");
    viewLlPayment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_delivery, "method 'onClick'");
    viewLlDelivery = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_reviews, "method 'onClick'");
    viewLlReviews = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_refund_return, "method 'onClick'");
    viewLlRefundReturn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_account_setting, "method 'onClick'");
    viewLlAccountSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.feedback_tv, "method 'onClick'");
    viewFeedbackTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.faq_tv, "method 'onClick'");
    viewFaqTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.about_us_tv, "method 'onClick'");
    viewAboutUsTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * First clears the fragment's view fields, then detaches and drops each listener, so neither the
   * views nor the fragment stay reachable through this binding.
   */
  @Override
  public void unbind() {
    PersonCenterFragment target = this.target;
    // A second call throws, because target has already been nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_top = null;
    target.scrollView = null;
    target.toolCiv = null;
    target.tvTitle = null;
    target.refreshLayout = null;
    target.civHead = null;
    target.tvUserName = null;
    target.tv_coupons = null;
    target.tv_balance = null;
    target.tvWishNum = null;
    target.tvHistory = null;
    target.ivVipZuan = null;
    target.tvSuperiorm = null;
    target.tvSuperiormNumber = null;
    target.tv_add_superiorm = null;
    target.guide_name_btn = null;

    // Each listener is set to null before the reference is dropped. Otherwise the view would keep
    // the anonymous listener, which captures the fragment through the final target parameter.
    viewIvHead.setOnClickListener(null);
    viewIvHead = null;
    viewTvAddSuperiorm.setOnClickListener(null);
    viewTvAddSuperiorm = null;
    viewTvEditInfo.setOnClickListener(null);
    viewTvEditInfo = null;
    viewLlAccountBalance.setOnClickListener(null);
    viewLlAccountBalance = null;
    viewLlCoupons.setOnClickListener(null);
    viewLlCoupons = null;
    viewLlWish.setOnClickListener(null);
    viewLlWish = null;
    viewLlHistory.setOnClickListener(null);
    viewLlHistory = null;
    viewRlAllOrder.setOnClickListener(null);
    viewRlAllOrder = null;
    viewLlPayment.setOnClickListener(null);
    viewLlPayment = null;
    viewLlDelivery.setOnClickListener(null);
    viewLlDelivery = null;
    viewLlReviews.setOnClickListener(null);
    viewLlReviews = null;
    viewLlRefundReturn.setOnClickListener(null);
    viewLlRefundReturn = null;
    viewLlAccountSetting.setOnClickListener(null);
    viewLlAccountSetting = null;
    viewFeedbackTv.setOnClickListener(null);
    viewFeedbackTv = null;
    viewFaqTv.setOnClickListener(null);
    viewFaqTv = null;
    viewAboutUsTv.setOnClickListener(null);
    viewAboutUsTv = null;
  }
}
