/*
 * Fills EmptyView's four bound fields from the given view hierarchy, and unbind clears them again.
 * Each lookup fails with an exception if its id is missing or has another view type, and the
 * quoted field name appears in that error.
 */
package com.welvozo.view.xstate;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.welvozo.R;

import butterknife.internal.Utils;

public class EmptyView_ViewBinding implements Unbinder {
  private EmptyView target;

  public EmptyView_ViewBinding(EmptyView target, View source) {
    this.target = target;

    target.empty_ll = Utils.findRequiredViewAsType(source, R.id.empty_ll, "field 'empty_ll'", LinearLayout.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.no_data_iv, "field 'iv'", ImageView.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.no_data_tv, "field 'tv'", TextView.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.no_data_submit_tv, "field 'btnSubmit'", TextView.class);
  }

  @Override
  public void unbind() {
    EmptyView target = this.target;
    // A second unbind throws, because the first call sets target to null before clearing the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.empty_ll = null;
    target.iv = null;
    target.tv = null;
    target.btnSubmit = null;
  }
}
