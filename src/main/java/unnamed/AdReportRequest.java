package unnamed;

import java.util.List;

/**
 * Contains data for an ad report request.
 *
 */
public final class AdReportRequest {

  /**
   * Flurry API key.
   *
   */
  public String apiKey;

  /**
   * List of Ad Identifiers that should be reported.
   *
   */
  public List<AdReportedId> adReportedIds;

  /**
   * The session ad logs.
   *
   */
  public List<SdkAdLog> sdkAdLogs;

  /**
   * The agent timestamp.
   *
   */
  public long agentTimestamp;

  /**
   * The agent version.
   *
   */
  public String agentVersion;

  /**
   * Indicates if it is a request from the test device.
   *
   */
  public boolean testDevice;

  /**
   * Nested lists print through each element's toString, so every reported id and ad log appears in
   * full; null lists print as null, and testDevice defaults to false.
   */
  @Override
  public final String toString() {
    return "\n { \n apiKey "
        + apiKey
        + ",\n adReportedIds "
        + adReportedIds
        + ",\n sdkAdLogs "
        + sdkAdLogs
        + ",\n agentTimestamp "
        + agentTimestamp
        + ",\n agentVersion "
        + agentVersion
        + ",\n testDevice "
        + testDevice
        + "\n } \n";
  }
}
