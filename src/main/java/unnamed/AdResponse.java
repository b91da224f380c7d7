/*
 * Holds one ad response as public fields: the ad units, frequency-cap entries, error texts, an
 * internal error, diagnostics and a configuration wrapper, with a toString for logging.
 */
package unnamed;

import com.flurry.sdk.ads.AdUnit;
import java.util.List;

/**
 * Contains data for an ad response.
 *
 */
public final class AdResponse {

    public List<AdUnit> adUnits;
    public List<FrequencyCapInfo> frequencyCapResponseInfoList;
    public List<String> errors;
    public String internalError;
    public String diagnostics;
    public ConfigurationWrapper configuration;

    @Override
    public final String toString() {
        // Fields are joined by plain string concatenation, so a null field prints as "null" and
        // each list prints through its own toString, nesting its elements' braces.
        return "{ \n"
                + "adUnits "
                + adUnits
                + ",\n"
                + "frequencyCapResponseInfoList "
                + frequencyCapResponseInfoList
                + ",\n"
                + "errors "
                + errors
                + ",\n"
                + "internalError "
                + internalError
                + ",\n"
                + "diagnostics "
                + diagnostics
                + ",\n"
                + "configuration "
                + configuration
                + " \n }"
                + " \n";
    }
}
