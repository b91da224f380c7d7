/*
 * Binds SplashFlickerActivity's image and skip views from a source view and routes clicks on both
 * to the activity's onClick through debouncing listeners. The constructor fills the activity's
 * fields, and unbind clears them and detaches the listeners. unbind may run only once per binding.
 */
package com.welvozo.activity.component;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.frame.library.widget.imgv.NetImageView;
import com.welvozo.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SplashFlickerActivity_ViewBinding implements Unbinder {
  private SplashFlickerActivity target;

  private View viewNiv;

  private View viewSkip;

  public SplashFlickerActivity_ViewBinding(final SplashFlickerActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and the description string names the field
    // and method in that error.
    view = Utils
        .findRequiredView(source, R.id.niv, "field 'niv' and method 'onClick'");
    target.niv = Utils
        .findRequiredViewAsType(view, R.id.niv, "field 'niv'", NetImageView.class);
    // The view is kept so unbind can detach its listener later.
    viewNiv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils
        .findRequiredView(source, R.id.skip_tv, "field 'tvSkip' and method 'onClick'");
    target.tvSkip = Utils
        .findRequiredViewAsType(view, R.id.skip_tv, "field 'tvSkip'", TextView.class);
    viewSkip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SplashFlickerActivity target = this.target;
    // A second unbind call fails here, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.niv = null;
    target.tvSkip = null;

    viewNiv.setOnClickListener(null);
    viewNiv = null;
    viewSkip.setOnClickListener(null);
    viewSkip = null;
  }
}
