/*
 * Connects a ListPopuuRefundReasonAdapter row holder to its view. The constructor looks up the
 * reason TextView and the selection ImageView by id, and unbind sets both to null.
 */
package com.welvozo.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.welvozo.R;

import butterknife.internal.Utils;

public class ListPopuuRefundReasonAdapter$ViewHolder_ViewBinding implements Unbinder
{
  private ListPopuuRefundReasonAdapter.ViewHolder target;

  public ListPopuuRefundReasonAdapter$ViewHolder_ViewBinding(ListPopuuRefundReasonAdapter.ViewHolder target, View source)
  {
    this.target = target;
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    // Both views are required: if the layout lacks either id, the lookup fails with an exception
    // while the holder is being built.
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
  }

  @Override
  public void unbind()
  {
    ListPopuuRefundReasonAdapter.ViewHolder target = this.target;
    // The stored target is cleared before the fields, so any later call to unbind throws.
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.tv = null;
    target.iv = null;
  }
}
