/*
 * Edits a store's name. It receives the store record as the DATA parcelable extra, or starts from
 * an empty record, then fills in the field and opens the keyboard. Save rejects an empty trimmed
 * name, writes the name into that record and sends the whole record to StoreInfoPresenter. A
 * result closes the screen, and error callbacks hide the loading indicator and show a toast.
 */
package com.welvozo.activity.account;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.welvozo.R;
import com.welvozo.base.activity.BaseLoadActivity;
import com.welvozo.bean.store.UpDataStoreInfo;

import unnamed.KeyboardUtils;
import unnamed.ResultContract;
import unnamed.StoreInfoPresenter;
import unnamed.ToastUtils;

public class ShopEditActivity extends BaseLoadActivity implements View.OnClickListener,
        ResultContract.View2 {

    private TextView changeTextView;
    private EditText changeEditText;
    private Button saveButton;
    /**
     * The record that is edited and sent on save; only store_name is changed here, and its other
     * fields pass through as received.
     */
    private UpDataStoreInfo storeInfo;
    private StoreInfoPresenter shopEditPresenter;

    /**
     * 设置初始化页面布局Id
     *
     * @return int ResId
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_edit;
    }

    /**
     * 初始化页面数据
     *
     * @param savedInstanceState 页面保存数据
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        // Without the extra a blank record is used, so save still has an object to write the name
        // into.
        storeInfo = getIntent().getParcelableExtra("DATA");
        if (storeInfo == null) {
            storeInfo = new UpDataStoreInfo();
        }
        titleBar.setCenterTitle(getString(R.string.shop_name_desc));
        shopEditPresenter = new StoreInfoPresenter(this);
        changeTextView = findViewById(R.id.change_text_tv);
        changeEditText = findViewById(R.id.change_text_et);
        saveButton = findViewById(R.id.save_btn);
        saveButton.setOnClickListener(this);
        changeTextView.setText(getString(R.string.shop_name_desc));
        changeEditText.setHint(getString(R.string.shop_name_desc));
        if (storeInfo != null) {
            changeEditText.setText(storeInfo.store_name);
            if (changeEditText.length() > 0) {
                // Puts the cursor after the filled-in name; skipped when there is no name.
                changeEditText.setSelection(changeEditText.length());
            }
        }
        KeyboardUtils.showKeyboard(changeEditText, this);
    }

    /**
     * 点击事件处理
     *
     * @param view 点击的控件
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.save_btn:
                // Trimmed, so a name of only spaces counts as empty and is rejected.
                String name = changeEditText.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.show(this, R.string.store_name_no_empty);
                    return;
                }
                KeyboardUtils.hideKeyboard(changeEditText, this);
                // The record is changed before the request, so after a failed update the new name
                // stays in storeInfo for the next save.
                storeInfo.store_name = name;
                showLoading();
                shopEditPresenter.updateStoreInfo(storeInfo);
                break;
            default:
                break;
        }
    }

    /**
     * 错误数据视图
     *
     * @param errorStr 错误信息字符串
     * @param status   错误码
     * @param userId   UserId
     */
    @Override
    public void errorView(String errorStr, int status, String userId, long reportCount) {
        if (!isAlive()) return;
        hideLoading();
        ToastUtils.show(this, errorStr);
    }

    @Override
    public void showResult(String status, String reason) {
        // Any result, whatever its status, hides the loading indicator and leaves the screen
        // through onBackClick.
        if (!isAlive()) return;
        hideLoading();
        onBackClick();
    }

    /**
     * 网络错误视图
     *
     * @param errorStr 错误信息字符串
     */
    @Override
    public void noNetErrorView(String errorStr) {
        if (!isAlive()) return;
        hideLoading();
        ToastUtils.show(this, R.string.error_server_error);
    }

    /**
     * 错误数据视图
     *
     * @param errorStr 错误信息字符串
     * @param status   错误状态码
     * @param userId   用户Id
     */
    @Override
    public void noContentView(String errorStr, int status, String userId) {
        if (!isAlive()) return;
        hideLoading();
        ToastUtils.show(this, errorStr);
    }

    @Override
    public void onBackClick() {
        // Hides the keyboard opened in initView before the base back handling.
        KeyboardUtils.hideKeyboard(changeEditText, this);
        super.onBackClick();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is cancelled and cleared here; the null check skips this when none was
        // created.
        if (null != shopEditPresenter) {
            shopEditPresenter.cancel();
            shopEditPresenter = null;
        }
    }

    @Override
    public void onLoadingView() {
    }
}
