/*
 * Declares the address-list view callback, View2, and two empty subinterfaces that screens
 * implement to receive showAddressList.
 */
package unnamed;

import com.welvozo.bean.address.AddressInfo;

import java.util.ArrayList;

public class AddressListContract {
    /**
     * View callback for the user's delivery addresses.
     */
    public interface View2 extends StateViewCallback {

        void showAddressList(ArrayList<AddressInfo> list);
    }

    public interface View extends View2 {
    }

    public interface AddressListView extends View2 {
    }
}
