/*
 * Connects each of the seven share sheet buttons to ShareDialogFragment.onViewClicked, which tells
 * them apart by view id. It keeps every button view so unbind can remove the listeners. No
 * fragment fields are assigned here, since this fragment declares no bound views.
 */
package com.welvozo.dialog;

import android.view.View;

import butterknife.Unbinder;

import com.welvozo.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ShareDialogFragment_ViewBinding implements Unbinder {
  private ShareDialogFragment target;

  private View viewShareFacebookBtn;

  private View viewShareMessengerBtn;

  private View viewShareInstagramBtn;

  private View viewShareWhatsappBtn;

  private View viewShareCopyBtn;

  private View viewShareMoreBtn;

  private View viewCancelBtn;

  public ShareDialogFragment_ViewBinding(final ShareDialogFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, with the method name in its message, if the inflated layout lacks
    // this id, so all seven ids must be present in fragment_share_dialog.
    view = Utils.findRequiredView(source, R.id.share_facebook_btn, "method 'onViewClicked'");
    viewShareFacebookBtn = view;
    // Every listener debounces, so a fast second tap on any bound button is dropped before it can
    // log another analytics event or open a second share.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_messsenger_btn, "method 'onViewClicked'");
    viewShareMessengerBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_instagram_btn, "method 'onViewClicked'");
    viewShareInstagramBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_whatsapp_btn, "method 'onViewClicked'");
    viewShareWhatsappBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_copy_btn, "method 'onViewClicked'");
    viewShareCopyBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_more_btn, "method 'onViewClicked'");
    viewShareMoreBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_btn, "method 'onViewClicked'");
    viewCancelBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ShareDialogFragment target = this.target;
    // A second call throws, because the first already cleared target.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Clearing each listener removes the last reference these views hold to the fragment. Each
    // stored view is then nulled so the binding holds no views.
    viewShareFacebookBtn.setOnClickListener(null);
    viewShareFacebookBtn = null;
    viewShareMessengerBtn.setOnClickListener(null);
    viewShareMessengerBtn = null;
    viewShareInstagramBtn.setOnClickListener(null);
    viewShareInstagramBtn = null;
    viewShareWhatsappBtn.setOnClickListener(null);
    viewShareWhatsappBtn = null;
    viewShareCopyBtn.setOnClickListener(null);
    viewShareCopyBtn = null;
    viewShareMoreBtn.setOnClickListener(null);
    viewShareMoreBtn = null;
    viewCancelBtn.setOnClickListener(null);
    viewCancelBtn = null;
  }
}
