/*
 * Connects the views of the product detail layout to GoodDetailActivity2 and undoes that
 * connection. The constructor looks up each id under the given root view and assigns the result to
 * a field on the activity. Twelve of those views also get a debounced click listener, and every
 * listener forwards to the same onViewClicked(View) method. The binding keeps its own reference to
 * each of those twelve views. unbind() then clears the activity's fields and detaches the
 * listeners, and it can run only once per binding.
 */
package com.welvozo.activity.goods;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.frame.library.refresh.SwipeRefreshLayout;
import com.frame.library.widget.imgv.NetImageView;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.welvozo.R;
import com.welvozo.view.MarketItemSaleView;
import com.welvozo.view.MarketItemTitleView;
import com.welvozo.view.MarketNewPriceTagView;
import com.welvozo.view.SnapUpCountDownTimerView;
import com.welvozo.view.xstate.CustomXStateController;
import com.youth.banner.Banner;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Must be constructed after the layout is inflated and before the activity touches any bound
 * field, because the fields stay null until the constructor runs. unbind() should be called once
 * the views are no longer used.
 */
public class GoodDetailActivity2_ViewBinding implements Unbinder {
    /**
     * The activity being bound. It is set to null by unbind() and serves as the "already unbound"
     * marker.
     */
    private GoodDetailActivity2 target;
    /**
     * Holds each clickable view separately from the activity's typed field. unbind() can then
     * still reach the view to remove its listener after the activity's fields have been nulled.
     */
    private View viewFastScroll;
    private View viewGoodFav;
    private View viewCoupon;
    private View viewSpec;
    private View viewAddress;
    private View viewShipping;
    private View viewReviews;
    private View viewChat;
    private View viewAddToCart;
    private View viewShare;
    private View viewTopBack;
    private View viewTopCart;

