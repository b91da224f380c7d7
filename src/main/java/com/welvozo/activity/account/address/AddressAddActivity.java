/*
 * Provides a form that creates a new shipping address or edits the one passed in the intent,
 * chosen by whether that address has an id. Typing a six-character PIN code asks
 * ShippingAreaPresenter for its area. showArea stores the result and fills the state and city
 * fields. On submit the fields are checked in order, and the area lookup must have succeeded. The
 * values are then written into the address, which AddressEditPresenter adds or edits, after which
 * the screen posts event 233 and closes.
 */
package com.welvozo.activity.account.address;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvozo.R;
import com.welvozo.base.activity.BaseLoadActivity;
import com.welvozo.bean.address.AddressInfo;
import com.welvozo.bean.address.AreaInfo;

import unnamed.AddressEditContract;
import unnamed.AddressEditPresenter;
import unnamed.AreaContract;
import unnamed.KeyboardUtils;
import unnamed.ShippingAreaPresenter;
import unnamed.ToastUtils;

/**
 * 新增地址页面
 */
public class AddressAddActivity extends BaseLoadActivity implements AddressEditContract.View,
        AreaContract.View2{

    @BindView(R.id.rl_come_in_submit)
    LinearLayout mRlComeInSubmit;

    @BindView(R.id.ed_full_name)
    EditText mEdFullName;

    @BindView(R.id.ed_phone_number)
    EditText mEdPhoneNumber;

    @BindView(R.id.ed_pin_code)
    EditText mEdPinCode;
    @BindView(R.id.ed_state)
    EditText ed_state;
    @BindView(R.id.ed_city)
    EditText ed_city;
    @BindView(R.id.ed_detail_address)
    EditText mEdDetailAddress;
    private AddressInfo addressInfo;
    private AddressEditPresenter addressPresenter;
    private ShippingAreaPresenter pinCodePresenter;
    private AreaInfo areaInfo;


    @Override
    protected void initView(Bundle savedInstanceState) {
        addressPresenter = new AddressEditPresenter(this);
        pinCodePresenter = new ShippingAreaPresenter(this);
        // The boolean extra only decides whether the submit container is visible.
        boolean data = getIntent().getBooleanExtra("DATA2",false);
        if (data){
            mRlComeInSubmit.setVisibility(View.VISIBLE);
        }else {
            mRlComeInSubmit.setVisibility(View.GONE);
        }
        // The watcher is attached before the fields are filled, so setting a stored six-character
        // PIN code in edit mode fires a lookup. That refills areaInfo, which submit requires.
        addPinCodeWatcher();
        loadAddressInfo();
        mEdFullName.requestFocus();
    }

    private void loadAddressInfo() {
        addressInfo = getIntent().getParcelableExtra("DATA");
        addressInfo = getIntent().getParcelableExtra("DATA");
        int titleRes = 0;
        // No address, or one without an id, means a new blank address and the add title; otherwise
        // the edit title is used.
        if (addressInfo == null || TextUtils.isEmpty(addressInfo.address_id)){
            addressInfo = new AddressInfo();
            titleRes = 0;
        }else {
            titleRes = 1;
        }
        titleBar.setCenterTitle(titleRes == 0 ? R.string.buy_address_add: R.string.buy_address_edit);
        if (addressInfo != null){
            mEdFullName.setText(addressInfo.true_name);
            mEdPhoneNumber.setText(addressInfo.mob_phone);
            mEdPinCode.setText(addressInfo.area_pincode);
            ed_state.setText(addressInfo.area_federation);
            ed_city.setText(addressInfo.area_region);
            mEdDetailAddress.setText(addressInfo.address);
        }
    }

    private void addPinCodeWatcher() {
        mEdPinCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String pinCode = mEdPinCode.getText().toString().trim();
                // Any change clears the earlier lookup, so a result for an old PIN code can't be
                // submitted with a new one.
                areaInfo = null;
                if (TextUtils.isEmpty(pinCode)){
                    return;
                }
                // Only an exact length of 6 triggers a lookup: "56000" and "5600012" do nothing,
                // "560001" sends one request.
                if (pinCode.length() == 6){
                    showLoading();
                    pinCodePresenter.loadShippingArea(pinCode);
                }
            }
        });
    }

    private void submitAddress() {
        String touristName = mEdFullName.getText().toString().trim();
        String phone = mEdPhoneNumber.getText().toString().trim();
        String pinCode = mEdPinCode.getText().toString().trim();
        String state = ed_state.getText().toString().trim();
        String city = ed_city.getText().toString().trim();
        String detailAddress = mEdDetailAddress.getText().toString().trim();
        if (TextUtils.isEmpty(touristName)) {
            ToastUtils.show(this, R.string.please_input_full_name);
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show(this, R.string.phone_empty_notice);
            return;
        }
        if (TextUtils.isEmpty(pinCode)) {
            ToastUtils.show(this, R.string.please_input_pincode);
            return;
        }
        if (TextUtils.isEmpty(state)) {
            ToastUtils.show(this, R.string.please_input_state);
            return;
        }
        // A missing area lookup is reported with the same city message, even when the city field
        // has text.
        if (TextUtils.isEmpty(city) || areaInfo == null) {
            ToastUtils.show(this, R.string.please_input_city);
            return;
        }
        if (TextUtils.isEmpty(detailAddress)) {
            ToastUtils.show(this, R.string.please_detail_address);
            return;
        }
        addressInfo.true_name = touristName;
        addressInfo.area_pincode = pinCode;
        // Region and state are taken from the lookup result, not from the editable fields, whose
        // text is only checked for being non-empty.
        addressInfo.area_region = areaInfo.getCity();
        addressInfo.area_federation = areaInfo.getState();
        addressInfo.address = detailAddress;
        addressInfo.mob_phone = phone;
        // The mobile number is also stored as the telephone number.
        addressInfo.tel_phone = phone;
        KeyboardUtils.hideKeyboard(mEdFullName, this);
        showLoading();
        // An existing id routes to edit, anything else to add. Each path ends in onAddressEdited,
        // onAddressAdded or an error callback.
        if (addressInfo != null && !TextUtils.isEmpty(addressInfo.address_id)){
            addressPresenter.editAddress(addressInfo);
        }else {
            addressPresenter.addAddress(addressInfo);
        }
    }

    @Override
    public void onBackClick() {
        KeyboardUtils.hideKeyboard(mEdFullName, this);
        super.onBackClick();
    }

    @OnClick({R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_submit:
                submitAddress();
                break;
        }
    }

    @Override
    public void showArea(AreaInfo areaInfo) {
        // Callbacks arriving after the screen is gone are ignored.
        if (!isAlive()) {
            return;
        }
        hideLoading();
        // A null result only shows a toast. areaInfo stays null from the watcher, so submit keeps
        // being refused until a valid code is entered.
        if (areaInfo != null){
            this.areaInfo = areaInfo;
            ed_state.setText(areaInfo.getState());
            ed_city.setText(areaInfo.getCity());
        } else {
            ToastUtils.show(context, R.string.error_pincode_tips);
        }
    }

    @Override
    public void onAddressAdded(AddressInfo addressInfo) {
        if (!isAlive()) {
            return;
        }
        hideLoading();
        // The saved address is posted with type 233, the type AddressManageActivity reloads its
        // list on.
        postEvent(addressInfo, 233);
        finish();
    }

    @Override
    public void onAddressEdited(String address_id, String message) {
        // An empty id leaves the form open. Loading is not hidden on this path.
        if (!TextUtils.isEmpty(address_id)){
            //刷新页面
            postEvent(233);
            finish();
        }
    }

    @Override
    public void errorView(String message, int code, String module, long id) {
        if (!isAlive()) {
            return;
        }
        hideLoading();
        ToastUtils.show(this, message);
    }

    @Override
    public void noNetErrorView(String module) {
        if (!isAlive()) {
            return;
        }
        hideLoading();
        ToastUtils.show(this, R.string.error_no_net);
    }

    @Override
    public void noContentView(String message, int code, String module) {
        if (!isAlive()) {
            return;
        }
        hideLoading();
        ToastUtils.show(this, message);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_address_add;
    }

    @Override
    public void onLoadingView() {

    }

    /**
     * Both presenters are cancelled and dropped so no callback reaches the closed form.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (addressPresenter != null) {
            addressPresenter.cancel();
            addressPresenter = null;
        }
        if (pinCodePresenter != null) {
            pinCodePresenter.cancel();
            pinCodePresenter = null;
        }

    }

    @Override
    public void onAddressDeleted(String url) {
    }

}
