/*
 * Binds HomeActiveDialogFragment's image view to mImageView and routes clicks on both the image
 * and the close view to onViewClicked through debounced listeners. The close view has no field and
 * is kept here only so that unbind can detach its listener. Calling unbind a second time throws.
 */
package com.welvozo.dialog;

import android.view.View;

import butterknife.Unbinder;

import com.frame.library.widget.imgv.RoundImageView;
import com.welvozo.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class HomeActiveDialogFragment_ViewBinding implements Unbinder {
  private HomeActiveDialogFragment target;

  private View viewImageView;

  private View viewCloseView;

  public HomeActiveDialogFragment_ViewBinding(final HomeActiveDialogFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.image_view, "field 'mImageView' and method 'onViewClicked'");
    target.mImageView = Utils.castView(view, R.id.image_view, "field 'mImageView'", RoundImageView.class);
    viewImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The description names only the method, because this view fills no field and is used only for
    // its click.
    view = Utils.findRequiredView(source, R.id.close_view, "method 'onViewClicked'");
    viewCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    HomeActiveDialogFragment target = this.target;
    // The null target marks bindings that were already cleared, so a repeated unbind fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;

    viewImageView.setOnClickListener(null);
    viewImageView = null;
    viewCloseView.setOnClickListener(null);
    viewCloseView = null;
  }
}
