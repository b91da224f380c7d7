/*
 * Collects user feedback: a type chosen from three exclusive rows, a description of up to 200
 * characters with a live counter, and up to four photos. photoPaths is shared by the grid adapter,
 * the delete callback, the upload callback and submit. It holds uploaded URLs followed by an "Add
 * photo" marker, which the grid shows as an add tile. Picking photos opens an album picker whose
 * result comes back as an event and is uploaded, and the returned URLs are appended. Submit drops
 * the marker, joins the URLs with commas and sends them with the member id, text and type.
 */
package com.welvozo.activity.account;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvozo.R;
import com.welvozo.api.UISkipUtils;
import com.welvozo.api.db.UserUtils;
import com.welvozo.base.activity.BaseLoadActivity;
import com.welvozo.bean.ImageUploadResult;

import java.util.ArrayList;
import java.util.List;

import unnamed.FeedbackContract;
import unnamed.FeedbackImageAdapter;
import unnamed.FeedbackPresenter;
import unnamed.ImageUploadContract;
import unnamed.ImageUploadPresenter;
import unnamed.ListUtils;
import unnamed.KeyboardUtils;
import unnamed.ToastUtils;
import unnamed.VersionUpdateEvent;

/**
 * Views are looked up with findViewById in initView, not bound by annotations, so all of them are
 * null until initView runs.
 */
public class FeedbackActivity extends BaseLoadActivity implements View.OnClickListener, FeedbackContract.FeedbackView, ImageUploadContract.ImageUploadView {
    RecyclerView photoList;
    EditText descriptionEdit;
    TextView descriptionCount;
    LinearLayout dysfunctionLayout;
    CheckBox dysfunctionCheck;
    LinearLayout adviseLayout;
    CheckBox adviseCheck;
    LinearLayout otherLayout;
    CheckBox otherCheck;
    TextView photoCount;
    Button submitButton;
    FeedbackImageAdapter photoAdapter;
    /**
     * Holds photo URLs in order, with the "Add photo" marker at the end whenever it is present;
     * every edit shown here puts the marker last.
     */
    List<String> photoPaths;
    ImageUploadPresenter photoUploadPresenter;
    FeedbackPresenter feedbackPresenter;
    /**
     * Feedback type code: "1", "2" or "3" for the three rows, starting at "1".
     */
    private String submitType = "1";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        titleBar.setCenterTitle(R.string.feedback);
        photoList = (RecyclerView) findViewById(R.id.recycler_view_photo);
        descriptionEdit = (EditText) findViewById(R.id.descrilbe_problems_et);
        descriptionCount = (TextView) findViewById(R.id.descrilbe_problems_text_num);
        dysfunctionLayout = (LinearLayout) findViewById(R.id.ll_check_dysfunction);
        dysfunctionCheck = (CheckBox) findViewById(R.id.select_cb1);
        adviseLayout = (LinearLayout) findViewById(R.id.ll_product_advise);
        adviseCheck = (CheckBox) findViewById(R.id.select_cb2);
        otherLayout = (LinearLayout) findViewById(R.id.ll_other_problems);
        otherCheck = (CheckBox) findViewById(R.id.select_cb3);
        photoCount = (TextView) findViewById(R.id.tv_photo_num);
        submitButton = (Button) findViewById(R.id.btn_submit);

        photoUploadPresenter = new ImageUploadPresenter(this);
        // Both presenters report back to this screen through the view interfaces it implements.
        feedbackPresenter = new FeedbackPresenter(this);

