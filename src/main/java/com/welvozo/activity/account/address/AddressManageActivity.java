/*
 * Lists the user's shipping addresses and lets each one be picked, made default, edited or
 * deleted. The list is loaded by AddressListPresenter, and showAddressList replaces the adapter
 * data and chooses the empty or content state. Changes go through AddressEditPresenter: setting a
 * default ends in onAddressEdited, and deleting ends in onAddressDeleted, which reloads. The
 * screen also listens on the event bus and reloads on type 233, which the address form posts after
 * saving.
 */
package com.welvozo.activity.account.address;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.frame.library.refresh.SwipeRefreshLayout;
import com.welvozo.R;
import com.welvozo.adapter.AddressListAdapter;
import com.welvozo.api.UISkipUtils;
import com.welvozo.base.activity.BaseSwipeActivity;
import com.welvozo.bean.address.AddressInfo;
import com.welvozo.view.xstate.CustomXStateController;
import com.welvozo.view.xstate.EmptyView;

import java.util.ArrayList;

import unnamed.AddressEditContract;
import unnamed.AddressEditPresenter;
import unnamed.AddressListContract;
import unnamed.AddressListPresenter;
import unnamed.AlertDialogFragment;
import unnamed.ErrorView;
import android.support.v4.app.FragmentTransaction;
import unnamed.ToastUtils;
import unnamed.TypedPayload;

/**
 * 地址管理
 */
