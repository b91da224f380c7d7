/*
 * Connects RegisterStep1Fragment to its inflated layout. The constructor looks up each required
 * view by id, stores it in the matching fragment field, and attaches listeners that forward clicks
 * on five views to the fragment's onClick. Those five views are also kept here so unbind can
 * detach their listeners after clearing the fragment's fields. The constructor must run before the
 * fragment uses any bound field, and unbind may run only once.
 */
package com.welvozo;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.frame.library.widget.fonts.StatusButton;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RegisterStep1Fragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value marks the binding as already
   * released.
   */
  private RegisterStep1Fragment target;

  private View selectModeView;

  private View registerNextView;

  private View termsTitleView;

  private View privacyTitleView;

  private View toolbarNavView;

  /**
   * Each lookup throws if the id is missing from source or the view has the wrong type, naming the
   * field or method from the description string, so a layout change fails at bind time rather than
   * at first use.
   */
  public RegisterStep1Fragment_ViewBinding(final RegisterStep1Fragment target, View source) {
    this.target = target;

    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", NestedScrollView.class);
    target.mInvitationCode = Utils.findRequiredViewAsType(source, R.id.invitation_code, "field 'mInvitationCode'", EditText.class);
    View view;
    // select_mode is both a fragment field and a click source, so one lookup serves both and
    // castView checks the type afterwards; register_next below follows the same pattern.
    view = Utils.findRequiredView(source, R.id.select_mode, "field 'mSelectModeBtn' and method 'onClick'");
    target.mSelectModeBtn = Utils.castView(view, R.id.select_mode, "field 'mSelectModeBtn'", StatusButton.class);
    selectModeView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession after one it already
    // accepted, so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View e2) {
        target.onClick(e2);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_next, "field 'mRegisterNextBtn' and method 'onClick'");
    target.mRegisterNextBtn = Utils.castView(view, R.id.register_next, "field 'mRegisterNextBtn'", StatusButton.class);
    registerNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View e2) {
        target.onClick(e2);
      }
    });
    target.coupon_code_intro = Utils.findRequiredViewAsType(source, R.id.coupon_code_intro, "field 'coupon_code_intro'", LinearLayout.class);
    target.invitation_code_intro = Utils.findRequiredViewAsType(source, R.id.invitation_code_intro, "field 'invitation_code_intro'", LinearLayout.class);
    target.system_user_text = Utils.findRequiredViewAsType(source, R.id.system_user_text, "field 'system_user_text'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.system_user_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    // The toolbar button and the two policy titles have no fragment field, so only the listener
    // and the local reference are kept.
    view = Utils.findRequiredView(source, R.id.iv_toolbar_nav, "method 'onClick'");
    toolbarNavView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View e2) {
        target.onClick(e2);
      }
    });
    view = Utils.findRequiredView(source, R.id.teams_conditions_title, "method 'onClick'");
    termsTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View e2) {
        target.onClick(e2);
      }
    });
    view = Utils.findRequiredView(source, R.id.privacy_policy_title, "method 'onClick'");
    privacyTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View e2) {
        target.onClick(e2);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterStep1Fragment target = this.target;
    // A second unbind fails here instead of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mScrollView = null;
    target.mInvitationCode = null;
    target.mSelectModeBtn = null;
    target.mRegisterNextBtn = null;
    target.coupon_code_intro = null;
    target.invitation_code_intro = null;
    target.system_user_text = null;
    target.mRecyclerView = null;

    // Removing the listeners stops these views from holding the anonymous listeners, which keep a
    // reference to the fragment.
    selectModeView.setOnClickListener(null);
    selectModeView = null;
    registerNextView.setOnClickListener(null);
    registerNextView = null;
    toolbarNavView.setOnClickListener(null);
    toolbarNavView = null;
    termsTitleView.setOnClickListener(null);
    termsTitleView = null;
    privacyTitleView.setOnClickListener(null);
    privacyTitleView = null;
  }
}
