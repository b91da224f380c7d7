/*
 * Binds RefundApplyActivity's product, form and photo views to its fields by id. The reason row
 * and the submit button are wired to the activity's single onClick through debouncing listeners.
 * unbind nulls every field and detaches both listeners.
 */
package com.welvozo.activity.order;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import com.frame.library.widget.imgv.NetImageView;
import com.welvozo.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RefundApplyActivity_ViewBinding implements Unbinder {
  private RefundApplyActivity target;

  private View reasonLayoutView;

  private View submitView;

  public RefundApplyActivity_ViewBinding(final RefundApplyActivity target, View source) {
    this.target = target;

    View view;
    // popupShow is bound as a plain View with no cast. The activity uses it as the popup's
    // backdrop.
    target.popupShow = Utils.findRequiredView(source, R.id.popup_show, "field 'popupShow'");
    target.niv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'niv'", NetImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'tvName'", TextView.class);
    target.tvDetails = Utils.findRequiredViewAsType(source, R.id.details_tv, "field 'tvDetails'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'tvPrice'", TextView.class);
    target.tvOldPrice = Utils.findRequiredViewAsType(source, R.id.old_price_tv, "field 'tvOldPrice'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.num_tv, "field 'tvNum'", TextView.class);
    target.edtAmount = Utils.findRequiredViewAsType(source, R.id.amount_edt, "field 'edtAmount'", EditText.class);
    target.edtNum = Utils.findRequiredViewAsType(source, R.id.num_edt, "field 'edtNum'", EditText.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.reason_tv, "field 'tvReason'", TextView.class);
    target.tvPhotoNum = Utils.findRequiredViewAsType(source, R.id.photo_num_tv, "field 'tvPhotoNum'", TextView.class);
    target.edtNotes = Utils.findRequiredViewAsType(source, R.id.notes_edt, "field 'edtNotes'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // The reason row has no field, so only the view reference is kept, which lets unbind remove
    // its listener.
    view = Utils.findRequiredView(source, R.id.reason_layout, "method 'onClick'");
    reasonLayoutView = view;
    // DebouncingOnClickListener drops taps that arrive in quick succession, so one press on a row
    // handles only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The submit button also goes to onClick, which tells the two apart by view id.
    view = Utils.findRequiredView(source, R.id.submit_tv, "method 'onClick'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    RefundApplyActivity target = this.target;
    // Bindings can be cleared once. Calling unbind again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.popupShow = null;
    target.niv = null;
    target.tvName = null;
    target.tvDetails = null;
    target.tvPrice = null;
    target.tvOldPrice = null;
    target.tvNum = null;
    target.edtAmount = null;
    target.edtNum = null;
    target.tvReason = null;
    target.tvPhotoNum = null;
    target.edtNotes = null;
    target.recyclerView = null;

    // Removing both listeners stops the views from calling back into the activity after unbinding.
    reasonLayoutView.setOnClickListener(null);
    reasonLayoutView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
