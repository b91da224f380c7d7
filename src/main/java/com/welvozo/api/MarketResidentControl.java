package com.welvozo.api;

import android.view.View;

import com.welvozo.view.MarketResidentView;

/**
 * One pinned ("resident") view of the market list: the adapter position it belongs to, its height
 * in dp, and either a fixed view or a provider asked for a fresh view each time it is shown.
 */
public class MarketResidentControl {

    private int position;
    private boolean stateUpdate;
    private MarketResidentView.ViewProvider listener;
    private int height;
    private View view;

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean isStateUpdate() {
        return stateUpdate;
    }

    public void setStateUpdate(boolean stateUpdate) {
        this.stateUpdate = stateUpdate;
    }

    public MarketResidentView.ViewProvider getListener() {
        return listener;
    }

    public void setListener(MarketResidentView.ViewProvider listener) {
        this.listener = listener;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public View getView() {
        return view;
    }

    public void setView(View view) {
        this.view = view;
    }
}
