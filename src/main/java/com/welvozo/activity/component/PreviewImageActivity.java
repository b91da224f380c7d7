/*
 * Pages through the media chosen in the album, showing their paths in a ViewPager and the count
 * "selected of allowed" in the title bar. The list, the first path and the allowed count are read
 * in initData from the bundle under "DATA_LIST", "DATA" and "size", and initPreview relies on
 * mediaList having been filled there. Confirming passes the path list, the first path and code 150
 * to postEvent. It then removes AlbumListActivity from the ActivityManager stack and finishes, so
 * both selection screens close together.
 */
package com.welvozo.activity.component;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.frame.library.base.mediahelper.Media;
import com.welvozo.R;
import com.welvozo.api.ActivityManager;
import com.welvozo.base.activity.ToolbarActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.ListUtils;
import unnamed.StatusBarHelper;
import unnamed.ImagePagerAdapter;

/**
 *  预览图片
 */

public class PreviewImageActivity extends ToolbarActivity implements View.OnClickListener {


    private ViewPager viewPager;
    private TextView okButton;
    private String firstPath;
    private ImagePagerAdapter adapter;
    private List<String> pathList;
    private List<Media> mediaList;
    private int selectedCount = 5;

    @Override
    protected void initStatusBar() {

        StatusBarHelper.setStatusBarColor(this, Color.BLACK, 0);
        StatusBarHelper.setLightMode(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        firstPath = savedInstanceState.getString("DATA");
        mediaList = savedInstanceState.getParcelableArrayList("DATA_LIST");
        // When "size" is missing this yields 0 and replaces the field's initial 5.
        selectedCount = savedInstanceState.getInt("size", 0);
    }


    @Override
    protected void initView(Bundle savedInstanceState) {

        viewPager = findViewById(R.id.view_pager);
        okButton = findViewById(R.id.image_list_ok);
        okButton.setOnClickListener(this);
        initPreview();
    }

    /**
     * 图片预览
     */
    private void initPreview() {
        titleBar.setCenterTitle(R.string.btn_preview);
        titleBar.setBarBackgroundColor(R.color.color_282828);
        // With a null or empty list only the title is set: no adapter is attached, and pathList
        // stays null, so confirmSelection then passes null.
        if (ListUtils.isEmpty(mediaList)) {
            return;
        }
        final int size = mediaList.size();
        // Presized to the media count, since exactly one path is added per Media.
        pathList = new ArrayList<>(size);
        for (Media media : mediaList) {
            pathList.add(media.path);
        }
        // For example, 3 media with selectedCount 9 fill the image_select_text format with 3 and
        // 9.
        titleBar.setRightText(Html.fromHtml(getString(R.string.image_select_text, size, selectedCount)));
        adapter = new ImagePagerAdapter(this);
        viewPager.setAdapter(adapter);
        adapter.setPaths(pathList);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_image_preview;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.image_list_ok) {
            confirmSelection();
        }
    }

    /**
     * 完成选择，返回资源路径
     */
    private void confirmSelection() {
        postEvent(pathList,firstPath, 150);
        // Closing the album list as well returns the user past both selection screens in one step.
        ActivityManager.getInstance().popSpecifyActivity(AlbumListActivity.class);
        finish();
    }


}