    /**
     * Runs the lookups in layout order. The find and cast helpers raise an exception if an id is
     * absent under source or the view has another class, so the layout must contain every id
     * listed here. The description strings, such as "field 'mScrollView'", only serve to name the
     * failing binding in that error.
     */
    public GoodDetailActivity2_ViewBinding(final GoodDetailActivity2 target, View source) {
        this.target = target;
        // For views with no click handler, a single typed lookup assigns the field directly.
        target.mXStateController = Utils.findRequiredViewAsType(source, R.id.xStateController, "field 'mXStateController'", CustomXStateController.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
        target.mLayoutTop = Utils.findRequiredViewAsType(source, R.id.layout_top, "field 'mLayoutTop'", LinearLayout.class);
        // Views that need both a field and a click handler are found first as plain Views. The
        // description therefore names both the field and 'onViewClicked'.
        View view = Utils.findRequiredView(source, R.id.fast_scroll_iv, "field 'fast_scroll_iv' and method 'onViewClicked'");
        // The cast happens after the lookup so the same untyped View can be kept for listener
        // removal. Here the field is typed as an ImageView.
        target.fast_scroll_iv = Utils.castView(view, R.id.fast_scroll_iv, "field 'fast_scroll_iv'", ImageView.class);
        // This saved reference is the one unbind() later uses to call setOnClickListener(null).
        this.viewFastScroll = view;
        // ButterKnife's DebouncingOnClickListener drops a click that arrives while an earlier
        // debounced click is still pending re-enable. A fast double tap therefore reaches
        // onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The clicked view is passed through so the shared handler can tell the twelve
                // sources apart, presumably by their ids.
                target.onViewClicked(v);
            }
        });
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", NestedScrollView.class);
        target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
        target.mBannerIndicatorView = Utils.findRequiredViewAsType(source, R.id.banner_indicator_view, "field 'mBannerIndicatorView'", ScrollIndicatorView.class);
        // The favourite icon gets the same field-plus-handler treatment as the fast-scroll button.
        View view2 = Utils.findRequiredView(source, R.id.iv_good_fav, "field 'mIvGoodFav' and method 'onViewClicked'");
        target.mIvGoodFav = Utils.castView(view2, R.id.iv_good_fav, "field 'mIvGoodFav'", ImageView.class);
        this.viewGoodFav = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The flash-sale views below are looked up unconditionally. Whether they are shown or
        // hidden is left to the activity.
        target.mIvFlashBg = Utils.findRequiredViewAsType(source, R.id.iv_flash_bg, "field 'mIvFlashBg'", ImageView.class);
        target.mNewPriceTagView = Utils.findRequiredViewAsType(source, R.id.new_user_price, "field 'mNewPriceTagView'", MarketNewPriceTagView.class);
        target.mFlashSaleTitle = Utils.findRequiredViewAsType(source, R.id.flash_sale_title, "field 'mFlashSaleTitle'", TextView.class);
        target.mTvFlashSalePrice = Utils.findRequiredViewAsType(source, R.id.tv_flash_sale_price, "field 'mTvFlashSalePrice'", TextView.class);
        target.mTvFlashSaleTimeTitle = Utils.findRequiredViewAsType(source, R.id.tv_flash_sale_time_title, "field 'mTvFlashSaleTimeTitle'", TextView.class);
        target.mTvFlashSaleTimer = Utils.findRequiredViewAsType(source, R.id.tv_flash_sale_timer, "field 'mTvFlashSaleTimer'", SnapUpCountDownTimerView.class);
        target.mLayoutFlashSale = Utils.findRequiredViewAsType(source, R.id.layout_flash_sale, "field 'mLayoutFlashSale'", RelativeLayout.class);
        target.mTvSalePrice = Utils.findRequiredViewAsType(source, R.id.tv_sale_price, "field 'mTvSalePrice'", TextView.class);
        target.mTvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'mTvDiscount'", MarketItemSaleView.class);
        target.mTvOriginPrice = Utils.findRequiredViewAsType(source, R.id.tv_origin_price, "field 'mTvOriginPrice'", TextView.class);
        target.mTvMrpPrice = Utils.findRequiredViewAsType(source, R.id.tv_mrp_price, "field 'mTvMrpPrice'", TextView.class);
        // The coupon view is bound as a TextView and also routes its clicks to onViewClicked.
        View view3 = Utils.findRequiredView(source, R.id.coupon_view, "field 'mCouponView' and method 'onViewClicked'");
        target.mCouponView = Utils.castView(view3, R.id.coupon_view, "field 'mCouponView'", TextView.class);
        this.viewCoupon = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mLayoutCommonPrice = Utils.findRequiredViewAsType(source, R.id.layout_common_price, "field 'mLayoutCommonPrice'", LinearLayout.class);
        target.mTvCashback = Utils.findRequiredViewAsType(source, R.id.tv_cashback, "field 'mTvCashback'", TextView.class);
        target.mCashbackGo = Utils.findRequiredViewAsType(source, R.id.cashback_go, "field 'mCashbackGo'", TextView.class);
        target.mLayoutCashBack = Utils.findRequiredViewAsType(source, R.id.layout_cash_back, "field 'mLayoutCashBack'", LinearLayout.class);
        target.mTvGoodName = Utils.findRequiredViewAsType(source, R.id.tv_good_name, "field 'mTvGoodName'", TextView.class);
        target.mTvSpec = Utils.findRequiredViewAsType(source, R.id.tv_spec, "field 'mTvSpec'", TextView.class);
        // The spec row, address row and shipping row are containers, typed as LinearLayout. Clicks
        // on them reach onViewClicked whichever child is tapped, as long as no child consumes the
        // touch.
        View view4 = Utils.findRequiredView(source, R.id.layout_spec, "field 'mLayoutSpec' and method 'onViewClicked'");
        target.mLayoutSpec = Utils.castView(view4, R.id.layout_spec, "field 'mLayoutSpec'", LinearLayout.class);
        this.viewSpec = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // mTvAddress is the text inside the clickable address row bound next. It has no listener
        // of its own.
        target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
        View view5 = Utils.findRequiredView(source, R.id.layout_address, "field 'mLayoutAddress' and method 'onViewClicked'");
        target.mLayoutAddress = Utils.castView(view5, R.id.layout_address, "field 'mLayoutAddress'", LinearLayout.class);
        this.viewAddress = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The shipping type text is bound alone. Its enclosing row, layout_shipping, is the one
        // that carries the click listener.
        target.mTvShippingType = Utils.findRequiredViewAsType(source, R.id.tv_shipping_type, "field 'mTvShippingType'", TextView.class);
        View view6 = Utils.findRequiredView(source, R.id.layout_shipping, "field 'mLayoutShipping' and method 'onViewClicked'");
        target.mLayoutShipping = Utils.castView(view6, R.id.layout_shipping, "field 'mLayoutShipping'", LinearLayout.class);
        this.viewShipping = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The shipping body and list containers are bound without listeners.
        target.mLayoutShippingBody = Utils.findRequiredViewAsType(source, R.id.layout_shipping_body, "field 'mLayoutShippingBody'", LinearLayout.class);
        target.mLayoutShippingList = Utils.findRequiredViewAsType(source, R.id.layout_shipping_list, "field 'mLayoutShippingList'", LinearLayout.class);
        target.mIvIsImported = Utils.findRequiredViewAsType(source, R.id.iv_is_imported, "field 'mIvIsImported'", ImageView.class);
        target.mReviewTvPositive = Utils.findRequiredViewAsType(source, R.id.review_tv_positive, "field 'mReviewTvPositive'", TextView.class);
        target.mReviewsTvNum = Utils.findRequiredViewAsType(source, R.id.reviews_tv_num, "field 'mReviewsTvNum'", TextView.class);
        // The reviews row is the seventh clickable view. Its count and positive-rate texts are
        // bound just above without handlers.
        View view7 = Utils.findRequiredView(source, R.id.layout_reviews, "field 'mLayoutReviews' and method 'onViewClicked'");
        target.mLayoutReviews = Utils.castView(view7, R.id.layout_reviews, "field 'mLayoutReviews'", LinearLayout.class);
        this.viewReviews = view7;
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mLayoutGoodComment = Utils.findRequiredViewAsType(source, R.id.layout_good_comment, "field 'mLayoutGoodComment'", LinearLayout.class);
        // mBrandIvLogo uses the library's NetImageView type. The cast fails if the layout declares
        // a different class for brand_iv_logo.
        target.mBrandIvLogo = Utils.findRequiredViewAsType(source, R.id.brand_iv_logo, "field 'mBrandIvLogo'", NetImageView.class);
        target.mBrandTvName = Utils.findRequiredViewAsType(source, R.id.brand_tv_name, "field 'mBrandTvName'", TextView.class);
        target.mBrandTvContent = Utils.findRequiredViewAsType(source, R.id.brand_tv_content, "field 'mBrandTvContent'", TextView.class);
        target.mBrandRecyclerView = Utils.findRequiredViewAsType(source, R.id.brand_recyclerView, "field 'mBrandRecyclerView'", RecyclerView.class);
        target.mLayoutBrand = Utils.findRequiredViewAsType(source, R.id.layout_brand, "field 'mLayoutBrand'", LinearLayout.class);
        target.mLayoutDetail = Utils.findRequiredViewAsType(source, R.id.layout_detail, "field 'mLayoutDetail'", LinearLayout.class);
        target.mRecommendTitle = Utils.findRequiredViewAsType(source, R.id.recommend_title, "field 'mRecommendTitle'", MarketItemTitleView.class);
        // The recommendation list is found under the generic id recycler_view. findViewById
        // returns the first match under source, so this id must resolve to the intended list in
        // this layout.
        target.mRecommendRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecommendRecyclerView'", RecyclerView.class);
        // The bottom bar buttons follow: chat, add to cart and share each forward their clicks to
        // onViewClicked.
        View view8 = Utils.findRequiredView(source, R.id.btn_chat, "field 'mBtnChat' and method 'onViewClicked'");
        target.mBtnChat = Utils.castView(view8, R.id.btn_chat, "field 'mBtnChat'", LinearLayout.class);
        this.viewChat = view8;
        view8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view9 = Utils.findRequiredView(source, R.id.btn_add_to_cart, "field 'mBtnAddToCart' and method 'onViewClicked'");
        target.mBtnAddToCart = Utils.castView(view9, R.id.btn_add_to_cart, "field 'mBtnAddToCart'", TextView.class);
        this.viewAddToCart = view9;
        view9.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view10 = Utils.findRequiredView(source, R.id.btn_share, "field 'mBtnShare' and method 'onViewClicked'");
        // The share button is a FrameLayout, so taps anywhere inside it, including on
        // mShareBtnText, land on this listener.
        target.mBtnShare = Utils.castView(view10, R.id.btn_share, "field 'mBtnShare'", FrameLayout.class);
        this.viewShare = view10;
        view10.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mShareBtnText = Utils.findRequiredViewAsType(source, R.id.share_btn_text, "field 'mShareBtnText'", TextView.class);
        // mBtnBuy is bound as a field only. No click listener is attached to it in this class.
        target.mBtnBuy = Utils.findRequiredViewAsType(source, R.id.btn_buy, "field 'mBtnBuy'", TextView.class);
        target.mLayoutBtn = Utils.findRequiredViewAsType(source, R.id.layout_btn, "field 'mLayoutBtn'", LinearLayout.class);
        // The top-bar back icon is the eleventh view wired to onViewClicked.
        View view11 = Utils.findRequiredView(source, R.id.top_iv_back, "field 'mTopIvBack' and method 'onViewClicked'");
        target.mTopIvBack = Utils.castView(view11, R.id.top_iv_back, "field 'mTopIvBack'", ImageView.class);
        this.viewTopBack = view11;
        view11.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTopTvBrandName = Utils.findRequiredViewAsType(source, R.id.top_tv_brand_name, "field 'mTopTvBrandName'", TextView.class);
        target.mTopTvPrice = Utils.findRequiredViewAsType(source, R.id.top_tv_price, "field 'mTopTvPrice'", TextView.class);
        // The cart icon and its count text are plain fields. The click target is their parent
        // top_layout_cart, bound next.
        target.mTopIvCart = Utils.findRequiredViewAsType(source, R.id.top_iv_cart, "field 'mTopIvCart'", ImageView.class);
        target.mTopTvCartCount = Utils.findRequiredViewAsType(source, R.id.top_tv_cart_count, "field 'mTopTvCartCount'", TextView.class);
        // The last clickable view. Together with the eleven above it, it makes up the twelve view
        // references that unbind() clears.
        View view12 = Utils.findRequiredView(source, R.id.top_layout_cart, "field 'mTopLayoutCart' and method 'onViewClicked'");
        target.mTopLayoutCart = Utils.castView(view12, R.id.top_layout_cart, "field 'mTopLayoutCart'", FrameLayout.class);
        this.viewTopCart = view12;
        view12.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The tab indicator and the reviews fragment container are the final plain lookups. Both
        // must exist in the layout like every other id.
        target.mLayoutTabView = Utils.findRequiredViewAsType(source, R.id.layout_tab_view, "field 'mLayoutTabView'", FixedIndicatorView.class);
        target.mLayoutReviewsFragment = Utils.findRequiredViewAsType(source, R.id.layout_reviews_fragment, "field 'mLayoutReviewsFragment'", FrameLayout.class);
    }

    /**
     * Clears everything the constructor set, in two passes: first the activity's fields, then the
     * listeners on the views the binding kept.
     */
    @Override
    public void unbind() {
        GoodDetailActivity2 target = this.target;
        // A second call finds target already null and raises IllegalStateException instead of
        // clearing twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is nulled before any field is cleared. That makes the state switch to "unbound"
        // even if a later step throws.
        this.target = null;
        // After this, any code in the activity that reads these fields gets null, so view access
        // must stop before unbind() is called.
        target.mXStateController = null;
        target.mRefreshLayout = null;
        target.mLayoutTop = null;
        target.fast_scroll_iv = null;
        target.mScrollView = null;
        target.mBanner = null;
        target.mBannerIndicatorView = null;
        target.mIvGoodFav = null;
        target.mIvFlashBg = null;
        target.mNewPriceTagView = null;
        target.mFlashSaleTitle = null;
        target.mTvFlashSalePrice = null;
        target.mTvFlashSaleTimeTitle = null;
        target.mTvFlashSaleTimer = null;
        target.mLayoutFlashSale = null;
        target.mTvSalePrice = null;
        target.mTvDiscount = null;
        target.mTvOriginPrice = null;
        target.mTvMrpPrice = null;
        target.mCouponView = null;
        target.mLayoutCommonPrice = null;
        target.mTvCashback = null;
        target.mCashbackGo = null;
        target.mLayoutCashBack = null;
        target.mTvGoodName = null;
        target.mTvSpec = null;
        target.mLayoutSpec = null;
        target.mTvAddress = null;
        target.mLayoutAddress = null;
        target.mTvShippingType = null;
        target.mLayoutShipping = null;
        target.mLayoutShippingBody = null;
        target.mLayoutShippingList = null;
        target.mIvIsImported = null;
        target.mReviewTvPositive = null;
        target.mReviewsTvNum = null;
        target.mLayoutReviews = null;
        target.mLayoutGoodComment = null;
        target.mBrandIvLogo = null;
        target.mBrandTvName = null;
        target.mBrandTvContent = null;
        target.mBrandRecyclerView = null;
        target.mLayoutBrand = null;
        target.mLayoutDetail = null;
        target.mRecommendTitle = null;
        target.mRecommendRecyclerView = null;
        target.mBtnChat = null;
        target.mBtnAddToCart = null;
        target.mBtnShare = null;
        target.mShareBtnText = null;
        target.mBtnBuy = null;
        target.mLayoutBtn = null;
        target.mTopIvBack = null;
        target.mTopTvBrandName = null;
        target.mTopTvPrice = null;
        target.mTopIvCart = null;
        target.mTopTvCartCount = null;
        target.mTopLayoutCart = null;
        target.mLayoutTabView = null;
        target.mLayoutReviewsFragment = null;
        // Removing each listener drops the anonymous listener that captures the activity, so the
        // views no longer hold a path back to it. The saved reference is then nulled as well.
        this.viewFastScroll.setOnClickListener(null);
        this.viewFastScroll = null;
        this.viewGoodFav.setOnClickListener(null);
        this.viewGoodFav = null;
        this.viewCoupon.setOnClickListener(null);
        this.viewCoupon = null;
        this.viewSpec.setOnClickListener(null);
        this.viewSpec = null;
        this.viewAddress.setOnClickListener(null);
        this.viewAddress = null;
        this.viewShipping.setOnClickListener(null);
        this.viewShipping = null;
        this.viewReviews.setOnClickListener(null);
        this.viewReviews = null;
        this.viewChat.setOnClickListener(null);
        this.viewChat = null;
        this.viewAddToCart.setOnClickListener(null);
        this.viewAddToCart = null;
        this.viewShare.setOnClickListener(null);
        this.viewShare = null;
        this.viewTopBack.setOnClickListener(null);
        this.viewTopBack = null;
        this.viewTopCart.setOnClickListener(null);
        // The twelfth and last listener is removed. This mirrors, one for one, the twelve
        // setOnClickListener calls in the constructor.
        this.viewTopCart = null;
    }
}
