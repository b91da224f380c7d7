/*
 * Connects a ListTransDetailsAdapter row holder to its view. The constructor fills the image field
 * and four text fields from the row by id, and unbind clears them along with the stored target.
 */
package com.welvozo.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.frame.library.widget.imgv.NetImageView;
import com.welvozo.R;

import butterknife.internal.Utils;

public class ListTransDetailsAdapter$ViewHolder_ViewBinding implements Unbinder
{
  private ListTransDetailsAdapter.ViewHolder target;

  public ListTransDetailsAdapter$ViewHolder_ViewBinding(ListTransDetailsAdapter.ViewHolder target, View source)
  {
    this.target = target;
    // The field names differ from their ids: niv comes from R.id.iv and tvFreePrice from
    // R.id.freeze_price_tv. A renamed id in the layout must therefore be changed here and in the
    // holder annotations too.
    target.niv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'niv'", NetImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'tvTime'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'tvPrice'", TextView.class);
    target.tvFreePrice = Utils.findRequiredViewAsType(source, R.id.freeze_price_tv, "field 'tvFreePrice'", TextView.class);
  }

  @Override
  public void unbind()
  {
    ListTransDetailsAdapter.ViewHolder target = this.target;
    // A second call to unbind throws, because the first call already set the target to null.
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.niv = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvPrice = null;
    target.tvFreePrice = null;
  }
}
