/*
 * Connects a ListWithdrawHistoryAdapter row holder to its view. The constructor looks up the time,
 * amount and status text views by id, and unbind releases all three.
 */
package com.welvozo.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.welvozo.R;

import butterknife.internal.Utils;

public class ListWithdrawHistoryAdapter$ViewHolder_ViewBinding implements Unbinder
{
  private ListWithdrawHistoryAdapter.ViewHolder target;

  public ListWithdrawHistoryAdapter$ViewHolder_ViewBinding(ListWithdrawHistoryAdapter.ViewHolder target, View source)
  {
    this.target = target;
    // Each lookup needs the id to exist and to hold a TextView; if not, building the holder fails
    // with an exception.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'tvTime'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'tvPrice'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'tvName'", TextView.class);
  }

  @Override
  public void unbind()
  {
    ListWithdrawHistoryAdapter.ViewHolder target = this.target;
    // After the first unbind the target is null, so calling unbind again throws.
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.tvTime = null;
    target.tvPrice = null;
    target.tvName = null;
  }
}
