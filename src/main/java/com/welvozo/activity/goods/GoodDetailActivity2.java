/*
 * Shows one product's detail page and the purchase actions around it. initView reads the product
 * id from the intent and asks the cart presenter for the detail; showGoodInfo then fills the page
 * and starts follow-up requests for shipping, activities, shipping templates, the brand's goods
 * and recommendations. Each presenter reports back through the view interfaces this activity
 * implements, and those callbacks update shared fields (goodInfo, goodsId, pincode, addressId,
 * selectedShipping) that later taps and dialogs read. Scrolling drives the header's opacity and
 * the selected tab, load-more pages the recommendation grid, and event-bus messages trigger a
 * reload or an address change.
 */
package com.welvozo.activity.goods;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.frame.library.refresh.SwipeRefreshLayout;
import com.frame.library.widget.fonts.FontTextView;
import com.frame.library.widget.imgv.NetImageView;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.Indicator;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.TextWidthColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;
import com.welvozo.R;
import com.welvozo.adapter.BrandImageAdapter;
import com.welvozo.adapter.goods.GoodsVerTwoAdapter;
import com.welvozo.api.UISkipUtils;
import com.welvozo.api.analysis.analytics.AnalyticsManger;
import com.welvozo.api.analysis.analytics.enums.EntranceEnum;
import com.welvozo.api.analysis.facebook.FBMannager;
import com.welvozo.api.analysis.google.AnalyticsGooleManger;
import com.welvozo.api.analysis.zendesk.ZendeskManager;
import com.welvozo.api.db.LoadStore;
import com.welvozo.api.db.UserUtils;
import com.welvozo.api.glide.GlideImageLoader;
import com.welvozo.base.activity.BaseLoadActivity;
import com.welvozo.bean.address.AddressInfo;
import com.welvozo.bean.address.AreaInfo;
import com.welvozo.bean.coupon.Coupon;
import com.welvozo.bean.good.Comment;
import com.welvozo.bean.goods.GoodInfo;
import com.welvozo.bean.goods.GoodPromotionInfo;
import com.welvozo.bean.personal.WishBean;
import com.welvozo.bean.ship.Shipping;
import com.welvozo.bean.ship.ShippingInfo;
import com.welvozo.bean.ship.ShippingResult;
import com.welvozo.dialog.GoodsSpecDialogFragment;
import com.welvozo.view.MarketItemSaleView;
import com.welvozo.view.MarketItemTitleView;
import com.welvozo.view.MarketNewPriceTagView;
import com.welvozo.view.SnapUpCountDownTimerView;
import com.welvozo.view.xstate.CustomXStateController;
import com.welvozo.view.xstate.EmptyView;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityListContract;
import unnamed.ActivityListPresenter;
import unnamed.AddressListContract;
import unnamed.AddressListPresenter;
import unnamed.BannerDotAdapter;
import unnamed.BrandSkuContract;
import unnamed.BrandSkuPresenter2;
import unnamed.ChooseDeliveryTypeFragment;
import unnamed.ChooseLocationFragment;
import unnamed.ColorUtils;
import unnamed.CommentItemHolder;
import unnamed.CouponDialogFragment;
import unnamed.DensityUtils2;
import unnamed.ErrorView;
import android.support.v4.app.FragmentTransaction;
import unnamed.GoodsDetailInfoFragment;
import unnamed.GoodsListContract;
import unnamed.GridSpacingItemDecoration;
import unnamed.ListUtils;
import unnamed.OnLoadMoreListener;
import unnamed.PreferenceUtils;
import unnamed.PriceFormatter;
import unnamed.ProductContract;
import unnamed.ProductPresenter;
import unnamed.RecommendPresenter;
import unnamed.RefreshLayout;
import unnamed.ShippingContract;
import unnamed.ShippingPresenter;
import unnamed.SpanSpacingItemDecoration;
import unnamed.StatusBarHelper;
import unnamed.ToastUtils;
import unnamed.VersionUpdateEvent;

/**
 * 商品详情
 */
