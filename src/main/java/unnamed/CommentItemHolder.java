/*
 * Fills one review row from a Comment: the constructor looks up the child views once, and
 * bindComment writes the reviewer name and avatar, a rating icon chosen from the score, the
 * message text, and up to three thumbnails built in code. The image row is emptied and rebuilt on
 * each call, so the same holder can be bound to another comment without keeping earlier
 * thumbnails.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.frame.library.widget.imgv.NetImageView;
import com.welvozo.R;
import com.welvozo.bean.good.Comment;

import java.util.ArrayList;
import java.util.List;

public class CommentItemHolder {
    private Context context;
    private ImageView levelIcon;
    private TextView contentText;
    private NetImageView avatarImage;
    private TextView nameText;
    private LinearLayout imageContainer;

    public CommentItemHolder(View v, Context c){
        context = c;
        levelIcon = (ImageView) v.findViewById(R.id.iv_common_level);
        contentText = (TextView) v.findViewById(R.id.tv_common_text);
        avatarImage = (NetImageView) v.findViewById(R.id.iv_commom_head);
        nameText = (TextView) v.findViewById(R.id.tv_commom_name);
        imageContainer = (LinearLayout) v.findViewById(R.id.ll_image);
    }

    /**
     * A null model returns before any view is touched, so the row keeps whatever it showed last.
     */
    public void bindComment(Comment model){
        if(model==null)
            return;
        if(model.getMember() != null){
            nameText.setText(model.getMember().getName());
            avatarImage.loadImage(model.getMember().getAvatar(), R.drawable.ic_default_icon);
        }else{
            nameText.setText("");
        }
        // Scores -1, 0 and 1 pick the bad, middle and good icons; any other score, such as 2 or
        // -5, falls back to the middle icon.
        if(-1 == model.getScore()){
            levelIcon.setImageResource(R.mipmap.bad_common_icon);
        }else if(model.getScore() == 0){
            levelIcon.setImageResource(R.mipmap.middle_common_icon);
        }else if(1 == model.getScore()){
            levelIcon.setImageResource(R.mipmap.good_common_icon);
        }else{
            levelIcon.setImageResource(R.mipmap.middle_common_icon);
        }

        if(model.getContent()!=null)
            contentText.setText(model.getContent().getMessage());
        else
            contentText.setText("");

        // Cleared before the early return below, so a comment without images never keeps
        // thumbnails from an earlier bind.
        imageContainer.removeAllViews();
        // The row is hidden when there is no content or its image list is empty.
        if(model.getContent()==null || ListUtils.size(model.getContent().getImages()) <= 0){
            imageContainer.setVisibility(View.GONE);
            return;
        }
        imageContainer.setVisibility(View.VISIBLE);

        // show at most three images
        List<String> images = new ArrayList<>();
        // With five images, subList(0,3) copies the first three into the local list; with two,
        // both are copied.
        if(model.getContent().getImages().size() > 3){
            images.addAll(model.getContent().getImages().subList(0,3));
        }else{
            images.addAll(model.getContent().getImages());
        }

        for(int i = 0; i < images.size(); i++){
            NetImageView v = new NetImageView(context);
            // Width 0 with weight 1 splits the row evenly among the thumbnails, each 110dp tall;
            // with three images each takes a third of the width left after margins.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, DensityUtils2.dp2px(context, 110.0F));
            lp.weight = 1f;
            // Only gaps between thumbnails get a 5dp right margin, so with three images the first
            // two have one and the last sits flush with the edge.
            if(i != images.size() - 1){
                lp.rightMargin = DensityUtils2.dp2px(context, 5.0F);
            }
            v.setLayoutParams(lp);
            v.loadImage(images.get(i), R.drawable.ic_default_icon);
            imageContainer.addView(v);
        }
    }
}
