/*
 * Connects a photo cell holder to its parent layout, square image and delete icon by looking each
 * up by id. The image and icon must exist with the right type, or construction fails. unbind
 * clears the three fields and the stored holder, and calling it a second time throws
 * IllegalStateException.
 */
package com.welvozo.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.frame.library.widget.imgv.SquareImageView;
import com.welvozo.R;

import butterknife.internal.Utils;

public class ListCameraPhotoAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ListCameraPhotoAdapter.ViewHolder target;

    public ListCameraPhotoAdapter$ViewHolder_ViewBinding(ListCameraPhotoAdapter.ViewHolder target, View source) {
        this.target = target;
        target.rlPage = Utils.findRequiredView(source, R.id.parent_layout, "field 'rlPage'");
        target.siv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'siv'", SquareImageView.class);
        target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    }

    @Override
    public void unbind() {
        ListCameraPhotoAdapter.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.rlPage = null;
        target.siv = null;
        target.ivDelete = null;
    }
}
