/*
 * Fills and clears the view fields of a MarketHotKeywordHolder. The constructor looks up four
 * views in the given view by id: the title text, the keyword icon, the delete icon and the tag
 * flow layout. unbind nulls the target and all four fields, and it throws IllegalStateException if
 * it is called again.
 */
package com.welvozo.adapter.speical.market.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvozo.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class MarketHotKeywordHolder_ViewBinding implements Unbinder {
    private MarketHotKeywordHolder target;

    public MarketHotKeywordHolder_ViewBinding(MarketHotKeywordHolder target, View source) {
        this.target = target;

        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.iv_keyword_image = Utils.findRequiredViewAsType(source, R.id.iv_keyword_image, "field 'iv_keyword_image'", ImageView.class);
        target.iv_delete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'iv_delete'", ImageView.class);
        // The view under the id hotword_recycler_view must be a TagFlowLayout, because the lookup
        // checks the type.
        target.tagFlowLayout = Utils.findRequiredViewAsType(source, R.id.hotword_recycler_view, "field 'tagFlowLayout'", TagFlowLayout.class);
    }

    @Override
    public void unbind() {
        MarketHotKeywordHolder target = this.target;
        // Guards against a second unbind after the target was cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title = null;
        target.iv_keyword_image = null;
        target.iv_delete = null;
        target.tagFlowLayout = null;
    }
}
