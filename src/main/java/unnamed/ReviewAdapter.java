/*
 * Binds one review form per order item and turns each user action into a TypedPayload posted on
 * the default EventBus, tagged with the row position and an action code. Apart from the optional
 * listener and the album picker opened when a photo is added, the adapter keeps no review state of
 * its own; values such as the anonymous flag are read from the bound item.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;

import cn.velrovo.rxnet.utils.LogUtils;

import com.welvozo.R;
import com.welvozo.api.UISkipUtils;
import com.welvozo.bean.order.ExtendOrderGoodsBean;
import org.greenrobot.eventbus.EventBus;

public class ReviewAdapter extends BaseRecyclerAdapter {

    /**
     * Package-visible and optional; only the add-photo action consults it.
     */
    OnReviewItemListener listener;

    public ReviewAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseRecyclerAdapter.ItemViewHolder createItemHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.activity_order_review_item, parent, false);
        return new ExtendOrderGoodsViewHolder(itemView, context);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemHolder((BaseRecyclerAdapter.ItemViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    @Override
    public void bindItemHolder(BaseRecyclerAdapter.ItemViewHolder viewHolder, int position) {
        final ExtendOrderGoodsBean item = (ExtendOrderGoodsBean) getItem(position);
        if (viewHolder instanceof ExtendOrderGoodsViewHolder) {
            ExtendOrderGoodsViewHolder extendOrderGoodsViewHolder = (ExtendOrderGoodsViewHolder) viewHolder;
            // Rows are never recycled, so the text watcher added below stays on a single row;
            // addTextChangedListener adds rather than replaces, so reusing a row would stack
            // watchers that post events for several positions.
            extendOrderGoodsViewHolder.setIsRecyclable(false);
            extendOrderGoodsViewHolder.bindData(item, position);

            // onPreview does nothing; onDelete and onAddPhoto use the bound row position, and
            // onDelete also passes the image index.
            extendOrderGoodsViewHolder.photoAdapter.setListener(new FeedbackImageAdapter.FeedbackImageListener() {
                @Override
                public void onPreview(int position) {

                }

                @Override
                public void onDelete(int index) {
                    // 257: image deleted
                    EventBus.getDefault().post(new TypedPayload(position, index, 257));
                }

                @Override
                public void onAddPhoto() {
                	// The listener learns which row is adding photos before the album picker
                	// opens.
                	if(listener!=null){
                		listener.onItemSelected(position);
                	}
                    // The second argument is the item's current image count plus one: with 2
                    // images, 3 is passed. item.images must be non-null here.
                    UISkipUtils.startAlbumSelectDialogActivity(context, item.images.size() + 1, "evaluate");
                }
            });

            extendOrderGoodsViewHolder.commentEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    // Every text change logs the full text and posts it with code 256, so
                    // subscribers receive the whole current text rather than a delta.
                    LogUtils.e(charSequence.toString());
                    // 256: review text changed
                    EventBus.getDefault().post(new TypedPayload(position, charSequence.toString(), 256));
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });

            // 255: review level clicked (1 good, 0 middle, -1 bad)
            extendOrderGoodsViewHolder.goodIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EventBus.getDefault().post(new TypedPayload(position, 1, 255));
                }
            });
            extendOrderGoodsViewHolder.middleIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EventBus.getDefault().post(new TypedPayload(position, 0, 255));
                }
            });
            extendOrderGoodsViewHolder.badIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EventBus.getDefault().post(new TypedPayload(position, -1, 255));
                }
            });

            // 258: anonymous flag toggled
            extendOrderGoodsViewHolder.anonymousLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The payload carries a new anonymous value computed from the item's current
                    // flag: 1 posts 0, and any other value posts 1. The item itself is not changed
                    // here, so repeated taps post the same value until isanonymous is updated
                    // elsewhere.
                    if (item.isanonymous == 1) {
                        EventBus.getDefault().post(new TypedPayload(position, 0, 258));
                    } else {
                        EventBus.getDefault().post(new TypedPayload(position, 1, 258));
                    }
                }
            });
        }
    }

    public interface OnReviewItemListener {
        void onItemSelected(int position);
    }

    /**
     * Replaces any earlier listener; passing null only turns off the add-photo notification.
     */
    public void setOnReviewItemListener(OnReviewItemListener listener) {
        this.listener = listener;
    }

}
