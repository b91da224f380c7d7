/*
 * Drives the goods detail page's delivery-location dialog and delivery-type dialog, checking the
 * address line, the shipping fee and the preferences the choices write: delivery_address_id_new,
 * delivery_address_pincode and delivery_address_detail. The first test goes from no address to a
 * saved one through the address form, then to a PIN code, which clears the saved address id, back
 * to the saved address, and on to express delivery. The second installs the Places geocoder
 * shadow, grants the location permissions and switches the location providers, so the
 * current-location entry first fails and then resolves to the place the test set. Places.found is
 * static and is set before the tap that reads it.
 */
package com.welvozo.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.welvozo.R;
import com.welvozo.activity.account.address.AddressAddActivity;
import com.welvozo.activity.goods.GoodDetailActivity2;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import unnamed.ChooseDeliveryTypeFragment;
import unnamed.ChooseLocationFragment;
import unnamed.InputPincodeFragment;
import unnamed.PreferenceUtils;

/**
 * The delivery location of the goods detail page (a saved address, a PIN code or the
 * current location) and its delivery type, with the shipping fee they give.
 */
public class DeliveryLocationJobTest extends GoodsCase {

    /**
     * Tapping the address row opens the dialog, found by its tag.
     */
    private ChooseLocationFragment openLocations(GoodDetailActivity2 detail) {
        tap(detail, R.id.layout_address);
        return dialog(detail, "good_location_dialog");
    }

    private static RecyclerView addresses(ChooseLocationFragment dialog) {
        return (RecyclerView) view(dialog, R.id.recycler_view);
    }

    /**
     * Cleared values are compared against "" in the tests below.
     */
    private String pref(String key) {
        return PreferenceUtils.getString(app, key);
    }

    @Test
    public void savedAddressPinCodeAndDeliveryType() {
        login();
        GoodDetailActivity2 detail = openDetail("1001");
        assertEquals(app.getString(R.string.good_detail_address_tip1), text(detail, R.id.tv_address));

        // no saved address yet: the dialog's add entry leads to the address form, which comes back here
        ChooseLocationFragment dialog = openLocations(detail);
        // With no saved address the list has a single row, the add entry; tapping it opens the
        // address form.
        assertEquals(1, addresses(dialog).getAdapter().getItemCount());
        addresses(dialog).getChildAt(0).performClick();
        AddressAddActivity form = startNext(AddressAddActivity.class);
        type(form, R.id.ed_full_name, "Asha Rao");
        type(form, R.id.ed_phone_number, "9876543210");
        type(form, R.id.ed_detail_address, "4 Marine Drive");
        type(form, R.id.ed_pin_code, "400001");
        // The state is filled in from the PIN code asynchronously, so the test waits for it before
        // submitting.
        waitText(form, R.id.ed_state, "Maharashtra");
        click(form, R.id.tv_submit);
        // After submitting, the form returns and the new address becomes the location; its id and
        // PIN code are stored.
        waitText(detail, R.id.tv_address, app.getString(R.string.delivery_to_address, "Maharashtra", "400001"));
        String addressId = pref("delivery_address_id_new");
        assertFalse(addressId.isEmpty());
        assertEquals("400001", pref("delivery_address_pincode"));

        // a PIN code: an unknown one is refused in the dialog, a known one becomes the location
        dialog = openLocations(detail);
        // Two rows now, the first being the saved address, shown checked as the current location.
        assertEquals(2, addresses(dialog).getAdapter().getItemCount());
        assertTrue(shown(addresses(dialog).getChildAt(0), R.id.ic_address_checked));
        tap(dialog, R.id.ll_pincode);
        // The PIN dialog is a child of the location dialog, so it is looked up in that dialog's
        // child fragment manager.
        InputPincodeFragment pin = dialog(dialog.getChildFragmentManager(), "input_pincode_dialog");
        ((EditText) view(pin, R.id.ed_pincode)).setText("999999");
        // An unknown PIN code shows an error in the PIN dialog, which stays open.
        tap(pin, R.id.tv_apply);
        waitUntil("the PIN code refused", () -> shown(pin, R.id.tv_error_msg));
        assertEquals(app.getString(R.string.error_pincode_tips), text(pin, R.id.tv_error_msg));
        ((EditText) view(pin, R.id.ed_pincode)).setText("110001");
        tap(pin, R.id.tv_apply);
        // A known PIN code closes the location dialog, is stored, and clears the saved address id
        // to "", so a PIN location and a saved-address location never coexist.
        waitText(detail, R.id.tv_address, app.getString(R.string.delivery_to_address, "New Delhi", "110001"));
        assertFalse(dialog.isAdded());
        assertEquals("110001", pref("delivery_address_pincode"));
        assertEquals("", pref("delivery_address_id_new"));

        // the saved address again
        dialog = openLocations(detail);
        // Choosing the saved address restores its stored id.
        addresses(dialog).getChildAt(0).performClick();
        waitText(detail, R.id.tv_address, app.getString(R.string.delivery_to_address, "Maharashtra", "400001"));
        assertEquals(addressId, pref("delivery_address_id_new"));

        // the delivery type: express costs the goods' fee and its own
        tap(detail, R.id.layout_shipping);
        ChooseDeliveryTypeFragment types = dialog(detail, "good_deliver_type_dialog");
        RecyclerView list = (RecyclerView) view(types, R.id.recycler_view);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Express delivery", text(list.getChildAt(1), R.id.tv_shipping_type));
        list.getChildAt(1).performClick();
        waitText(detail, R.id.tv_shipping_type, "Express delivery");
        assertFalse(types.isAdded());
        // The first line of the shipping body joins the fee label with the price "100" in the
        // goods' price format.
        assertEquals(app.getString(R.string.shipping_fee_colon) + app.getString(R.string.goods_price_unit, "100"),
                allText(view(detail, R.id.layout_shipping_body)).split("\n")[0]);
    }

