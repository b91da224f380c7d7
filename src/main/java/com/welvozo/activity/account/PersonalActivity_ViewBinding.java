/*
 * Wires a PersonalActivity to its inflated layout: the constructor looks up the head image and the
 * nick and email text views and stores them in the activity's fields, then sends clicks on the
 * three row layouts to the activity's onClick. unbind reverses this, and it may run only once per
 * binding.
 */
package com.welvozo.activity.account;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.frame.library.widget.imgv.CircleImageView;
import com.welvozo.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PersonalActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value is how a second unbind call is detected.
   */
  private PersonalActivity target;

  private View headLayoutView;

  private View nickLayoutView;

  private View emailLayoutView;

  public PersonalActivity_ViewBinding(PersonalActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, so a layout
    // change fails here rather than later.
    target.civHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'civHead'", CircleImageView.class);
    target.tvNick = Utils.findRequiredViewAsType(source, R.id.nick_tv, "field 'tvNick'", TextView.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.email_tv, "field 'tvEmail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_head_layout, "method 'onClick'");
    headLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_nick_layout, "method 'onClick'");
    nickLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_email_layout, "method 'onClick'");
    emailLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    PersonalActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.civHead = null;
    target.tvNick = null;
    target.tvEmail = null;

    // Listeners are removed before each reference is dropped, so the rows no longer call back into
    // the released activity.
    headLayoutView.setOnClickListener(null);
    headLayoutView = null;
    nickLayoutView.setOnClickListener(null);
    nickLayoutView = null;
    emailLayoutView.setOnClickListener(null);
    emailLayoutView = null;
  }
}
