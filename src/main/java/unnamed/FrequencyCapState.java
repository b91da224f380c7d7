/*
 * Holds a frequency cap's state: the same type, id, times and counts as FrequencyCapInfo, plus a
 * last view time and a view count.
 */
package unnamed;

public final class FrequencyCapState {

    public com.flurry.sdk.ads.ev capType;
    public String id;
    public long serveTime;
    public long expirationTime;
    public long lastViewedTime;
    public long streamCapDurationMillis;
    public int views;
    public int capRemaining;
    public int totalCap;
    public int capDurationType;

    @Override
    public final String toString() {
        // Fields print in declaration order, so apart from lastViewedTime and views the output
        // lines up with FrequencyCapInfo's.
        return "\n { \n capType "
                + capType
                + ",\n id "
                + id
                + ",\n serveTime "
                + serveTime
                + ",\n expirationTime "
                + expirationTime
                + ",\n lastViewedTime "
                + lastViewedTime
                + ",\n streamCapDurationMillis "
                + streamCapDurationMillis
                + ",\n views "
                + views
                + ",\n capRemaining "
                + capRemaining
                + ",\n totalCap "
                + totalCap
                + ",\n capDurationType "
                + capDurationType
                + "\n } \n";
    }
}
