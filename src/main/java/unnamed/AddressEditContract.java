package unnamed;

import com.welvozo.bean.address.AddressInfo;

public class AddressEditContract {
    /**
     * View callbacks for adding, editing and deleting an address.
     */
    public interface View2 extends StateViewCallback {

        void onAddressAdded(AddressInfo address);

        void onAddressEdited(String addressId, String msg);

        void onAddressDeleted(String msg);
    }

    public interface View extends View2 {
    }
}
