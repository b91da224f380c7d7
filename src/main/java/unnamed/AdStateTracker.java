package unnamed;

import com.flurry.sdk.ads.AdResponseEvent;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Tracks the latest event and render times of ads that carry a stream frequency cap.
 */
public class AdStateTracker {
    private static final String TAG = "asw";
    private final HashMap<String, AdStateEntry> adStates = new HashMap<>();

    /**
     * Records the event under the first stream cap of its ad unit; null events, units without one,
     * and empty cap ids are ignored.
     */
    public synchronized final void onAdEvent(AdResponseEvent event) {
        // Could be null ad responses, in that case, do nothing
        if (event == null) {
            return;
        }

        FrequencyCapInfo info = null;
        List<FrequencyCapInfo> caps = event.adObject.adController.adUnit.frequencyCapResponseInfoList;
        if (caps != null) {
            for (FrequencyCapInfo freqCap : caps) {
                // The constant is on the left, so a null capType simply fails to match.
                if (com.flurry.sdk.ads.ev.STREAM.equals(freqCap.capType)) {
                    info = freqCap;
                    break;
                }
            }
        }

        if (info == null) {
            return;
        }

        String adId = info.id;
        if (TextUtils.isEmpty(adId)) {
            return;
        }
        AdStateEntry entry = adStates.get(adId);
        // The duration is taken from the first event for an id and never updated afterwards.
        if (entry == null) {
            entry = new AdStateEntry(adId, info.streamCapDurationMillis);
            adStates.put(adId, entry);
        }

        entry.lastEvent = event.eventType.an;
        entry.lastViewedTime = System.currentTimeMillis();

        switch (event.eventType) {
            case EV_RENDERED:
                entry.renderedTime = System.currentTimeMillis();
                break;
            default:
                break;
        }

        entry.lastEventName = event.eventType.an;
    }

    /**
     * Removes the entries whose stream cap duration has passed since their last event.
     */
    public synchronized final void removeExpired() {
        // Loops over a copy, so removing from the map in the middle of the loop cannot fail.
        for (AdStateEntry adStateEntry : getAll()) {
            // Example: a last event at 1000 with a 500 cap expires once the clock passes 1500.
            if (System.currentTimeMillis() > (adStateEntry.lastViewedTime
                                              + adStateEntry.streamCapDurationMillis)) {
                adStates.remove(adStateEntry.adId);
            }
        }
    }

    /**
     * Returns a copy of all tracked entries.
     */
    public synchronized final List<AdStateEntry> getAll() {
        return new ArrayList<AdStateEntry>(adStates.values());
    }
}
