/*
 * Groups the SdkAdEvent entries of one ad log under a session id and a log GUID; AdReportRequest
 * carries a list of these.
 */
package unnamed;

import java.util.List;

public final class SdkAdLog {

  public long sessionId;
  public String adLogGUID;
  public List<SdkAdEvent> sdkAdEvents;

  @Override
  public final String toString() {
    return "\n { \n sessionId "
        + sessionId
        + ",\n adLogGUID "
        + adLogGUID
        + ",\n sdkAdEvents "
        + sdkAdEvents
        + "\n } \n";
  }
}
