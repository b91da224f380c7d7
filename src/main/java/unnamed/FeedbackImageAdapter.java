/*
 * Shows feedback images in a grid of FeedbackImageHolder cells. Each dataList entry is an image
 * path, and the literal entry "Add photo" stands for the add tile. Tapping the add tile asks the
 * listener for a new photo, tapping any other image asks for a preview of that position, and
 * tapping a delete icon asks to remove that position. Taps do nothing while no listener is set.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.welvozo.R;

public class FeedbackImageAdapter extends BaseRecyclerAdapter {

    FeedbackImageListener listener;

    public void setListener(FeedbackImageListener listener) {
        this.listener = listener;
    }

    public FeedbackImageAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder2 onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FeedbackImageHolder(inflater.inflate(R.layout.feedback_list_item_image_layout,
                parent, false), context);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder2 holder, final int position) {
        if (holder instanceof FeedbackImageHolder) {
            FeedbackImageHolder imageHolder = (FeedbackImageHolder) holder;
            // Each element is cast on bind, so dataList must hold only Strings.
            final String path = (String) dataList.get(position);
            imageHolder.bindData(path, position);

            holder.itemView.findViewById(R.id.iv_fb_image).
                    setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener == null) {
                                return;
                            }
                            // Matching is on the exact string, so the add tile must be stored as
                            // "Add photo" for onAddPhoto to fire.
                            if ("Add photo".equals(path)) {
                                listener.onAddPhoto();
                            } else {
                                listener.onPreview(position);
                            }
                        }
                    });

            holder.itemView.findViewById(R.id.iv_fb_delete)
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener == null) {
                                return;
                            }
                            listener.onDelete(position);
                        }
                    });
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position itself gives every row its own view type, so a holder is only
        // reused for the same position.
        return position;
    }

    public interface FeedbackImageListener {
        void onPreview(int position);
        void onDelete(int position);
        void onAddPhoto();
    }
}
