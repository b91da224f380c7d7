/*
 * Binds and releases the three views of a MarketPopularProductHolder: the title view, the cover
 * image and the horizontal nested list. Each is looked up by id with a type check. unbind clears
 * the target first and then the fields, so a second call finds target null and throws
 * IllegalStateException.
 */
package com.welvozo.adapter.speical.market.holder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.frame.library.widget.imgv.NetImageView;
import com.frame.library.widget.recycler.NestedRecyclerView;
import com.welvozo.R;
import com.welvozo.view.MarketItemTitleView;

public class MarketPopularProductHolder_ViewBinding implements Unbinder {
    private MarketPopularProductHolder target;

    public MarketPopularProductHolder_ViewBinding(MarketPopularProductHolder target, View source) {
        this.target = target;

        target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", MarketItemTitleView.class);
        target.ivBgs = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivBgs'", NetImageView.class);
        // The row must be a NestedRecyclerView, because the holder calls its scroll-alpha methods.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.hor_recycler_view, "field 'recyclerView'", NestedRecyclerView.class);
    }

    @Override
    public void unbind() {
        MarketPopularProductHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleView = null;
        target.ivBgs = null;
        target.recyclerView = null;
    }
}
