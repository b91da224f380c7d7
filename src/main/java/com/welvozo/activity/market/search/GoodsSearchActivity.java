/*
 * Reads a category id, keywords, SKU id, SPU id and an entrance tag from the intent. It stores the
 * keywords in search history and hands all of them to a new GoodsSearchFragment placed in
 * frame_body_search. Later searches, from the search text button or any editor action on the
 * input, hide the keyboard, save the trimmed text and pass it to that same fragment. Each such
 * search also reports a search click to analytics with the entrance.
 */
package com.welvozo.activity.market.search;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvozo.R;
import com.welvozo.api.analysis.analytics.AnalyticsManger;
import com.welvozo.api.analysis.analytics.enums.EntranceEnum;
import com.welvozo.api.db.SearchKeywordStore;
import com.welvozo.base.activity.ToolbarActivity;

import android.support.v4.app.FragmentTransaction;
import unnamed.KeyboardUtils;

/**
 * Search screen with its own search bar (the title bar is hidden) hosting one GoodsSearchFragment.
 * New searches are handed to that fragment instead of recreating it.
 */
public class GoodsSearchActivity extends ToolbarActivity {


    @BindView(R.id.iv_back)
    ImageView iv_back;

    @BindView(R.id.ed_search)
    EditText ed_search;

    @BindView(R.id.tv_search)
    TextView tv_search;

    private GoodsSearchFragment fragment;
    /**
     * Defaults to OTHER until initView replaces it with the value parsed from the "entrance"
     * extra.
     */
    private EntranceEnum entrance = EntranceEnum.OTHER;


    @Override
    protected void initView(Bundle savedInstanceState) {
        String categoryId = getIntent().getStringExtra("DATA");
        String keywords = getIntent().getStringExtra("DATA2");
        String skuId = getIntent().getStringExtra("DATA3");
        String spuId = getIntent().getStringExtra("DATA4");
        entrance = EntranceEnum.getEntrance(getIntent().getStringExtra("entrance"));
        //存储关键字
        saveSearchKeyword(keywords);
        fragment = GoodsSearchFragment.newInstance(categoryId, keywords, skuId, spuId, entrance);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.frame_body_search, fragment);
        fragmentTransaction.commit();
        // Pre-fills the search box only for non-empty keywords. The cursor is then placed after
        // the last character.
        if (!TextUtils.isEmpty(keywords)) {
            ed_search.setText(keywords);
            ed_search.setSelection(ed_search.getText().length());
        }
        // Any editor action, whatever its actionId, triggers a search. Returning false leaves the
        // event unconsumed for the default handling.
        ed_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                search();
                return false;
            }
        });

    }

    /**
     * The layout supplies its own back button and search bar, so the toolbar is turned off.
     */
    @Override
    protected boolean hasTitleBar() {
        return false;
    }


    @OnClick({R.id.iv_back, R.id.tv_search})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back: {
                KeyboardUtils.hideKeyboard(ed_search, this);
                finish();
            }
            break;
            case R.id.tv_search: {
                search();
            }
            break;
        }
    }


    /**
     * 搜索
     */
    private void search() {
        KeyboardUtils.hideKeyboard(ed_search, this);
        // Empty input is not filtered out. An empty string is saved and searched like any other
        // text.
        String searchContent = ed_search.getText().toString().trim();
        //存储关键字
        saveSearchKeyword(searchContent);
        // Guards against fragment being unset. After initView it always holds the instance created
        // there.
        if (fragment != null) {
            fragment.searchKeyword(searchContent);
        }
        AnalyticsManger.getInstances().getMarket().searchBtnClick(entrance, searchContent);
    }


    /**
     * 存储历史关键字
     */
    private void saveSearchKeyword(String searchContent) {
        SearchKeywordStore.getInstances().saveKeyword(searchContent);
    }


    /**
     * Only delegates to the superclass and adds no cleanup of its own.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_good;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

}
