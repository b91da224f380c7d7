/*
 * Holds one logged ad event: a type string, a string-to-string parameter map and a time offset,
 * printed by toString.
 */
package unnamed;

import java.util.Map;

public final class SdkAdEvent {

  public String type;
  public Map<String, String> params;
  public long timeOffset;

  @Override
  public final String toString() {
    return "\n { \n type "
        + type
        + ",\n params "
        + params
        + ",\n timeOffset "
        + timeOffset
        + "\n } \n";
  }
}
