/*
 * Connects a ListPopupAccountTypeAdapter row holder to its inflated view. The constructor looks up
 * the single TextView by id and stores it in the holder, and unbind releases it again.
 */
package com.welvozo.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.welvozo.R;

import butterknife.internal.Utils;

public class ListPopupAccountTypeAdapter$ViewHolder_ViewBinding implements Unbinder
{
  private ListPopupAccountTypeAdapter.ViewHolder target;

  public ListPopupAccountTypeAdapter$ViewHolder_ViewBinding(ListPopupAccountTypeAdapter.ViewHolder target, View source)
  {
    this.target = target;
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
  }

  @Override
  public void unbind()
  {
    ListPopupAccountTypeAdapter.ViewHolder target = this.target;
    // On a second call to unbind the target is already cleared, so the method throws instead of
    // passing silently.
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.tv = null;
  }
}
