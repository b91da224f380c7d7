/*
 * A dialog for choosing a product's spec options and a quantity, which then hands the choice to a
 * host listener to buy now or add to cart. The product arrives as a Parcelable argument, is read
 * in onCreate and is drawn by refreshViews. When the user picks a new option set, the matching
 * goods id is loaded through the presenter, and the result returns in showGoodInfo, replaces
 * goodInfo and is drawn again. The quantity goodNum is shared by the plus and minus buttons, the
 * quantity input dialog and refreshViews, and each of them checks it against the stock's sale
 * count. The presenter is created in onViewCreated and cancelled in onDestroyView.
 */
package com.welvozo.dialog;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.frame.library.widget.fonts.FontTextView;
import com.frame.library.widget.fonts.RotateTextView;
import com.frame.library.widget.imgv.RoundImageView;
import com.welvozo.R;
import com.welvozo.adapter.goods.GoodSpecListAdapter;
import com.welvozo.api.UISkipUtils;
import com.welvozo.api.db.LoadStore;
import com.welvozo.api.db.UserUtils;
import com.welvozo.bean.goods.GoodInfo;
import com.welvozo.bean.goods.GoodOptionInfo;
import com.welvozo.bean.ship.ShippingInfo;
import com.welvozo.view.MarketCashBackView;
import com.welvozo.view.MarketItemSaleView;

import java.util.List;

import unnamed.BaseDialogFragment;
import android.support.v4.app.FragmentTransaction;
import unnamed.PriceFormatter;
import unnamed.ProductContract;
import unnamed.ProductPresenter;
import unnamed.QuantityDialogFragment;
import unnamed.ScaleImageDialogFragment;
import unnamed.ToastUtils;

/**
 * 商品规格对话框
 */
public class GoodsSpecDialogFragment extends BaseDialogFragment implements ProductContract.ProductView {

    /**
     * The view fields are filled by the generated GoodsSpecDialogFragment_ViewBinding when
     * onCreateView binds the layout, and they are usable only while that binding is live.
     */
    @BindView(R.id.tv_price)
    FontTextView mTvPrice;
    @BindView(R.id.tv_good_price_source)
    FontTextView mTvGoodPriceSource;
    @BindView(R.id.tv_cashback)
    MarketCashBackView mTvCashback;
    @BindView(R.id.tv_stock)
    FontTextView mTvStock;
    @BindView(R.id.tv_select_spec)
    FontTextView mTvSelectSpec;
    @BindView(R.id.iv_imported_bs)
    ImageView mIvImportedBs;
    @BindView(R.id.iv_close)
    ImageView mIvClose;
    @BindView(R.id.iv_good_image)
    RoundImageView mIvGoodImage;
    @BindView(R.id.tv_sold_out)
    RotateTextView mTvSoldOut;
    @BindView(R.id.iv_flash_sale_flag)
    ImageView mIvFlashSaleFlag;
    @BindView(R.id.tv_discount)
    MarketItemSaleView mTvDiscount;
    @BindView(R.id.recycler_view_spec)
    RecyclerView mRecyclerViewSpec;
    @BindView(R.id.iv_reduce)
    ImageView mIvReduce;
    @BindView(R.id.ed_good_num)
    FontTextView mEdGoodNum;
    @BindView(R.id.iv_add)
    ImageView mIvAdd;
    @BindView(R.id.tv_add_to_cart)
    FontTextView mTvAddToCart;
    @BindView(R.id.tv_buy_now)
    FontTextView mTvBuyNow;

    /**
     * The product being shown. It is null if the fragment was built without the "DATA" argument,
     * and it is replaced whenever a spec load returns in showGoodInfo.
     */
    GoodInfo goodInfo;
    private ProductPresenter presenter;

    private GoodSpecListAdapter specAdapter;
    /**
     * The chosen quantity, starting at 1. refreshViews resets it to 1 when it exceeds the stock
     * sale count: for example, a quantity of 5 against a stock of 3 becomes 1.
     */
    private long goodNum = 1;

