/*
 * Connects GoodsSpecDialogFragment's view fields and its onViewClicked handler to an inflated
 * layout, then undoes the connection in unbind. The constructor looks up each id in the source
 * view and assigns it to the target's field. ButterKnife's Utils throws if a required view is
 * missing or has the wrong type. The seven clickable views are also stored here so that unbind can
 * remove their listeners. Each of those views gets a DebouncingOnClickListener that forwards to
 * onViewClicked, which tells the views apart by id. unbind may run only once.
 */
package com.welvozo.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.frame.library.widget.fonts.FontTextView;
import com.frame.library.widget.fonts.RotateTextView;
import com.frame.library.widget.imgv.RoundImageView;
import com.welvozo.R;
import com.welvozo.view.MarketCashBackView;
import com.welvozo.view.MarketItemSaleView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class GoodsSpecDialogFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is the marker that bindings have been cleared.
   */
  private GoodsSpecDialogFragment target;

  /**
   * Only clickable views are stored, since only they hold listeners that need removing later.
   */
  private View viewIvClose;

  private View viewIvGoodImage;

  private View viewIvReduce;

  private View viewEdGoodNum;

  private View viewIvAdd;

  private View viewTvAddToCart;

  private View viewTvBuyNow;

  public GoodsSpecDialogFragment_ViewBinding(final GoodsSpecDialogFragment target, View source) {
    this.target = target;

    View view;
    // Finds and casts in one call. The description string appears in the error message if the view
    // is missing or of another type.
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", FontTextView.class);
    target.mTvGoodPriceSource = Utils.findRequiredViewAsType(source, R.id.tv_good_price_source, "field 'mTvGoodPriceSource'", FontTextView.class);
    target.mTvCashback = Utils.findRequiredViewAsType(source, R.id.tv_cashback, "field 'mTvCashback'", MarketCashBackView.class);
    target.mTvStock = Utils.findRequiredViewAsType(source, R.id.tv_stock, "field 'mTvStock'", FontTextView.class);
    target.mTvSelectSpec = Utils.findRequiredViewAsType(source, R.id.tv_select_spec, "field 'mTvSelectSpec'", FontTextView.class);
    target.mIvImportedBs = Utils.findRequiredViewAsType(source, R.id.iv_imported_bs, "field 'mIvImportedBs'", ImageView.class);
    // Clickable views are fetched as a plain View first so the same instance can both fill the
    // field and receive the listener. Its description names both the field and the method.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'mIvClose' and method 'onViewClicked'");
    target.mIvClose = Utils.castView(view, R.id.iv_close, "field 'mIvClose'", ImageView.class);
    viewIvClose = view;
    // The debouncing base class ignores a click that comes too soon after the previous one, so
    // onViewClicked is not run twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_good_image, "field 'mIvGoodImage' and method 'onViewClicked'");
    target.mIvGoodImage = Utils.castView(view, R.id.iv_good_image, "field 'mIvGoodImage'", RoundImageView.class);
    viewIvGoodImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These views are never clicked, so they are found and cast in a single step and no handle is
    // kept.
    target.mTvSoldOut = Utils.findRequiredViewAsType(source, R.id.tv_sold_out, "field 'mTvSoldOut'", RotateTextView.class);
    target.mIvFlashSaleFlag = Utils.findRequiredViewAsType(source, R.id.iv_flash_sale_flag, "field 'mIvFlashSaleFlag'", ImageView.class);
    target.mTvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'mTvDiscount'", MarketItemSaleView.class);
    target.mRecyclerViewSpec = Utils.findRequiredViewAsType(source, R.id.recycler_view_spec, "field 'mRecyclerViewSpec'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_reduce, "field 'mIvReduce' and method 'onViewClicked'");
    target.mIvReduce = Utils.castView(view, R.id.iv_reduce, "field 'mIvReduce'", ImageView.class);
    viewIvReduce = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ed_good_num, "field 'mEdGoodNum' and method 'onViewClicked'");
    target.mEdGoodNum = Utils.castView(view, R.id.ed_good_num, "field 'mEdGoodNum'", FontTextView.class);
    viewEdGoodNum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'mIvAdd' and method 'onViewClicked'");
    target.mIvAdd = Utils.castView(view, R.id.iv_add, "field 'mIvAdd'", ImageView.class);
    viewIvAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_to_cart, "field 'mTvAddToCart' and method 'onViewClicked'");
    target.mTvAddToCart = Utils.castView(view, R.id.tv_add_to_cart, "field 'mTvAddToCart'", FontTextView.class);
    viewTvAddToCart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_buy_now, "field 'mTvBuyNow' and method 'onViewClicked'");
    target.mTvBuyNow = Utils.castView(view, R.id.tv_buy_now, "field 'mTvBuyNow'", FontTextView.class);
    viewTvBuyNow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    GoodsSpecDialogFragment target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields releases the target's references to the views of the destroyed
    // hierarchy.
    target.mTvPrice = null;
    target.mTvGoodPriceSource = null;
    target.mTvCashback = null;
    target.mTvStock = null;
    target.mTvSelectSpec = null;
    target.mIvImportedBs = null;
    target.mIvClose = null;
    target.mIvGoodImage = null;
    target.mTvSoldOut = null;
    target.mIvFlashSaleFlag = null;
    target.mTvDiscount = null;
    target.mRecyclerViewSpec = null;
    target.mIvReduce = null;
    target.mEdGoodNum = null;
    target.mIvAdd = null;
    target.mTvAddToCart = null;
    target.mTvBuyNow = null;

    // Each anonymous listener holds the final target, so detaching the listeners stops the views
    // from keeping the fragment reachable.
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
    viewIvGoodImage.setOnClickListener(null);
    viewIvGoodImage = null;
    viewIvReduce.setOnClickListener(null);
    viewIvReduce = null;
    viewEdGoodNum.setOnClickListener(null);
    viewEdGoodNum = null;
    viewIvAdd.setOnClickListener(null);
    viewIvAdd = null;
    viewTvAddToCart.setOnClickListener(null);
    viewTvAddToCart = null;
    viewTvBuyNow.setOnClickListener(null);
    viewTvBuyNow = null;
  }
}
