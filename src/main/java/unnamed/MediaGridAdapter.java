/*
 * Shows local media in a grid of square cells for picking images, with an optional camera cell in
 * front and a checkmark on selected items. The cell size is computed once from the screen width,
 * column count and a spacing dimension, and every bound cell shares it. Selection lives in
 * selectedMedia: toggleSelect grows it up to maxCount or shrinks it, addUploadedImages extends it
 * from upload results, and setMediaList clears it. When showCamera is set, adapter positions are
 * one ahead of mediaList indexes, and getMedia does that mapping.
 */
package unnamed;

import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.frame.library.base.mediahelper.Media;
import com.frame.library.widget.imgv.NetImageView;
import com.welvozo.R;
import com.welvozo.bean.ImageUploadResult;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MediaGridAdapter extends RecyclerView.Adapter {

	private MediaItemListener listener;

	private boolean showCamera = true;
	private boolean showCheckmark = true;
	private int maxCount;
	private int columns;
	/**
	 * Replaced by the list passed to setMediaList when that list is non-empty, so the adapter then
	 * reads the caller's list directly.
	 */
	private List<Media> mediaList = new ArrayList<>();
	private List<Media> selectedMedia = new ArrayList<>();

	private LayoutInflater inflater;
	private Context context;

	private FrameLayout.LayoutParams itemParams;
	final int itemSize;
	private final int spacing;

	public MediaGridAdapter(Context context, int columns, int maxCount) {
		this.context = context;
		this.columns = columns;
		this.maxCount = maxCount;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		int width;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
			Point size = new Point();
			wm.getDefaultDisplay().getSize(size);
			width = size.x;
		} else {
			width = wm.getDefaultDisplay().getWidth();
		}
		spacing = context.getResources().getDimensionPixelOffset(R.dimen.album_image_padding_bottom);
		// The width is split into columns after removing columns + 1 gaps: two at the edges and
		// one between each pair. Example: width 1080, 3 columns and spacing 10 give (1080 - 4 *
		// 10) / 3 = 346, with integer division dropping the remainder.
		itemSize = (width - (2 + columns - 1) * spacing) / columns;
		itemParams = new FrameLayout.LayoutParams(itemSize, itemSize);
	}

	public void setListener(MediaItemListener listener) {
		this.listener = listener;
	}

	/**
	 * 点击选项变换（勾选，撤销勾选）
	 */
	public void toggleSelect(Media media, int position) {
		if (selectedMedia.contains(media)) {
			selectedMedia.remove(media);
		} else {
			// Example: with maxCount 9 and nine items selected, a tenth tap shows the limit toast
			// and returns before refreshing the cell.
			if (selectedMedia.size() >= maxCount) {
				ToastUtils.show(context, context.getString(R.string.max_image_notice, maxCount));
				return;
			}
			selectedMedia.add(media);
		}
		notifyItemChanged(position); // 更新界面
	}

	// 增加已经上传成功的图片
	public void addUploadedImages(ArrayList<ImageUploadResult> images) {
		for (ImageUploadResult item : images) {
			// The loop stops at the first result with an empty local path; results after it are
			// not matched.
			if (TextUtils.isEmpty(item.localPath)) {
				break;
			}
			Media media = findMediaByPath(item.localPath);
			if (media != null) {
				media.uploaded = true;
				selectedMedia.add(media);
			}
		}

		if (selectedMedia.size() > 0) {
			notifyDataSetChanged();
		}
	}

	// 根据path找到media
	private Media findMediaByPath(String path) {
		// Paths are compared ignoring case, and the first match wins.
		if (mediaList != null && mediaList.size() > 0) {
			for (Media item : mediaList) {
				if (item.path.equalsIgnoreCase(path)) {
					return item;
				}
			}
		}
		return null;
	}

	// 获得被选中的图片
	public List<Media> getSelectedMedia() {
		// Returns the adapter's own list, so changes made by the caller change the selection.
		return selectedMedia;
	}

	public void setMediaList(List<Media> mediaList) {
		// Any earlier selection is dropped whenever a list is set, even an empty one.
		selectedMedia.clear();
		if (mediaList != null && mediaList.size() > 0) {
			this.mediaList = mediaList;
		} else {
			this.mediaList.clear();
		}
		notifyDataSetChanged();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createHolder(parent, viewType);
	}

	public MediaViewHolder createHolder(ViewGroup parent, int viewType) {
		if (viewType == 0) {
			View view = inflater.inflate(R.layout.image_list_item_camera_layout, parent, false);
			return new MediaViewHolder(view);
		} else if (viewType == 1) {
			View view = inflater.inflate(R.layout.image_list_item_image_layout, parent, false);
			return new MediaViewHolder(view);
		} else {
			View view = new View(context);
			return new MediaViewHolder(view);
		}
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		bindViewHolder((MediaViewHolder) holder, position);
	}

	public void bindViewHolder(MediaViewHolder holder, int position) {
		if (showCamera) {
			// Position 0 is the camera cell, so only its root is sized; media cells size the image
			// and shadow views instead.
			if (position == 0) {
				holder.itemView.setLayoutParams(itemParams);
			} else {
				holder.image.setLayoutParams(itemParams);
				holder.shadowBg.setLayoutParams(itemParams);
			}
		} else {
			holder.image.setLayoutParams(itemParams);
		}
		Media data = getMedia(position);
		bindItem(data, holder, position);
	}

	@Override
	public int getItemViewType(int position) {
		if (showCamera) {
			return position == 0 ? 0 : 1;
		} else {
			return 1;
		}
	}

	public Media getMedia(int position) {
		if (showCamera) {
			if (position == 0) {
				// The camera cell has no media, so null is returned and bindItem stops after
				// setting the click listener.
				return null;
			} else {
				return mediaList.get(position - 1);
			}
		} else {
			return mediaList.get(position);
		}
	}

	@Override
	public int getItemCount() {
		return showCamera ? mediaList.size() + 1 : mediaList.size();
	}

	/**
	 * 绑定选项数据,处理圖片多选的圖標
	 */
	private void bindItem(final Media media, MediaViewHolder holder, final int position) {
		// Set before the null check so the camera cell still reports clicks, with null media.
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onItemClick(media, position);
				}
			}
		});

		if (media == null) {
			return;
		}
		if (showCheckmark) {
			holder.checkmark.setVisibility(View.VISIBLE);
			// 设置选中状态
			holder.checkmark.setVisibility(selectedMedia.contains(media) ? View.VISIBLE : View.GONE);
			holder.shadowBg.setVisibility(selectedMedia.contains(media) ? View.VISIBLE : View.GONE);
		} else {
			holder.checkmark.setVisibility(View.GONE);
		}
		File file = new File(media.path);
		// A path with no file on disk shows the default icon; an existing file is loaded at
		// itemSize on both sides.
		if (file.exists()) {
			holder.image.loadImage(file, R.drawable.ic_default_icon, itemSize, itemSize);
		} else {
			holder.image.setImageResource(R.drawable.ic_default_icon);
		}
	}

	public static class MediaViewHolder extends RecyclerView.ViewHolder {

		NetImageView image;
		ImageView checkmark;
		View shadowBg;

		public MediaViewHolder(View itemView) {
			super(itemView);
			image = (NetImageView) itemView.findViewById(R.id.image);
			checkmark = (ImageView) itemView.findViewById(R.id.checkmark);
			shadowBg = itemView.findViewById(R.id.view_shadow_bg);
			itemView.setTag(this);
		}
	}

	public interface MediaItemListener {

		void onItemClick(Media bean, int position);
	}
}
