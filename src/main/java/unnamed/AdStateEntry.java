package unnamed;

/**
 * The expiration argument becomes the stream cap duration, and renderedTime stays 0 until a
 * rendered event is recorded.
 */
public final class AdStateEntry {

    // last event type
    String lastEvent;

    // time of the last rendered event
    public long renderedTime = 0;

    // time of the last event
    long lastViewedTime;

    // name of the last event
    public String lastEventName;

    // ad id
    public final String adId;

    // stream cap duration
    final long streamCapDurationMillis;

    public AdStateEntry(String adId, long expiration) {
        this.adId = adId;
        this.streamCapDurationMillis = expiration;
    }
}
