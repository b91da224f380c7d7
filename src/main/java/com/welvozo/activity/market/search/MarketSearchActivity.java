/*
 * Search entry screen with no title bar that shows MarketSpecialFragment under an input field and
 * opens the keyboard on start. Tapping the search text or pressing the keyboard's search action
 * hands the trimmed query to the goods search screen. The back icon hides the keyboard and closes
 * the screen.
 */
package com.welvozo.activity.market.search;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvozo.R;
import com.welvozo.activity.market.MarketSpecialFragment;
import com.welvozo.api.UISkipUtils;
import com.welvozo.api.analysis.analytics.enums.EntranceEnum;
import com.welvozo.base.activity.ToolbarActivity;

import unnamed.KeyboardUtils;

/**
 * Search entry screen without a title bar. It embeds MarketSpecialFragment in frame_body_search, and
 * a submitted query opens the goods search screen.
 */
public class MarketSearchActivity extends ToolbarActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_good;
    }


    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.ed_search)
    EditText ed_search;
    @BindView(R.id.tv_search)
    TextView tv_search;


    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // commitAllowingStateLoss lets the swap go through even after state was saved, and the
        // fragment is tagged with its simple class name.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.frame_body_search, MarketSpecialFragment.newInstance(null,true),
                        MarketSpecialFragment.class.getSimpleName()).commitAllowingStateLoss();

        ed_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the keyboard's search action is consumed. Returning false for any other
                // action leaves it to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    doSearch();
                    return true;
                }
                return false;
            }
        });

        //弹出键盘
        KeyboardUtils.showKeyboard(ed_search, this);
    }


    @OnClick
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                KeyboardUtils.hideKeyboard(ed_search, this);
                finish();
                break;
            case R.id.tv_search:
                doSearch();
                break;
        }
    }

    /**
     * A blank query is not filtered out, so an empty field still opens goods search with an empty
     * key. The field is cleared after the key is read, so returning to this screen shows an empty
     * box.
     */
    private void doSearch() {
        KeyboardUtils.hideKeyboard(ed_search, this);
        String key = ed_search.getText().toString().trim();

        ed_search.getText().clear();
        UISkipUtils.startGoodsSearchActivity(this, null, key, null, null, EntranceEnum.HOME_INDEX);
    }

}