public class GoodDetailActivity2 extends BaseLoadActivity implements
        AddressListContract.AddressListView, ActivityListContract.ActivityListView, BrandSkuContract.BrandSkuView, ProductContract.ProductView,
        GoodsListContract.RecommendView, ShippingContract.View2 {
    /**
     * ButterKnife-bound views of activity_goods_detail. The measured height of mLayoutTop is the
     * offset used in every scroll and tab-position calculation below.
     */
    @BindView(R.id.layout_top)
    LinearLayout mLayoutTop;
    @BindView(R.id.top_iv_back)
    ImageView mTopIvBack;
    @BindView(R.id.top_tv_brand_name)
    TextView mTopTvBrandName;
    @BindView(R.id.top_tv_price)
    TextView mTopTvPrice;
    @BindView(R.id.top_iv_cart)
    ImageView mTopIvCart;
    @BindView(R.id.top_tv_cart_count)
    TextView mTopTvCartCount;
    @BindView(R.id.top_layout_cart)
    FrameLayout mTopLayoutCart;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.scrollView)
    NestedScrollView mScrollView;
    @BindView(R.id.banner)
    Banner mBanner;
    @BindView(R.id.banner_indicator_view)
    ScrollIndicatorView mBannerIndicatorView;
    @BindView(R.id.tv_good_name)
    TextView mTvGoodName;
    @BindView(R.id.iv_good_fav)
    ImageView mIvGoodFav;
    @BindView(R.id.tv_spec)
    TextView mTvSpec;
    @BindView(R.id.layout_spec)
    LinearLayout mLayoutSpec;
    @BindView(R.id.layout_address)
    LinearLayout mLayoutAddress;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.tv_shipping_type)
    TextView mTvShippingType;
    @BindView(R.id.layout_shipping)
    LinearLayout mLayoutShipping;
    @BindView(R.id.layout_shipping_body)
    LinearLayout mLayoutShippingBody;
    @BindView(R.id.tv_sale_price)
    TextView mTvSalePrice;
    @BindView(R.id.tv_origin_price)
    TextView mTvOriginPrice;
    @BindView(R.id.tv_mrp_price)
    TextView mTvMrpPrice;
    @BindView(R.id.tv_discount)
    MarketItemSaleView mTvDiscount;
    @BindView(R.id.layout_cash_back)
    LinearLayout mLayoutCashBack;
    @BindView(R.id.tv_cashback)
    TextView mTvCashback;
    @BindView(R.id.cashback_go)
    TextView mCashbackGo;
    /**
     * Fixed strip of three tabs (product, details, reviews). Both taps and the scroll position
     * change its current item.
     */
    @BindView(R.id.tab_layout)
    FixedIndicatorView mLayoutTabView;
    @BindView(R.id.layout_common_price)
    LinearLayout mLayoutCommonPrice;
    @BindView(R.id.new_user_price)
    MarketNewPriceTagView mNewPriceTagView;
    @BindView(R.id.layout_good_comment)
    LinearLayout mLayoutGoodComment;
    @BindView(R.id.review_tv_positive)
    TextView mReviewTvPositive;
    @BindView(R.id.reviews_tv_num)
    TextView mReviewsTvNum;
    @BindView(R.id.layout_reviews)
    LinearLayout mLayoutReviews;
    @BindView(R.id.layout_brand)
    LinearLayout mLayoutBrand;
    @BindView(R.id.brand_iv_logo)
    NetImageView mBrandIvLogo;
    @BindView(R.id.brand_tv_name)
    TextView mBrandTvName;
    @BindView(R.id.brand_tv_content)
    TextView mBrandTvContent;
    /**
     * Brand strip grid; onBrandGoodsLoaded caps it at three items.
     */
    @BindView(R.id.brand_recyclerView)
    RecyclerView mBrandRecyclerView;
    @BindView(R.id.layout_detail)
    LinearLayout mLayoutDetail;
    @BindView(R.id.iv_is_imported)
    ImageView mIvIsImported;
    @BindView(R.id.layout_btn)
    LinearLayout mLayoutBtn;
    @BindView(R.id.btn_chat)
    LinearLayout mBtnChat;
    @BindView(R.id.btn_add_to_cart)
    TextView mBtnAddToCart;
    @BindView(R.id.btn_share)
    FrameLayout mBtnShare;
    @BindView(R.id.share_btn_text)
    TextView mShareBtnText;
    @BindView(R.id.btn_buy)
    TextView mBtnBuy;
    @BindView(R.id.coupon_view)
    TextView mCouponView;
    @BindView(R.id.layout_reviews_fragment)
    FrameLayout mLayoutReviewsFragment;
    /**
     * Switches between content, error and no-network views. Only failures whose nextURL is
     * "product.detail" move it away from content.
     */
    @BindView(R.id.xStateController)
    CustomXStateController mXStateController;
    @BindView(R.id.layout_flash_sale)
    RelativeLayout mLayoutFlashSale;
    @BindView(R.id.iv_flash_bg)
    ImageView mIvFlashBg;
    /**
     * Flash-sale countdown; when it finishes, startFlashSaleTimer reloads the whole detail.
     */
    @BindView(R.id.tv_flash_sale_timer)
    SnapUpCountDownTimerView mTvFlashSaleTimer;
    @BindView(R.id.tv_flash_sale_price)
    TextView mTvFlashSalePrice;
    @BindView(R.id.tv_flash_sale_time_title)
    TextView mTvFlashSaleTimeTitle;
    @BindView(R.id.layout_shipping_list)
    LinearLayout mLayoutShippingList;
    @BindView(R.id.recommend_title)
    MarketItemTitleView mRecommendTitle;
    /**
     * Recommendation grid, filled page by page through showGoodsList.
     */
    @BindView(R.id.recycler_view)
    RecyclerView mRecommendRecyclerView;
    /**
     * Back-to-top button; the scroll listener shows it only past the header height plus 300 px.
     */
    @BindView(R.id.fast_scroll_iv)
    ImageView fast_scroll_iv;
    @BindView(R.id.flash_sale_title)
    TextView mFlashSaleTitle;

    /**
     * Each presenter is built with this activity as its view in initView and delivers results
     * through the interface callbacks below.
     */
    private ActivityListPresenter detailPresenter;
    /**
     * Despite the name, this presenter also loads the product detail and the cart count, loads
     * shipping templates and toggles the favourite, as well as adding to cart.
     */
    private ProductPresenter cartPresenter;
    private BrandSkuPresenter2 brandPresenter;
    private ShippingPresenter shippingPresenter;
    private AddressListPresenter addressPresenter;
    private RecommendPresenter recommendPresenter;

    private GoodsVerTwoAdapter recommendAdapter;
    private BrandImageAdapter brandAdapter;

    /**
     * Starts as the intent's goods_id and is overwritten by the id of each loaded GoodInfo, so
     * later requests target the product actually shown.
     */
    private String goodsId;
    /**
     * Quantity sent with every shipping query; it starts at 1 and nothing in this class changes
     * it.
     */
    private int quantity = 1;
    /**
     * Pincode of the current delivery area, possibly null; updateDeliveryAddress sets and persists
     * it, and every shipping query sends it.
     */
    private String pincode;
    /**
     * Last shipping option shown. It is sent back with shipping queries, preselects the
     * delivery-type dialog and is forwarded to pre-order.
     */
    private Shipping selectedShipping;
    /**
     * Where the page was opened from; OTHER unless the intent says otherwise. BECOME_VIP changes
     * the cashback text and the flag passed to pre-order.
     */
    private EntranceEnum entrance;

    /**
     * Null until the first successful detail load, so handlers that can fire earlier check it
     * before use.
     */
    private GoodInfo goodInfo;
    /**
     * Id of the chosen saved address. It is null when the user picks a plain location or area
     * instead of a saved address.
     */
    private String addressId;

    /**
     * Decides what showShippingResult does with a result. True means the user tapped the shipping
     * row, so the full list opens in a dialog. False means a background query, so only the first
     * option is shown inline. updateDeliveryAddress resets it to false before its own query.
     */
    private boolean shippingRequested = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_detail;
    }

    @Override
    protected void initStatusBar() {
        StatusBarHelper.setTranslucentForView(this, null);
        StatusBarHelper.setLightMode(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // A missing extra leaves goodsId null, and that null is what the first detail request
        // sends.
        goodsId = getIntent().getStringExtra("goods_id");
        entrance = EntranceEnum.OTHER;
        String entranceStr = getIntent().getStringExtra("entrance");
        // Only a non-empty extra is mapped; a missing or empty one keeps OTHER.
        if (!TextUtils.isEmpty(entranceStr)) {
            entrance = EntranceEnum.getEntrance(entranceStr);
        }

        // All presenters must exist before loadGoodDetail below, which calls cartPresenter at
        // once.
        cartPresenter = new ProductPresenter(this);
        addressPresenter = new AddressListPresenter(this);
        shippingPresenter = new ShippingPresenter(this);
        detailPresenter = new ActivityListPresenter(this);
        brandPresenter = new BrandSkuPresenter2(this);
        recommendPresenter = new RecommendPresenter(this);

        initViews();
        initListeners();
        // The page starts on the content state; only a failed detail request replaces it with an
        // error view.
        mXStateController.showContent();
        loadGoodDetail(goodsId);
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    private void initViews() {
        // The header starts fully transparent, which matches scroll position 0.
        setHeaderAlpha(0.0f);

        final int selectedColor = ColorUtils.getColor(context, R.color.common_tab_selected);
        final int unselectedColor = ColorUtils.getColor(context, R.color.common_tab_unselected);
        // Underline bar 2 dp thick in the selected colour; the transition listener fades tab text
        // between the two colours as the selection moves.
        mLayoutTabView.setScrollBar(new TextWidthColorBar(context, mLayoutTabView, selectedColor, DensityUtils2.dp2px(context, 2.0f)));
        mLayoutTabView.setOnTransitionListener(new OnTransitionTextListener().setColor(selectedColor, unselectedColor));
        mLayoutTabView.setAdapter(new Indicator.IndicatorAdapter() {
            // The order of these titles is the position order that the tab click listener and
            // onKeyDown rely on: 0 product, 1 details, 2 reviews.
            private final int[] titles = new int[]{
                    R.string.btn_product,
                    R.string.btn_details,
                    R.string.btn_reviews,
            };

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup container) {
                // Views are built only when none is recycled, but the title is set on every call,
                // so a reused view never shows a stale label.
                if (convertView == null) {
                    convertView = new FontTextView(container.getContext());
                    // -1 is MATCH_PARENT for both width and height.
                    convertView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
                    ((TextView) convertView).setGravity(Gravity.CENTER);
                    ((TextView) convertView).setTextSize(15.0f);
                    ((TextView) convertView).setTextColor(ColorUtils.getColor(container.getContext(), R.color.color_999999));
                }
                ((TextView) convertView).setText(titles[position]);
                return convertView;
            }
        });

        // The banner's own dots are turned off; mBannerIndicatorView draws them instead and is
        // kept in step by onPageSelected.
        mBanner.setBannerStyle(BannerConfig.NOT_INDICATOR); // 无指示器
        mBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the separate dot strip on the same index as the banner page; showBanners
                // sizes the dot adapter from the same image list.
                mBannerIndicatorView.setCurrentItem(position);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });

        mRecommendTitle.setTvTitle(getString(R.string.recommend));
        mRecommendTitle.setBackgroundColor(ColorUtils.getColor(this, R.color.common_bg));
        // With nested scrolling off, the grid moves with the outer NestedScrollView instead of
        // scrolling on its own.
        mRecommendRecyclerView.setNestedScrollingEnabled(false);
        GridLayoutManager gridLayoutManager2 = new GridLayoutManager(GoodDetailActivity2.this, 2);
        mRecommendRecyclerView.setLayoutManager(gridLayoutManager2);
        // Two columns, matching the span count of the layout manager above.
        mRecommendRecyclerView.addItemDecoration(new SpanSpacingItemDecoration(2, 10));
        recommendAdapter = new GoodsVerTwoAdapter(this);
        recommendAdapter.setEntrance(EntranceEnum.PRODUCT_DETAIL_RECOMMEND);
        mRecommendRecyclerView.setAdapter(recommendAdapter);

        mBrandRecyclerView.setNestedScrollingEnabled(false);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(GoodDetailActivity2.this, 3);
        mBrandRecyclerView.setLayoutManager(gridLayoutManager);
        // Three columns with 10 dp spacing converted to pixels; the final true also adds spacing
        // at the grid's outer edges.
        mBrandRecyclerView.addItemDecoration(new GridSpacingItemDecoration(3, DensityUtils2.dp2px(this, 10.0f), true));
        brandAdapter = new BrandImageAdapter();
        mBrandRecyclerView.setAdapter(brandAdapter);
        // Every tile opens the brand page rather than the tapped product; the guard covers taps
        // before the detail, and so the brand, is known.
        brandAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (goodInfo == null || goodInfo.getBrand() == null) {
                    return;
                }
                UISkipUtils.startBrandDetailsActivity(context, goodInfo.getBrand().getId(), goodInfo.getBrand().getName());
            }
        });
    }

    /**
     * Maps scroll progress to header style. The fraction is clamped to 0..1; below 1 the header is
     * transparent with round white icon backgrounds and faded title, price and tabs; at 1 it turns
     * opaque white with a 2 dp shadow. Example: a 150 px header scrolled 75 px gives alpha 0.5;
     * scrolled 300 px gives 2.0, clamped to 1, the opaque style.
     */
    private void setHeaderAlpha(float fractionTop) {
        float alpha = fractionTop;
        if (alpha > 1) {
            alpha = 1;
        } else if (alpha < 0) {
            alpha = 0;
        }

        if (alpha < 1) {
            // setElevation exists only from API 21, so older devices skip the shadow change.
            if (Build.VERSION.SDK_INT >= 21) {
                mLayoutTop.setElevation(0.f);
            }
            mLayoutTop.setBackgroundResource(android.R.color.transparent);
            mTopIvBack.setBackgroundResource(R.drawable.circle_shape_white);
            mTopIvCart.setBackgroundResource(R.drawable.circle_shape_white);
            mTopTvBrandName.setAlpha(alpha);
            mTopTvPrice.setAlpha(alpha);

            mLayoutTabView.setAlpha(alpha);
        } else {
            if (Build.VERSION.SDK_INT >= 21) {
                mLayoutTop.setElevation(DensityUtils2.dpToPxFloat(context, 2.0f));
            }
            mLayoutTop.setBackgroundColor(ColorUtils.getColor(context, R.color.white));
            mTopIvBack.setBackgroundResource(android.R.color.transparent);
            mTopIvCart.setBackgroundResource(android.R.color.transparent);
            mTopTvBrandName.setAlpha(1);
            mTopTvPrice.setAlpha(1);
            mLayoutTabView.setAlpha(1);
        }
    }

    private void initListeners() {
        mLayoutTabView.setOnIndicatorItemClickListener(new Indicator.OnIndicatorItemClickListener() {
            @Override
            public boolean onItemClick(View clickItemView, int position) {
                // The product tab does not scroll; it only brings back the scroll content and
                // closes any reviews overlay.
                if (position == 0) {
                    mRefreshLayout.setVisibility(View.VISIBLE);
                    showReviews(false);
                } else if (position == 1) {
                    mRefreshLayout.setVisibility(View.VISIBLE);
                    // Scrolls so the details section starts just below the header. Example:
                    // details top at 1800 px and a 150 px header give scrollTo(0, 1650).
                    int top = mLayoutTop.getMeasuredHeight();
                    mScrollView.scrollTo(0, mLayoutDetail.getTop() - top);
                    showReviews(false);
                } else if (position == 2) {
                    // Reviews are drawn in a separate fragment container; the scroll content stays
                    // as it is.
                    showReviews(true);
                }
                return false;
            }
        });
        // Runs on every scroll step: it updates the header alpha, picks the tab from the position
        // and toggles the back-to-top button.
        mScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            int top = mLayoutTop.getMeasuredHeight();
            setHeaderAlpha(scrollY / (float) top);
            // Same threshold the details tab scrolls to, so after a tap on details this listener
            // keeps tab 1 selected rather than flipping back to 0.
            if (scrollY >= mLayoutDetail.getTop() - top) {
                mLayoutTabView.setCurrentItem(1);
            } else {
                mLayoutTabView.setCurrentItem(0);
            }
            // Example: a 150 px header makes the threshold 450 px; at scrollY 451 the back-to-top
            // button appears, at 450 it hides.
            top = top + 300;
            if (scrollY > top) {
                fast_scroll_iv.setVisibility(View.VISIBLE);
            } else {
                fast_scroll_iv.setVisibility(View.GONE);
            }
        });

        // A tap on the empty view's content retries the detail load; the submit button does
        // nothing.
        mXStateController.setOnEmptyListener(new EmptyView.OnEmptyListener() {
            @Override
            public void onSubmitClick() {
            }

            @Override
            public void onContentClick() {
                mXStateController.showContent();
                loadGoodDetail(goodsId);
            }
        });
        mXStateController.setOnReloadClickListener(new ErrorView.ReloadListener() {
            @Override
            public void onReload() {
                mXStateController.showContent();
                loadGoodDetail(goodsId);
            }
        });

        // Pull-to-refresh is off; only load-more is used, and auto load-more fires it when the
        // bottom is reached.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                if (goodInfo != null) {
                    // Requests the page after the last non-empty one. The presenter's page only
                    // advances in showGoodsList when a page brought items, so an empty page is
                    // requested again on the next load-more.
                    loadGoodsPage(goodInfo.getCategory_id(), recommendPresenter.getPage() + 1);
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {

            }
        });
    }

    /**
     * One handler for the header and bar taps; the buy button gets its listener in
     * updateBuyButtons because its action depends on login and stock.
     */
    @OnClick({R.id.top_layout_cart, R.id.top_iv_back, R.id.layout_spec
            , R.id.iv_good_fav, R.id.layout_address, R.id.layout_shipping, R.id.layout_reviews
            , R.id.coupon_view, R.id.btn_chat, R.id.btn_add_to_cart, R.id.btn_share, R.id.fast_scroll_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_layout_cart:
                UISkipUtils.gotoCart(this);
                break;
            case R.id.top_iv_back:
                finish();
                break;
            case R.id.btn_chat:
                // Opens the support pre-chat with the page title and the current goods id as
                // context.
                ZendeskManager.getInstances().startPreChat(this, getString(R.string.goods_detail), goodsId);
                break;
            case R.id.btn_share:
                AnalyticsManger.getInstances().getGoodsDetails().sharEarnBtnClick(goodsId);
                UISkipUtils.goShareEarn(this, goodInfo);
                break;
            case R.id.btn_add_to_cart:
                // The bottom bar always adds one unit; the spec dialog path passes the chosen
                // quantity.
                addToCart(goodsId, 1);
                break;
            case R.id.coupon_view:
                AnalyticsManger.getInstances().getGoodsDetails().goodsDetailsCouponClick();
                // Coupons, favourites and address need a signed-in user; otherwise the login
                // screen opens and nothing else happens.
                if (!LoadStore.getInstances().isLogin()) {
                    UISkipUtils.gotoLogin(this);
                    return;
                }
                showCouponDialog(goodsId);
                break;
            case R.id.layout_spec:
                showSpecDialog(goodInfo);
                break;
            case R.id.iv_good_fav:
                if (!LoadStore.getInstances().isLogin()) {
                    UISkipUtils.gotoLogin(this);
                    return;
                }
                // onFavoriteChanged hides this loading state when the toggle result arrives.
                showLoading();
                cartPresenter.toggleFavorite(goodsId);
                break;
            case R.id.layout_address:
                if (!LoadStore.getInstances().isLogin()) {
                    UISkipUtils.gotoLogin(this);
                    return;
                }
                // Loading is hidden in showAddressList, which then opens the location dialog.
                showLoading();
                addressPresenter.loadAddressList();
                break;
            case R.id.layout_shipping:
                showLoading();
                // The flag makes showShippingResult open the option dialog with the full list
                // instead of updating the inline row.
                shippingRequested = true;
                shippingPresenter.queryShipping(goodsId, quantity, pincode, selectedShipping);
                break;
            case R.id.layout_reviews:
                // setCurrentItem only moves the highlight; the direct listener call runs the tab-2
                // branch so the reviews fragment is actually shown.
                mLayoutTabView.setCurrentItem(2);
                mLayoutTabView.getOnIndicatorItemClickListener().onItemClick(null, 2);
                break;
            case R.id.fast_scroll_iv:
                mRefreshLayout.setVisibility(View.VISIBLE);
                // Jumps straight to the top; the scroll listener then resets the header to
                // transparent and hides this button.
                mScrollView.scrollTo(0, 0);
                break;
        }
    }

    /**
     * Shared by the bottom bar and the spec dialog. Logged-out users are sent to login; otherwise
     * loading shows until onAddCartSuccess. The two analytics calls run right after the request
     * call, without waiting for its result.
     */
    private void addToCart(String id, long quantity) {
        if (!LoadStore.getInstances().isLogin()) {
            UISkipUtils.gotoLogin(context);
            return;
        }

        showLoading();
        cartPresenter.addToCart(id, quantity);

        AnalyticsGooleManger.getInstances().analytics("product_addcart");
        FBMannager.getInstances().goodsAddCart(context, id, quantity);
    }

    /**
     * Sets the bottom bar for one of three states: logged out (only a buy button that opens
     * login), in stock (all buttons active, buy opens the spec dialog), or out of stock (grey
     * disabled buttons with the replenishment label).
     */
    private void updateBuyButtons(GoodInfo goodsInfo) {
        if (!LoadStore.getInstances().isLogin()) {
            mBtnChat.setVisibility(View.GONE);
            mBtnAddToCart.setVisibility(View.GONE);
            mBtnShare.setVisibility(View.GONE);
            mBtnBuy.setText(getString(R.string.buy_now));
            mBtnBuy.setEnabled(true);
            mBtnBuy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UISkipUtils.gotoLogin(context);
                }
            });
        } else {
            mBtnChat.setVisibility(View.VISIBLE);
            mBtnAddToCart.setVisibility(View.VISIBLE);
            mBtnShare.setVisibility(View.VISIBLE);
            // Stock counts as available only when the stock object exists and its sale count is
            // above 0; a null stock falls into the out-of-stock branch.
            if (goodsInfo.getStock() != null && goodsInfo.getStock().getSale() > 0) {
                mBtnAddToCart.setEnabled(true);
                mBtnAddToCart.setTextColor(getResources().getColor(R.color.color_303030));
                mBtnAddToCart.setBackgroundColor(getResources().getColor(R.color.white));
                mBtnShare.setEnabled(true);
                mShareBtnText.setTextColor(getResources().getColor(R.color.white));

                mBtnBuy.setEnabled(true);
                mBtnBuy.setText(getString(R.string.buy_now));
                mBtnBuy.setBackgroundResource(R.drawable.option_add_ok_btn_selector);
                mBtnBuy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads the goodInfo field at tap time, not the parameter, so a later
                        // reload's data is what the dialog receives.
                        showSpecDialog(goodInfo);
                    }
                });
            } else {
                mBtnAddToCart.setEnabled(false);
                mBtnAddToCart.setTextColor(getResources().getColor(R.color.color_c5c5c5));
                mBtnAddToCart.setBackgroundColor(getResources().getColor(R.color.color_e1e1e1));
                mBtnShare.setEnabled(false);
                mShareBtnText.setTextColor(getResources().getColor(R.color.color_c5c5c5));

                // The buy listener from an earlier in-stock pass stays attached, but the disabled
                // button does not fire it.
                mBtnBuy.setEnabled(false);
                mBtnBuy.setText(getString(R.string.replenishment));
                mBtnBuy.setBackgroundColor(getResources().getColor(R.color.color_e1e1e1));
            }
        }
    }

    /**
     * A new dialog is built on each call. The listener is attached after commit; commit is
     * scheduled rather than run at once, so the listener is in place before the dialog can be
     * used.
     */
    private void showSpecDialog(GoodInfo goodsInfo) {
        final GoodsSpecDialogFragment dialogFragment = GoodsSpecDialogFragment.newInstance(goodsInfo);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (!dialogFragment.isAdded()) {
            ft.add(dialogFragment, "share_goods");
        }
        ft.commitAllowingStateLoss();
        dialogFragment.setListener(new GoodsSpecDialogFragment.Listener() {
            @Override
            public void onBuyNow(GoodInfo goodsInfo, long quantity) {
                // The dialog closes before the login check, so a logged-out user reaches the login
                // screen with no dialog left open.
                dialogFragment.dismissDialog();
                if (!LoadStore.getInstances().isLogin()) {
                    UISkipUtils.gotoLogin(context);
                    return;
                }

                // Quantity is narrowed from long to int. The flag is 1 only for the BECOME_VIP
                // entrance, and the shipping option and address id may each be null.
                UISkipUtils.gotoPreOrder(context, goodsInfo.getId(), (int) quantity, selectedShipping, addressId, isFromBecomeVip() ? 1 : 0);
            }

            @Override
            public void onAddToCart(GoodInfo goodsInfo, long quantity) {
                addToCart(goodsInfo.getId(), quantity);
                dialogFragment.dismissDialog();
            }

            @Override
            public void onGoodInfoLoaded(GoodInfo goodsInfo) {
                // When the dialog loads another spec, the whole page is redrawn through
                // showGoodInfo, which also replaces goodsId and restarts the follow-up requests.
                GoodDetailActivity2.this.showGoodInfo(goodsInfo);
            }
        });
    }

    /**
     * Clears the container's views first, then puts in a fresh reviews fragment each time it is
     * shown; hiding only collapses the container.
     */
    private void showReviews(boolean show) {
        mLayoutReviewsFragment.removeAllViews();
        if (show) {
            mLayoutReviewsFragment.setVisibility(View.VISIBLE);
            GoodsReviewsFragment fragment = GoodsReviewsFragment.newInstance(goodsId);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.layout_reviews_fragment, fragment);
            transaction.commitAllowingStateLoss();
        } else {
            mLayoutReviewsFragment.setVisibility(View.GONE);
        }
    }

    // 商品详情
    private void loadGoodDetail(String spuId) {
        cartPresenter.loadGoodDetail(spuId);
    }

    private void loadRelatedGoods(String goodsId) {
        // Always requests page 1 of activities for the given goods id.
        detailPresenter.loadActivities(goodsId, 1);
    }

    private void loadCartItems(String goodsId) {
        // showGoodInfo passes the product's spu id here, not its goods id.
        cartPresenter.loadShippingList(goodsId);
    }

    @Override
    protected void onResume() {
        // Refreshes the badge each time the page returns to the front, so cart changes made on
        // other screens show up.
        super.onResume();
        refreshCartBadge();
    }

    @Override
    public void onLoadingView() {

    }

    @Override
    public void showGoodInfo(GoodInfo goodsInfo) {
        hideLoading();
        mXStateController.showContent();
        if (goodsInfo == null) {
            return;
        }
        goodsId = goodsInfo.getId();
        goodInfo = goodsInfo;

        showBanners(goodsInfo);
        showPriceInfo(goodsInfo);
        showCashback(goodsInfo);

        // 收货地址
        String deliveryAddressId = PreferenceUtils.getString(this, "delivery_address_id_new");
        String deliveryPincode = PreferenceUtils.getString(this, "delivery_address_pincode");
        String deliveryAddress = PreferenceUtils.getString(this, "delivery_address_detail");
        updateDeliveryAddress(deliveryAddressId, deliveryPincode, deliveryAddress);

        showComments(goodsInfo);
        showBrand(goodsInfo);
        showDetailFragment(goodsInfo);

        updateBuyButtons(goodsInfo);

        // These requests run again on every detail load, including reloads from the countdown, bus
        // events and the spec dialog.
        loadCartItems(goodsInfo.getSpu_id());
        loadRelatedGoods(goodsInfo.getId());

        // 相关商品
        loadGoodsPage(goodsInfo.getCategory_id(), 1);
    }

    /**
     * Uses at most five banner images. Example: 8 images show the first 5 with five dots; a null
     * or empty list gives an empty banner, and the dots hide whenever there is one image or none.
     */
    private void showBanners(GoodInfo goodsInfo) {
        List<String> list = new ArrayList<>();
        if (!ListUtils.isEmpty(goodsInfo.getBanners())) {
            list = goodsInfo.getBanners();
            if (list.size() > 5) {
                list = list.subList(0, 5);
            }
        }
        // Autoplay moves to the next image every 2500 ms.
        mBanner.setImages(list).setImageLoader(new GlideImageLoader()).setDelayTime(2500).start();

        BannerDotAdapter adapter = new BannerDotAdapter(list.size());
        mBannerIndicatorView.setAdapter(adapter);
        mBannerIndicatorView.setCurrentItem(0);
        mBannerIndicatorView.setVisibility(list.size() <= 1 ? View.GONE : View.VISIBLE);
    }

    private void showPriceInfo(GoodInfo goodsInfo) {
        mTvGoodName.setText(goodsInfo.getName());
        // A missing count object counts as not favourite. onFavoriteChanged also hides the loading
        // state, which does no harm here.
        boolean isFav = goodsInfo.getCount() != null ? goodsInfo.getCount().isCollected() : false;
        onFavoriteChanged(isFav);

        mTvSpec.setText(goodsInfo.getSpecInfo());
        // Missing price data shows as zero prices rather than failing.
        float salePrice = 0;
        float originPrice = 0;
        float marketPrice = 0;
        if (goodsInfo.getPrice() != null) {
            salePrice = goodsInfo.getPrice().getSale();
            originPrice = goodsInfo.getPrice().getOrigin();
            marketPrice = goodsInfo.getPrice().getMarket();
        }
        mTvSalePrice.setText(getString(R.string.goods_price_unit, PriceFormatter.format(salePrice)));
        mTopTvPrice.setText(getString(R.string.goods_price_unit, PriceFormatter.format(salePrice)));
        mTvOriginPrice.setText(getString(R.string.goods_price_unit, PriceFormatter.format(originPrice)));
        // The MRP line appears only for a market price above 0.
        if (marketPrice <= 0) {
            mTvMrpPrice.setVisibility(View.GONE);
        } else {
            mTvMrpPrice.setVisibility(View.VISIBLE);
            mTvMrpPrice.setText(getString(R.string.mrp_tag, PriceFormatter.format(marketPrice)));
        }

        GoodPromotionInfo goodPromotionInfo = goodsInfo.getOnlyGoodPromotionInfo();
        // The discount badge needs promotion status 1 and a non-empty value; the original price is
        // shown only together with that badge.
        if (goodPromotionInfo != null && 1 == goodPromotionInfo.getStatus() && !TextUtils.isEmpty(goodPromotionInfo.getValue())) {
            mTvDiscount.setVisibility(View.VISIBLE);
            mTvDiscount.setText(goodPromotionInfo.getValue() + "%");
            mTvOriginPrice.setVisibility(View.VISIBLE);
        } else {
            mTvOriginPrice.setVisibility(View.GONE);
            mTvDiscount.setVisibility(View.GONE);
        }

        // Hidden first so a reload for a user who is no longer new clears the tag.
        mNewPriceTagView.setVisibility(View.GONE);
        boolean isNewUserSale = UserUtils.getInstances().isNewUser() && goodsInfo.getNewUserSale() != null;
        if (isNewUserSale) {
            mNewPriceTagView.setVisibility(View.VISIBLE);
            mNewPriceTagView.setPriceText(getString(R.string.goods_price_unit, PriceFormatter.format(goodsInfo.getNewUserSale().getOnly_price())));
        }

        // A new-user price takes precedence: the flash-sale block appears only without one and
        // only while flash stock has a sale count above 0.
        if (!isNewUserSale && goodsInfo.getFlash_sale() != null && goodsInfo.getFlash_sale().getStock() != null && goodsInfo.getFlash_sale().getStock().getSale() > 0) {
            if (1 == goodsInfo.getFlash_sale().getStatus()) { // 即将开始
                mLayoutFlashSale.setVisibility(View.VISIBLE);
                mIvFlashBg.setImageResource(R.drawable.flash_sale_ready);
                mFlashSaleTitle.setVisibility(View.VISIBLE);
                mTvFlashSalePrice.setVisibility(View.VISIBLE);
                mTvFlashSalePrice.setText(getString(R.string.goods_price_unit, PriceFormatter.format(goodsInfo.getFlash_sale().getPrice().getSale())));
                mTvFlashSaleTimeTitle.setText(getString(R.string.starts_in));
                mTvFlashSaleTimer.setHourMinSecLayoutBackground(R.drawable.flash_sale_text_time);
                startFlashSaleTimer(goodsInfo.getFlash_sale().getStart_time());
            } else if (2 == goodsInfo.getFlash_sale().getStatus()) {
                mLayoutFlashSale.setVisibility(View.VISIBLE);
                mIvFlashBg.setImageResource(R.drawable.flash_sale_starting);
                mFlashSaleTitle.setVisibility(View.GONE);
                mTvFlashSalePrice.setVisibility(View.GONE);
                String flashPrice = PriceFormatter.format(goodsInfo.getFlash_sale().getPrice().getSale());
                mTopTvPrice.setText(getString(R.string.goods_price_unit, flashPrice));
                mTvSalePrice.setText(getString(R.string.goods_price_unit, flashPrice));
                mTvOriginPrice.setText(getString(R.string.goods_price_unit, PriceFormatter.format(goodsInfo.getFlash_sale().getPrice().getOrigin())));
                mTvOriginPrice.setVisibility(View.VISIBLE);
                mTvDiscount.setVisibility(View.VISIBLE);
                mTvDiscount.setText(PriceFormatter.format(goodsInfo.getFlash_sale().getPrice().getDiscount()) + "%");
                mTvFlashSaleTimeTitle.setText(getString(R.string.ends_after));
                mTvFlashSaleTimer.setHourMinSecLayoutBackground(R.drawable.flash_sale_text_time_starting);
                startFlashSaleTimer(goodsInfo.getFlash_sale().getEnd_time());
            } else {
                // Any other status stops the timer so a stale countdown cannot trigger a reload.
                mTvFlashSaleTimer.stopTimer();
                mLayoutFlashSale.setVisibility(View.GONE);
            }
        } else {
            mTvFlashSaleTimer.stopTimer();
            mLayoutFlashSale.setVisibility(View.GONE);
        }

        if (goodsInfo.getShipping().isImported()) {
            mIvIsImported.setVisibility(View.VISIBLE);
        } else {
            mIvIsImported.setVisibility(View.GONE);
        }
    }

    /**
     * When the countdown finishes, whether to the start or the end time, the detail reloads so the
     * page moves into the flash sale's next state.
     */
    private void startFlashSaleTimer(int time) {
        mTvFlashSaleTimer.startCountDownAt(time, new SnapUpCountDownTimerView.CountDownCallback() {
            @Override
            public void onFinish(boolean isFinished) {
                loadGoodDetail(goodsId);
            }
        });
    }

    /**
     * Three cases. Logged out: the commission amount and an arrow that opens the VIP page. VIP
     * user or BECOME_VIP entrance: the amount without the arrow and not clickable. Other users: a
     * fixed text with the arrow.
     */
    private void showCashback(GoodInfo goodsInfo) {
        mLayoutCashBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UISkipUtils.startVipMainAct(context, EntranceEnum.PRODUCT_DETAIL);
            }
        });
        // Only the first two branches use this value; the third shows a fixed string.
        float cashback = goodsInfo.getOnSaleShowCommission();

        if (!LoadStore.getInstances().isLogin()) {
            mLayoutCashBack.setVisibility(View.VISIBLE);
            mCashbackGo.setVisibility(View.VISIBLE);
            mLayoutCashBack.setClickable(true);
            mTvCashback.setText(getString(R.string.order_cashback_no_login, PriceFormatter.format(cashback)));
        } else if (UserUtils.getInstances().isVip() || isFromBecomeVip()) {
            mLayoutCashBack.setVisibility(View.VISIBLE);
            mCashbackGo.setVisibility(View.GONE);
            mLayoutCashBack.setClickable(false);
            mTvCashback.setText(getString(R.string.order_cashback_format_home, PriceFormatter.format(cashback)));
        } else {
            mLayoutCashBack.setClickable(true);
            mLayoutCashBack.setVisibility(View.VISIBLE);
            mCashbackGo.setVisibility(View.VISIBLE);
            mTvCashback.setText(R.string.order_cashback_no_store);
        }
    }

    private boolean isFromBecomeVip() {
        return entrance == EntranceEnum.BECOME_VIP;
    }

    /**
     * Single entry point for any address change. It stores the id and pincode, updates the label,
     * persists all three values (nulls included) for the next product page, then starts a
     * background shipping query whose first option lands in the inline row.
     */
    private void updateDeliveryAddress(String addressId, String pincode, String address) {
        this.addressId = addressId;
        this.pincode = pincode;
        if (!TextUtils.isEmpty(address)) {
            mTvAddress.setTextColor(getResources().getColor(R.color.color_333333));
            // A null pincode is shown as an empty string so the label never contains the text
            // "null".
            mTvAddress.setText(getString(R.string.delivery_to_address, address, pincode == null ? "" : pincode));
        } else {
            mTvAddress.setTextColor(getResources().getColor(R.color.colorPrimary));
            mTvAddress.setText(getString(R.string.good_detail_address_tip1));
        }

        PreferenceUtils.putString(context, "delivery_address_id_new", this.addressId);
        PreferenceUtils.putString(context, "delivery_address_pincode", this.pincode);
        PreferenceUtils.putString(context, "delivery_address_detail", address);

        // Cleared so this query's result fills the inline row rather than opening the option
        // dialog.
        shippingRequested = false;
        shippingPresenter.queryShipping(goodsId, quantity, this.pincode, selectedShipping);
    }

    /**
     * Opens a new coupon dialog for the given goods id on each tap.
     */
    private void showCouponDialog(String goodsId) {
        CouponDialogFragment couponDialogFragment = CouponDialogFragment.newInstance(goodsId);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (!couponDialogFragment.isAdded()) {
            ft.add(couponDialogFragment, "good_coupon_dialog");
        }
        ft.commitAllowingStateLoss();
    }

    /**
     * Shows saved addresses plus location and area choices, with the current saved address id
     * passed in for selection. Choices made by location or area clear addressId, because
     * updateDeliveryAddress receives null.
     */
    private void showLocationDialog(ArrayList<AddressInfo> addressList, final String selectedAddressId) {
        final ChooseLocationFragment fragment = ChooseLocationFragment.newInstance(addressList, selectedAddressId);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (!fragment.isAdded()) {
            ft.add(fragment, "good_location_dialog");
        }
        ft.commitAllowingStateLoss();
        fragment.setListener(new ChooseLocationFragment.LocationListener() {
            @Override
            public void onLocationSelected(String address, String pincode) {
                fragment.dismissDialog();
                // An empty address is ignored, though the dialog still closes.
                if (!TextUtils.isEmpty(address)) {
                    updateDeliveryAddress(null, pincode, address);
                }
            }

            @Override
            public void onAreaSelected(AreaInfo selectedArea) {
                // An area pick does not close the dialog here; it uses the area's pincode and city
                // as the label text.
                updateDeliveryAddress(null, selectedArea.getPin_code(), selectedArea.getCity());
            }

            @Override
            public void onAddressSelected(AddressInfo info) {
                fragment.dismissDialog();
                // The add-new entry leads to the add-address screen (or to login); its result
                // comes back as bus event type 233 in onMessageEvent.
                if (info.isAddNewAddress()) { // add new address
                    if (!LoadStore.getInstances().isLogin()) {
                        UISkipUtils.gotoLogin(context);
                    } else {
                        UISkipUtils.gotoAddAddress(context, false);
                    }
                } else {
                    // A saved address contributes its id and pincode, with area_federation as the
                    // label text.
                    updateDeliveryAddress(info.address_id, info.area_pincode, info.area_federation);
                }
            }
        });
    }

    /**
     * Rebuilds the review preview each time: earlier rows are removed and one inflated row per
     * comment is added. Missing comment data shows a count of 0 and no rows.
     */
    private void showComments(GoodInfo goodsInfo) {
        mReviewTvPositive.setText(goodsInfo.getPraise_rate());

        int num = 0;
        List<Comment> comments = new ArrayList<>();
        if (goodsInfo.getComment() != null) {
            num = goodsInfo.getComment().getCount();
            comments = goodsInfo.getComment().getList();
        }
        mReviewsTvNum.setText(getString(R.string.goods_detail_reviews, String.valueOf(num)));

        mLayoutGoodComment.removeAllViews();
        if (comments != null && !comments.isEmpty()) {
            for (int i = 0; i < comments.size(); i++) {
                Comment comment = comments.get(i);
                View itemView = LayoutInflater.from(this).inflate(R.layout.fragment_good_detail_common, null, false);
                CommentItemHolder holder = new CommentItemHolder(itemView, this);
                holder.bindComment(comment);
                mLayoutGoodComment.addView(itemView);
            }
        }
    }

    /**
     * With brand data, the brand block and header brand name are shown and the brand's goods are
     * requested; without it, both are hidden.
     */
    private void showBrand(final GoodInfo goodsInfo) {
        if (goodsInfo.getBrand() != null) {
            mLayoutBrand.setVisibility(View.VISIBLE);

            mTopTvBrandName.setVisibility(View.VISIBLE);
            mTopTvBrandName.setText(goodsInfo.getBrand().getName());

            mBrandIvLogo.loadImage(goodsInfo.getBrand().getCover());
            mBrandTvName.setText(goodsInfo.getBrand().getName());
            brandPresenter.loadBrandSkus(goodsInfo.getBrand().getId());

            mLayoutBrand.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UISkipUtils.startBrandDetailsActivity(context, goodsInfo.getBrand().getId(), goodsInfo.getBrand().getName());
                }
            });
        } else {
            mLayoutBrand.setVisibility(View.GONE);
            mTopTvBrandName.setVisibility(View.GONE);
        }
    }

    /**
     * Replaced on every load, so the container holds only the fragment for the current attributes
     * and details.
     */
    private void showDetailFragment(GoodInfo goodsInfo) {
        mLayoutDetail.setVisibility(View.VISIBLE);
        GoodsDetailInfoFragment fragment = GoodsDetailInfoFragment.newInstance(goodsInfo.getAttrs(), goodsInfo.getDetails());
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.layout_detail, fragment);
        ft.commitAllowingStateLoss();
    }

    /**
     * 优惠券
     */
    @Override
    public void onCouponsLoaded(int goodsId, ArrayList<Coupon> coupons) {
        // Only the first coupon is shown. Type 1 shows an amount and type 2 a percentage; any
        // other type leaves the earlier text in place.
        if (coupons == null || coupons.isEmpty()) {
            mCouponView.setVisibility(View.GONE);
        } else {
            mCouponView.setVisibility(View.VISIBLE);
            Coupon coupon = coupons.get(0);
            if (coupon.getReduction_type() == 1) { // 固定金额
                mCouponView.setText(getString(R.string.price_format, PriceFormatter.format(coupon.getReduced_amount())));
            } else if (coupon.getReduction_type() == 2) { // 折扣
                mCouponView.setText(PriceFormatter.format(coupon.getReduced_amount()) + "%");
            }
        }
    }

    @Override
    public void onBrandGoodsLoaded(WishBean wishList) {
        // Shows the brand's total sale count and at most three of its goods. Example: 7 goods show
        // the first 3. A null result clears the grid and keeps the old count text.
        List<GoodInfo> wishList2 = new ArrayList<>();
        if (wishList != null) {
            mBrandTvContent.setText(getString(R.string.sale_good_count_format, wishList.total_count));
            wishList2 = wishList.list;
            if (ListUtils.size(wishList2) > 3) {
                wishList2 = wishList2.subList(0, 3);
            }
        }
        brandAdapter.setNewData(wishList2);
    }

    @Override
    public void showGoodsList(int page, List<GoodInfo> goodsList) {
        // Results arriving after the activity has gone are dropped.
        if (!isAlive()) {
            return;
        }

        // Page 1 replaces the list even when it is empty or null, so a new product clears the
        // previous product's recommendations.
        if (page == 1) {
            recommendAdapter.setNewData(goodsList);
        } else if (!ListUtils.isEmpty(goodsList)) {
            recommendAdapter.addData(goodsList);
        }

        // The page only advances when items arrived; see the retry note in the load-more listener.
        if (!ListUtils.isEmpty(goodsList)) {
            recommendPresenter.setPage(page);
        }
        // Both spinners are finished because either a refresh or a load-more may have led here.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }

    /**
     * 角标
     */
    private void refreshCartBadge() {
        // Logged-out users get no cart icon; logged-in users get a count request, and
        // onCartCountLoaded makes the icon visible again.
        if (LoadStore.getInstances().isLogin()) {
            cartPresenter.loadCartCount();
        } else {
            mTopLayoutCart.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAddCartSuccess(long quantity) {
        if (!isAlive()) {
            return;
        }
        // Clears the loading state from addToCart, confirms with a toast and refreshes the badge.
        hideLoading();
        ToastUtils.show(context, getString(R.string.add_cart_success));

        refreshCartBadge();

        // Notifies other screens over the event bus with type 2300.
        postEvent(2300);
    }

    @Override
    public void onCartCountLoaded(int count) { // 购物车数量
        // The count text is always set, but the badge shows only for a count above 0.
        mTopLayoutCart.setVisibility(View.VISIBLE);
        mTopTvCartCount.setText(String.valueOf(count));

        if (count > 0) {
            mTopTvCartCount.setVisibility(View.VISIBLE);
        } else {
            mTopTvCartCount.setVisibility(View.GONE);
        }
    }

    @Override
    public void showAddressList(ArrayList<AddressInfo> addresses) {
        if (!isAlive()) {
            return;
        }
        hideLoading();
        // Passes the current saved address id so the dialog can preselect that address.
        showLocationDialog(addresses, addressId);
    }

    @Override
    public void showShippingResult(ShippingResult shippingResult) {
        if (!isAlive()) {
            return;
        }
        hideLoading();
        // Which branch runs depends on shippingRequested: the inline row shows the first option,
        // while the dialog gets the full list. A null result only clears loading.
        if (shippingResult != null) {
            if (!shippingRequested) {
                if (!ListUtils.isEmpty(shippingResult.shipping)) {
                    showShipping(shippingResult.shipping.get(0));
                }
            } else {
                showDeliveryTypeDialog(shippingResult.shipping, selectedShipping);
            }
        }
    }

    private void showDeliveryTypeDialog(ArrayList<Shipping> shippingList, Shipping selectedShipping) {
        // With nothing chosen yet, the dialog preselects type 1.
        final ChooseDeliveryTypeFragment fragment = ChooseDeliveryTypeFragment.newInstance(shippingList, selectedShipping == null ? 1 : selectedShipping.type);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (!fragment.isAdded()) {
            ft.add(fragment, "good_deliver_type_dialog");
        }
        ft.commitAllowingStateLoss();
        fragment.setListener(new ChooseDeliveryTypeFragment.DeliveryTypeListener() {
            @Override
            public void onDeliveryTypeSelected(Shipping shipping) {
                // A null choice leaves the current row unchanged.
                if (shipping != null) {
                    showShipping(shipping);
                }
            }
        });
    }

    /**
     * Rebuilds the shipping rows and remembers the option for later queries and pre-order. If the
     * fee is empty, only the first error (if any) is shown; otherwise one fee line is built from
     * two string resources. Then the body line follows, and each extra line is highlighted.
     */
    private void showShipping(Shipping shipping) {
        mLayoutShippingBody.removeAllViews();
        if (shipping != null) {
            selectedShipping = shipping;
            mTvShippingType.setText(shipping.getTitle());
            if (TextUtils.isEmpty(shipping.fee)) {
                if (shipping.errors != null && shipping.errors.size() > 0) {
                    addShippingTip(mLayoutShippingBody, shipping.errors.get(0), false);
                }
            } else {
                String feeText = getString(R.string.shipping_fee_colon);
                feeText += getString(R.string.goods_price_unit, shipping.fee);
                addShippingTip(mLayoutShippingBody, feeText, false);
            }

            addShippingTip(mLayoutShippingBody, shipping.body, false);
            if (shipping.extra != null) {
                for (int i = 0; i < shipping.extra.size(); i++) {
                    String shippingExtra = shipping.extra.get(i);
                    addShippingTip(mLayoutShippingBody, shippingExtra, true);
                }
            }
        }
    }

    private void addShippingTip(LinearLayout container, String tip, boolean isHighLight) {
        // With a null root the item's own layout_ attributes are ignored, and addView gives it the
        // container's default layout params.
        View itemView = LayoutInflater.from(context).inflate(R.layout.shipping_tip_item, null, false);
        container.addView(itemView);

        TextView tvTip = (TextView) itemView.findViewById(R.id.tv_shipping_msg);
        tvTip.setText(tip);
        if (isHighLight) {
            tvTip.setTextColor(context.getResources().getColor(R.color.color_ffbb22));
        } else {
            tvTip.setTextColor(context.getResources().getColor(R.color.color_999999));
        }
    }

    @Override
    public void onFavoriteChanged(boolean isFav) {
        // Hides loading for both the favourite toggle and the call from showPriceInfo.
        hideLoading();
        if (isFav) {
            mIvGoodFav.setImageResource(R.mipmap.collect_1_icon);
        } else {
            mIvGoodFav.setImageResource(R.mipmap.collect_icon);
        }
    }

    @Override
    public void showShippingList(List<ShippingInfo> shippingList) { // 运费模板
        // Rebuilds the template list each time; null entries are skipped.
        mLayoutShippingList.removeAllViews();
        if (!ListUtils.isEmpty(shippingList)) {
            for (ShippingInfo shippingInfo : shippingList) {
                if (shippingInfo != null) {
                    addShippingTip(mLayoutShippingList, shippingInfo.getName(), false);
                }
            }
        }
    }

    private void loadGoodsPage(String categoryId, int page) {
        recommendPresenter.loadRecommend(categoryId, page);
    }

    /**
     * Every failure stops the loading and both spinners, but only a failed detail request replaces
     * the page with the no-network view.
     */
    @Override
    public void noNetErrorView(String nextURL) {
        hideLoading();
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        if ("product.detail".equals(nextURL)) {
            mXStateController.showNoNetError();
        }
    }

    @Override
    public void noContentView(String errorMsg, int code, String nextURL) {

    }

    @Override
    public void errorView(String errorMsg, int code, String nextURL, long timeExpire) {
        hideLoading();
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        // Other requests' errors leave the page content as it is.
        if ("product.detail".equals(nextURL)) {
            mXStateController.showError(errorMsg);
        }
    }

    @Override
    public void onMessageEvent(VersionUpdateEvent msg) {
        super.onMessageEvent(msg);
        if (msg == null) {
            return;
        }
        if (msg.type == 123 ||
                msg.type == 242 ||
                msg.type == 122) {
            loadGoodDetail(goodsId);
        } else if (msg.type == 233) {
            AddressInfo addressInfo = (AddressInfo) msg.first;
            if (addressInfo == null) {
                return;
            }
            updateDeliveryAddress(addressInfo.address_id, addressInfo.area_pincode, addressInfo.area_federation);
        }
    }


    @Override
    public void onDestroy() {
        // Cancels and drops the cart, detail, shipping and address presenters after the base
        // class's teardown.
        super.onDestroy();
        if (cartPresenter != null) {
            cartPresenter.cancel();
            cartPresenter = null;
        }
        if (detailPresenter != null) {
            detailPresenter.cancel();
            detailPresenter = null;
        }
        if (shippingPresenter != null) {
            shippingPresenter.cancel();
            shippingPresenter = null;
        }
        if (addressPresenter != null) {
            addressPresenter.cancel();
            addressPresenter = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back from the reviews tab returns to the product tab through the same click path, and
        // the key is consumed; from any other tab it behaves as normal back.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mLayoutTabView.getCurrentItem() == 2) {
                mLayoutTabView.setCurrentItem(0);
                mLayoutTabView.getOnIndicatorItemClickListener().onItemClick(null, 0);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

}
