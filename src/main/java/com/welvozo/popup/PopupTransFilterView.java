/*
 * Filter popup with a tag flow layout for types and two text fields, lowest and highest. The user
 * can pick at most one type tag. Tapping the enter view hands the last tapped type and both
 * trimmed texts to the listener, then closes the popup. Both cancel views only close it. setTypes
 * must run before any tags appear.
 */
package com.welvozo.popup;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;

import butterknife.BindView;

import com.welvozo.R;
import com.welvozo.bean.personal.balance.TransTypeInfo;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

import unnamed.BasePopupWindow;
import unnamed.TransTypeTagAdapter;

public class PopupTransFilterView extends BasePopupWindow {

    @BindView(R.id.lowest_edt)
    EditText edtLowest;
    @BindView(R.id.highest_edt)
    EditText edtHighest;
    @BindView(R.id.popup_recycler_view)
    TagFlowLayout mFlowLayout;

    private TransTypeTagAdapter tagAdapter;
    private OnFilterListener listener;
    private TransTypeInfo selectedType;

    @Override
    public View createContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.popup_trans_filter_view, null);
    }

    @Override
    public void initPopupWindow(PopupWindow popupWindow) {
        // Lets the soft keyboard show for the edit texts and resizes the window so the fields stay
        // visible above it.
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    public PopupTransFilterView(Activity activity) {
        super(activity);
        // These views have no bound fields, so they are looked up directly in the content view.
        bindDismissOnClick(getContentView().findViewById(R.id.cancel_tv));
        bindDismissOnClick(getContentView().findViewById(R.id.cancel_btn));
        getContentView().findViewById(R.id.enter_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // selectedType stays null until a tag is tapped, and an empty field yields an
                    // empty string after trim.
                    listener.onFilter(selectedType, edtLowest.getText().toString().trim(), edtHighest.getText().toString().trim());
                }
                dismissPopup();
            }
        });
    }

    public boolean hasSelection() {
        // True only when setTypes has supplied at least one tag. It does not look at selectedType.
        return tagAdapter == null ? false : tagAdapter.getCount() != 0;
    }

    public void setTypes(final List<TransTypeInfo> types) {
        // Restricts the layout to at most one selected tag.
        mFlowLayout.setMaxSelectCount(1);
        tagAdapter = new TransTypeTagAdapter(mFlowLayout, types);
        mFlowLayout.setAdapter(tagAdapter);
        mFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Every tap records that tag, even a repeat tap on a tag that is already selected.
                selectedType = tagAdapter.getItem(position);
                // The caller's types list is changed in place: only the tapped entry ends up
                // checked, and entries already in the right state are skipped.
                for (int i = 0; i < types.size(); i++) {
                    TransTypeInfo reasonInfo = types.get(i);
                    if (i == position && !reasonInfo.isChecked()) {
                        reasonInfo.setChecked(true);
                        types.set(i, reasonInfo);
                    } else if (i != position && reasonInfo.isChecked()) {
                        reasonInfo.setChecked(false);
                        types.set(i, reasonInfo);
                    }
                }
                // Redraws the tags so the new checked states show.
                tagAdapter.notifyDataChanged();
                return true;
            }
        });
    }

    public void setOnFilterListener(OnFilterListener listener) {
        this.listener = listener;
    }

    public interface OnFilterListener {
        void onFilter(TransTypeInfo type, String lowest, String highest);
    }
}
