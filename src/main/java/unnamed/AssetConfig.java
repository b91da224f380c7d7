/*
 * Holds asset settings: a source URL and limits for cache size, asset size and bit rate;
 * AdResponse reaches one through ConfigurationWrapper.
 */
package unnamed;

public final class AssetConfig {

    public String sdkAssetUrl;
    public int cacheSizeMb;
    public int maxAssetSizeKb;
    public int maxBitRateKbps;

    @Override
    public final String toString() {
        return "\n { \nsdkAssetUrl "
                + sdkAssetUrl
                + ",\n cacheSizeMb "
                + cacheSizeMb
                + ",\n maxAssetSizeKb "
                + maxAssetSizeKb
                + ",\n maxBitRateKbps "
                + maxBitRateKbps
                + "\n } \n";
    }
}
