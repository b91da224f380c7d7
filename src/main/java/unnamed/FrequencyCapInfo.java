/*
 * Holds one frequency cap's type, id, times and counts, printed by toString.
 */
package unnamed;

public final class FrequencyCapInfo {

    /**
     * AdStateTracker uses the first entry whose capType equals STREAM. It keys its state by id and
     * skips an empty id, then drops that state once streamCapDurationMillis has passed since the
     * last event.
     */
    public com.flurry.sdk.ads.ev capType;
    public String id;
    public long serveTime;
    public long expirationTime;
    public long streamCapDurationMillis;
    public int capRemaining;
    public int totalCap;
    public int capDurationType;

    @Override
    public final String toString() {
        return "\n { \n capType "
                + capType
                + ",\n id "
                + id
                + ",\n serveTime "
                + serveTime
                + ",\n expirationTime "
                + expirationTime
                + ",\n streamCapDurationMillis "
                + streamCapDurationMillis
                + ",\n capRemaining "
                + capRemaining
                + ",\n totalCap "
                + totalCap
                + ",\n capDurationType "
                + capDurationType
                + "\n } \n";
    }
}