    /** The device's geocoder, answering with the place a test gives it. */
    @Implements(Geocoder.class)
    public static class Places {
        /**
         * Shared by every shadow instance; empty until a test sets it, so a lookup before that
         * finds no place.
         */
        static List<Address> found = Collections.emptyList();

        @Implementation
        protected static boolean isPresent() {
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            // The coordinates and maxResults are ignored; the answer is whatever the test set.
            return found;
        }
    }

    @Test
    @Config(shadows = Places.class)
    public void currentLocationBecomesTheDeliveryLocation() {
        login();
        GoodDetailActivity2 detail = openDetail("2011");
        // Granted up front, so the location request isn't stopped by a permission prompt.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS);
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);

        // no location provider on: the place is unknown
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        ChooseLocationFragment dialog = openLocations(detail);
        tap(dialog, R.id.ll_my_current_location);
        // With both providers off, no place can be found and the failure toast shows.
        waitToast(app.getString(R.string.failed_get_address));

        // The network provider is switched on with a last-known fix stamped with the current time.
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(12.97);
        here.setLongitude(77.59);
        here.setTime(System.currentTimeMillis());
        shadowOf(locations).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, here);
        Address address = new Address(Locale.getDefault());
        address.setAddressLine(0, "12 MG Road");
        address.setSubLocality("Shivaji Nagar");
        address.setPostalCode("560001");
        // Set just before the second tap, which is the first to reach the geocoder with a
        // location.
        Places.found = Collections.singletonList(address);
        tap(dialog, R.id.ll_my_current_location);
        waitText(detail, R.id.tv_address, app.getString(R.string.delivery_to_address, "12 MG Road Shivaji Nagar", "560001"));
        assertEquals("560001", pref("delivery_address_pincode"));
        assertEquals("12 MG Road Shivaji Nagar", pref("delivery_address_detail"));
    }
}
