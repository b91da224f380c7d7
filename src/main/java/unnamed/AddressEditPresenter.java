/*
 * Builds address add, edit and delete requests for the current member, posts each to the gateway
 * with caching off, and reports the outcome to the view. Each request carries the member id read
 * from UserUtils at call time. Add and edit send the same address fields from the AddressInfo.
 * Each call clears the cancelled flag first, and each success handler does nothing once the view
 * is null.
 */
package unnamed;

import android.text.TextUtils;

import cn.velrovo.rxnet.RxNet;

import com.welvozo.api.db.UserUtils;
import com.welvozo.bean.address.AddressInfo;

public class AddressEditPresenter extends BaseApiRequest<AddressEditContract.View2> {

    public AddressEditPresenter(AddressEditContract.View2 view) {
        super(view);
    }

    /**
     * Sends the new address without an id. On success, the id the server assigns is copied into
     * the AddressInfo the caller passed in, so the caller's object is changed.
     */
    public void addAddress(final AddressInfo info) {
        setCancelled(false);
        sendPostChecked(RxNet.doPost("gateway").cacheMode("NOCache")
                        .params("method", "user.address.add")
                        .params("member_id", UserUtils.getInstances().getMemberId())
                        .params("true_name", info.true_name)
                        .params("region", info.area_region)
                        .params("federation", info.area_federation)
                        .params("pin_code", info.area_pincode)
                        .params("mob_phone", info.mob_phone)
                        .params("tel_phone", info.tel_phone)
                        .params("address", info.address)
                        .params("is_default", info.is_default),
                new ApiCallback() {


                    @Override
                    protected void onSuccess(String result, String rawData, long apiTime) {
                        if (view != null) {
                            AddressInfo saved = gson.fromJson(result, AddressInfo.class);
                            // If the result does not parse, or carries an empty address_id, info
                            // keeps the id it already had, and the view is still told the address
                            // was added.
                            if (saved != null && !TextUtils.isEmpty(saved.address_id)) {
                                info.address_id = saved.address_id;
                            }
                            view.onAddressAdded(info);
                        }

                    }
                });
    }

    public void editAddress(final AddressInfo info) {
        setCancelled(false);
        sendPostChecked(RxNet.doPost("gateway").cacheMode("NOCache")
                        .params("method", "user.address.edit")
                        .params("member_id", UserUtils.getInstances().getMemberId())
                        .params("address_id", info.address_id)
                        .params("true_name", info.true_name)
                        .params("region", info.area_region)
                        .params("federation", info.area_federation)
                        .params("pin_code", info.area_pincode)
                        .params("mob_phone", info.mob_phone)
                        .params("tel_phone", info.tel_phone)
                        .params("address", info.address)
                        .params("is_default", info.is_default),
                new ApiCallback() {


                    @Override
                    protected void onSuccess(String result, String rawData, long apiTime) {
                        if (view != null) {

                            // The view gets the id that was sent in the request, not one read from
                            // the response, along with the raw result string.
                            view.onAddressEdited(info.address_id, result);
                        }
                    }
                });
    }

    public void deleteAddress(final String address_id) {
        setCancelled(false);
        sendPostChecked(RxNet.doPost("gateway").cacheMode("NOCache")
                        .params("method", "user.address.del")
                        .params("member_id", UserUtils.getInstances().getMemberId())
                        .params("address_id", address_id),
                new ApiCallback() {


                    @Override
                    protected void onSuccess(String result, String rawData, long apiTime) {
                        if (view != null) {
                            // The raw result string goes to the view without being parsed.
                            view.onAddressDeleted(result);
                        }

                    }
                });
    }
}
