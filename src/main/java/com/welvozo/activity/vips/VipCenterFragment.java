/*
 * Shows the signed-in member's VIP center: store profile, income, today's new team members, team
 * totals and panels for each level. Taps lead to web pages, sharing or other screens. initView
 * creates three presenters, and each refreshData call fires all three. Their results come back
 * independently through showStore, showUserInfo and showTeamStatistic, in any order. A stored
 * preference chooses whether available income is shown or masked, and tapping the income row flips
 * it. toastOnError, set on each refresh, decides whether a store-info failure shows a toast.
 * onLazyDestroy cancels the presenters.
 */
package com.welvozo.activity.vips;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.frame.library.refresh.SwipeRefreshLayout;
import com.frame.library.widget.imgv.RoundImageView;
import com.welvozo.R;
import com.welvozo.activity.account.ShopEditActivity;
import com.welvozo.api.UISkipUtils;
import com.welvozo.api.analysis.analytics.enums.EntranceEnum;
import com.welvozo.api.analysis.analytics.enums.UserLevelNameEnum;
import com.welvozo.api.db.UserUtils;
import com.welvozo.bean.personal.TeamStatusticInfo;
import com.welvozo.bean.personal.UserInfo;
import com.welvozo.bean.store.StoreBean;
import com.welvozo.bean.store.UpDataStoreInfo;
import com.welvozo.bean.vip.VipMainInfo;

import unnamed.AmountMaskTransformation;
import unnamed.BaseLazyFragment;
import unnamed.DeviceInfoUtils;
import unnamed.KeyboardUtils;
import unnamed.PreferenceUtils;
import unnamed.PriceFormatter;
import unnamed.StoreVipContract;
import unnamed.TeamStatisticContract;
import unnamed.TeamStatisticsPresenter;
import unnamed.ToastUtils;
import unnamed.UserInfoContract;
import unnamed.UserInfoPresenter2;
import unnamed.VipPresenter;

/**
 * Describe:vip个人中心
 */
