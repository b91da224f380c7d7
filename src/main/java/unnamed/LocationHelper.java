/*
 * Turns one location fix into the parts of a postal address and hands them to one registered
 * callback. startLocating checks permission, prefers the network provider over GPS, and uses that
 * provider's last known location if there is one; otherwise it asks for updates on the main looper
 * until the first fix arrives. resolveAddress runs the Geocoder on a new thread, so address
 * results reach the callback on that thread, while early failures in startLocating report on the
 * caller's thread. The callback is read only when a result is ready, so it must be set before
 * startLocating.
 */
package unnamed;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.welvozo.ShopApp;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * Finds the device's current address: one location fix from the network or GPS provider, turned
 * into an address by the Geocoder on a background thread. Every outcome reaches the callback; when
 * there is no permission, no enabled provider or no address, the address is "unknown".
 */
public class LocationHelper {

    /**
     * Passed as the address line whenever no real address is found; every other field is then
     * null.
     */
    private static final String UNKNOWN = "unknown";

    private static LocationHelper instance;

    private final Context context;
    private final LocationManager locationManager;
    /**
     * Read once into a local just before each report; a null callback means the result is dropped.
     */
    private LocationCallback callback;

    private final LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            // Removing the listener first means only the first fix is resolved; later fixes are
            // not delivered.
            stopLocating();
            resolveAddress(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    private LocationHelper(Context context) {
        // The application context is kept, since this instance lives on as a static singleton for
        // the whole process.
        this.context = context.getApplicationContext();
        this.locationManager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
    }

    public static synchronized LocationHelper getInstance() {
        if (instance == null) {
            instance = new LocationHelper(ShopApp.getInstance2());
        }
        return instance;
    }

    public void setCallback(LocationCallback callback) {
        this.callback = callback;
    }

    @SuppressLint("MissingPermission")
    public void startLocating() {
        // Either fine or coarse permission is enough; without one, or without a location service,
        // the callback gets the unknown result straight away.
        if (!hasLocationPermission() || locationManager == null) {
            reportUnknown();
            return;
        }
        String provider = null;
        if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            provider = LocationManager.NETWORK_PROVIDER;
        } else if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            provider = LocationManager.GPS_PROVIDER;
        }
        if (provider == null) {
            reportUnknown();
            return;
        }
        try {
            // A cached fix is resolved at once and no update request is made, so the fix's age is
            // not checked.
            Location lastKnown = locationManager.getLastKnownLocation(provider);
            if (lastKnown != null) {
                resolveAddress(lastKnown);
                return;
            }
            // A minimum time and distance of 0 deliver the first fix as soon as it comes; the
            // listener then stops the updates itself.
            locationManager.requestLocationUpdates(provider, 0, 0, locationListener, Looper.getMainLooper());
        } catch (SecurityException | IllegalArgumentException e) {
            // A permission denied after the check, or a provider argument that is rejected, ends
            // as the unknown result instead of an exception.
            reportUnknown();
        }
    }

    public void stopLocating() {
        if (locationManager != null) {
            locationManager.removeUpdates(locationListener);
        }
    }

    private boolean hasLocationPermission() {
        return PermissionRequester.checkPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || PermissionRequester.checkPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    private void resolveAddress(final Location location) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Address address = null;
                if (Geocoder.isPresent()) {
                    try {
                        List<Address> addresses = new Geocoder(context, Locale.getDefault())
                                .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                        if (addresses != null && !addresses.isEmpty()) {
                            address = addresses.get(0);
                        }
                    } catch (IOException | IllegalArgumentException e) {
                        LogUtils2.log(e);
                    }
                }
                // A found address with no address lines counts as none, since getAddressLine(0)
                // below would have nothing to give.
                if (address == null || address.getMaxAddressLineIndex() < 0) {
                    reportUnknown();
                    return;
                }
                LocationCallback cb = callback;
                if (cb != null) {
                    cb.onLocationResult(address.getCountryName(), address.getAdminArea(), address.getLocality(),
                            address.getSubAdminArea(), address.getThoroughfare(), address.getPostalCode(),
                            address.getAddressLine(0), address.getSubLocality());
                }
            }
        }, "LocationHelper").start();
    }

    private void reportUnknown() {
        LocationCallback cb = callback;
        if (cb != null) {
            cb.onLocationResult(null, null, null, null, null, null, UNKNOWN, null);
        }
    }

    public interface LocationCallback {
        void onLocationResult(String country, String province, String city, String district, String street,
                              String postalCode, String address, String subLocality);
    }
}
