package unnamed;

import com.welvozo.bean.coupon.Coupon;

import java.util.List;

public class CouponListContract {
    /**
     * View callback for the user's coupons.
     */
    public interface CouponListView extends StateViewCallback {

        void showCoupons(List<Coupon> coupons);
    }
}
