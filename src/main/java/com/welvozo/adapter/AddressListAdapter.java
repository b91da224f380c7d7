/*
 * Renders saved addresses, one row each with name, phone, formatted address, area pincode and a
 * mark for whether the row is the default. Clicks on the mark, the default label, the delete icon
 * and the edit icon go to a single AddressActionListener, along with the row's item and position.
 * The adapter changes no data on those clicks. Once a new default is settled, the owner calls
 * setDefaultAddress, which rewrites the default flag on every item and redraws the list.
 */
package com.welvozo.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvozo.R;
import com.welvozo.bean.address.AddressInfo;

import java.util.List;

/**
 * The custom holder type lets the base adapter pass rows whose views have already been looked up,
 * so binding only sets content.
 */
public class AddressListAdapter extends BaseQuickAdapter<AddressInfo, AddressListAdapter.AddressViewHolder> {

    /**
     * Set through setActionListener. While it is null, every click in a row is ignored.
     */
    private AddressActionListener listener;

    /**
     * The context argument is not kept. The mContext used while binding comes from the base
     * adapter.
     */
    public AddressListAdapter(Context context) {
        super(R.layout.address_list_item_layout);
    }

    @Override
    protected void convert(AddressViewHolder helper, final AddressInfo item) {
        bindAddressItem(helper, item);
    }

    protected void bindAddressItem(final AddressViewHolder viewHolder, final AddressInfo info) {

        viewHolder.tvCustomerName.setText(info.true_name);
        viewHolder.tvPhone.setText(info.mob_phone);
        viewHolder.tvAddress.setText(info.showAddressInfo());
        viewHolder.tvAreaPincode.setText(info.area_pincode);
        // One pair of views acts as both state display and button. A default row shows the red
        // mark and the default label, and any other row shows the normal mark and the set-default
        // text.
        if (info.isDefaultAddress()) {
            viewHolder.ivSelect.setImageResource(R.mipmap.ic_red_select_icon);
            viewHolder.tvAddressType.setText(mContext.getString(R.string.default_address));
        } else {
            viewHolder.ivSelect.setImageResource(R.mipmap.ic_select_normal_icon);
            viewHolder.tvAddressType.setText(mContext.getString(R.string.set_default_address));
        }

        // Read once at bind time and captured by all four click handlers, so each handler reports
        // the position the row had when it was last bound.
        final int position = viewHolder.getAdapterPosition();

        viewHolder.ivSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSelect(info, position);
                }
            }
        });

        // The label reports onSelect just as the mark does, so tapping either one has the same
        // effect.
        viewHolder.tvAddressType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSelect(info, position);
                }
            }
        });

        viewHolder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDelete(info, position);
                }
            }
        });

        viewHolder.ivEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onEdit(info, position);
                }
            }
        });
    }

    /**
     * 设置默认地址
     *
     * @param addressId
     */
    public void setDefaultAddress(String addressId) {
        List<AddressInfo> items = getData();
        // A null list or an empty id returns at once, so no flag changes and no redraw happens.
        if (items == null || TextUtils.isEmpty(addressId)) {
            return;
        }

        // Keeps exactly one default when the id matches. For example, items A, B, C with argument
        // B leave only B set. If no address_id matches, every item has its flag cleared.
        for (AddressInfo info : items) {
            if (addressId.equals(info.address_id)) {
                info.setDefault();
            } else {
                info.cancelDefault();
            }
        }
        // Redraws the whole list because any row's mark and label may have changed.
        notifyDataSetChanged();
    }

    public void setActionListener(AddressActionListener listener) {
        this.listener = listener;
    }

    /**
     * Looks up the eight row views once when the holder is built.
     */
    class AddressViewHolder extends BaseViewHolder {

        public TextView tvAreaPincode;
        public TextView tvCustomerName;
        public TextView tvPhone;
        public TextView tvAddress;
        public ImageView ivSelect;
        public TextView tvAddressType;
        public ImageView ivDelete;
        public ImageView ivEdit;

        public AddressViewHolder(View itemView) {
            super(itemView);
            bindViews(itemView);
        }

        private void bindViews(View view) {
            tvAreaPincode = view.findViewById(R.id.tv_area_pincode);
            tvCustomerName = view.findViewById(R.id.tv_custommer_name);
            tvPhone = view.findViewById(R.id.tv_phone);
            tvAddress = view.findViewById(R.id.tv_address);
            ivSelect = view.findViewById(R.id.iv_select);
            tvAddressType = view.findViewById(R.id.tv_address_type);
            ivDelete = view.findViewById(R.id.iv_delete);
            ivEdit = view.findViewById(R.id.iv_edit);
        }
    }

    /**
     * Each callback receives the bound item and the position captured when the row was bound.
     */
    public interface AddressActionListener {
        void onSelect(AddressInfo info, int index);

        void onDelete(AddressInfo info, int index);

        void onEdit(AddressInfo info, int index);
    }
}
