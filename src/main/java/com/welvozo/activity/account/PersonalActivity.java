/*
 * Shows and edits the buyer's avatar, nickname and email. The screen is filled from the UserInfo
 * in the intent, with cached UserUtils values as the fallback. An avatar change goes through
 * several steps: the picked path is cropped, the crop is uploaded, and the uploaded URL goes to
 * AvatarPresenter, whose showMessage redraws the screen. The nickname and email editors return
 * their text through onActivityResult.
 */
package com.welvozo.activity.account;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.frame.library.widget.imgv.CircleImageView;
import com.welvozo.R;
import com.welvozo.api.UISkipUtils;
import com.welvozo.api.db.UserUtils;
import com.welvozo.base.activity.BaseLoadActivity;
import com.welvozo.bean.ImageUploadResult;
import com.welvozo.bean.personal.UserInfo;

import java.util.Collections;
import java.util.List;

import unnamed.ListUtils;
import unnamed.ToastUtils;
import unnamed.TypedPayload;
import unnamed.ImageUploadContract;
import unnamed.MessageContract;
import unnamed.ImageUploadPresenter;
import unnamed.AvatarPresenter;

public class PersonalActivity extends BaseLoadActivity implements ImageUploadContract.View2,
    MessageContract.View2 {
  private UserInfo userInfo;
  private AvatarPresenter profilePresenter;
  private ImageUploadPresenter uploadPresenter;

  @BindView(R.id.iv_head) CircleImageView civHead;
  @BindView(R.id.nick_tv) TextView tvNick;
  @BindView(R.id.email_tv) TextView tvEmail;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_personal;
  }

  @Override
  protected boolean hasTitleBar() {
    return true;
  }

  @Override
  protected void initView(Bundle savedInstanceState) {
    titleBar.setCenterTitle(R.string.personal);

    // The caller's UserInfo under the key DATA. When it is null, only the cached nickname and
    // avatar are shown and the email stays empty.
    this.userInfo = getIntent().getParcelableExtra("DATA");
    profilePresenter = new AvatarPresenter(this);
    uploadPresenter = new ImageUploadPresenter(this);
    showUserInfo(userInfo);
  }

  @Override
  public void onMessageEvent(TypedPayload payload) {
    super.onMessageEvent(payload);
    // The "avatar" tag matches the one given when the album picker is opened, so only that
    // picker's result is cropped, and the crop (event 151) is uploaded.
    if (payload.type == 150
        && payload != null
        && TextUtils.equals(String.valueOf(payload.second), "avatar")) {
      List<String> formatPaths = (List<String>) payload.first;
      if (ListUtils.isEmpty(formatPaths)) return;
      // Only the first selected path is cropped.
      UISkipUtils.startPhotoClipActivity(this, formatPaths.get(0));
    } else if (payload.type == 151) {
      //1、上传头像
      showLoading(getString(R.string.uploading_photo));
      // The crop's Uri path is uploaded with the avatar action. The loading dialog stays up until
      // the avatar update or an error callback hides it.
      uploadPresenter.uploadImages(Collections.singletonList(((Uri) payload.first).getPath()), "avatar");
    }
  }

  @Override public void onLoadingView() {
  }

  @Override public void onImagesUploaded(boolean isSuccess, List<ImageUploadResult> results,
      String errorMsg, String action) {
    logger.d("isSuccess: " + isSuccess + ", errorMsg: " + errorMsg);

    // On success, the first result's file_url becomes the new avatar and the dialog stays open
    // until showMessage. Any failure hides it and shows the error text, or a generic message when
    // the text is empty.
    if (isSuccess && results != null && !results.isEmpty()) {
      profilePresenter.updateAvatar(results.get(0).file_url);
    } else {
      hideLoading();
      if (TextUtils.isEmpty(errorMsg)) ToastUtils.show(this, R.string.tips_fail);
      else ToastUtils.show(this, errorMsg);
    }
  }

  /**
   * Paints the cached nickname and avatar first, then overwrites them from the given UserInfo when
   * there is one. The email is taken only from UserInfo.
   */
  private void showUserInfo(UserInfo userInfo) {
    tvNick.setText(UserUtils.getInstances().getNickName());
    String headUrl = UserUtils.getInstances().getMemberAvatar();
    civHead.loadImage(headUrl, R.mipmap.buyer_picture__setting_img, 100, 100);
    if (userInfo != null) {
      this.userInfo = userInfo;
      headUrl = userInfo.getMember_avatar();
      civHead.loadImage(headUrl, R.mipmap.buyer_picture__setting_img, 100, 100);
      tvNick.setText(userInfo.getMember_nickname());
      tvEmail.setText(userInfo.getMember_email());
    }
  }

  @Override public void showMessage(String url) {
    hideLoading();
    // Stores the new URL in userInfo before the redraw. When userInfo is null, the redraw can show
    // only the cached avatar.
    if (userInfo != null && !TextUtils.isEmpty(url)) userInfo.setMember_avatar(url);
    showUserInfo(userInfo);
  }

  @Override public void noNetErrorView(String errorMsg) {
    hideLoading();
  }

  @Override public void noContentView(String msg, int errorCode, String url) {
    hideLoading();
  }

  @Override public void errorView(String errorMsg, int errorCode, String url, long time) {
    hideLoading();
    ToastUtils.show(this, errorMsg);
  }

  @OnClick({ R.id.rl_head_layout, R.id.rl_nick_layout, R.id.rl_email_layout })
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.rl_head_layout://头像
        UISkipUtils.startAlbumSelectDialogActivity(this, 4, "avatar");
        break;
      case R.id.rl_nick_layout:
        // Both editors share request code 100. onActivityResult tells them apart by the string id
        // returned in data_title.
        UISkipUtils.startAccountEditActivity(this, R.string.nick_name,
            tvNick.getText().toString(), 100);
        break;
      case R.id.rl_email_layout:
        UISkipUtils.startAccountEditActivity(this, R.string.email,
            tvEmail.getText().toString(), 100);
        break;
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only successful results for code 100 are handled, and only the visible text changes;
    // userInfo keeps its old values.
    if (resultCode == RESULT_OK && requestCode == 100) {
      int type = data.getIntExtra("data_title", 0);
      String info = data.getStringExtra("DATA");
      switch (type) {
        case R.string.nick_name:
          tvNick.setText(info);
          break;
        case R.string.email:
          tvEmail.setText(info);
          break;
      }
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (profilePresenter != null) profilePresenter.cancel();
    if (uploadPresenter != null) uploadPresenter.cancel();
  }
}
