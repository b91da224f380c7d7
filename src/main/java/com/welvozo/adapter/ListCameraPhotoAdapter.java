/*
 * Shows a grid of chosen photos. The data list holds image addresses plus a marker entry
 * "add_photo". The marker cell shows a padded add icon that opens the album picker with 1 and
 * "refund". Other cells show the image and a delete icon. Deleting removes the entry at the bound
 * position, refreshes the list and, if an item click listener is set, reports the click with the
 * view tagged "add_photo". Binding from both the base class and RecyclerView goes through
 * bindPhoto.
 */
package com.welvozo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.frame.library.widget.imgv.SquareImageView;
import com.welvozo.R;
import com.welvozo.api.UISkipUtils;

import java.util.List;

import unnamed.BaseGoodsAdapter;
import unnamed.BaseViewHolder2;
import unnamed.DensityUtils2;

public class ListCameraPhotoAdapter extends BaseGoodsAdapter {

    private int itemPadding;
    private int itemSize;

    public ListCameraPhotoAdapter(Context context, List<String> data) {
        super(context, data);
        // A 15dp inset used only on the add cell, so its icon sits inside the square with room
        // around it.
        itemPadding = DensityUtils2.dp2px(context, 15f);
        int scWidth = DensityUtils2.getScreenWidth(context);
        // A quarter of the screen width after removing 4dp. For example, a 1080px screen at
        // density 3 loses 12px, giving (1080 - 12) / 4 = 267px.
        itemSize = (scWidth - DensityUtils2.dp2px(context, 4f)) / 4;

    }


    @Override
    public void bindViewHolder(BaseViewHolder2 viewHolder, int position) {
        bindPhoto((ViewHolder) viewHolder, position);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_adapter_camera_photo_view;
    }

    public ViewHolder createViewHolder(View v) {
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindPhoto((ViewHolder) holder, position);
    }

    public void bindPhoto(final ViewHolder viewHolder, final int position) {
        // The base binding runs first, and this method then sets the cell's own content over it.
        super.bindViewHolder(viewHolder, position);
        final String info = (String) getItem(position);
        // TextUtils.equals handles null, so a null entry falls into the image branch.
        if (TextUtils.equals(info, "add_photo")) {
            viewHolder.ivDelete.setVisibility(View.GONE);
            viewHolder.siv.setImageResource(R.mipmap.add_photo);
            viewHolder.siv.setBackgroundResource(R.drawable.feedback_image_bg);
            viewHolder.siv.setPadding(itemPadding, itemPadding, itemPadding, itemPadding);
            viewHolder.siv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UISkipUtils.startAlbumSelectDialogActivity(getContext(), 1, "refund");
                }
            });
        } else {
            // Each branch sets visibility, background, padding and click handler, because a
            // recycled cell can switch between add cell and image cell.
            viewHolder.ivDelete.setVisibility(View.VISIBLE);
            viewHolder.siv.loadImage(info, position, 500, 500);
            viewHolder.siv.setBackgroundResource(R.color.none);
            viewHolder.siv.setPadding(0, 0, 0, 0);
            // An empty handler replaces the add cell's handler, so a recycled image cell does not
            // open the picker.
            viewHolder.siv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
            viewHolder.ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes by the position captured at bind time, then redraws every cell so
                    // the positions shift.
                    getData().remove(position);
                    notifyDataSetChanged();
                    if (itemClickListener != null) {
                        // The tag is set before the listener runs, so the listener can read it
                        // from the clicked view.
                        v.setTag("add_photo");
                        itemClickListener.onItemClick(viewHolder, v, position);
                    }

                }
            });
        }
    }

    public class ViewHolder extends BaseViewHolder2 {
        @BindView(R.id.iv)
        SquareImageView siv;
        @BindView(R.id.iv_delete)
        ImageView ivDelete;
        @BindView(R.id.parent_layout)
        View rlPage;

        public ViewHolder(View view) {
            super(view);
        }
    }

}
