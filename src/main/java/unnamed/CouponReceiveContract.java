package unnamed;

public class CouponReceiveContract {
    /**
     * View callback for a coupon that was received; position is the one given with the request.
     */
    public interface CouponReceiveView extends StateViewCallback {

        void onReceiveSuccess(int position);
    }
}
