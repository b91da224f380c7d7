/*
 * Connects AddSuperiorActivity's fields and its add button to the inflated views, in the style of
 * Butter Knife. The constructor looks up four required views by id into the activity's fields, and
 * wires add_btn to onViewClicked through a DebouncingOnClickListener, which drops rapid repeat
 * clicks. unbind undoes all of this once.
 */
package com.welvozo.activity.account;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Unbinder;

import com.welvozo.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AddSuperiorActivity_ViewBinding implements Unbinder {
  private AddSuperiorActivity target;

  /**
   * Kept only so unbind can detach the click listener.
   */
  private View addBtnView;

  public AddSuperiorActivity_ViewBinding(final AddSuperiorActivity target, View source) {
    this.target = target;

    View view;
    target.mMobileCheckbox = Utils.findRequiredViewAsType(source, R.id.mobile_checkbox, "field 'mMobileCheckbox'", CheckBox.class);
    target.mEtMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'mEtMobile'", EditText.class);
    target.mInvitationCodeCheckbox = Utils.findRequiredViewAsType(source, R.id.invitation_code_checkbox, "field 'mInvitationCodeCheckbox'", CheckBox.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
    // The description string appears in the exception thrown when the view is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.add_btn, "method 'onViewClicked'");
    addBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    AddSuperiorActivity target = this.target;
    // Clearing target makes unbind one-shot: a second call throws here instead of touching fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMobileCheckbox = null;
    target.mEtMobile = null;
    target.mInvitationCodeCheckbox = null;
    target.mEtCode = null;

    // The anonymous listener captures the activity, so detaching it drops that reference from the
    // view.
    addBtnView.setOnClickListener(null);
    addBtnView = null;
  }
}
