/*
 * On init, records a version label and then tries to create and register two optional ad modules
 * by class name through reflection. A module whose class is absent or cannot be constructed is
 * logged and skipped, so the other still loads.
 */
package unnamed;

import com.flurry.sdk.ModuleRegistry;
import com.flurry.sdk.SdkLog;
import com.flurry.sdk.SdkModule;
import com.flurry.sdk.SdkUtils;
import android.content.Context;

public class FlurryBridgeModule implements SdkModule {
    private static final String TAG = "apj";
    private SdkModule flurryModule = null;
    private SdkModule yahooModule = null;

    @Override
    public void init(Context context) {
        SdkUtils.registerVersion("flurryBridge", "11.4.0");

        flurryModule = loadModule("com.flurry.android.FlurryAdModule");
        yahooModule = loadModule("com.flurry.android.ymadlite.YahooAdModule");
    }

    private static SdkModule loadModule(String className) {
        try {
            Class cls = Class.forName(className);
            if (cls != null) {
                ModuleRegistry.register((SdkModule) cls.newInstance());
            }
        } catch (NoClassDefFoundError | ClassNotFoundException | IllegalAccessException | InstantiationException e) {
            SdkLog.log(3, TAG, "Cant create register module " + className);
        }
        return null;
    }
}
