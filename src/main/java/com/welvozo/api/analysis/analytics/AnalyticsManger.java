/*
 * Gives the app one shared analytics entry point: getInstances lazily creates a single manager,
 * which owns one FlurryAnalyticsImpl and hands out one item object per app area, each built around
 * that same implementation object on first request and reused afterwards. initAnalytics passes a
 * Context to the implementation's Flurry SDK setup, so it should run before items log events.
 * setUserId copies the current login state into the SDK's user ID, so it must be called again
 * whenever that state changes.
 */
package com.welvozo.api.analysis.analytics;

import android.content.Context;

import com.welvozo.api.analysis.analytics.api.FlurryAnalyticsImpl;
import com.welvozo.api.analysis.analytics.items.AppAttrItem;
import com.welvozo.api.analysis.analytics.items.BecomeVipAnalyticsItem;
import com.welvozo.api.analysis.analytics.items.GoodsDetailsAnalyticsItem;
import com.welvozo.api.analysis.analytics.items.InvitCodeAnalyticsItem;
import com.welvozo.api.analysis.analytics.items.MarketAnalyticsItem;
import com.welvozo.api.analysis.analytics.items.OrderAnalyticsItem;
import com.welvozo.api.analysis.analytics.items.PersonalAnalyticsItem;
import com.welvozo.api.analysis.analytics.items.PlaceOrderAnalyticsItem;
import com.welvozo.api.analysis.analytics.items.RegisterLoginAnalyticsItem;
import com.welvozo.api.analysis.analytics.items.ResponseErrorItem;
import com.welvozo.api.analysis.analytics.items.ShopCardAnalyticsItem;
import com.welvozo.api.analysis.analytics.items.XMSpreadAnalyticsItem;
import com.welvozo.api.db.LoadStore;
import com.welvozo.api.db.UserUtils;

public class AnalyticsManger {

    /**
     * Shared by every item this manager creates; items built here never get a different
     * implementation object.
     */
    private FlurryAnalyticsImpl analyticsImpl;
    /**
     * Set on the first getInstances call and never cleared. The constructor stays public, so code
     * that calls new directly gets a separate manager with its own implementation object.
     */
    private static AnalyticsManger manger;
    /**
     * This field and the item fields below start null and are filled lazily by their getters.
     */
    private AppAttrItem appAttrItem;
    private MarketAnalyticsItem marketItem;
    private GoodsDetailsAnalyticsItem goodsDetailsItem;
    private RegisterLoginAnalyticsItem registerLoginItem;
    private ShopCardAnalyticsItem shopCardItem;
    private PlaceOrderAnalyticsItem placeOrderItem;
    private OrderAnalyticsItem orderItem;
    private InvitCodeAnalyticsItem invitCodeItem;
    private BecomeVipAnalyticsItem becomeItem;
    private ResponseErrorItem errorItem;
    private PersonalAnalyticsItem personalItem;
    private XMSpreadAnalyticsItem xmSpreadItem;

    public AnalyticsManger() {
        analyticsImpl = new FlurryAnalyticsImpl();
    }

    public static AnalyticsManger getInstances(){
        if (manger == null){
            manger = new AnalyticsManger();
        }
        return manger;
    }

    public void initAnalytics(Context context){
        analyticsImpl.init(context);
    }

    /**
     * Reads login state at call time rather than tracking it. Logged-out users get the fixed ID
     * visitor and logged-in users get their member ID from UserUtils, and that value stays in
     * place until this is called again.
     */
    public void setUserId(){
        if (!LoadStore.getInstances().isLogin()){
            analyticsImpl.setUserId("visitor");
        }else {
            analyticsImpl.setUserId(UserUtils.getInstances().getMemberId());
        }
    }

    /**
     * Each getter follows this pattern: the first call builds the item with the shared
     * implementation, later calls return that same object for the life of this manager, and
     * nothing resets the cache.
     */
    public AppAttrItem getAppAttr(){
        if (appAttrItem == null ){
            appAttrItem = new AppAttrItem(analyticsImpl);
        }
        return appAttrItem;
    }

    public MarketAnalyticsItem getMarket(){
        if (marketItem == null ){
            marketItem = new MarketAnalyticsItem(analyticsImpl);
        }
        return marketItem;
    }

    public GoodsDetailsAnalyticsItem getGoodsDetails(){
        if (goodsDetailsItem == null ){
            goodsDetailsItem = new GoodsDetailsAnalyticsItem(analyticsImpl);
        }
        return goodsDetailsItem;
    }

    public RegisterLoginAnalyticsItem getRegisterLogin(){
        if (registerLoginItem == null ){
            registerLoginItem = new RegisterLoginAnalyticsItem(analyticsImpl);
        }
        return registerLoginItem;
    }

    public ShopCardAnalyticsItem getShopCard(){
        if (shopCardItem == null ){
            shopCardItem = new ShopCardAnalyticsItem(analyticsImpl);
        }
        return shopCardItem;
    }

    public PlaceOrderAnalyticsItem getPlaceOrder(){
        if (placeOrderItem == null ){
            placeOrderItem = new PlaceOrderAnalyticsItem(analyticsImpl);
        }
        return placeOrderItem;
    }

    public OrderAnalyticsItem getOrder(){
        if (orderItem == null ){
            orderItem = new OrderAnalyticsItem(analyticsImpl);
        }
        return orderItem;
    }


    public InvitCodeAnalyticsItem getInvitCode(){
        if (invitCodeItem == null ){
            invitCodeItem = new InvitCodeAnalyticsItem(analyticsImpl);
        }
        return invitCodeItem;
    }

    public BecomeVipAnalyticsItem getBecomeVIP(){
        if (becomeItem == null ){
            becomeItem = new BecomeVipAnalyticsItem(analyticsImpl);
        }
        return becomeItem;
    }

    public ResponseErrorItem getResponseError(){
        if (errorItem == null ){
            errorItem = new ResponseErrorItem(analyticsImpl);
        }
        return errorItem;
    }

    public PersonalAnalyticsItem getPersonalItem(){
        if (personalItem == null ){
            personalItem = new PersonalAnalyticsItem(analyticsImpl);
        }
        return personalItem;
    }

    public XMSpreadAnalyticsItem getXmSpreadItem(){
        if (xmSpreadItem == null){
            xmSpreadItem = new XMSpreadAnalyticsItem(analyticsImpl);
        }
        return xmSpreadItem;
    }
}
