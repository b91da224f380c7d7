/*
 * Lets the user edit one profile text value, either the nickname or the email, with the choice
 * carried by the "data_title" extra; that extra is a string resource id and defaults to nick_name.
 * initView reads that id and the current value from the intent, fills the label, hint and text,
 * and opens the keyboard. The save button checks the trimmed input and hands it to the presenter
 * with the member id from UserUtils. The presenter answers through the view callbacks: success
 * returns a RESULT_OK result and finishes, and each failure hides loading and shows a toast. Every
 * callback returns early when isAlive() is false, and onDestroy cancels the presenter.
 */
package com.welvozo.activity.account;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.welvozo.R;
import com.welvozo.api.db.UserUtils;
import com.welvozo.base.activity.BaseLoadActivity;

import unnamed.KeyboardUtils;
import unnamed.RegexUtils;
import unnamed.ToastUtils;
import unnamed.UserInfoContract;
import unnamed.UserInfoPresenter;

/**
 * Changes user editable data
 */
public class AccountEditActivity extends BaseLoadActivity implements View.OnClickListener
    , UserInfoContract.UserInfoView {

    private TextView changeTextTv;
    private EditText changeTextEt;
    private Button saveBtn;
    private int dataTitle;

    private UserInfoPresenter presenter;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The title resource id is also the mode switch for the screen. An id other than nick_name
        // or email leaves the label, hint and text unset, and makes the save button do nothing.
        dataTitle = getIntent().getIntExtra("data_title", R.string.nick_name);
        // May be null when the caller passes no current value; setupInput guards the cursor move
        // against that.
        String data = getIntent().getStringExtra("DATA");
        presenter = new UserInfoPresenter(this);

        titleBar.setCenterTitle(getString(dataTitle));
        changeTextTv = findViewById(R.id.change_text_tv);
        changeTextEt = findViewById(R.id.change_text_et);
        saveBtn = findViewById(R.id.save_btn);
        saveBtn.setOnClickListener(this);

        // Both branches differ only in label and hint; the email branch shows the input_e_mail
        // hint.
        if (dataTitle == R.string.nick_name) {
            setupInput(R.string.nick_name, R.string.input_nick_name, data);
        } else if (dataTitle == R.string.email) {
            setupInput(R.string.email, R.string.input_e_mail, data);
        }
        KeyboardUtils.showKeyboard(changeTextEt, this);
    }

    private void setupInput(int titleId, int hint, String data) {
        changeTextTv.setText(titleId);
        changeTextEt.setHint(hint);
        changeTextEt.setText(data);
        // Puts the cursor after the existing text so typing appends to it. The guard skips this
        // for null or empty data, where length() would fail or be pointless.
        if (!TextUtils.isEmpty(data)) {
            changeTextEt.setSelection(data.length());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_edit;
    }

    @Override
    public void onClick(View v) {
        // The activity is the listener only for the save button; this guard ignores any other
        // view.
        if (R.id.save_btn != v.getId()) {
            return;
        }
        // Each field has its own checks and its own presenter call, chosen by the same dataTitle
        // that set up the screen.
        if (dataTitle == R.string.nick_name) {
            String nickName = changeTextEt.getText().toString().trim();
            if (TextUtils.isEmpty(nickName)) {
                ToastUtils.show(this, R.string.tips_fail);
                return;
            }
            // The limit applies to the trimmed text: 100 characters pass, 101 are rejected with a
            // toast.
            if (nickName.length() > 100) {
                ToastUtils.show(this, R.string.nickname_has_to_long);
                return;
            }
            KeyboardUtils.hideKeyboard(changeTextEt, this);
            presenter.updateNickName(nickName, UserUtils.getInstances().getMemberId());
        } else if (dataTitle == R.string.email) {
            String email = changeTextEt.getText().toString().trim();
            if (TextUtils.isEmpty(email)) {
                ToastUtils.show(this, R.string.email_has_no_empty);
                return;
            }
            // The format check runs only on non-empty input, so an empty field and a malformed one
            // each get their own message.
            if (!RegexUtils.isEmail(email)) {
                ToastUtils.show(this, R.string.email_valid);
                return;
            }
            KeyboardUtils.hideKeyboard(changeTextEt, this);
            presenter.updateEmail(email, UserUtils.getInstances().getMemberId());
        }
    }

    @Override
    public void onLoadingView() {
    }

    @Override
    public void onBackClick() {
        // Hides the keyboard before leaving, since it was opened in initView.
        KeyboardUtils.hideKeyboard(changeTextEt, this);
        super.onBackClick();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The reference is cleared after cancel, so a second onDestroy pass would skip this block.
        if (presenter != null) {
            presenter.cancel();
            presenter = null;
        }
    }

    @Override
    public void errorView(String msg, int errno, String api, long pid) {
        // The callback may arrive after the screen has gone; returning here keeps it from touching
        // views or finishing twice.
        if (!isAlive()) {
            return;
        }
        hideLoading();
        ToastUtils.show(this, msg);
    }

    @Override
    public void updateUserInfoSuccess(String email, String nickName) {
        if (!isAlive()) {
            return;
        }
        hideLoading();
        Intent intent = new Intent();
        intent.putExtra("data_title", dataTitle);
        // The returned value is the field text re-read at success time, not the email or nickName
        // passed in. The caller gets the title id back so it knows which field changed.
        intent.putExtra("DATA", changeTextEt.getText().toString().trim());
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void noNetErrorView(String api) {
        if (!isAlive()) {
            return;
        }
        hideLoading();
        ToastUtils.show(this, R.string.error_no_net);
    }

    @Override
    public void noContentView(String msg, int status, String api) {
        if (!isAlive()) {
            return;
        }
        hideLoading();
        ToastUtils.show(this, msg);
    }
}