public class AddressManageActivity extends BaseSwipeActivity implements AddressListContract.View,
        AddressEditContract.View{

    @BindView(R.id.xStateController)
    CustomXStateController mXStateController;

    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    private AddressListPresenter addressListPresenter;
    private AddressEditPresenter addressPresenter;
    private AddressListAdapter addressAdapter;
    /**
     * True means tapping a row returns that address to the caller; the intent can turn it off.
     */
    private boolean selectMode = true;

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        titleBar.setCenterTitle(R.string.buy_address_manger);
        // Without the extra the screen stays in selection mode.
        selectMode = getIntent().getBooleanExtra("DATA",true);
        addressPresenter = new AddressEditPresenter(this);
        addressListPresenter = new AddressListPresenter(this);

        initRefreshLayout(R.id.refresh_layout);
        addressAdapter = new AddressListAdapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        addressAdapter = new AddressListAdapter(this);

        mRecyclerView.setAdapter(addressAdapter);
        setAdapterListeners();
        startRefresh();
        mXStateController.setEmptyText(getString(R.string.no_address));
        mXStateController.setOnEmptyListener(new EmptyView.OnEmptyListener() {
            @Override
            public void onContentClick() {
                reloadList();
            }

            @Override
            public void onSubmitClick() {

            }
        });
        mXStateController.setOnReloadClickListener(new ErrorView.ReloadListener() {
            @Override
            public void onReload() {
                reloadList();
            }
        });
    }


    private void setAdapterListeners() {
        addressAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is null for a position the adapter doesn't hold, and the tap is then
                // ignored.
                AddressInfo address = addressAdapter.getItem(position);
                if (!isAlive()) {
                    return;
                }
                if (address == null){
                    return;
                }
                // 只有地址选择 模式才能点击
                if(selectMode) {
                    postEvent(address, 234); finish();
                }
            }
        });

        addressAdapter.setActionListener(new AddressListAdapter.AddressActionListener() {
            @Override
            public void onSelect(AddressInfo address, int position) {
                // Tapping the current default sends nothing. Otherwise the item is marked default
                // before the request, and onAddressEdited then moves the default mark in the
                // adapter by id.
                if (!address.isDefaultAddress()) {
                    showLoading();
                    address.setDefault();
                    addressPresenter.editAddress(address);
                }
            }

            @Override
            public void onDelete(AddressInfo address, int position) {
                // The default address can't be deleted; only a toast is shown.
                if (address.isDefaultAddress()){
                    ToastUtils.show(context, R.string.not_del_default_address);
                    return;
                }
                confirmDelete(address, position);
            }

            @Override
            public void onEdit(AddressInfo address, int position) {
                UISkipUtils.gotoAddAddress(context, address);
            }
        });
    }

    private void confirmDelete(AddressInfo address, int position) {
        AlertDialogFragment dialog = AlertDialogFragment.newInstance(getString(R.string.address_delete_message_dialog));
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // The fragment is freshly created, so it is normally not yet added; the commit runs either
        // way.
        if (!dialog.isAdded()) {
            ft.add(dialog, "cancel_order_dialog");
        }
        ft.commit();
        dialog.setListener(new AlertDialogFragment.AlertDialogListener() {
            @Override
            public void onCancel() {
                dialog.dismissDialog();
            }

            @Override
            public void onConfirm() {
                dialog.dismissDialog();
                showLoading();
                addressPresenter.deleteAddress(address.address_id);
            }
        });
    }


    private void reloadList() {
        // Shows the loading state before refreshing, so the empty or error page is replaced during
        // the reload.
        mXStateController.showLoading();
        onRefresh();
    }

    //加载数据
    @Override
    public void onRefresh() {
        addressListPresenter.loadAddressList();
    }

    @OnClick({R.id.tv_add_address})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_add_address:
                // Passing no address opens the form for a new one.
                UISkipUtils.gotoAddAddress(this, null);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_address_manage;
    }

    @Override
    public void onMessageEvent(TypedPayload event) {
        super.onMessageEvent(event);
        // Type 233 is what the address form posts after an add or edit, so the list reloads when
        // the user comes back.
        if (event.type == 233) {
            onRefresh();
        }
    }

    @Override
    public void showAddressList(ArrayList<AddressInfo> list) {
        if (!isAlive()) {
            return;
        }
        hideLoading();
        finishRefresh();
        // The whole list is replaced on every load, and the state is chosen from the adapter's
        // count afterwards.
        addressAdapter.setNewData(list);
        if (addressAdapter.getItemCount() == 0) {
            mXStateController.showEmpty();
        } else {
            mXStateController.showContent();
        }
    }

    @Override // 删除地址
    public void onAddressDeleted(String message) {
        if (!isAlive()) {
            return;
        }
        hideLoading();
        // 刷新
        onRefresh();
    }

    @Override
    public void onAddressAdded(AddressInfo address) {

    }

    @Override
    public void onAddressEdited(String address_id, String message) {
        if (!isAlive()) {
            return;
        }
        hideLoading();
        // The adapter moves the default mark to the edited id without a full reload.
        addressAdapter.setDefaultAddress(address_id);
    }

    @Override
    public void onLoadingView() {

    }

    @Override
    public void errorView(String message, int code, String module, long id) {
        if (!isAlive()) {
            return;
        }
        hideLoading();
        finishRefresh();
        // Failures of the list request replace the page with the error state. Failures of other
        // requests keep the list and toast the message.
        if ("user.address.list".equals(module)){
            mXStateController.setErrorState(message);
        } else {
            mXStateController.showContent();
            ToastUtils.show(this, message);
        }
    }

    @Override
    public void noNetErrorView(String module) {
        if (!isAlive()) {
            return;
        }
        finishRefresh();
        hideLoading();
        if ("user.address.list".equals(module)){
            mXStateController.showNoNetError();
        } else {
            mXStateController.showContent();
            ToastUtils.show(this, R.string.error_no_net);
        }
    }

    @Override
    public void noContentView(String message, int code, String module) {
        if (!isAlive()) {
            return;
        }
        finishRefresh();
        hideLoading();
        // An empty answer to the list request shows the empty page; for other requests it is only
        // a toast.
        if ("user.address.list".equals(module)){
            mXStateController.showEmpty();
        } else {
            mXStateController.showContent();
            ToastUtils.show(this, message);
        }
    }


    @Override
    protected void onDestroy() {
        // Both presenters are cancelled so no callbacks reach the destroyed screen.
        super.onDestroy();
        if (addressPresenter != null) {
            addressPresenter.cancel();
            addressPresenter = null;
        }
        if (addressListPresenter != null) {
            addressListPresenter.cancel();
        }
    }

}
