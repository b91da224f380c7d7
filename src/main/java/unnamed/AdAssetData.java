/*
 * Read-only holder for an ad asset's image, priority, enabled flag, visibility and four margins.
 */
package unnamed;

import android.graphics.Bitmap;

public final class AdAssetData {
    private Integer priority;
    private Bitmap image;
    private Boolean enabled;
    private boolean visible;
    /**
     * Margins, priority and enabled are boxed and may be null, so unboxing them needs a null
     * check; visible is primitive and reads false until set.
     */
    private Integer topMargin, leftMargin, bottomMargin, rightMargin;

    public final Integer getPriority() {
        return priority;
    }

    public final Bitmap getImage() {
        return image;
    }

    public final Boolean getEnabled() {
        return enabled;
    }

    public final boolean isVisible() {
        return visible;
    }

    public final Integer getTopMargin() {
        return topMargin;
    }

    public final Integer getLeftMargin() {
        return leftMargin;
    }

    public final Integer getBottomMargin() {
        return bottomMargin;
    }

    public final Integer getRightMargin() {
        return rightMargin;
    }
}
