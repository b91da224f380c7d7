/*
 * Draws one feedback grid cell from a path string. The "Add photo" entry becomes a padded add tile
 * with its delete icon hidden. Any other non-empty string is loaded as a rounded image with the
 * delete icon shown. A null or empty string leaves the cell as it was.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.frame.library.widget.imgv.SquareImageView;
import com.welvozo.R;

public class FeedbackImageHolder extends BaseRecyclerAdapter.BaseViewHolder2<String> {

    private SquareImageView image;
    private ImageView deleteIcon;
    private Context context;

    public FeedbackImageHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
        image = (SquareImageView) itemView.findViewById(R.id.iv_fb_image);
        deleteIcon = (ImageView) itemView.findViewById(R.id.iv_fb_delete);
    }

    @Override
    public void bindData(String data, int position) {
        super.bindData(data, position);

        if (data != null && !TextUtils.isEmpty(data)) {
            if ("Add photo".equals(data)) {
                deleteIcon.setVisibility(View.GONE);
                // 15dp is converted to pixels for the current screen density, then applied as
                // padding on all four sides.
                int padding = DensityUtils2.dp2px(context, 15f);
                image.setImageResource(R.mipmap.add_photo);
                image.setBackgroundResource(R.drawable.feedback_image_bg);
                image.setPadding(padding, padding, padding, padding);
            } else {
                deleteIcon.setVisibility(View.VISIBLE);
                // Clears the add tile's background and padding, which a reused cell may still
                // carry.
                image.setBackgroundResource(0);
                image.setPadding(0, 0, 0, 0);
                image.loadRoundImage(data,
                        R.drawable.ic_default_icon,
                        context.getResources().getDimensionPixelOffset(
                                R.dimen.icon_default_corners_radius));
            }
        }
    }
}
