/*
 * Lists the styles, as int codes, and the asset names that a request asks for; toString prints
 * both lists.
 */
package unnamed;

import java.util.List;

public final class AssetRequest {

    public List<Integer> requestedStyles;
    public List<String> requestedAssets;

    @Override
    public final String toString() {
        return "\n { \n requestedStyles "
                + requestedStyles
                + ",\n requestedAssets "
                + requestedAssets
                + "\n } \n ";
    }
}
