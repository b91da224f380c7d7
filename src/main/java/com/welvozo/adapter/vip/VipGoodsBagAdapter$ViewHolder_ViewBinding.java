/*
 * Binds the cover, name, price, buy-label and divider views of a VipGoodsBagAdapter row holder
 * from its row view, and nulls the same five fields on unbind.
 */
package com.welvozo.adapter.vip;

import android.view.View;

import butterknife.Unbinder;

import com.frame.library.widget.fonts.FontTextView;
import com.frame.library.widget.imgv.RoundImageView;
import com.welvozo.R;

import butterknife.internal.Utils;

public class VipGoodsBagAdapter$ViewHolder_ViewBinding implements Unbinder {
    private VipGoodsBagAdapter.ViewHolder target;

    public VipGoodsBagAdapter$ViewHolder_ViewBinding(VipGoodsBagAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each typed lookup throws if the id is missing or the view is not of the stated class;
        // the quoted field name only feeds that error message.
        target.mNiv = Utils.findRequiredViewAsType(source, R.id.niv, "field 'mNiv'", RoundImageView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", FontTextView.class);
        target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", FontTextView.class);
        target.mTvBuy = Utils.findRequiredViewAsType(source, R.id.tv_buy, "field 'mTvBuy'", FontTextView.class);
        // The divider is looked up untyped, since its field is a plain View.
        target.mBottomLine = Utils.findRequiredView(source, R.id.bottom_line, "field 'mBottomLine'");
    }

    @Override
    public void unbind() {
        VipGoodsBagAdapter.ViewHolder target = this.target;
        // A second unbind throws, because the first one has already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mNiv = null;
        target.mTvName = null;
        target.mTvPrice = null;
        target.mTvBuy = null;
        target.mBottomLine = null;
    }
}
