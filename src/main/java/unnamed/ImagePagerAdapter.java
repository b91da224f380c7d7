/*
 * Feeds a ViewPager with one NetImageView page per image path. Each page loads from its path and
 * reports taps to an ImageClickListener with the path and position. The page view itself is the
 * key object returned by instantiateItem, which is why isViewFromObject compares by identity.
 * notifyDataSetChanged and getItemPosition work together so that a refresh rebuilds pages that
 * already exist instead of keeping them.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.frame.library.widget.imgv.NetImageView;
import com.welvozo.R;

import java.util.List;
import android.support.v4.view.PagerAdapter;

public class ImagePagerAdapter extends PagerAdapter {

    private Context context;
    private List<String> paths;
    private ImageClickListener listener;
    // 刷新时还需要重建的页数
    private int pendingCount = 0;
    private int itemWidth; // 宽,0表示填充父view
    private int itemHeight; // 高，0表示填充父view

    public ImagePagerAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the given list itself rather than a copy, then triggers the full rebuild.
     */
    public void setPaths(List<String> paths) {
        this.paths = paths;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return paths == null ? 0 : paths.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        final String path = paths.get(position);
        NetImageView imageView = new NetImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // A size of 0 on either axis falls back to MATCH_PARENT for that axis.
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(itemWidth == 0 ? ViewGroup.LayoutParams.MATCH_PARENT : itemWidth, itemHeight == 0 ? ViewGroup.LayoutParams.MATCH_PARENT : itemHeight);
        imageView.setLayoutParams(params);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onImageClick(path, position);
                }
            }
        });
        container.addView(imageView);
        imageView.loadImage(path, R.drawable.ic_default_icon);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * 让已创建的页面在刷新时全部重建
     */
    @Override
    public void notifyDataSetChanged() {
        // Example: with 3 paths, pendingCount becomes 3, so the next 3 getItemPosition calls
        // report their pages as gone.
        pendingCount = getCount();
        super.notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        if (pendingCount > 0) {
            pendingCount--;
            // -2 is PagerAdapter.POSITION_NONE, which makes ViewPager destroy the page and call
            // instantiateItem again. Once the count runs out, the default answer keeps pages.
            return -2;
        }
        return super.getItemPosition(object);
    }

    public interface ImageClickListener {
        void onImageClick(String path, int position);
    }
}
