/*
 * Binds SharePreviewActivity's view fields and click handlers to the inflated layout. The
 * constructor looks up six display views and eight share buttons by id, throwing if a required
 * view is missing. Each button gets a debouncing listener that forwards to onViewClicked, and the
 * button is kept so unbind can detach it. unbind clears the activity's view fields and every
 * listener, and may run only once.
 */
package com.welvozo.activity.goods;

import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.frame.library.widget.imgv.NetImageView;
import com.welvozo.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Holds the activity and each bound button between construction and unbind.
 */
public class SharePreviewActivity_ViewBinding implements Unbinder {
  private SharePreviewActivity target;

  /**
   * Kept only so unbind can remove the listener and drop the reference.
   */
  private View shareFacebookView;
  private View shareMessengerView;
  private View shareWhatsappView;
  private View shareInstagramView;
  private View shareCopyView;
  private View shareFacebookImagesView;
  private View shareWhatsappImagesView;
  private View shareMoreView;

  /**
   * Both target and source must be non-null; views are found under source and written straight
   * into the activity's package-visible fields.
   */
  public SharePreviewActivity_ViewBinding(final SharePreviewActivity target, View source) {
    this.target = target;

    View view;
    // Throws, naming the field in its message, if the id is absent or has another type.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.nestScrollView, "field 'scrollView'", NestedScrollView.class);
    target.iv_good_image = Utils.findRequiredViewAsType(source, R.id.iv_good_image, "field 'iv_good_image'", NetImageView.class);
    target.tv_good_title = Utils.findRequiredViewAsType(source, R.id.tv_good_title, "field 'tv_good_title'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_shipping_fee = Utils.findRequiredViewAsType(source, R.id.tv_shipping_fee, "field 'tv_shipping_fee'", TextView.class);
    target.tv_cashback_money = Utils.findRequiredViewAsType(source, R.id.tv_cashback_money, "field 'tv_cashback_money'", TextView.class);
    view = Utils.findRequiredView(source, R.id.share_facebook_btn, "method 'onViewClicked'");
    shareFacebookView = view;
    // The debouncing listener ignores a second click posted before the first is handled, so a
    // rapid double tap starts one share.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_messsenger_btn, "method 'onViewClicked'");
    shareMessengerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_whatsapp_btn, "method 'onViewClicked'");
    shareWhatsappView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_instagram_btn, "method 'onViewClicked'");
    shareInstagramView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_copy_btn, "method 'onViewClicked'");
    shareCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_facebook_images_btn, "method 'onViewClicked'");
    shareFacebookImagesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_whatsapp_images_btn, "method 'onViewClicked'");
    shareWhatsappImagesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_more_btn, "method 'onViewClicked'");
    shareMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    SharePreviewActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before touching the views, so the binding no longer holds the activity.
    this.target = null;

    target.scrollView = null;
    target.iv_good_image = null;
    target.tv_good_title = null;
    target.tv_price = null;
    target.tv_shipping_fee = null;
    target.tv_cashback_money = null;

    // Removing each listener drops its reference to the activity held through the anonymous class.
    shareFacebookView.setOnClickListener(null);
    shareFacebookView = null;
    shareMessengerView.setOnClickListener(null);
    shareMessengerView = null;
    shareWhatsappView.setOnClickListener(null);
    shareWhatsappView = null;
    shareInstagramView.setOnClickListener(null);
    shareInstagramView = null;
    shareCopyView.setOnClickListener(null);
    shareCopyView = null;
    shareFacebookImagesView.setOnClickListener(null);
    shareFacebookImagesView = null;
    shareWhatsappImagesView.setOnClickListener(null);
    shareWhatsappImagesView = null;
    shareMoreView.setOnClickListener(null);
    shareMoreView = null;
  }
}
