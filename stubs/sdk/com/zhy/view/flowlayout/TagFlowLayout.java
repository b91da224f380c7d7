/*
 * Stand-in for the flow layout library (com.zhy.view.flowlayout), which no registry serves: only
 * the members this app calls.
 */
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

import java.util.HashSet;
import java.util.Set;

/**
 * A {@link FlowLayout} of tags from a {@link TagAdapter} that keeps a selection. A tap on a tag
 * goes to the OnTagClickListener and toggles the tag: with a max select count of 1 it moves the
 * selection to that tag; with a larger count a tag is added only while there is room. A selected
 * tag view is marked with setSelected(true) (and setChecked(true) when it is Checkable).
 */
public class TagFlowLayout extends FlowLayout {

    private TagAdapter tagAdapter;
    /** At most this many tags selected; -1 for no limit. */
    private int maxSelectCount = -1;
    private final Set<Integer> selectedPositions = new HashSet<>();
    private OnTagClickListener onTagClickListener;

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.onTagClickListener = listener;
    }

    public void setMaxSelectCount(int count) {
        if (count >= 0 && selectedPositions.size() > count) {
            selectedPositions.clear();
            markSelection();
        }
        this.maxSelectCount = count;
    }

    public void setAdapter(TagAdapter adapter) {
        this.tagAdapter = adapter;
        adapter.attach(this);
        selectedPositions.clear();
        selectedPositions.addAll(adapter.getPreCheckedList());
        onDataChanged();
    }

    public TagAdapter getAdapter() {
        return tagAdapter;
    }

    /** The selected positions, in no particular order. */
    public Set<Integer> getSelectedList() {
        return new HashSet<>(selectedPositions);
    }

    @SuppressWarnings("unchecked")
    void onDataChanged() {
        removeAllViews();
        int count = tagAdapter.getCount();
        for (int i = 0; i < count; i++) {
            View tag = tagAdapter.getView(this, i, tagAdapter.getItem(i));
            final int position = i;
            tag.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggle(position);
                    if (onTagClickListener != null) {
                        onTagClickListener.onTagClick(v, position, TagFlowLayout.this);
                    }
                }
            });
            addView(tag);
        }
        selectedPositions.retainAll(positionsBelow(count));
        markSelection();
    }

    void setSelection(Set<Integer> positions) {
        selectedPositions.clear();
        selectedPositions.addAll(positions);
        selectedPositions.retainAll(positionsBelow(getChildCount()));
        markSelection();
    }

    private void toggle(int position) {
        if (selectedPositions.contains(position)) {
            selectedPositions.remove(position);
        } else if (maxSelectCount == 1) {
            selectedPositions.clear();
            selectedPositions.add(position);
        } else if (maxSelectCount < 0 || selectedPositions.size() < maxSelectCount) {
            selectedPositions.add(position);
        }
        markSelection();
    }

    private void markSelection() {
        for (int i = 0; i < getChildCount(); i++) {
            View tag = getChildAt(i);
            boolean selected = selectedPositions.contains(i);
            tag.setSelected(selected);
            if (tag instanceof Checkable) {
                ((Checkable) tag).setChecked(selected);
            }
        }
    }

    private static Set<Integer> positionsBelow(int count) {
        Set<Integer> positions = new HashSet<>();
        for (int i = 0; i < count; i++) {
            positions.add(i);
        }
        return positions;
    }
}
