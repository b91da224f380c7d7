/*
 * Binds the filter screen's price fields and cross-border row views to FilterGoodActivity's
 * fields. It routes taps on the cross-border row, the reset button and the apply button to the
 * activity's single onClick, which switches on the view id. Each click listener is a debouncing
 * listener, so rapid repeat taps collapse into one call. The three clickable views are kept in
 * fields so unbind can detach their listeners. unbind also nulls the bound fields and throws if it
 * is called a second time.
 */
package com.welvozo.activity.market.search;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.welvozo.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FilterGoodActivity_ViewBinding implements Unbinder {
  private FilterGoodActivity target;

  /**
   * Kept only so unbind can remove the listener from this view.
   */
  private View viewNoCrossBorder;

  private View viewResetBtn;

  private View viewFilterBtn;

  public FilterGoodActivity_ViewBinding(FilterGoodActivity target, View source) {
    this.target = target;

    target.ed_low_price = Utils.findRequiredViewAsType(source, R.id.ed_low_price, "field 'ed_low_price'", EditText.class);
    target.ed_highest_price = Utils.findRequiredViewAsType(source, R.id.ed_highest_price, "field 'ed_highest_price'", EditText.class);
    View view;
    // The row is both a bound field and a click source. So one lookup serves both, and castView
    // then checks its type.
    view = Utils.findRequiredView(source, R.id.rl_no_cross_border, "field 'rl_no_cross_border' and method 'onClick'");
    target.rl_no_cross_border = Utils.castView(view, R.id.rl_no_cross_border, "field 'rl_no_cross_border'", RelativeLayout.class);
    viewNoCrossBorder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_no_cross_border = Utils.findRequiredViewAsType(source, R.id.tv_no_cross_border, "field 'tv_no_cross_border'", TextView.class);
    target.iv_no_cross_border = Utils.findRequiredViewAsType(source, R.id.iv_no_cross_border, "field 'iv_no_cross_border'", ImageView.class);
    // The reset and apply buttons get no activity field. They are looked up only to attach the
    // click handler.
    view = Utils.findRequiredView(source, R.id.tv_reset_btn, "method 'onClick'");
    viewResetBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_filter_btn, "method 'onClick'");
    viewFilterBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    FilterGoodActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ed_low_price = null;
    target.ed_highest_price = null;
    target.rl_no_cross_border = null;
    target.tv_no_cross_border = null;
    target.iv_no_cross_border = null;

    // Detaching the listeners drops the anonymous classes' hold on the activity through target.
    viewNoCrossBorder.setOnClickListener(null);
    viewNoCrossBorder = null;
    viewResetBtn.setOnClickListener(null);
    viewResetBtn = null;
    viewFilterBtn.setOnClickListener(null);
    viewFilterBtn = null;
  }
}
