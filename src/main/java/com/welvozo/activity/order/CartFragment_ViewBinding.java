/*
 * Connects the cart fragment's layout views to fields on a CartFragment and routes clicks on four
 * of them (back, edit, check-all, confirm) to its single onViewClicked(View) handler. The
 * constructor runs once per target and source view, filling each field and keeping the four
 * clickable views so their listeners can be detached later. unbind() reverses all of it: it nulls
 * every field and listener and then treats the binding as spent. A second unbind() call throws
 * rather than silently doing nothing.
 */
package com.welvozo.activity.order;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.frame.library.refresh.SwipeRefreshLayout;
import com.welvozo.R;
import com.welvozo.view.xstate.CustomXStateController;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CartFragment_ViewBinding implements Unbinder
{
  /**
   * Non-null from construction until unbind(); unbind() uses a null value here to detect that it
   * has already run.
   */
  private CartFragment target;

  /**
   * These four views are kept only so unbind() can remove their click listeners; the target's
   * fields are cleared before that happens.
   */
  private View ivBackView;
  private View tvEditCartView;
  private View llCheckAllView;
  private View confirmLlView;

  public CartFragment_ViewBinding(final CartFragment target, View source)
  {
    this.target = target;

    View view;
    // findRequiredView fails with an exception naming this description if the id is absent from
    // the layout, so a missing view shows up at bind time rather than as a later
    // NullPointerException.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClicked'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackView = view;
    // ButterKnife's debouncing listener ignores a second click posted while the first is still
    // being handled, so a double tap cannot trigger onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override public void doClick(View v)
      {
        // All four clickable views share this one handler, so onViewClicked must tell them apart
        // by the passed view's id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_edit_cart, "field 'tv_edit_cart' and method 'onViewClicked'");
    target.tv_edit_cart = Utils.castView(view, R.id.tv_edit_cart, "field 'tv_edit_cart'", TextView.class);
    tvEditCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override public void doClick(View v)
      {
        target.onViewClicked(v);
      }
    });
    // Views that need no click handling are looked up and cast in one step; a wrong widget type in
    // the layout fails here with the field name in the message.
    target.mXStateController = Utils.findRequiredViewAsType(source, R.id.xStateController, "field 'mXStateController'", CustomXStateController.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.mYouMayLikeLl = Utils.findRequiredViewAsType(source, R.id.ll_you_may_like, "field 'mYouMayLikeLl'", FrameLayout.class);
    target.rl_cart_bottom = Utils.findRequiredViewAsType(source, R.id.rl_cart_bottom, "field 'rl_cart_bottom'", LinearLayout.class);
    target.tv_cashback_format = Utils.findRequiredViewAsType(source, R.id.tv_cashback_format, "field 'tv_cashback_format'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_check_all, "field 'll_check_all' and method 'onViewClicked'");
    target.ll_check_all = Utils.castView(view, R.id.ll_check_all, "field 'll_check_all'", LinearLayout.class);
    llCheckAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override public void doClick(View v)
      {
        target.onViewClicked(v);
      }
    });
    target.select_all_cb = Utils.findRequiredViewAsType(source, R.id.select_all_cb, "field 'select_all_cb'", ImageView.class);
    target.ll_amount = Utils.findRequiredViewAsType(source, R.id.ll_amount, "field 'll_amount'", LinearLayout.class);
    target.mAllPrice = Utils.findRequiredViewAsType(source, R.id.tv_all_price, "field 'mAllPrice'", TextView.class);
    target.tv_total_cashback_money = Utils.findRequiredViewAsType(source, R.id.tv_total_cashback_money, "field 'tv_total_cashback_money'", TextView.class);
    view = Utils.findRequiredView(source, R.id.confirm_ll, "field 'confirm_ll' and method 'onViewClicked'");
    target.confirm_ll = Utils.castView(view, R.id.confirm_ll, "field 'confirm_ll'", LinearLayout.class);
    confirmLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override public void doClick(View v)
      {
        target.onViewClicked(v);
      }
    });
    target.tv_confirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tv_confirm'", TextView.class);
    target.tv_confirm_count = Utils.findRequiredViewAsType(source, R.id.tv_confirm_count, "field 'tv_confirm_count'", TextView.class);
  }

  /**
   * The target is cleared before any field is touched, so a second unbind() throws immediately
   * instead of dereferencing fields that are already null.
   */
  @Override public void unbind()
  {
    CartFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.tv_edit_cart = null;
    target.mXStateController = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.mYouMayLikeLl = null;
    target.rl_cart_bottom = null;
    target.tv_cashback_format = null;
    target.ll_check_all = null;
    target.select_all_cb = null;
    target.ll_amount = null;
    target.mAllPrice = null;
    target.tv_total_cashback_money = null;
    target.confirm_ll = null;
    target.tv_confirm = null;
    target.tv_confirm_count = null;

    // Removing listeners drops each anonymous listener's reference to the fragment, so the views
    // no longer keep it reachable.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvEditCartView.setOnClickListener(null);
    tvEditCartView = null;
    llCheckAllView.setOnClickListener(null);
    llCheckAllView = null;
    confirmLlView.setOnClickListener(null);
    confirmLlView = null;
  }
}
