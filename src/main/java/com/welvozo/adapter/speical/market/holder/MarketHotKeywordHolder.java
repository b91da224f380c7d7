/*
 * Shows a section of search keywords as tappable tags: hot keywords with a hot-search icon, or
 * search history with a delete button, depending on the section type. bindSpecial builds a fresh
 * tag adapter on each bind. Tapping a tag hides the keyboard and opens goods search with that
 * keyword's value. The delete button works only after setFragmentManager has supplied a
 * FragmentManager. It then shows a confirm dialog whose confirm step calls the keyword store and
 * removes this section's position from the owning adapter.
 */
package com.welvozo.adapter.speical.market.holder;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.welvozo.R;
import com.welvozo.adapter.speical.SpecialItemType;
import com.welvozo.api.UISkipUtils;
import com.welvozo.api.analysis.analytics.enums.EntranceEnum;
import com.welvozo.api.db.SearchKeywordStore;
import com.welvozo.bean.special.base.BaseSpecialInfo;
import com.welvozo.bean.special.base.MarketKeywordInfo;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

import unnamed.AlertDialogFragment;
import unnamed.BaseSpecialHolder;
import unnamed.KeyboardUtils;
import unnamed.KeywordTagAdapter;

/**
 * 热门关键字
 */

public class MarketHotKeywordHolder extends BaseSpecialHolder {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_keyword_image)
    ImageView iv_keyword_image;
    @BindView(R.id.iv_delete)
    ImageView iv_delete;
    @BindView(R.id.hotword_recycler_view)
    TagFlowLayout tagFlowLayout;

    /**
     * Null until setFragmentManager is called; while it is null the delete button does nothing.
     */
    private FragmentManager fragmentManager;

    public MarketHotKeywordHolder(View view) {
        super(view);
    }

    @Override
    public void bindSpecial(BaseSpecialHolder holder, BaseSpecialInfo info, final int position) {
        tv_title.setVisibility(View.VISIBLE);
        tv_title.setText(info.getTitle());
        // Final so the tag click listener below can read it; the tapped tag's index is used to
        // look up its entry in this list.
        final List<MarketKeywordInfo> keywords = info == null ? null : info.getItem();
        final String type = info.getType();
        // For any other type neither branch runs, so the icon and the delete button keep whatever
        // visibility the previous bind left.
        if (SpecialItemType.TYPE_KEYWORD.getType().equals(type)) {
            iv_keyword_image.setVisibility(View.VISIBLE);
            iv_keyword_image.setImageResource(R.drawable.ic_hot_search);
            iv_delete.setVisibility(View.GONE);
        } else if (SpecialItemType.TYPE_HISTORY_KEYWORD.getType().equals(type)) {
            iv_keyword_image.setVisibility(View.GONE);
            iv_delete.setVisibility(View.VISIBLE);
        }
        // At most one tag can be selected at a time.
        tagFlowLayout.setMaxSelectCount(1);
        // A new adapter on every bind, so the tags always match this section's keywords.
        KeywordTagAdapter adapter = new KeywordTagAdapter(keywords);
        adapter.setSelectedType(type);
        tagFlowLayout.setAdapter(adapter);
        tagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                KeyboardUtils.hideKeyboard(view, getContext());
                UISkipUtils.startGoodsSearchActivity(getContext(), null, keywords.get(position).getValue(), null, null, EntranceEnum.SEARCH);
                // Returning true marks the tap as handled.
                return true;
            }
        });

        iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a FragmentManager the dialog can't be added, so the click is ignored.
                if (fragmentManager == null) return;
                showClearHistoryDialog(fragmentManager, position);
            }
        });
    }

    /**
     * Asks for confirmation before clearing the history. On confirm it dismisses the dialog, calls
     * saveOrUpdateSearchKeyword with null and removes the item at position from the adapter that
     * holds this holder; cancel only dismisses.
     */
    private void showClearHistoryDialog(FragmentManager fragmentManager, final int position) {
        final AlertDialogFragment dialog = AlertDialogFragment.newInstance(getString(R.string.search_keyword_history_delete));
        dialog.setListener(new AlertDialogFragment.AlertDialogListener() {
            @Override
            public void onConfirm() {
                dialog.dismissDialog();
                SearchKeywordStore.getInstances().saveOrUpdateSearchKeyword(null);
                getAdapter().removeItem(position);
            }

            @Override
            public void onCancel() {
                dialog.dismissDialog();
            }
        });
        FragmentTransaction tx = fragmentManager.beginTransaction();
        // The isAdded check keeps the same fragment from being added twice.
        // commitAllowingStateLoss lets the commit go through even after the host's state has been
        // saved, where a plain commit would throw.
        if (!dialog.isAdded()) {
            tx.add(dialog, "clear_history_dialog");
        }
        tx.commitAllowingStateLoss();
    }

    /**
     * Returns this so the call can be chained right after construction.
     */
    public MarketHotKeywordHolder setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
        return this;
    }
}
