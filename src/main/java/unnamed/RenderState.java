/*
 * Records an ad's id, its last event and when it was rendered, printed by toString.
 */
package unnamed;

public final class RenderState {

  public String adId;
  public String lastEvent;
  public long renderedTime;

  @Override
  public final String toString() {
    return "\n { \n adId "
        + adId
        + ",\n lastEvent "
        + lastEvent
        + ",\n renderedTime "
        + renderedTime
        + "\n } \n";
  }
}
