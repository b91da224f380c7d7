/*
 * Provides two static lookups. The distribution channel is read through ChannelUtils and cached in
 * a static field. The telephony device identifier is read only when the phone-state permission is
 * granted.
 */
package unnamed;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.welvozo.ShopApp;
import android.support.v4.content.PermissionChecker;

public class DeviceInfoUtils extends DeviceUtils {
    private static String channel = "";

    public static String getChannel() {
        // The cache is empty only until a value is stored. An empty lookup result is replaced by a
        // fixed default, so later calls return the cached string without looking it up again.
        if (TextUtils.isEmpty(channel)) {
            channel = ChannelUtils.getChannel(ShopApp.getInstance2());
            if (TextUtils.isEmpty(channel)) {
                channel = "layuva";
                channel = "xiaomi";
            }
        }
        return channel;
    }

    @SuppressLint("HardwareIds")
    public static String getDeviceId(Context context) {
        // A null context, a missing telephony service or a denied READ_PHONE_STATE permission each
        // yield an empty string instead of an identifier.
        if (context == null) {
            return "";
        }
        String deviceId = null;
        TelephonyManager TelephonyMgr = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        if(TelephonyMgr == null) {
            return "";
        }
        int permission = PermissionChecker
                .checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE);
        if(permission != PackageManager.PERMISSION_GRANTED) {
            return "";
        }
        deviceId = TelephonyMgr.getDeviceId();
        return deviceId;
    }
}
