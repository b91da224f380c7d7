/*
 * Binds the icon and name views of a ListCategoryIconItemAdapter.ViewHolder by resource id, and
 * nulls them again on unbind. A second unbind throws IllegalStateException because the target is
 * cleared on the first.
 */
package com.welvozo.adapter.speical.item;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.frame.library.widget.imgv.NetImageView;
import com.welvozo.R;

import butterknife.internal.Utils;

public class ListCategoryIconItemAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ListCategoryIconItemAdapter.ViewHolder target;

    public ListCategoryIconItemAdapter$ViewHolder_ViewBinding(ListCategoryIconItemAdapter.ViewHolder viewHolder, View view) {
        this.target = viewHolder;
        // Throws if the civ view is missing or is not a NetImageView, naming the field in the
        // message.
        viewHolder.civ = Utils.findRequiredViewAsType(view, R.id.civ, "field 'civ'", NetImageView.class);
        viewHolder.tvName = Utils.findRequiredViewAsType(view, R.id.name_tv, "field 'tvName'", TextView.class);
    }

    @Override
    public void unbind() {
        ListCategoryIconItemAdapter.ViewHolder viewHolder = this.target;
        if (viewHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before the fields so that the guard above catches a repeated call.
        this.target = null;
        viewHolder.civ = null;
        viewHolder.tvName = null;
    }
}
