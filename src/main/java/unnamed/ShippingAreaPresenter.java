/*
 * Checks shipping for a pin code by asking the gateway for its area info and passing the decoded
 * result to the view.
 */
package unnamed;

import cn.velrovo.rxnet.RxNet;

import com.welvozo.bean.address.AreaInfo;

/**
 * 商品详情 运送地区判断
 */
public class ShippingAreaPresenter extends BaseApiRequest<AreaContract.View2> {

    public ShippingAreaPresenter(AreaContract.View2 view) {
        super(view);
    }

    public void loadShippingArea(String str) {
        setCancelled(false);
        sendPostChecked(RxNet.doPost("gateway")
                        .cacheMode("NOCache")
                        .params("method", "product.shipping.area")
                        .params("pin_code", str),
                new ApiCallback() {
                    @Override
                    protected void onSuccess(String data, String info, long requestTime) {
                        // Decoding runs before the view check, so it happens even when the view is
                        // gone. There is no empty-body check, so the view gets whatever JsonUtils
                        // returns for the body.
                        AreaInfo areaInfos = JsonUtils.fromJson(data, AreaInfo.class);
                        if (view != null)
                            view.showArea(areaInfos);

                    }
                });
    }
}
