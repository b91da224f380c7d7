/*
 * Reports analytics for the become-VIP flow: the impression, the page close, the join button and
 * the lucky-bag list API call. As an AnalyticsItem it receives API lifecycle callbacks keyed by
 * action name. responseStart and responseSuccess react only to "product.luckybag.customSkuList",
 * turning it into the 243 access and success events, and ignore every other action. All events go
 * through the FlurryAnalyticsImpl given to the constructor.
 */
package com.welvozo.api.analysis.analytics.items;

import com.welvozo.api.analysis.analytics.api.FlurryAnalyticsImpl;
import com.welvozo.api.analysis.analytics.enums.CloseTypeEnum;
import com.welvozo.api.analysis.analytics.enums.EntranceEnum;
import com.welvozo.api.analysis.analytics.items.base.AnalyticsItem;

import java.util.Map;

public class BecomeVipAnalyticsItem extends AnalyticsItem {
    /**
     * Shared sender; every event in this class goes through it.
     */
    private FlurryAnalyticsImpl analyticsImpl;

    public BecomeVipAnalyticsItem(FlurryAnalyticsImpl analytics) {
        this.analyticsImpl = analytics;
    }


    public void setVIPBuyImpression() {
        analyticsImpl.commonResponseStart("267_goodie_bag_impression");
    }

    /**
     * 开通vip页面关闭
     */
    public void vipMainClose(EntranceEnum entrance, CloseTypeEnum close_type) {
        Map<String, String> params = analyticsImpl.formatMap();
        analyticsImpl.moduleEntrance(params, entrance);
        analyticsImpl.moduleCloseType(params, close_type);
        analyticsImpl.commonResponseStart("267_vip_recommend_page_close", params);
    }

//会员专区
    /**
     *开通VIP-会员专区开始
     */
    public void becomeGoodsLuckyBagListStart() {
        analyticsImpl.commonResponseStart("243_api_goods_luckyBag_list_access");
    }

    /**
     *开通VIP-会员专区结束
     */
    public void becomeGoodsLuckyBagListSuccess(Object response) {
        analyticsImpl.commonResponseSuccess("243_api_goods_luckyBag_list_success", response);
    }
    /**
     * 会员专区get上车按钮--生成订单之前
     */
    public void becomeVipGetBtnClick(String secktype) {
        // The secktype string is handed to mouduleGoodsIdBag together with the params map before
        // the click event is sent.
        Map<String, String> params = analyticsImpl.formatMap();
        analyticsImpl.mouduleGoodsIdBag(params,secktype);
        analyticsImpl.commonResponseStart("243_VIP_becomeVIP_getVIP_click", params);

    }

    @Override
    public void responseStart(String api_action) {
        // There is no default branch, so actions other than the lucky-bag list send nothing, in
        // either switch.
        switch (api_action) {
            case "product.luckybag.customSkuList":
                becomeGoodsLuckyBagListStart();
                break;
        }
    }

    @Override
    public void responseSuccess(String api_action, Object response) {
        switch (api_action) {
            case "product.luckybag.customSkuList":
                becomeGoodsLuckyBagListSuccess(response);
            break;
        }
    }

}
