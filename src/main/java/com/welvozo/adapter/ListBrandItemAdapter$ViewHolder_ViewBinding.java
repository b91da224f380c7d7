/*
 * Connects a brand row holder to its image, name text and divider by looking each up by id. The
 * image and text must exist with the right type, or construction fails. The divider is taken as a
 * plain View. unbind clears all three fields and the stored holder, and calling it twice throws
 * IllegalStateException.
 */
package com.welvozo.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.frame.library.widget.imgv.NetImageView;
import com.welvozo.R;

import butterknife.internal.Utils;

public class ListBrandItemAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ListBrandItemAdapter.ViewHolder target;

    public ListBrandItemAdapter$ViewHolder_ViewBinding(ListBrandItemAdapter.ViewHolder target, View source) {
        this.target = target;
        target.mImageView = Utils.findRequiredViewAsType(source, R.id.brand_image, "field 'mImageView'", NetImageView.class);
        target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
        target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    }

    @Override
    public void unbind() {
        ListBrandItemAdapter.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mImageView = null;
        target.tv = null;
        target.line = null;
    }
}
