package unnamed;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * The params map starts empty rather than null unless it is replaced; the other fields default to
 * null or 0.
 */
public final class AssetItem {

  /**
   * The name of the asset.
   *
   */
  public String name;

  /**
   * The type of the asset.
   *
   */
  public com.flurry.sdk.ads.fa type;

  /**
   * The value of the asset.
   *
   */
  public String value;

  /**
   * The width of the asset.
   *
   */
  public int width;

  /**
   * The height of the asset.
   *
   */
  public int height;

  /**
   * The embedded landing page urls.
   *
   */
  public List<JSONObject> embeddedLandingUrls;

  /**
   * The list of additional parameters.
   *
   */
  public Map<String, String> params = new HashMap<>();

  /**
   * @return a string representation of the class.
   */
  @Override
  public final String toString() {
    // Each embeddedLandingUrls entry prints as JSON text through JSONObject.toString, and params
    // prints as a braced list of key=value pairs.
    return "\n { \n name "
        + name
        + ",\n type "
        + type
        + ",\n value "
        + value
        + ",\n width "
        + width
        + ",\n height "
        + height
        + ",\n embeddedLandingUrls "
        + embeddedLandingUrls
        + ",\n params "
        + params
        + "\n } \n";
  }
}
