/*
 * Fetches the current member's address list from the gateway, parses it into AddressInfo objects,
 * keeps it in a field and hands it to the view.
 */
package unnamed;

import cn.velrovo.rxnet.RxNet;

import com.google.gson.reflect.TypeToken;
import com.welvozo.api.db.UserUtils;
import com.welvozo.bean.address.AddressInfo;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class AddressListPresenter extends BaseApiRequest<AddressListContract.View2> {
    /**
     * Holds whatever JsonUtils returned on the last successful load. It is replaced on every
     * success, including when the view is already null.
     */
    private ArrayList<AddressInfo> addresses;

    public AddressListPresenter(AddressListContract.View2 view) {
        super(view);
    }

    public void loadAddressList() {
        setCancelled(false);
        sendPostChecked(RxNet.doPost("gateway").cacheMode("NOCache")
                        .params("method", "user.address.list")
                        .params("member_id", UserUtils.getInstances().getMemberId())
                ,
                new ApiCallback() {
                    @Override
                    protected void onSuccess(String result, String rawData, long apiTime) {
                        // A TypeToken subclass keeps the ArrayList<AddressInfo> element type,
                        // which a plain class literal would lose to erasure.
                        Type type = new TypeToken<ArrayList<AddressInfo>>() {
                        }.getType();
                        ArrayList<AddressInfo> list = (ArrayList<AddressInfo>) JsonUtils.fromJson(result, type);
                        addresses = list;
                        if (view != null) {
                            view.showAddressList(list);
                        }


                    }
                });
    }
}
