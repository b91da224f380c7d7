/*
 * Describes one native ad style: an int style code, several string settings, a template string and
 * the list of AssetItem entries that make up the ad.
 */
package unnamed;

import java.util.List;

public final class NativeAdStyle {
    public int style;
    public String feedbackDomain;
    public String carouselGroup;
    public String appInfo;
    public String uiParams;
    public List<AssetItem> assets;
    public String template;

    @Override
    public final String toString() {
        // The carouselGroup field prints under the label "carasoulgroup", so log searches must use
        // that label.
        return "\n { \n style "
                + style
                + ",\n feedbackDomain "
                + feedbackDomain
                + ",\n carasoulgroup "
                + carouselGroup
                + ",\n appInfo "
                + appInfo
                + ",\n uiParams "
                + uiParams
                + ",\n assets "
                + assets
                + ",\n template "
                + template
                + "\n } \n";
    }
}
