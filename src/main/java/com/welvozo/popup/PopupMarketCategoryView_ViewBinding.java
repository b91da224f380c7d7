/*
 * Connects a PopupMarketCategoryView to its inflated layout. It finds the arrow image and the
 * recycler view in the source view and stores them in the target's fields. Clicks on the arrow and
 * on the view with id view are routed to target.onClick through debouncing listeners. unbind
 * reverses all of this and may run only once.
 */
package com.welvozo.popup;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.welvozo.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PopupMarketCategoryView_ViewBinding implements Unbinder {
    /**
     * Held until unbind, and null afterwards to mark the bindings as cleared.
     */
    private PopupMarketCategoryView target;

    /**
     * The clickable views are kept so that unbind can detach their listeners.
     */
    private View ivArrowView;
    private View backgroundView;

    public PopupMarketCategoryView_ViewBinding(final PopupMarketCategoryView target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent, and the text names the field and method in
        // that error.
        view = Utils.findRequiredView(source, R.id.iv_arrow, "field 'ivArrow' and method 'onClick'");
        // Cast to ImageView, and the cast fails with an error naming the field if the view has
        // another type.
        target.ivArrow = Utils.castView(view, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
        ivArrowView = view;
        // The debouncing listener drops rapid repeat clicks before calling the popup's handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.popup_recycler_view = Utils.findRequiredViewAsType(source, R.id.popup_recycler_view, "field 'popup_recycler_view'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.view, "method 'onClick'");
        backgroundView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PopupMarketCategoryView target = this.target;
        // A second call throws, because the first call nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivArrow = null;
        target.popup_recycler_view = null;

        // Listeners are detached so the views no longer hold a reference to the popup.
        ivArrowView.setOnClickListener(null);
        ivArrowView = null;
        backgroundView.setOnClickListener(null);
        backgroundView = null;
    }
}
