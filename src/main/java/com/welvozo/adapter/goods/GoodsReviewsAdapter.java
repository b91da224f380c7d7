/*
 * Renders product reviews: the reviewer's avatar and name, a rating icon, the text, the time and a
 * row of attached image thumbnails.
 */
package com.welvozo.adapter.goods;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.frame.library.widget.imgv.NetImageView;
import com.welvozo.R;
import com.welvozo.bean.good.Comment;

import java.util.List;

public class GoodsReviewsAdapter extends BaseQuickAdapter<Comment, BaseViewHolder> {

    public GoodsReviewsAdapter() {
        super(R.layout.goods_detail_reviews_list_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, Comment item) {
        a(helper, item);
    }

    protected void a(BaseViewHolder holder, Comment item) {
        NetImageView iv_head = holder.getView(R.id.iv_head);
        TextView tv_name = holder.getView(R.id.tv_name);
        ImageView iv_review_level = holder.getView(R.id.iv_review_level);
        TextView tv_common_text = holder.getView(R.id.tv_common_text);
        TextView tv_time = holder.getView(R.id.tv_time);
        LinearLayout ll_images = holder.getView(R.id.ll_image);

        // Without member data the name is cleared, but the avatar view keeps whatever the recycled
        // row last loaded.
        if (item.getMember() != null) {
            iv_head.loadImage(item.getMember().getAvatar(), R.drawable.ic_default_icon);
            tv_name.setText(item.getMember().getName());
        } else {
            tv_name.setText("");
        }

        // Score -1 shows the bad icon, 1 the good icon, and 0 or any other value the middle icon;
        // a score of 5, for example, shows middle.
        if (-1 == item.getScore())
            iv_review_level.setImageResource(R.mipmap.bad_common_icon);
        else if (0 == item.getScore())
            iv_review_level.setImageResource(R.mipmap.middle_common_icon);
        else if (1 == item.getScore())
            iv_review_level.setImageResource(R.mipmap.good_common_icon);
        else
            iv_review_level.setImageResource(R.mipmap.middle_common_icon);

        // The content record is read without a null check, so every comment must carry one.
        tv_common_text.setText(item.getContent().getMessage());
        tv_time.setText(item.getCreated_at());
        List<String> image = item.getContent().getImages();

        // Old thumbnails are removed first because a recycled row still holds the previous
        // review's images.
        ll_images.removeAllViews();
        if (image != null && image.size() > 0) {
            ll_images.setVisibility(View.VISIBLE);
            for (int i = 0; i < image.size(); i++) {
                // Each thumbnail is inflated without attaching, so it takes layout params for this
                // container, and is then added explicitly.
                View view = LayoutInflater.from(mContext).inflate(R.layout.review_commom_image, ll_images, false);
                NetImageView iv_image = (NetImageView) view;
                iv_image.loadImage(image.get(i), R.drawable.ic_default_icon);
                ll_images.addView(iv_image);
            }
        } else
            ll_images.setVisibility(View.GONE);
    }
}
