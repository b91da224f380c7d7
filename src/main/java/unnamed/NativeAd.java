/*
 * Native ad model that exposes its content as public mutable fields: headline, body, advertiser,
 * call to action, click URL, labels, assets, tracker and the id, title and url lists. It also
 * answers the readiness checks of its base class y.
 */
package unnamed;

import com.flurry.sdk.ads.AdCallbackHost;
import com.flurry.sdk.ads.AdTracker;
import com.flurry.sdk.ads.AssetInfo;
import java.util.List;

public class NativeAd extends com.flurry.sdk.ads.y implements AdCallbackHost {
    private static final String TAG = "aps";
    private static int instanceCount;
    private AdCallbackHost.Callback callback;
    public List<Integer> adIds;
    public List<String> titles;
    public List<String> urls;
    public String clickUrl;
    public String callToAction;
    public List<AssetInfo> assets;
    public String headline;
    public String body;
    public String advertiser;
    public List<String> labels;
    public AdTracker tracker;

    @Override
    protected final AdCallbackHost.Callback f_() {
        return this.callback;
    }

    @Override
    public final boolean g() {
        // g is true only when t equals READY and r.l() also returns true; any other state gives
        // false.
        if (!com.flurry.sdk.ads.y.a.READY.equals(t)) {
            return false;
        }
        if (r.l()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean o() {
        if (super.o()) {
            return true;
        }
        return false;
    }
}
