/*
 * Connects and disconnects the views of a MarketHorScrollHolder. The constructor looks up the
 * title and the horizontal list in the given view by id and stores them in the holder's fields,
 * and unbind clears them. unbind may run only once: a second call throws IllegalStateException
 * because target is already null.
 */
package com.welvozo.adapter.speical.market.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvozo.R;
import com.welvozo.view.MarketItemTitleView;

public class MarketHorScrollHolder_ViewBinding implements Unbinder {
    private MarketHorScrollHolder target;

    public MarketHorScrollHolder_ViewBinding(MarketHorScrollHolder target, View source) {
        this.target = target;

        // A required lookup: a missing id or a wrong view type fails here, and the message names
        // the field.
        target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", MarketItemTitleView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        MarketHorScrollHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleView = null;
        target.recyclerView = null;
    }
}
