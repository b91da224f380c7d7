/*
 * Shows or hides a back-to-top view from a RecyclerView's scroll state, and makes a click on that
 * view smooth-scroll the list to position 0. The constructor stores the list and wires the click
 * handler through setBackToTopView. The listener must also be added to the same RecyclerView, or
 * onScrollStateChanged never runs.
 */
package unnamed;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class BackToTopScrollListener extends RecyclerView.OnScrollListener {
    private RecyclerView recyclerView;
    private View backToTopView;

    public BackToTopScrollListener(RecyclerView recyclerView, View backToTopView) {
        this.recyclerView = recyclerView;
        setBackToTopView(backToTopView);
    }

    /**
     * Replaces the view and attaches the click handler to it, so a null view throws
     * NullPointerException. The handler scrolls the stored recyclerView field, not the list passed
     * to the scroll callbacks.
     */
    public void setBackToTopView(View backToTopView) {
        this.backToTopView = backToTopView;
        this.backToTopView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BackToTopScrollListener.this.recyclerView.smoothScrollToPosition(0);

            }
        });
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int scrollState) {
        super.onScrollStateChanged(recyclerView, scrollState);
        // The cast throws ClassCastException unless the layout manager is a LinearLayoutManager or
        // a subclass such as GridLayoutManager.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();

        //判断RecyclerView处于什么状态
        switch (scrollState) {
            // SCROLL_STATE_SETTLING has no case. During a fling or a smooth scroll started by the
            // click handler, the view keeps whatever visibility it already had.
            case RecyclerView.SCROLL_STATE_IDLE:
                if (firstVisiblePosition == 0) { //不滚动时,如果是在第一个位置,不显示 返回顶部
                    backToTopView.setVisibility(View.INVISIBLE);
                } else {
                    backToTopView.setVisibility(View.VISIBLE);
                }
                break;
            case RecyclerView.SCROLL_STATE_DRAGGING:  //滚动时
                backToTopView.setVisibility(View.INVISIBLE);
                break;
        }
    }
}
