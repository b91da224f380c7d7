/*
 * Shows the signed-in buyer's profile tab: avatar, nickname, inviter, balance, VIP badge and
 * counts of favourites, history and coupons, plus links to orders, settings and help. The first
 * lazy load paints the values cached in UserUtils. Then onRefresh asks three presenters for user
 * info, statistics and coupons, and their callbacks fill the views and end the pull-to-refresh.
 * The refresh pull and the scroll position both drive the alpha and visibility of layout_top. The
 * presenters are built in initView and cancelled in onRelease, so onRefresh depends on initView
 * having run first.
 */
package com.welvozo.activity.account;

import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.velrovo.rxnet.utils.NetWorkUtils;

import com.frame.library.refresh.SwipeRefreshLayout;
import com.frame.library.widget.fonts.FontTextView;
import com.frame.library.widget.imgv.CircleImageView;
import com.welvozo.R;
import com.welvozo.activity.AboutUsActivity;
import com.welvozo.activity.account.balance.AccountBalanceActivity;
import com.welvozo.api.UISkipUtils;
import com.welvozo.api.analysis.analytics.AnalyticsManger;
import com.welvozo.api.db.LoadStore;
import com.welvozo.api.db.UserUtils;
import com.welvozo.bean.coupon.Coupon;
import com.welvozo.bean.personal.Statustic;
import com.welvozo.bean.personal.UserInfo;

import java.util.List;

import unnamed.RefreshFooter;
import unnamed.OnRefreshMovingListener;
import unnamed.DensityUtils2;
import unnamed.ListUtils;
import unnamed.PriceFormatter;
import unnamed.BaseFragment;
import unnamed.CouponListContract;
import unnamed.StatisticContract;
import unnamed.UserInfoContract;
import unnamed.CouponListPresenter;
import unnamed.MemberStatisticPresenter;
import unnamed.UserInfoPresenter2;

/**
 * des:个人中心
 */
