/*
 * Registers a reminder for a flash-sale item, sending a phone number and the sale, SKU and SPU
 * ids, and tells the view on success. It also holds an index that callers set and read back.
 * Nothing else in this class uses that index.
 */
package unnamed;

import cn.velrovo.rxnet.RxNet;
import cn.velrovo.rxnet.request.PostRequest;

import com.welvozo.api.db.UserUtils;

public class FlashSaleRemindPresenter extends BaseApiRequest<FlashSaleRemindContract.FlashSaleRemindView> {

    /**
     * Stays -1 until setIndex is called. The presenter only stores it.
     */
    private int index = -1;

    public FlashSaleRemindPresenter(FlashSaleRemindContract.FlashSaleRemindView view) {
        super(view);
    }

    public void remindFlashSale(String flash_sale_id, String phone, String sku_id, String spu_id) {

        PostRequest request = RxNet.doPost("gateway")
                .cacheMode("NOCache")
                .params("method", "product.flashSale.remind")
                .params("flash_sale_id", flash_sale_id)
                .params("phone", phone)
                .params("sku_id", sku_id)
                .params("spu_id", spu_id)
                .params("member_id", UserUtils.getInstances().getMemberId());

        sendPostChecked(request, new ApiCallback() {
            @Override
            protected void onSuccess(String result, String respMsg, long cost) {
                if (view != null) {
                    // The response body is ignored. Success carries no data.
                    view.onRemindSuccess();
                }
            }
        });
    }

    /**
     * 当前提醒的
     */
    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
