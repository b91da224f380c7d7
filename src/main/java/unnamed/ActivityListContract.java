package unnamed;

import com.welvozo.bean.coupon.Coupon;

import java.util.ArrayList;

public class ActivityListContract {
    /**
     * View callback for the coupons of a goods item's promotions.
     */
    public interface ActivityListView extends StateViewCallback {

        void onCouponsLoaded(int goodsId, ArrayList<Coupon> coupons);
    }
}