public class PersonCenterFragment extends BaseFragment implements CouponListContract.CouponListView,
    StatisticContract.View2, UserInfoContract.View2 {

  private UserInfoPresenter2 userPresenter;
  private CouponListPresenter couponPresenter;
  private MemberStatisticPresenter statisticPresenter;

  @BindView(R.id.layout_top) LinearLayout layout_top;
  @BindView(R.id.scrollView) NestedScrollView scrollView;
  @BindView(R.id.toolbar_avatar) CircleImageView toolCiv;
  @BindView(R.id.title) TextView tvTitle;

    /**
     * Its pull progress fades layout_top, and onRefresh and the error callbacks end its refresh.
     */
    @BindView(R.id.refresh_layout) SwipeRefreshLayout refreshLayout;

  @BindView(R.id.iv_head) CircleImageView civHead;
  @BindView(R.id.tv_user_name) TextView tvUserName;
  @BindView(R.id.tv_coupons) TextView tv_coupons;
  @BindView(R.id.tv_balance) TextView tv_balance;

  @BindView(R.id.tv_wish_list_num) TextView tvWishNum;
  @BindView(R.id.tv_history) TextView tvHistory;
  @BindView(R.id.iv_vip_zuan) FontTextView ivVipZuan;

  @BindView(R.id.tv_superiorm) TextView tvSuperiorm;
  @BindView(R.id.tv_superiorm_number) TextView tvSuperiormNumber;
  @BindView(R.id.tv_add_superiorm) TextView tv_add_superiorm;
  @BindView(R.id.guide_name_btn) TextView guide_name_btn;

  // 偏移量
  private int scrollOffset = 0;
  /**
   * Holds the last UserInfo from the server so the edit and settings screens can open with it; it
   * stays null until showUserInfo delivers one, because bindUserInfo(null) does not set it.
   */
  private UserInfo userInfo;

  @Override protected int getLayoutId() {
    return R.layout.fragment_buyer_personal;
  }

  @Override protected void initView(View rootView, Bundle savedInstanceState) {
    initRefreshLayout(refreshLayout);
    // The presenters are created before any load; onRefresh and onRelease both rely on these
    // fields.
    userPresenter = new UserInfoPresenter2(this);
    couponPresenter = new CouponListPresenter(this);
    statisticPresenter = new MemberStatisticPresenter(this);

      // The fade follows the pull percent: 0 gives alpha 1, 0.5 gives 0.5, and an overpull of 1 or
      // more is clamped to alpha 0.
      refreshLayout.setOnMovingListener(new OnRefreshMovingListener() {
        @Override
        public void onMoving(RefreshFooter footer, boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
          // 下拉时，逐渐隐藏掉标题和topbar的背景色
          layout_top.setAlpha(1F - Math.min(percent, 1F));
        }
      });

    scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
      // 上次滚动距离
      private int lastScrollY = 0;
      // 滚动历史临界值
      private int threshold = DensityUtils2.dp2px(90);

      @Override
      public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX,
          int oldScrollY) {

        // The bar is updated only when the previously recorded position was below the threshold,
        // DensityUtils2.dp2px(90). scrollY is clamped before it is recorded, so a jump past the
        // threshold records exactly the threshold, the following events above it are skipped, and
        // alpha stays at 1. On the way back down, the first event is skipped as well, and the next
        // one sets the alpha again.
        if (lastScrollY < threshold) {
          scrollY = Math.min(threshold, scrollY);
            scrollOffset = scrollY > threshold ? threshold :scrollY;
            // Alpha rises linearly from 0 at the top to 1 at the threshold; if the threshold is
            // 270, a scroll of 135 gives 0.5.
            layout_top.setAlpha(scrollOffset * 1.0f / threshold);
            // At the very top the bar is removed from the layout, and its visibility is written
            // only when it actually changes.
            if (scrollY <= 0 && layout_top.getVisibility() != View.GONE) {
              layout_top.setVisibility(View.GONE);
            }
            else if (scrollY > 0 && layout_top.getVisibility() != View.VISIBLE) {
              layout_top.setVisibility(View.VISIBLE);
            }
        }

        // Records the clamped value when the bar was updated and the raw value when it was
        // skipped.
        lastScrollY = scrollY;
      }
    });
  }

  @Override public void onLoadingView() {

  }

  /**
   * Requests start only when the device is online and a user is logged in; otherwise the refresh
   * ends at once so the spinner does not hang. The user-info and statistics callbacks both call
   * finishRefresh, so whichever arrives first stops the spinner; the coupon callback never does.
   */
  @Override public void onRefresh() {
    if (NetWorkUtils.isConnected(context) && LoadStore.getInstances().isLogin()) {
      userPresenter.loadUserInfo();

      // 统计信息
      statisticPresenter.loadStatistic();
      // 获取优惠券列表
      couponPresenter.loadCoupons(1, null);
    }
    else finishRefresh();
  }

  /**
   * The tab is login-gated, so its first showing comes after login.
   */
  @Override protected boolean isLazyLoadEnabled() {
    return true;
  }

  /**
   * Fills the views from cached values first so the tab is not blank, then starts the network
   * refresh that replaces them.
   */
  @Override protected void onLazyLoad() {
    super.onLazyLoad();
    bindUserInfo(null);
    onRefresh();
  }

  /**
   * Each of the three error callbacks only stops the spinner, so the values shown last stay on
   * screen.
   */
  @Override public void noNetErrorView(String errorMsg) {
    finishRefresh();
  }

  @Override public void noContentView(String msg, int errorCode, String url) {
    finishRefresh();
  }

  @Override public void errorView(String errorMsg, int errorCode, String url, long time) {
    finishRefresh();
  }

  /**
   * A null statistic leaves the previous counts unchanged.
   */
  @Override public void showStatistic(Statustic statistic) {
    finishRefresh();
    if (statistic != null) {
      tvWishNum.setText(String.valueOf(statistic.getCollectedSize()));//收藏
      tvHistory.setText(String.valueOf(statistic.getViewedSize()));//浏览历史
    }
  }

  @Override public void showUserInfo(UserInfo userInfo) {
    finishRefresh();
    bindUserInfo(userInfo);
  }

  @Override public void showCoupons(List<Coupon> coupons) {
    tv_coupons.setText(String.valueOf(ListUtils.size(coupons)));//优惠券
  }

  /**
   * Takes its values from a server UserInfo, or from the UserUtils cache when given null. Only a
   * non-null argument is stored, and only then are the balance, VIP badge and add-inviter button
   * updated and empty inviter fields replaced by "--". With cached data those views keep their
   * current content.
   */
  private void bindUserInfo(UserInfo userInfo) {
    String headUrl;
    String userName;
    String superiorName;
    String superiorNumber;

    if (userInfo != null) {
      this.userInfo = userInfo;
      headUrl = userInfo.getMember_avatar();
      userName = userInfo.getMember_nickname();
      superiorName = userInfo.getInviter_nick_name();
      superiorNumber = userInfo.getInviter_mobile();
    }
    else {
      headUrl = UserUtils.getInstances().getMemberAvatar();
      userName = UserUtils.getInstances().getNickName();
      superiorName = UserUtils.getInstances().getInviteNickName();
      superiorNumber = UserUtils.getInstances().getInviteMobile();
      boolean isVip = UserUtils.getInstances().isVip();
    }

      // The header avatar and the toolbar avatar load the same URL and placeholder, and the title
      // repeats the nickname.
      civHead.loadImage(headUrl, R.mipmap.buyer_picture__setting_img, 200, 200);
      toolCiv.loadImage(headUrl, R.mipmap.buyer_picture__setting_img, 200, 200);
      tvUserName.setText(userName);
      tvTitle.setText(userName);

      // 无缓存的上级信息时保留原有内容
      if (!TextUtils.isEmpty(superiorName)) tvSuperiorm.setText(superiorName);
      else if (userInfo != null) tvSuperiorm.setText("--");

      if (!TextUtils.isEmpty(superiorNumber)) tvSuperiormNumber.setText(superiorNumber);
      else if (userInfo != null) tvSuperiormNumber.setText("--");

      if (userInfo != null) {
        tv_balance.setText(PriceFormatter.format(userInfo.getTotal_predeposit()));
        if (userInfo.isVip()) {
          ivVipZuan.setText(userInfo.getLevel_msg());
          ivVipZuan.setVisibility(View.VISIBLE);
        }
        else ivVipZuan.setVisibility(View.GONE);

        if (!userInfo.hasSuperior()) tv_add_superiorm.setVisibility(View.VISIBLE);
        else tv_add_superiorm.setVisibility(View.GONE);
      }

      // An empty nickname, whether cached or from the server, shows a prompt to set one.
      if (TextUtils.isEmpty(userName)) {
        guide_name_btn.setVisibility(View.VISIBLE);
        guide_name_btn.setText(R.string.guide_set_nick_name);
      } else guide_name_btn.setVisibility(View.GONE);
  }

  @OnClick({
      R.id.iv_head, R.id.tv_edit_info, R.id.tv_add_superiorm,
      R.id.ll_coupons, R.id.ll_wish, R.id.ll_history,
      R.id.rl_all_order, R.id.ll_payment, R.id.ll_delivery, R.id.ll_reviews, R.id.ll_refund_return,
      R.id.ll_account_setting, R.id.ll_account_balance,
      R.id.about_us_tv, R.id.faq_tv, R.id.feedback_tv,
  })
  public void onClick(View view) {
    // Sends each bound click to its screen. The order list gets 0, 1, 3 and 4 for the tabs
    // labelled below. The edit and settings screens receive this.userInfo, which is still null
    // before the first showUserInfo.
    switch (view.getId()) {
      case R.id.iv_head:
      case R.id.tv_edit_info:// 编辑信息
        UISkipUtils.startPersonalActivity(context, this.userInfo);
        break;
      case R.id.tv_add_superiorm:
        UISkipUtils.openActivity(context, AddSuperiorActivity.class);//添加上级
        break;
      case R.id.ll_coupons:// 优惠券
        // A coupon tap is also reported to analytics before the coupon screen opens.
        AnalyticsManger.getInstances().getPersonalItem()
                .accountCouponClick();
        UISkipUtils.gotoCouponActivity(context);
        break;
      case R.id.ll_wish:// 心愿单
        UISkipUtils.openActivity(context, WishListActivity.class);
        break;
      case R.id.ll_history:// 历史
        UISkipUtils.openActivity(context, HistoryListActivity.class);
        break;
      case R.id.rl_all_order:// 所有订单
        UISkipUtils.gotoOrderList(context, 0);
        break;
      case R.id.ll_payment:// 待付款
        UISkipUtils.gotoOrderList(context, 1);
        break;
      case R.id.ll_delivery:// 待收货
        UISkipUtils.gotoOrderList(context, 3);
        break;
      case R.id.ll_reviews:// 待评价
        UISkipUtils.gotoOrderList(context, 4);
        break;
      case R.id.ll_refund_return:// 售后
        UISkipUtils.gotoRefundAndReturn(context, 1);
        break;
      case R.id.ll_account_setting:// 帐号设置
        UISkipUtils.startAccountSettings(context, this.userInfo);
        break;
      case R.id.about_us_tv:// 关于我们
        UISkipUtils.openActivity(context, AboutUsActivity.class);
        break;
      case R.id.feedback_tv:// 意见反馈
        UISkipUtils.openActivity(context, FeedbackActivity.class);
        break;
      case R.id.faq_tv:// 联系客服
          String title = getString(R.string.customer_service);
          // Help opens as a web page at a fixed address, titled with the customer-service string.
          String helpUrl = "https://shop.example/FAQ/page/Customer_Service_title.html";
          UISkipUtils.gotoWeb(context, title, helpUrl);
        break;
      // 账户余额
        case R.id.ll_account_balance:
            UISkipUtils.openActivity(context, AccountBalanceActivity.class);
            break;
    }
  }

  @Override
  public void onRelease() {
    super.onRelease();
    // The null checks cover a release that comes before initView has created the presenters.
    if (userPresenter != null) userPresenter.cancel();
    if (couponPresenter != null) couponPresenter.cancel();
    if (statisticPresenter != null) statisticPresenter.cancel();

  }
}
