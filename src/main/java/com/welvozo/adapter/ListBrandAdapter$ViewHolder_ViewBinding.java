/*
 * Connects a brand-group row holder to its title text and nested list by looking each up by id.
 * Construction fails if either view is missing or has the wrong type. unbind clears both fields
 * and the stored holder. A second call throws IllegalStateException because the holder is already
 * gone.
 */
package com.welvozo.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.welvozo.R;

import butterknife.internal.Utils;

public class ListBrandAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ListBrandAdapter.ViewHolder target;

    public ListBrandAdapter$ViewHolder_ViewBinding(ListBrandAdapter.ViewHolder target, View source) {
        this.target = target;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_brand_cate, "field 'tvTitle'", TextView.class);
        target.rlPage = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'rlPage'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ListBrandAdapter.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.tvTitle = null;
        target.rlPage = null;
    }
}
