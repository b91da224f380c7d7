/*
 * Shows SystemCodeUser entries as rows with a name, a gender icon, an invitation code and an
 * avatar. The quick adapter's convert hands each item to bindUser, which fills the row's views and
 * registers the select button for child clicks.
 */
package com.welvozo.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.frame.library.widget.imgv.RoundImageView;
import com.welvozo.R;
import com.welvozo.bean.personal.SystemCodeUser;

public class SystemInviteUserAdapter extends BaseQuickAdapter<SystemCodeUser, BaseViewHolder> {
    public SystemInviteUserAdapter(Context context) {
        super(R.layout.item_system_invite);
    }

    @Override
    protected void convert(BaseViewHolder helper, SystemCodeUser item) {
        bindUser(helper, item);
    }

    protected void bindUser(BaseViewHolder holder, SystemCodeUser item) {
        TextView tvName = holder.getView(R.id.tv_user_name);
        holder.setText(R.id.tv_user_name, item.getName());
        // The gender icon goes on the right of the name: the men's icon when isMale is true, the
        // women's icon otherwise. Setting it in both branches keeps recycled rows correct.
        if (item.isMale()) {
            tvName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_men, 0);
        } else {
            tvName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_wom, 0);
        }
        holder.setText(R.id.tv_invitation_code, item.getCode());
        RoundImageView avatar = holder.getView(R.id.avatar_icon);
        // The avatar URL is passed along with a default icon resource.
        avatar.loadImage(item.getAvatar(), R.mipmap.ic_default_icon);

        // This registers select_btn as a child click, so taps on it go to the adapter's item-child
        // click listener and not to the row click listener.
        holder.addOnClickListener(R.id.select_btn);
    }
}
