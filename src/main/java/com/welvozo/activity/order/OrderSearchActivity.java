/*
 * Hosts an OrderListFragment in root_layout and passes it the keyword typed into the search box. A
 * search runs on the search button or on any editor action, and each hides the keyboard first. The
 * back button hides the keyboard and closes the screen.
 */
package com.welvozo.activity.order;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.welvozo.R;
import com.welvozo.base.activity.ToolbarActivity;

import unnamed.KeyboardUtils;

public class OrderSearchActivity extends ToolbarActivity implements View.OnClickListener {


    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.ed_search)
    EditText mEdSearch;
    @BindView(R.id.tv_search)
    TextView mTvSearch;
    private OrderListFragment listFragment;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The fragment is created with 0 and kept in a field so performSearch can reach it.
        // commitAllowingStateLoss does not throw when the state has already been saved.
        listFragment = OrderListFragment.newInstance(0);
        getSupportFragmentManager().beginTransaction().replace(R.id.root_layout, listFragment, OrderListFragment.class.getSimpleName()).commitAllowingStateLoss();
        mTvSearch.setOnClickListener(this);
        mIvBack.setOnClickListener(this);
        mEdSearch.setHint(getResources().getString(R.string.search_for_order));
        // Any editor action runs the search; returning false lets the default handling of that
        // action continue.
        mEdSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                performSearch(mEdSearch.getText().toString());
                return false;
            }
        });
        // The keyboard opens right away, so typing can start on entry.
        KeyboardUtils.showKeyboard(mEdSearch, this);
    }

    private void performSearch(String text) {
        KeyboardUtils.hideKeyboard(mEdSearch, this);
        // Guards against a search that arrives before initView has set the fragment.
        if (listFragment != null) {
            listFragment.setKeyword(text);
        }
    }

    /**
     * The layout supplies its own back and search controls instead of the titleBar.
     */
    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_search;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_search) {
            performSearch(mEdSearch.getText().toString());
        } else if (v.getId() == R.id.iv_back) {
            KeyboardUtils.hideKeyboard(mEdSearch, this);
            finish();
        }
    }
}
