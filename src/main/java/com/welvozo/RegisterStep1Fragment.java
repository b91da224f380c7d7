/*
 * Drives the first registration screen, where the user enters either an invitation code or a
 * coupon code. initView builds a two-column grid of system users whose codes can be copied into
 * the input, starts in invitation mode and asks the presenter for that list. The next button
 * checks that the text is not empty, shows a loading indicator and hands the code and a mode
 * string to the presenter. The presenter answers through the CodeContract.View2 methods;
 * showCodeExist, noNetErrorView and errorView each hide the indicator again. A valid code is
 * passed on to the OnCodeCheckListener set by the host.
 */
package com.welvozo;

import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.frame.library.widget.fonts.StatusButton;
import com.welvozo.adapter.SystemInviteUserAdapter;
import com.welvozo.api.UISkipUtils;
import com.welvozo.api.analysis.analytics.AnalyticsManger;
import com.welvozo.bean.personal.CodeExist;
import com.welvozo.bean.personal.SystemCodeUser;

import java.util.List;

import unnamed.BaseFragment;
import unnamed.CodeContract;
import unnamed.DensityUtils2;
import unnamed.GridSpacingItemDecoration;
import unnamed.InviteCodeStore;
import unnamed.KeyboardUtils;
import unnamed.RegisterCodePresenter;
import unnamed.ToastUtils;

public class RegisterStep1Fragment extends BaseFragment implements CodeContract.View2 {
    @BindView(R.id.scroll_view)
    NestedScrollView mScrollView;
    @BindView(R.id.invitation_code)
    EditText mInvitationCode;
    @BindView(R.id.select_mode)
    StatusButton mSelectModeBtn;

    @BindView(R.id.register_next)
    StatusButton mRegisterNextBtn;
    @BindView(R.id.coupon_code_intro)
    LinearLayout coupon_code_intro;
    @BindView(R.id.invitation_code_intro)
    LinearLayout invitation_code_intro;
    @BindView(R.id.system_user_text)
    TextView system_user_text;

    /**
     * Current input mode: 1 for invitation code, 2 for coupon code; switchMode is the only place
     * that changes it, and onClick reads it.
     */
    private int inviteMode = 1;

    private RegisterCodePresenter presenter;
    /**
     * Receives valid codes; when it is null, a valid result only hides the loading indicator.
     */
    private OnCodeCheckListener callback;
    @BindView(R.id.system_user_recyclerview)
    RecyclerView mRecyclerView;
    SystemInviteUserAdapter adapter;


