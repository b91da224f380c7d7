/*
 * Binds the views of a VipCenterFragment layout to the fragment's fields and routes taps on its
 * clickable views to the fragment's onViewClicked. The constructor looks up each view in the
 * source view by resource id. It stores some views in the target's fields and keeps every
 * clickable one in a private field of this class. unbind later reverses both steps. The
 * constructor must run once the layout exists, and unbind may run only once per binding, after
 * which the fragment's bound fields are null.
 */
package com.welvozo.activity.vips;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.frame.library.refresh.SwipeRefreshLayout;
import com.frame.library.widget.imgv.RoundImageView;
import com.welvozo.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class VipCenterFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. unbind sets this to null, which is how a second unbind
   * call is detected and rejected.
   */
  private VipCenterFragment target;

  /**
   * Each private View field below holds a clickable view only so unbind can remove its listener;
   * nothing else reads them. meetingConditionsLayout is the same object the fragment sees as
   * mLayoutMeetingConditions.
   */
  private View meetingConditionsLayout;

  private View hierarchicalStateView;

  private View invitationCodeLayout;

  private View showButton;

  private View copyLayout;

  private View vipCardLayout;

  private View incomeLayout;

  private View goToTransferView;

  private View inviteLayuverView;

  private View inviteVipView;

  private View layuversLayout;

  private View vipLayout;

  private View allOrderView;

  private View refundRequestView;

  private View buyerView;

  private View successStoryView;

  private View businessModelView;

  private View marketingCenterView;

  private View totalTeamsView;

  /**
   * Every lookup fails fast: Utils.findRequiredView throws an IllegalStateException naming the
   * field or method from the description string when the id is not found. The AsType variants also
   * throw when the view is not of the given class. target is final because each anonymous listener
   * below captures it.
   */
  public VipCenterFragment_ViewBinding(final VipCenterFragment target, View source) {
    this.target = target;

    // The type check is against the frame library's SwipeRefreshLayout, so a different
    // SwipeRefreshLayout class under refresh_layout would fail here.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    View view;
    // One lookup serves both a field and a click handler, so the description names both. castView
    // then checks that the view is a RelativeLayout before it is assigned.
    view = Utils.findRequiredView(source, R.id.layout_meeting_conditions, "field 'mLayoutMeetingConditions' and method 'onViewClicked'");
    target.mLayoutMeetingConditions = Utils.castView(view, R.id.layout_meeting_conditions, "field 'mLayoutMeetingConditions'", RelativeLayout.class);
    meetingConditionsLayout = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before it re-enables itself, so a
    // fast double tap reaches onViewClicked once. Every listener passes the tapped View itself, so
    // onViewClicked has to tell the views apart by that argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // iv_user_image must be a RoundImageView or a subclass, or the cast check throws while
    // binding.
    target.mIvUserImage = Utils.findRequiredViewAsType(source, R.id.iv_user_image, "field 'mIvUserImage'", RoundImageView.class);
    target.mShopName = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'mShopName'", TextView.class);
    target.mTvInvitationCode = Utils.findRequiredViewAsType(source, R.id.tv_invitation_code, "field 'mTvInvitationCode'", TextView.class);
    target.mTvHierarchicalState = Utils.findRequiredViewAsType(source, R.id.tv_hierarchical_state, "field 'mTvHierarchicalState'", TextView.class);
    target.mEstimatedIncome = Utils.findRequiredViewAsType(source, R.id.estimated_income, "field 'mEstimatedIncome'", TextView.class);
    target.mTodayCashbackIncome = Utils.findRequiredViewAsType(source, R.id.today_cashback_income, "field 'mTodayCashbackIncome'", TextView.class);
    target.mTodayRewardsIncome = Utils.findRequiredViewAsType(source, R.id.today_rewards_income, "field 'mTodayRewardsIncome'", TextView.class);
    target.mAvailableIncome = Utils.findRequiredViewAsType(source, R.id.available_income, "field 'mAvailableIncome'", TextView.class);
    target.mIvAmountDisplay = Utils.findRequiredViewAsType(source, R.id.iv_amount_display, "field 'mIvAmountDisplay'", ImageView.class);
    target.mLayuvaers = Utils.findRequiredViewAsType(source, R.id.tv_layuvaers, "field 'mLayuvaers'", TextView.class);
    target.mTvExecutive = Utils.findRequiredViewAsType(source, R.id.tv_executive, "field 'mTvExecutive'", TextView.class);
    target.guide_name_btn = Utils.findRequiredViewAsType(source, R.id.guide_name_btn, "field 'guide_name_btn'", TextView.class);
    // These three are bound as plain View with no cast, so the layout may use any widget type for
    // these ids.
    target.view_vip = Utils.findRequiredView(source, R.id.view_vip, "field 'view_vip'");
    target.view_manager = Utils.findRequiredView(source, R.id.view_manager, "field 'view_manager'");
    target.view_director = Utils.findRequiredView(source, R.id.view_director, "field 'view_director'");
    target.mTodayJoinVip = Utils.findRequiredViewAsType(source, R.id.today_join_vip, "field 'mTodayJoinVip'", TextView.class);
    target.mTodayJoinManager = Utils.findRequiredViewAsType(source, R.id.today_join_manager, "field 'mTodayJoinManager'", TextView.class);
    target.mTodayJoinLayuver = Utils.findRequiredViewAsType(source, R.id.today_join_layuver, "field 'mTodayJoinLayuver'", TextView.class);
    target.mTotalTeam = Utils.findRequiredViewAsType(source, R.id.total_team, "field 'mTotalTeam'", TextView.class);
    target.mTotalTeamVip = Utils.findRequiredViewAsType(source, R.id.total_team_vip, "field 'mTotalTeamVip'", TextView.class);
    target.mTotalTeamManager = Utils.findRequiredViewAsType(source, R.id.total_team_manager, "field 'mTotalTeamManager'", TextView.class);
    target.mTotalTeamLayuver = Utils.findRequiredViewAsType(source, R.id.total_team_layuver, "field 'mTotalTeamLayuver'", TextView.class);
    target.mTotalDirector = Utils.findRequiredViewAsType(source, R.id.total_director, "field 'mTotalDirector'", TextView.class);
    // From here on the views are needed only for clicks. The fragment gets no field for them, and
    // this class keeps the reference for unbind.
    view = Utils.findRequiredView(source, R.id.lv_hierarchical_state, "method 'onViewClicked'");
    hierarchicalStateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.invitation_code_ll, "method 'onViewClicked'");
    invitationCodeLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_show, "method 'onViewClicked'");
    showButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.copy_ll, "method 'onViewClicked'");
    copyLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.vip_card_ll, "method 'onViewClicked'");
    vipCardLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.income_ll, "method 'onViewClicked'");
    incomeLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.go_to_transfer, "method 'onViewClicked'");
    goToTransferView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.invite_layuver, "method 'onViewClicked'");
    inviteLayuverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.invite_vip, "method 'onViewClicked'");
    inviteVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_layuvaers, "method 'onViewClicked'");
    layuversLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_vip, "method 'onViewClicked'");
    vipLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all_order, "method 'onViewClicked'");
    allOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_refun_request, "method 'onViewClicked'");
    refundRequestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_buyer, "method 'onViewClicked'");
    buyerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_success_story, "method 'onViewClicked'");
    successStoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bussiness_model, "method 'onViewClicked'");
    businessModelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_marketing_center, "method 'onViewClicked'");
    marketingCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This is the last click binding. A new clickable view needs a private field, a block like
    // this one and a matching pair of lines in unbind, or its listener is never detached.
    view = Utils.findRequiredView(source, R.id.view_total_teams, "method 'onViewClicked'");
    totalTeamsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies target to a local before clearing this.target, so the fields below can still be
    // reached. A second call finds null and throws, so callers must unbind exactly once.
    VipCenterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's fields stops it from holding the old view tree after the layout is
    // gone. Any fragment code that touches these fields after unbind sees null.
    target.refreshLayout = null;
    target.mLayoutMeetingConditions = null;
    target.mIvUserImage = null;
    target.mShopName = null;
    target.mTvInvitationCode = null;
    target.mTvHierarchicalState = null;
    target.mEstimatedIncome = null;
    target.mTodayCashbackIncome = null;
    target.mTodayRewardsIncome = null;
    target.mAvailableIncome = null;
    target.mIvAmountDisplay = null;
    target.mLayuvaers = null;
    target.mTvExecutive = null;
    target.guide_name_btn = null;
    target.view_vip = null;
    target.view_manager = null;
    target.view_director = null;
    target.mTodayJoinVip = null;
    target.mTodayJoinManager = null;
    target.mTodayJoinLayuver = null;
    target.mTotalTeam = null;
    target.mTotalTeamVip = null;
    target.mTotalTeamManager = null;
    target.mTotalTeamLayuver = null;
    target.mTotalDirector = null;

    // Each listener captures the fragment, so detaching it stops the views from keeping the
    // fragment reachable. Then the view reference itself is dropped. All of these views were
    // looked up as required in the constructor, so none is null here.
    meetingConditionsLayout.setOnClickListener(null);
    meetingConditionsLayout = null;
    hierarchicalStateView.setOnClickListener(null);
    hierarchicalStateView = null;
    invitationCodeLayout.setOnClickListener(null);
    invitationCodeLayout = null;
    showButton.setOnClickListener(null);
    showButton = null;
    copyLayout.setOnClickListener(null);
    copyLayout = null;
    vipCardLayout.setOnClickListener(null);
    vipCardLayout = null;
    incomeLayout.setOnClickListener(null);
    incomeLayout = null;
    goToTransferView.setOnClickListener(null);
    goToTransferView = null;
    inviteLayuverView.setOnClickListener(null);
    inviteLayuverView = null;
    inviteVipView.setOnClickListener(null);
    inviteVipView = null;
    layuversLayout.setOnClickListener(null);
    layuversLayout = null;
    vipLayout.setOnClickListener(null);
    vipLayout = null;
    allOrderView.setOnClickListener(null);
    allOrderView = null;
    refundRequestView.setOnClickListener(null);
    refundRequestView = null;
    buyerView.setOnClickListener(null);
    buyerView = null;
    successStoryView.setOnClickListener(null);
    successStoryView = null;
    businessModelView.setOnClickListener(null);
    businessModelView = null;
    marketingCenterView.setOnClickListener(null);
    marketingCenterView = null;
    totalTeamsView.setOnClickListener(null);
    totalTeamsView = null;
  }
}
