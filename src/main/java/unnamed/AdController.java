/*
 * Contract for an ad presentation host: showing, pausing, resuming and finishing it, scheduling a
 * close after a delay, adding views to its container, and reading its context, session, format,
 * unit and state.
 */
package unnamed;

import com.flurry.sdk.ads.AdFormat;
import com.flurry.sdk.ads.AdSession;
import com.flurry.sdk.ads.AdUnit;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public interface AdController {
    void show();

    void scheduleClose(long millis, boolean force);

    void setAdUnit(AdUnit adUnit);

    void setUrl(String url);

    ViewGroup getContainer();

    void resume();

    Context getContext();

    AdSession getAdSession();

    AdFormat getAdFormat();

    AdUnit getAdUnit();

    int getCurrentState();

    void addView(View view);

    void finish();

    boolean isFinished();

    void pause();
}