    /**
     * Puts the product under the key "DATA" so that it survives fragment re-creation. onCreate
     * reads it back with the same key.
     */
    public static GoodsSpecDialogFragment newInstance(GoodInfo good) {
        GoodsSpecDialogFragment fragment = new GoodsSpecDialogFragment();
        Bundle args = new Bundle();
        args.putParcelable("DATA", good);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Arguments are absent when the fragment is not built through newInstance. In that case
        // goodInfo stays null and refreshViews returns without drawing.
        if (null != args) {
            goodInfo = args.getParcelable("DATA");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_goods_detail_buy_dialog, container, false);
        // Binding has to happen here, before onViewCreated, because every later step uses the
        // bound view fields.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter = new ProductPresenter(this);
        //禁用-号
        mIvReduce.setEnabled(false);
        mRecyclerViewSpec.setLayoutManager(new LinearLayoutManager(getContext()));
        specAdapter = new GoodSpecListAdapter();
        specAdapter.bindToRecyclerView(mRecyclerViewSpec);
        mRecyclerViewSpec.setAdapter(specAdapter);
        // Maps the chosen option list to a goods id. An empty id means no item matches, so nothing
        // loads and the current display stays. Otherwise a loading state is shown, and it is
        // cleared in showGoodInfo, noNetErrorView or errorView.
        specAdapter.setOnSelectListener(new GoodSpecListAdapter.OnOptionsChangedListener() {
            @Override
            public void onOptionsChanged(List<GoodOptionInfo> options) {
                String goodsId = goodInfo.findGoodsIdBySpec(options);
                if (TextUtils.isEmpty(goodsId)) {
                    return;
                }
                showLoading();
                presenter.loadGoodDetail(goodsId);
            }
        });
        refreshViews();
        //输入框文字变化监听
        mEdGoodNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                //商品数量为1，减号禁用
                if (mEdGoodNum.getText().toString().trim().equals("1")) {
                    mIvReduce.setImageResource(R.mipmap.sp_j_icon);
                    mIvReduce.setEnabled(false);
                } else {
                    mIvReduce.setImageResource(R.mipmap.sp_j_2_icon);
                    mIvReduce.setEnabled(true);
                }
            }
        });
    }

    /**
     * The order of the steps matters. The default price and stock text are set first, the
     * flash-sale branch may then override them, and the new-user price is applied last. The stock
     * block at the end sets the state of the buttons and the sold-out badge.
     */
    private void refreshViews() {
        if (null == goodInfo) {
            return;
        }
        if(goodNum > goodInfo.getStock().getSale()){
            goodNum = 1;
        }
        mEdGoodNum.setText(String.valueOf(goodNum));
        //商品封面
        mIvGoodImage.loadImage(goodInfo.getCover(), 0, 2);
        mTvCashback.showCashBackIfVip(goodInfo.getOnSaleShowCommission());
        if (goodInfo.getShipping().isImported()) {
            mIvImportedBs.setVisibility(View.VISIBLE);
        } else {
            mIvImportedBs.setVisibility(View.INVISIBLE);
        }
        //已选择规格
        mTvSelectSpec.setText(getString(R.string.goods_detail_spec_select_num, goodInfo.getSpecInfo()));
        specAdapter.setSpecValues(goodInfo.getSelectMapSpec());
        //规格列表
        specAdapter.setNewData(goodInfo.getSpec_options());
        //默认商品价格
        mTvPrice.setText(getString(R.string.goods_price_unit, PriceFormatter.format(goodInfo.getPrice().getSale())));
        mTvStock.setText(getString(R.string.goods_detail_spec_in_stock_num, "" + goodInfo.getStock().getSale()));

        // A new-user price needs both a new-user flag on the current user and a new-user sale on
        // the product. When it applies, the flash-sale branch is skipped entirely.
        boolean showNewUserPrice = UserUtils.getInstances().isNewUser() && goodInfo.getNewUserSale() != null;
        //是否秒杀
        if (!showNewUserPrice && null != goodInfo.getFlash_sale() && goodInfo.getFlash_sale().getStatus() == 2 && null != goodInfo.getFlash_sale().getStock() && goodInfo.getFlash_sale().getStock().getSale() > 0) {
            mIvFlashSaleFlag.setVisibility(View.VISIBLE);
            // Without a flash price the flag still shows, but the price keeps the default sale
            // value, and the source price and discount are hidden.
            if(null != goodInfo.getFlash_sale().getPrice()){
                mTvPrice.setText(getString(R.string.goods_price_unit, PriceFormatter.format(goodInfo.getFlash_sale().getPrice().getSale())));
                mTvGoodPriceSource.setText(getString(R.string.price_format,PriceFormatter.format(goodInfo.getFlash_sale().getPrice().getOrigin())));
                mTvGoodPriceSource.setVisibility(View.VISIBLE);
                mTvStock.setVisibility(View.GONE);
                mTvDiscount.setVisibility(View.VISIBLE);
                // The discount goes through PriceFormatter and then has "%" appended.
                mTvDiscount.setText(PriceFormatter.format(goodInfo.getFlash_sale().getPrice().getDiscount()) + "%");
            }else{
                mTvGoodPriceSource.setVisibility(View.GONE);
                mTvDiscount.setVisibility(View.GONE);
            }
        } else {
            // refreshViews runs again after every spec load, so this branch has to restore views
            // that an earlier flash-sale state may have hidden or shown.
            mTvStock.setVisibility(View.VISIBLE);
            mIvFlashSaleFlag.setVisibility(View.GONE);
            mTvGoodPriceSource.setVisibility(View.GONE);
            mTvDiscount.setVisibility(View.GONE);
        }

        //显示新人价格
        if (showNewUserPrice) {
            mTvPrice.setText(getString(R.string.goods_price_unit, PriceFormatter.format(goodInfo.getNewUserSale().getOnly_price())));
            mTvGoodPriceSource.setText(getString(R.string.price_format,PriceFormatter.format(goodInfo.getPrice().getSale())));
            mTvGoodPriceSource.setVisibility(View.VISIBLE);
        }

        /****************** 库存  开始  ******************/
        if(!LoadStore.getInstances().isLogin()){
            if(null == goodInfo || null == goodInfo.getStock() || goodInfo.getStock().getSale() <= 0){
                mTvSoldOut.setVisibility(View.VISIBLE);
            }else{
                mTvSoldOut.setVisibility(View.GONE);
            }
            mTvAddToCart.setVisibility(View.GONE);
            mTvBuyNow.setEnabled(true);
            mTvBuyNow.setBackgroundResource(R.drawable.option_add_ok_btn_selector);
            mTvBuyNow.setText(getString(R.string.buy_now));
        } else {
            // When logged in with stock above 0, both buttons are shown and enabled, and buy-now
            // gets the direct-purchase text.
            if(null != goodInfo && null != goodInfo.getStock() && goodInfo.getStock().getSale() > 0){
                mTvSoldOut.setVisibility(View.GONE);
                mTvAddToCart.setVisibility(View.VISIBLE);
                mTvAddToCart.setEnabled(true);
                mTvAddToCart.setTextColor(getResources().getColor(R.color.black));
                mTvBuyNow.setEnabled(true);
                mTvBuyNow.setBackgroundResource(R.drawable.option_add_ok_btn_selector);
                mTvBuyNow.setText(getString(R.string.buy_directly));
            }else{
                //库存为空
                mTvSoldOut.setVisibility(View.VISIBLE);
                mTvAddToCart.setVisibility(View.GONE);
                mTvAddToCart.setEnabled(false);
                mTvAddToCart.setTextColor(getResources().getColor(R.color.color_c5c5c5));
                mTvBuyNow.setEnabled(false);
                mTvBuyNow.setBackgroundColor(getResources().getColor(R.color.color_e1e1e1));
                mTvBuyNow.setText(getString(R.string.replenishmenting));
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter's callbacks, such as showGoodInfo, write into bound views, so its work is
        // cancelled once those views are destroyed.
        if(null != presenter){
            presenter.cancel();
        }
    }

    /**
     * Reached through the debounced click listeners that the generated binding attaches to each of
     * these ids.
     */
    @OnClick({R.id.iv_reduce, R.id.iv_add, R.id.tv_buy_now, R.id.tv_add_to_cart, R.id.iv_close,
            R.id.iv_good_image, R.id.ed_good_num})
    public void onViewClicked(View view) {
        FragmentActivity activity = getActivity();
        // Clicks are ignored while the activity is gone or finishing, because the branches below
        // show toasts, open child dialogs or navigate.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_reduce://减
                // The quantity never drops below 1: at 1 a minus click changes nothing.
                if (goodNum > 1) {
                    goodNum = goodNum - 1;
                    mEdGoodNum.setText(String.valueOf(goodNum));
                }
                break;
            case R.id.iv_add://加
                // For example, with a quantity of 3 and a stock of 3, the next value 4 is above 3,
                // so a toast shows and the quantity stays at 3.
                if((goodNum + 1) > goodInfo.getStock().getSale()){
                    ToastUtils.show(getActivity(), R.string.not_enough_stock);
                    return;
                }
                goodNum = goodNum + 1;
                mEdGoodNum.setText(String.valueOf(goodNum));
                break;
            case R.id.tv_buy_now://立即购买
                // A logged-out user is sent to login, which is why refreshViews leaves this button
                // enabled when logged out.
                if(!LoadStore.getInstances().isLogin()){
                    dismiss();
                    UISkipUtils.gotoLogin(getActivity());
                    return;
                }

                // The quantity is checked against the current product's stock again before it is
                // handed to the listener.
                if(goodNum > goodInfo.getStock().getSale()){
                    ToastUtils.show(getActivity(), R.string.not_enough_stock);
                    return;
                }

                // The listener is optional, and without one the click has no effect.
                if (listener != null) {
                    listener.onBuyNow(goodInfo, goodNum);
                }
                break;
            case R.id.tv_add_to_cart://加入购物车
                // No login or stock check is made here. Instead, refreshViews hides this button
                // when logged out and disables it when stock is empty.
                if (listener != null) {
                    listener.onAddToCart(goodInfo, goodNum);
                }
                break;
            case R.id.ed_good_num://商品数量输入
                showNumberInput(goodNum);
                break;
            case R.id.iv_good_image://查看商品图片，支持缩放
                if (goodInfo == null) return;
                ScaleImageDialogFragment scaleDialog = ScaleImageDialogFragment.newInstance(goodInfo.getCover());
                FragmentTransaction ft = getChildFragmentManager().beginTransaction();
                if (!scaleDialog.isAdded()) {
                    ft.add(scaleDialog, "image_scale_goods");
                }
                // commitAllowingStateLoss lets the child dialog be added even after the fragment
                // state has been saved, where commit would throw.
                ft.commitAllowingStateLoss();
                break;
            case R.id.iv_close://关闭对话框
                dismiss();
                break;
                default:
                    break;
        }
    }

    //输入商品个数
    private void showNumberInput(long nb) {
        QuantityDialogFragment dialog = QuantityDialogFragment.newInstance(nb);
        FragmentTransaction tfr = getChildFragmentManager().beginTransaction();
        tfr.add(dialog, dialog.getClass().getName());
        tfr.commitAllowingStateLoss();
        dialog.setListener(new QuantityDialogFragment.OnConfirmListener() {
            @Override
            public void onConfirm(long nb) {
                dialog.dismiss();
                // For example, with a stock of 5, confirming 8 shows a toast and keeps the
                // previous quantity.
                if(nb > goodInfo.getStock().getSale()){
                    ToastUtils.show(getActivity(), R.string.not_enough_stock);
                    return;
                }
                goodNum = nb;
                mEdGoodNum.setText(String.valueOf(goodNum));
            }
        });
    }

    /**
     * Host callbacks. The two action methods receive the current product and quantity, and
     * onGoodInfoLoaded is called each time a spec load replaces the product.
     */
    public interface Listener {
        /**
         * 立即购买回调
         *
         * @param good      商品信息
         * @param goodsNums 购买数量
         */
        void onBuyNow(GoodInfo good, long goodsNums);

        /**
         * 加入购物车回调
         *
         * @param good      商品信息
         * @param goodsNums 购买数量
         */
        void onAddToCart(GoodInfo good, long goodsNums);


        void onGoodInfoLoaded(GoodInfo goodInfo);
    }

    /**
     * May stay null, and every call site checks it before calling.
     */
    Listener listener;

    public void setListener(Listener listener) {
        this.listener = listener;
    }



    /**
     * Presenter callback for a spec load. A null result only clears the loading state and keeps
     * the previous product.
     */
    @Override
    public void showGoodInfo(GoodInfo info) {
        hideLoading();
        if(null != info) {
            goodInfo = info;
            refreshViews();
            if(null != listener){
                listener.onGoodInfoLoaded(info);
            }
        }
    }

    /**
     * This dialog leaves the shipping, cart, favourite, empty-content and loading callbacks of the
     * view contract empty.
     */
    @Override
    public void showShippingList(List<ShippingInfo> shippingInfos) {

    }

    @Override
    public void onAddCartSuccess(long index) {

    }

    @Override
    public void onCartCountLoaded(int id_social_relevancy) {

    }

    @Override
    public void onFavoriteChanged(boolean b) {

    }


    @Override
    public void noContentView(String msg, int id, String url) {

    }

    /**
     * Both error paths clear the loading state started in the spec listener and show a toast, and
     * the previously shown product stays in place.
     */
    @Override
    public void noNetErrorView(String message) {
        hideLoading();
        ToastUtils.show(getActivity(), R.string.error_no_net);
    }

    @Override
    public void errorView(String msg, int timeMillis, String id, long url) {
        hideLoading();
        ToastUtils.show(getActivity(), msg);
    }

    @Override
    public void onLoadingView() {

    }
}
