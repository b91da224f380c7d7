package unnamed;

import android.view.View;

import com.frame.library.base.layoutmanger.GalleryLayoutManager;

/**
 * Shrinks and fades the gallery items as they move off the middle: the centred item is shown at
 * full size, an item one width away at 80% size and 60% opacity.
 */
public class GalleryTransformer implements GalleryLayoutManager.ItemTransformer {

    @Override
    public void transformItem(GalleryLayoutManager layoutManager, View item, float fraction) {
        float offset = Math.abs(fraction);
        float scale = 1f - 0.2f * offset;
        item.setPivotX(item.getWidth() / 2f);
        item.setPivotY(item.getHeight() / 2f);
        item.setScaleX(scale);
        item.setScaleY(scale);
        item.setAlpha(1f - 0.4f * offset);
    }
}
