/*
 * Binds the ShareDialogDescFragment image, caption and scroll views by id and sends clicks on its
 * next and cancel buttons to the fragment's onClick. It keeps both button views so that unbind can
 * detach their listeners. unbind reverses the constructor once, clearing target first.
 */
package com.welvozo.dialog;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.frame.library.widget.imgv.NetImageView;
import com.welvozo.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ShareDialogDescFragment_ViewBinding implements Unbinder {
  private ShareDialogDescFragment target;

  private View viewNextBtn;

  private View viewCancelBtn;

  public ShareDialogDescFragment_ViewBinding(final ShareDialogDescFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the field, if the view with this id is missing or is not of the
    // expected type.
    target.mShareImgIv = Utils.findRequiredViewAsType(source, R.id.share_img_iv, "field 'mShareImgIv'", NetImageView.class);
    target.mCopyContentTv = Utils.findRequiredViewAsType(source, R.id.share_copy_content_tv, "field 'mCopyContentTv'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.next_btn, "method 'onClick'");
    viewNextBtn = view;
    // DebouncingOnClickListener drops a click that arrives right after another bound click, so a
    // double tap does not start two shares.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_btn, "method 'onClick'");
    viewCancelBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ShareDialogDescFragment target = this.target;
    // A second unbind throws, because the first call already nulled target.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mShareImgIv = null;
    target.mCopyContentTv = null;
    target.scrollView = null;

    // Removing the listeners drops their references to the fragment once it is unbound.
    viewNextBtn.setOnClickListener(null);
    viewNextBtn = null;
    viewCancelBtn.setOnClickListener(null);
    viewCancelBtn = null;
  }
}
