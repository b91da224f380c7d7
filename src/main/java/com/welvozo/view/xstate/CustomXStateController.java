/*
 * Extends XStateController with fixed loading, empty and error views and helpers that set up each
 * state before showing it. onFinishInflate installs the three views, and the overridden getters
 * cast back to those types so callers can configure them without casting. The empty and error
 * helpers write text, icon and button visibility into those views, and the show helpers switch the
 * visible state.
 */
package com.welvozo.view.xstate;

import android.content.Context;
import android.util.AttributeSet;

import com.welvozo.R;

import unnamed.ErrorView;
import unnamed.LoadingView;

public class CustomXStateController extends XStateController {
    public CustomXStateController(Context context) {
        this(context, null);
    }

    public CustomXStateController(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomXStateController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Only layout inflation triggers this, so a controller built from code in Java must call
        // initViews itself before the typed getters or helpers are used.
        initViews();
    }

    /**
     * Each call replaces the state views with new instances, so settings or listeners applied to
     * the old ones are lost.
     */
    public void initViews() {
        Context context = getContext();
        setLoadingView(new LoadingView(context));
        setEmptyView(new EmptyView(context));
        setErrorView(new ErrorView(context));
    }

    //所有的View都直接暴露出去，方便各种设置相关和逻辑处理
    @Override
    public LoadingView getLoadingView() {
        return (LoadingView) super.getLoadingView();
    }

    @Override
    public EmptyView getEmptyView() {
        return (EmptyView) super.getEmptyView();
    }

    @Override
    public ErrorView getErrorView() {
        return (ErrorView) super.getErrorView();
    }

    public void showLoading() {
        showLoadingView();
    }

    public void showEmpty() {
        showEmptyView();
    }

    public void showContent() {
        showContentView();
    }

    //EmptyView的方法

    public EmptyView setEmptyText(String s) {
        EmptyView emptyView = getEmptyView();
        emptyView.setNoDataText(s);
        return emptyView;
    }

    public EmptyView setEmptyImageAndText(int resId, String s) {
        EmptyView emptyView = getEmptyView();
        emptyView.setNoDataImage(resId);
        emptyView.setNoDataText(s);
        return emptyView;
    }

    public void setOnEmptyListener(EmptyView.OnEmptyListener listener) {
        EmptyView emptyView = getEmptyView();
        emptyView.setOnEmptyListener(listener);
    }

    //ErrorView的方法

    public ErrorView setErrorIconAndTips(int resId, String s) {
        ErrorView errorView = getErrorView();
        errorView.setIconResource(resId);
        errorView.setTips(s);
        return errorView;
    }

    public void showError(String s) {
        // Same as setErrorState: shows the text with the generic error image, a refresh action,
        // and no check-network action.
        setErrorState(s);
    }

    public void setErrorState(String s) {
        ErrorView errorView = getErrorView();
        errorView.setTips(s);
        // The icon is set on every call, so an icon set earlier through setErrorIconAndTips is
        // overwritten here.
        errorView.setIconResource(R.mipmap.car_img);
        errorView.setRefreshVisible(true);
        errorView.setCheckNetworkVisible(false);
        showErrorView();
    }

    public void showNoNetError() {
        // Unlike setErrorState, this also shows the check-network action next to refresh, and uses
        // the no-network icon and string.
        ErrorView errorView = setErrorIconAndTips(R.mipmap.ic_no_net_icon, getResources().getString(R.string.error_no_net));
        errorView.setRefreshVisible(true);
        errorView.setCheckNetworkVisible(true);
        showErrorView();
    }

    public void setOnReloadClickListener(ErrorView.ReloadListener listener) {
        ErrorView errorView = getErrorView();
        errorView.setOnReloadClickListener(listener);
    }

}