    public static RegisterStep1Fragment newInstance() {
        return new RegisterStep1Fragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register_step1;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        presenter = new RegisterCodePresenter(this);
        // Turning off nested scrolling lets the grid scroll together with the enclosing
        // NestedScrollView instead of on its own.
        mRecyclerView.setNestedScrollingEnabled(false);
        // The column count passed here matches the span count of the GridLayoutManager set on the
        // next line.
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(2, DensityUtils2.dp2px(context, 20f), true));
        mRecyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        adapter = new SystemInviteUserAdapter(context);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is read from the field adapter, the same object the listener is
                // registered on.
                SystemCodeUser systemCodeUser = RegisterStep1Fragment.this.adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.select_btn:
                        if (systemCodeUser != null) {
                            mInvitationCode.setText(systemCodeUser.getCode());
                            // Puts the cursor after the copied code, then scrolls the page back to
                            // the top so the filled field is in view.
                            mInvitationCode.setSelection(mInvitationCode.length());
                            mScrollView.scrollTo(0, 0);
                        }
                        break;
                    default:
                        break;
                }

            }
        });

        // coupon code VS invitation code MODE
        switchMode(1);
        // The list arrives later through showSystemCodeUsers.
        presenter.loadSystemCodeUsers();

        AnalyticsManger.getInstances().getRegisterLogin().registerStep1Impression();

    }

    private void switchMode(int mode) {
        // Clearing first drops any text typed in the previous mode on every switch.
        mInvitationCode.getText().clear();
        if (mode == 1) {
            inviteMode = 1;
            mInvitationCode.setHint(R.string.invitation_code);
            mSelectModeBtn.setText(R.string.exclusive_coupon_code);

            invitation_code_intro.setVisibility(View.VISIBLE);
            coupon_code_intro.setVisibility(View.GONE);

            // A stored invite code is filled in and locked, and the picker is hidden since no
            // other code can be chosen; the label uses INVISIBLE so it keeps its space, while the
            // grid is removed from layout.
            if (InviteCodeStore.hasInviteCode()) {
                mInvitationCode.setText(InviteCodeStore.getInviteCode());
                mInvitationCode.setEnabled(false);
                system_user_text.setVisibility(View.INVISIBLE);
                mRecyclerView.setVisibility(View.GONE);
            } else {
                mInvitationCode.setEnabled(true);
                system_user_text.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.VISIBLE);
            }
            mInvitationCode.requestFocus();
        } else {
            // Coupon mode always unlocks the field and leaves the label and grid visibility as the
            // last invitation-mode pass set them.
            inviteMode = 2;
            mInvitationCode.setEnabled(true);
            mInvitationCode.setHint(R.string.exclusive_coupon_code);
            mSelectModeBtn.setText(R.string.invitation_code);

            invitation_code_intro.setVisibility(View.GONE);
            coupon_code_intro.setVisibility(View.VISIBLE);
            mInvitationCode.requestFocus();
        }
    }

    @OnClick({R.id.iv_toolbar_nav, R.id.select_mode, R.id.register_next, R.id.privacy_policy_title, R.id.teams_conditions_title})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_toolbar_nav:
                getActivity().finish();
                break;
            case R.id.select_mode:
                // The button toggles between the two modes; any value other than 2 counts as
                // invitation mode here.
                if (inviteMode == 2) {
                    switchMode(1);
                } else {
                    switchMode(2);
                }
                break;
            case R.id.teams_conditions_title:
                UISkipUtils.gotoWeb(context, getString(R.string.teams_conditions_title_2), "https://www.storefront.example/Terms_and_%20Conditions.html");
                break;
            case R.id.privacy_policy_title:
                UISkipUtils.gotoWeb(context, getString(R.string.privacy_policy_title), "https://www.storefront.example/privacy_policy.html");
                break;
            case R.id.register_next:

                AnalyticsManger.getInstances().getRegisterLogin().registerStep1BtnClick();

                final String code = mInvitationCode.getText().toString();
                // An empty field stops here with a notice for the current mode, so no loading
                // indicator appears and the presenter is not called.
                if (TextUtils.isEmpty(code)) {
                    if (inviteMode == 2) {
                        ToastUtils.show(context, R.string.coupon_code_empty_notice);
                    } else {
                        ToastUtils.show(context, R.string.invitation_code_empty_notice);
                    }
                    return;
                }
                // The presenter gets null for invitation mode and "2" for coupon mode;
                // showCodeExist receives the same string back and branches on it.
                String mode = null;
                if (inviteMode == 2) {
                    mode = "2";// 2: 优惠码模式
                }
                KeyboardUtils.hideKeyboard(mInvitationCode, context);
                showLoading(getString(R.string.loading_waiting));
                presenter.checkRegisterCode(mode, code);
                break;

        }
    }

    @Override
    public void onLoadingView() {

    }

    @Override
    public void noContentView(String path, int method, String errorMsg) {

    }

    @Override
    public void showCodeExist(String code, String mode, CodeExist codeExist) {
        hideLoading();
        // A coupon counts as valid whenever a CodeExist object comes back, and its owner is passed
        // on; an invitation code also needs isExist() to be true.
        if ("2".equals(mode)) {
            if (codeExist != null) {
                if (callback != null) {
                    callback.onCouponCodeValid(code, codeExist.getOwner());
                }
            } else {
                ToastUtils.show(context, R.string.invalid_coupon_code);
            }
        } else {
            if (codeExist != null && codeExist.isExist()) {
                if (callback != null) {
                    callback.onInviteCodeValid(code);
                }
            } else {
                ToastUtils.show(context, R.string.invalid_invitecode);
            }
        }
    }

    @Override
    public void showSystemCodeUsers(List<SystemCodeUser> users) {
        // Replaces the adapter's whole list with the given users.
        adapter.setNewData(users);
    }

    @Override
    public void noNetErrorView(String path) {
        hideLoading();
        ToastUtils.show(context, R.string.error_no_net);
    }

    @Override
    public void errorView(String message, int errorCode, String error, long serverTime) {
        hideLoading();
        ToastUtils.show(context, message);
    }


    @Override
    protected void onRelease() {
        super.onRelease();
        // The null check covers a release that happens before initView created the presenter.
        if (presenter != null) {
            presenter.cancel();
        }
    }

    public void setCallback(OnCodeCheckListener callback) {
        this.callback = callback;
    }

    public interface OnCodeCheckListener {

        void onInviteCodeValid(String code);

        void onCouponCodeValid(String code, String owner);
    }
}
