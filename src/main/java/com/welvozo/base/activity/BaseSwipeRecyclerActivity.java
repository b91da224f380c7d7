package com.welvozo.base.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A refreshable screen around one list. dataList is the list the adapter shows; the screen fills
 * it and calls notifyDataChanged.
 */
public abstract class BaseSwipeRecyclerActivity<T> extends BaseSwipeActivity {

    protected List<T> dataList = new ArrayList<>();

    protected RecyclerView recyclerView;

    /**
     * Shows the adapter in a vertical list.
     */
    protected void initRecyclerView(int recyclerViewId, RecyclerView.Adapter adapter) {
        initRecyclerView(recyclerViewId, new LinearLayoutManager(this), adapter);
    }

    protected void initRecyclerView(int recyclerViewId, RecyclerView.LayoutManager layoutManager, RecyclerView.Adapter adapter) {
        recyclerView = (RecyclerView) findViewById(recyclerViewId);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    protected void notifyDataChanged() {
        if (recyclerView != null && recyclerView.getAdapter() != null) {
            recyclerView.getAdapter().notifyDataSetChanged();
        }
    }
}
