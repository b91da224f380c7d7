/*
 * Renders the choices in an address picker. A row is either an add-new-address entry or an address
 * card with name, formatted address, a default badge and a check mark. The check mark shows on the
 * card whose address_id equals the id given to setSelectedAddressId. The list is supplied at
 * construction.
 */
package com.welvozo.adapter;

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
 * 地址选择
 */
public class ChooseAddressAdapter extends BaseQuickAdapter<AddressInfo, BaseViewHolder> {

    /**
     * Compared with TextUtils.equals, so a null value here matches an item whose address_id is
     * also null.
     */
    private String selectedAddressId;

    @Override
    protected void convert(BaseViewHolder helper, AddressInfo item) {
        bindAddressItem(helper, item);
    }

    public ChooseAddressAdapter(List<AddressInfo> data) {
        super(R.layout.choose_location_address_item, data);
    }

    protected void bindAddressItem(BaseViewHolder helper, AddressInfo info) {

        View llAddAddressView = helper.getView(R.id.rl_address_add);
        View llAddressInfoView = helper.getView(R.id.rl_address_info);
        final TextView tvUserName = helper.getView(R.id.tv_address_user_name);
        TextView tvAddressDetail = helper.getView(R.id.tv_address_detail);
        TextView tvDefaultAddress = helper.getView(R.id.tv_address_default);

        final ImageView ivChecked = helper.getView(R.id.ic_address_checked);

        // A null item is drawn as the add-address row instead of failing, so the list may hold
        // null entries.
        if (info == null || info.isAddNewAddress()) {
            llAddressInfoView.setVisibility(View.GONE);
            llAddAddressView.setVisibility(View.VISIBLE);
        } else {
            llAddressInfoView.setVisibility(View.VISIBLE);
            llAddAddressView.setVisibility(View.GONE);

            tvUserName.setText(info.true_name);
            tvAddressDetail.setText(info.showAddressInfo());

            if (info.isDefaultAddress()) {
                tvDefaultAddress.setVisibility(View.VISIBLE);
            } else {
                tvDefaultAddress.setVisibility(View.GONE);
            }

            // Only the matching card shows the check, and every other card hides it, which clears
            // any check left on a recycled row.
            if (TextUtils.equals(selectedAddressId, info.address_id)) {
                ivChecked.setVisibility(View.VISIBLE);
            } else {
                ivChecked.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Only stores the id. Rows that are already bound keep their old check mark until they are
     * bound again.
     */
    public void setSelectedAddressId(String selectedAddressId) {
        this.selectedAddressId = selectedAddressId;
    }
}