        photoPaths = new ArrayList<String>();
        photoAdapter = new FeedbackImageAdapter(this);
        photoList.setAdapter(photoAdapter);
        photoList.setLayoutManager(new GridLayoutManager(this, 4));
        // Starts with only the marker, so the grid first shows just the add tile.
        photoPaths.add("Add photo");
        photoAdapter.setData(photoPaths);
        initListeners();
        descriptionEdit.clearFocus();
    }

    private void initListeners() {
        photoAdapter.setListener(new FeedbackImageAdapter.FeedbackImageListener() {
            @Override
            public void onAddPhoto() {
                // Passes the list size with the marker counted, so two photos plus the marker pass
                // 3. The "goods" tag is the one onMessageEvent checks.
                UISkipUtils.startAlbumSelectDialogActivity(context, photoPaths.size(), "goods");
            }

            @Override
            public void onPreview(int position) {

            }

            @Override
            public void onDelete(int position) {
                if (position >= 0 && position <= photoPaths.size()) {
                    photoPaths.remove(position);
                }
                // Restores the marker if it is absent: four photos with no marker, minus one,
                // become three photos plus the marker.
                if (!photoPaths.contains("Add photo")) {
                    photoPaths.add("Add photo");
                }
                photoAdapter.setData(photoPaths);
                updatePhotoCount();
            }
        });
        descriptionEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String editable = s.toString();
                int len = 0;
                if (!TextUtils.isEmpty(editable)) {
                    len = editable.length();
                }
                // Above 200 characters the last character is deleted and the text is set again,
                // with the cursor put back. That change runs this watcher again, so the text keeps
                // shrinking until the counter branch is reached.
                if (len > 200) {
                    s.delete(len - 1, len);
                    int selEndIndex = descriptionEdit.getSelectionEnd();
                    descriptionEdit.setText(s);
                    descriptionEdit.setSelection(selEndIndex);
                } else {
                    String fontStr = "<font color='#%s'>%s</font>";
                    String color1 = "0a0a0a";
                    String color2 = "cccccc";
                    // Builds the counter as HTML: 37 characters give 37 in dark text followed by
                    // /200 in grey.
                    String str2 = String.format(fontStr, color1, len) + String.format(fontStr, color2, "/200");
                    descriptionCount.setText(Html.fromHtml(str2));
                }
            }
        });
        dysfunctionLayout.setOnClickListener(this);
        dysfunctionCheck.setOnClickListener(this);
        adviseLayout.setOnClickListener(this);
        adviseCheck.setOnClickListener(this);
        otherLayout.setOnClickListener(this);
        otherCheck.setOnClickListener(this);

        String fontStr = "<font color='#%s'>%s</font>";
        String color1 = "0a0a0a";
        String color2 = "cccccc";
        String descriptionText = String.format(fontStr, color1, "0") + String.format(fontStr, color2, "/200");
        // Both counters start at zero: 0/200 for the text and 0/4 for the photos.
        descriptionCount.setText(Html.fromHtml(descriptionText));

        String photoText = String.format(fontStr, color1, "0") + String.format(fontStr, color2, "/4");
        photoCount.setText(Html.fromHtml(photoText));
        submitButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_submit:
                submitFeedback();
                break;
            // Tapping a row or its checkbox does the same thing. All boxes are cleared and one is
            // rechecked, which keeps the choice exclusive, and focus and the keyboard move to the
            // description.
            case R.id.ll_check_dysfunction:
            case R.id.select_cb1:
                clearCheckBoxes();
                dysfunctionCheck.setChecked(true);
                submitType = "1";
                descriptionEdit.requestFocus();
                KeyboardUtils.showKeyboard(descriptionEdit, this);
                break;
            case R.id.ll_product_advise:
            case R.id.select_cb2:
                clearCheckBoxes();
                adviseCheck.setChecked(true);
                submitType = "2";
                descriptionEdit.requestFocus();
                KeyboardUtils.showKeyboard(descriptionEdit, this);
                break;
            case R.id.ll_other_problems:
            case R.id.select_cb3:
                clearCheckBoxes();
                otherCheck.setChecked(true);
                submitType = "3";
                descriptionEdit.requestFocus();
                KeyboardUtils.showKeyboard(descriptionEdit, this);
                break;
        }
    }

    private void submitFeedback(){
        if (TextUtils.isEmpty(submitType)){
            ToastUtils.show(this, "Please select feedback type");
            return;
        }

        // The description must contain something other than whitespace.
        if (TextUtils.isEmpty(descriptionEdit.getText().toString().trim())){
            ToastUtils.show(this, "Please describe the problems and advise you encountered when using MARKETLY.");
            return;
        }

        // Works on a copy so that removing the marker does not change the list the grid shows.
        List<String> paths = new ArrayList<String>(photoPaths);
        if (paths.contains("Add photo")) {
            paths.remove("Add photo");
        }

        String str = "";
        // Joins with commas and trims the trailing one: [a, b] gives "a,b", and no photos give an
        // empty string.
        for (int i = 0; i < paths.size(); i++) {
            str += paths.get(i) + ",";
        }
        if (str.length() > 0) {
            str = str.substring(0, str.length() - 1);
        }
        showLoading();
        feedbackPresenter.submitFeedback(UserUtils.getInstances().getMemberId(),
                descriptionEdit.getText().toString().trim(), submitType,  str);
    }

    private void clearCheckBoxes(){
        dysfunctionCheck.setChecked(false);
        adviseCheck.setChecked(false);
        otherCheck.setChecked(false);
    }

    @Override
    public void onLoadingView() {

    }

    @Override
    public void onMessageEvent(VersionUpdateEvent event) {
        super.onMessageEvent(event);
        // Handles only type 150 with the "goods" tag that was set when the picker was opened;
        // other events go only to the base class.
        if (150 == event.type
                && "goods".equals(event.second)){
            List<String> paths = (List<String>) event.first;
            if (ListUtils.isEmpty(paths)) {
                // An empty pick starts no upload and no loading view.
                return;
            }
            showLoading();
            // Uploads the picked local paths; the resulting URLs arrive in onImagesUploaded.
            photoUploadPresenter.uploadImages(paths, "goods");
        }
    }

    private void updatePhotoCount(){
        // Counts photos without the marker: two URLs plus the marker show 2/4.
        int photoNum = photoPaths.contains("Add photo") ? photoPaths.size() - 1 : photoPaths.size();
        String fontStr = "<font color='#%s'>%s</font>";
        String color1 = "0a0a0a";
        String color2 = "cccccc";
        String str2 = String.format(fontStr, color1, photoNum) + String.format(fontStr, color2, "/4");
        photoCount.setText(Html.fromHtml(str2));
    }

    @Override
    public void onImagesUploaded(boolean isSuccess, List<ImageUploadResult> datas, String tag, String channel) {
        hideLoading();
        if (!isSuccess) {
            // A failed upload leaves photoPaths and the grid as they were.
            return;
        }
        if (photoPaths.contains("Add photo")) {
            photoPaths.remove("Add photo");
        }
        for (int i = 0; i < datas.size(); i++) {
            photoPaths.add(datas.get(i).file_url);
        }
        // The marker returns only while there are fewer than four URLs, so at four the add tile
        // disappears.
        if (photoPaths.size() < 4) {
            photoPaths.add("Add photo");
        }
        photoAdapter.setData(photoPaths);
        updatePhotoCount();
    }

    @Override
    public void errorView(String errorMsg, int code, String tag, long orderId) {
        ToastUtils.show(this, errorMsg);
        hideLoading();
    }

    @Override
    public void noNetErrorView(String errorMsg) {
        // Callbacks that arrive after the screen is gone do nothing.
        if (!isAlive()) return;
        hideLoading();
    }

    @Override
    public void onSubmitSuccess(String message) {
        if (!isAlive()) return;
        hideLoading();
        ToastUtils.show(this, "Success");
        finish();
    }

    @Override
    public void noContentView(String emptyMsg, int requestType, String tag) {
        if (!isAlive()) return;
        hideLoading();
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }
}
