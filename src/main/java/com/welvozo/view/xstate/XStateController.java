package com.welvozo.view.xstate;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A container that shows either its content or one of three state views: loading, empty and
 * error. The children the layout gives it are the content; the state views are set in code and
 * stay hidden until their show method is called. The content shows at first.
 */
public class XStateController extends FrameLayout {

    private final List<View> contentViews = new ArrayList<>();
    private View loadingView;
    private View emptyView;
    private View errorView;

    public XStateController(Context context) {
        this(context, null);
    }

    public XStateController(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XStateController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            contentViews.add(getChildAt(i));
        }
    }

    public void setLoadingView(View view) {
        loadingView = replaceStateView(loadingView, view);
    }

    public View getLoadingView() {
        return loadingView;
    }

    public void setEmptyView(View view) {
        emptyView = replaceStateView(emptyView, view);
    }

    public View getEmptyView() {
        return emptyView;
    }

    public void setErrorView(View view) {
        errorView = replaceStateView(errorView, view);
    }

    public View getErrorView() {
        return errorView;
    }

    public void showLoadingView() {
        showOnly(loadingView);
    }

    public void showEmptyView() {
        showOnly(emptyView);
    }

    public void showErrorView() {
        showOnly(errorView);
    }

    public void showContentView() {
        showOnly(null);
    }

    private View replaceStateView(View oldView, View newView) {
        if (oldView == newView) {
            return newView;
        }
        int visibility = View.GONE;
        if (oldView != null) {
            visibility = oldView.getVisibility();
            removeView(oldView);
        }
        if (newView != null) {
            newView.setVisibility(visibility);
            addView(newView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        return newView;
    }

    /**
     * Shows the given state view and hides the others and the content; null shows the content.
     */
    private void showOnly(View stateView) {
        for (View content : contentViews) {
            content.setVisibility(stateView == null ? View.VISIBLE : View.GONE);
        }
        setShown(loadingView, stateView);
        setShown(emptyView, stateView);
        setShown(errorView, stateView);
    }

    private static void setShown(View view, View shownView) {
        if (view != null) {
            view.setVisibility(view == shownView ? View.VISIBLE : View.GONE);
        }
    }
}