public class VipCenterFragment extends BaseLazyFragment implements TeamStatisticContract.View2,
        UserInfoContract.View2, StoreVipContract.View2 {
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.lv_hierarchical_state)
    TextView mTvHierarchicalState; //会员层级
    @BindView(R.id.tv_invitation_code)
    TextView mTvInvitationCode; //邀请码
    @BindView(R.id.tv_executive)
    TextView mTvExecutive;
    @BindView(R.id.layout_meeting_conditions)
    RelativeLayout mLayoutMeetingConditions; //满足晋升条件
    @BindView(R.id.shop_name)
    TextView mShopName;
    @BindView(R.id.iv_user_image)
    RoundImageView mIvUserImage;
    @BindView(R.id.estimated_income)
    TextView mEstimatedIncome;
    @BindView(R.id.iv_amount_display)
    ImageView mIvAmountDisplay;
    @BindView(R.id.available_income)
    TextView mAvailableIncome;
    @BindView(R.id.tv_layuvaers)
    TextView mLayuvaers; //葡萄粉的数量
    @BindView(R.id.guide_name_btn)
    TextView guide_name_btn;

    //今天领取奖励
    @BindView(R.id.today_cashback_income)
    TextView mTodayCashbackIncome;
    @BindView(R.id.today_rewards_income)
    TextView mTodayRewardsIncome;
    @BindView(R.id.view_manager)
    View view_manager;
    @BindView(R.id.view_vip)
    View view_vip;
    @BindView(R.id.view_director)
    View view_director;

    //今天新增
    @BindView(R.id.today_join_vip)
    TextView mTodayJoinVip;
    @BindView(R.id.today_join_manager)
    TextView mTodayJoinManager;
    @BindView(R.id.today_join_layuver)
    TextView mTodayJoinLayuver;

    //团队总数
    @BindView(R.id.total_team)
    TextView mTotalTeam;
    //团队总数vip
    @BindView(R.id.total_team_vip)
    TextView mTotalTeamVip;
    //团队总数经理
    @BindView(R.id.total_team_manager)
    TextView mTotalTeamManager;
    //团队总数粉
    @BindView(R.id.total_team_layuver)
    TextView mTotalTeamLayuver;
    //团队 董事
    @BindView(R.id.total_director)
    TextView mTotalDirector;


    private VipPresenter infoPresenter;
    private UserInfoPresenter2 teamPresenter;
    private TeamStatisticsPresenter incomePresenter;
    /**
     * errorView reads this flag. It starts true and is replaced by every refreshData call.
     */
    private boolean toastOnError = true;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_vip_center;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        initRefreshLayout(refreshLayout);

        // These must exist before startRefresh below, because refreshData skips any presenter that
        // is still null.
        infoPresenter = new VipPresenter(this);
        teamPresenter = new UserInfoPresenter2(this);
        incomePresenter = new TeamStatisticsPresenter(this);

        // An "amount_display" of 0, which is also the default when unset, shows the real amount.
        // Any other value masks it. The income_ll click writes 1 or 0 to the same key.
        int amount_display = PreferenceUtils.getInt(context, "amount_display", 0);
        if (amount_display == 0) {
            //显示具体的值
            mAvailableIncome.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            mIvAmountDisplay.setImageResource(R.mipmap.so_vip);
        } else {
            //显示*
            mAvailableIncome.setTransformationMethod(new AmountMaskTransformation());
            mIvAmountDisplay.setImageResource(R.mipmap.hint_vip);
        }

        // The locally stored invite code and avatar show at once. showStore later overwrites both
        // with the store response.
        mTvInvitationCode.setText(UserUtils.getInstances().getInviteCode());
        mIvUserImage.setScaleType(ImageView.ScaleType.FIT_START);
        mIvUserImage.loadImage(UserUtils.getInstances().getMemberAvatar(), R.mipmap.vip_default_head);

        startRefresh();
    }

    @Override
    public void onLazyResume() {
        logger.d("onResumeLazy");
        super.onLazyResume();
    }

    @Override
    public void onLazyStart() {
        super.onLazyStart();
        logger.d("onStartLazy");
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh always lets a store-info failure toast.
        refreshData(true);
    }

    /**
     * Records whether later load errors may show a toast, then asks all three presenters to load
     * again.
     */
    public void refreshData(boolean toastOnError) {
        this.toastOnError = toastOnError;
        // Each load is independent, and each response updates only its own views when it arrives.
        if (infoPresenter != null) infoPresenter.loadStoreInfo();
        if (teamPresenter != null) teamPresenter.loadUserInfo();
        if (incomePresenter != null) incomePresenter.loadTeamStatistics();
    }

    @Override
    public void showVip(VipMainInfo vipMainInfo) {
    }

    @Override
    public void showStore(StoreBean storeBean) {
        logger.d("onVipInfoView");
        // Among the success callbacks, only this one hides the loading state.
        hideLoading();
        if (storeBean.isCan_promotion()) {
            mLayoutMeetingConditions.setVisibility(View.VISIBLE);
        } else {//是否满足晋升条件
            mLayoutMeetingConditions.setVisibility(View.GONE);
        }

        mTvInvitationCode.setText(storeBean.getMy_code());
        mIvUserImage.loadImage(storeBean.getMember_avatar(), R.mipmap.vip_default_head);
        mTvHierarchicalState.setText(storeBean.getLevel_msg());
        mShopName.setText(storeBean.getShop_name());
        mEstimatedIncome.setText(PriceFormatter.format(storeBean.getEstimated_income()));//預估收入
        // The text is set without touching the transformation method. The show or mask choice made
        // in initView or by the income toggle therefore still applies after each refresh.
        mAvailableIncome.setText(PriceFormatter.format(storeBean.getReal_total()));
        mLayuvaers.setText(storeBean.getLayuvaers());
        mTvExecutive.setText(storeBean.getExecutive());

        // A null or empty shop name shows the prompt button in place of a name.
        if (TextUtils.isEmpty(storeBean.getShop_name())) {//没有店铺名字
            guide_name_btn.setVisibility(View.VISIBLE);
            guide_name_btn.setText(R.string.guide_set_shop_name);
        } else {
            guide_name_btn.setVisibility(View.GONE);
        }

        // The shop name, or the prompt shown while there is none, opens the store name editor.
        final UpDataStoreInfo storeInfo = new UpDataStoreInfo();
        // The store fields are copied into a final object now. Each showStore call builds a new
        // listener with the latest values, and a tap passes that copy to ShopEditActivity under
        // "DATA".
        storeInfo.store_id = storeBean.getStore_id();
        storeInfo.member_id = storeBean.getMember_id();
        storeInfo.store_name = storeBean.getShop_name();
        storeInfo.store_description = storeBean.getStore_description();
        storeInfo.store_whatapp = storeBean.getStore_whatapp();
        storeInfo.store_facebook = storeBean.getStore_facebook();
        storeInfo.store_avatar = storeBean.getStore_avatar();
        View.OnClickListener editName = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, ShopEditActivity.class).putExtra("DATA", storeInfo));
            }
        };
        mShopName.setOnClickListener(editName);
        guide_name_btn.setOnClickListener(editName);

    }

    @Override
    public void showTeamStatistic(TeamStatusticInfo info) {
        // A null info, or a null today or total section, leaves the numbers already on screen
        // unchanged.
        if (info != null) {
            if (info.getToday() != null) {
                // Appending an empty string turns each value into text for setText.
                mTodayJoinVip.setText(info.getToday().getVip() + "");
                mTodayJoinManager.setText(info.getToday().getManager() + "");
                mTodayJoinLayuver.setText(info.getToday().getLayuver() + "");
            }
            if (info.getTotal() != null) {
                mTotalTeam.setText(info.getTotal().getTotal() + "");
                mTotalTeamVip.setText(info.getTotal().getVip() + "");
                mTotalTeamManager.setText(info.getTotal().getManager() + "");
                mTotalTeamLayuver.setText(info.getTotal().getLayuver() + "");
                mTotalDirector.setText(info.getTotal().getDirector() + "");
            }
        }
    }

    @Override
    public void showUserInfo(UserInfo info) {
        if (info != null) {
            mTodayCashbackIncome.setText(PriceFormatter.format(info.getToday_cashback_income()));
            mTodayRewardsIncome.setText(PriceFormatter.format(info.getToday_vip_income()));
        }
        // The level comes from UserLevelNameEnum.getUserLevelName(), not from info, so the panels
        // update even when info is null. DIRECTOR shows the manager and director panels together,
        // and VIP shows only its own. Any other level leaves all three panels as they were.
        UserLevelNameEnum userLevelName = UserLevelNameEnum.getUserLevelName();
        switch (userLevelName) {
            case VIP:
                view_vip.setVisibility(View.VISIBLE);
                view_manager.setVisibility(View.GONE);
                view_director.setVisibility(View.GONE);
                break;
            case MANAGER:
                view_vip.setVisibility(View.GONE);
                view_manager.setVisibility(View.VISIBLE);
                view_director.setVisibility(View.GONE);
                break;
            case DIRECTOR:
                view_vip.setVisibility(View.GONE);
                view_manager.setVisibility(View.VISIBLE);
                view_director.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }

    }

    @Override
    public void errorView(String msg, int code, String api, long errorNeedLoadingTimes) {
        hideLoading();
        // A toast appears only when the failing call is "store.info.v2" and the current refresh
        // allowed toasts. Failures of other calls only hide the loading state.
        if (toastOnError && "store.info.v2".equals(api)) {
            ToastUtils.show(context, msg);
        }
    }

    @Override
    public void onLoadingView() {
    }

    @Override
    public void noNetErrorView(String httpCode) {
        hideLoading();
    }

    @Override
    public void noContentView(String msg, int code, String api) {
        hideLoading();
    }


    @OnClick({R.id.income_ll,//可用金额
            R.id.vip_card_ll, //所有订单
            R.id.tv_all_order,
            R.id.tv_buyer,
            R.id.tv_refun_request,
            R.id.view_total_teams,
            R.id.tv_show,//查看
            R.id.layout_layuvaers,//粉丝的数量
            R.id.layout_vip,
            R.id.invite_vip,
            R.id.invite_layuver,
            R.id.layout_meeting_conditions,
            R.id.go_to_transfer,
            R.id.invitation_code_ll,
            R.id.copy_ll,
            R.id.tv_bussiness_model,
            R.id.tv_marketing_center, R.id.tv_success_story,
            R.id.lv_hierarchical_state
    })
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.income_ll://金额切换
                // Flips the stored choice: 0 becomes 1 and masks the amount, anything else becomes
                // 0 and shows it. The value is saved, so the next initView starts in the same
                // mode.
                int amount_display = PreferenceUtils.getInt(context, "amount_display", 0);
                if (amount_display == 0) {
                    //显示*
                    PreferenceUtils.putInt(context, "amount_display", 1);
                    mAvailableIncome.setTransformationMethod(new AmountMaskTransformation());
                    mIvAmountDisplay.setImageResource(R.mipmap.hint_vip);
                } else {
                    //显示具体的值
                    PreferenceUtils.putInt(context, "amount_display", 0);
                    mAvailableIncome.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    mIvAmountDisplay.setImageResource(R.mipmap.so_vip);
                }
                break;
            case R.id.go_to_transfer://现金（转入）
                // %1s is a string conversion with minimum width 1, so it inserts the member id as
                // %s would.
                UISkipUtils.gotoWebNoBar(getActivity(), "", String.format("https://www.shop.example/executive/amount.html?memberId=%1s", UserUtils.getInstances().getMemberId()));
                break;
            case R.id.invite_vip://邀请
                //跳转到vip首页
                UISkipUtils.startVipMainAct(getActivity(), EntranceEnum.VIP_HOME);
                break;

            case R.id.invite_layuver://邀请成员

                // Numbers longer than 6 characters keep their first and last 3: "0812345678"
                // becomes "081***678". Empty numbers, or numbers of 6 characters or fewer, are
                // left whole.
                String mobile = UserUtils.getInstances().getMobile();
                if (!TextUtils.isEmpty(mobile) && mobile.length() > 6) {
                    mobile = mobile.substring(0, 3) + "***" + mobile.substring(mobile.length() - 3);
                }
                // %1s and %2s are width specifiers, not argument indexes, so the arguments fill
                // them in order. url is declared here, and because it is in scope for the whole
                // switch block, later cases assign it before using it.
                String url = String.format("https://www.shop.example/vip/invitation_share_step1.html?invite_code=%1s&member_num=%2s", UserUtils.getInstances().getEncodeInviteCode(), mobile);

                UISkipUtils.showShareDialog(getActivity(), getChildFragmentManager(), url,
                        "https://image.shop.example/avatar/UDEVQER.000Z.png", "share_invite_vip");
                break;

            // Both labels open the same invitation code page.
            case R.id.invitation_code_ll:
            case R.id.tv_show:
                //进入邀请码界面
                UISkipUtils.gotoWebNoBar(getActivity(), "",
                        String.format("https://www.shop.example/executive/invitation_code.html?code=%1s", UserUtils.getInstances()
                                .getEncodeInviteCode()));
                break;

            case R.id.copy_ll:
                //复制
                KeyboardUtils.copyToClipboard(getActivity(), mTvInvitationCode.getText().toString());
                ToastUtils.show(getActivity(), "You just copied: " + UserUtils.getInstances().getInviteCode());
                break;

            case R.id.tv_bussiness_model:
                //商业模式
                UISkipUtils.gotoWebNoBar(getActivity(), "",
                        String.format("https://www.shop.example/executive/success_story.html?type=%1s", "bussiness_model"));
                break;
            case R.id.tv_marketing_center:
                //销售中心文档
                UISkipUtils.gotoWebNoBar(getActivity(), "",
                        String.format("https://www.shop.example/executive/success_story.html?type=%1s", "marketing_center"));
                break;
            case R.id.tv_success_story:
                //成功案例
                UISkipUtils.gotoWebNoBar(getActivity(), "",
                        String.format("https://www.shop.example/executive/success_story.html?type=%1s", "success_story"));
                break;
            case R.id.layout_meeting_conditions://满足晋升条件
                UISkipUtils.gotoWebNoBar(getActivity(), "",
                        String.format("https://www.shop.example/executive/promotion.html?memberId=%1s", UserUtils.getInstances().getMemberId()));
                break;
            // Both labels open the same order page.
            case R.id.vip_card_ll://所有订单
            case R.id.tv_all_order:
                UISkipUtils.gotoWebNoBar(getActivity(), "", String.format("https://www.shop.example/executive/shop_order.html?memberId=%1s", UserUtils.getInstances().getMemberId()));
                break;
            case R.id.tv_refun_request://退单
                UISkipUtils.gotoRefundAndReturn(getActivity(), 0);
                break;
            case R.id.tv_buyer://买家
                // The same record page is used here with type "la" and under layout_vip with type
                // "vip".
                url = String.format("https://www.shop.example/executive/recommend_record.html?memberId=%1s&type=%2s", UserUtils.getInstances().getMemberId(), "la");
                UISkipUtils.gotoWebNoBar(getActivity(), "", url);
                break;

            case R.id.layout_vip:
                url = String.format("https://www.shop.example/executive/recommend_record.html?memberId=%1s&type=%2s", UserUtils.getInstances().getMemberId(), "vip");
                UISkipUtils.gotoWebNoBar(getActivity(), "", url);
                break;
            case R.id.layout_layuvaers://粉丝
                // %2s is a width-2 string conversion, and it takes the only argument, the device
                // channel.
                url = String.format("https://www.shop.example/executive/my_members.html?channel=%2s", DeviceInfoUtils.getChannel());
                UISkipUtils.gotoWebNoBar(getActivity(), "", url);
                break;
            case R.id.view_total_teams://团队
                url = "https://www.shop.example/executive/team.html";
                UISkipUtils.gotoWebNoBar(getActivity(), "", url);
                break;
            case R.id.lv_hierarchical_state:
                url = String.format("https://www.shop.example/executive/executive_detail.html?memberId=%1s", UserUtils.getInstances().getMemberId());
                UISkipUtils.gotoWebNoBar(getActivity(), "", url);
                break;
            default:
                break;
        }
    }

    @Override
    public void onLazyDestroy() {
        super.onLazyDestroy();
        // Each existing presenter is cancelled, and the fields keep their references afterwards.
        if (infoPresenter != null) infoPresenter.cancel();

        if (teamPresenter != null) teamPresenter.cancel();

        if (incomePresenter != null) incomePresenter.cancel();
    }
}
