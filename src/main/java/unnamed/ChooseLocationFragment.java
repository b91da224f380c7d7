/*
 * Lets the user set a delivery location in one of three ways: pick a saved address from a
 * horizontal list, enter a PIN code in a nested dialog, or detect the current position. The saved
 * addresses and the previously selected address arrive through the arguments and are read in
 * onCreate. onViewCreated appends an add-new entry to the list and wires the close, PIN code and
 * current-location views to onClick. Each path reports through LocationListener: onAddressSelected
 * for a list tap, onAreaSelected from the PIN code dialog, and onLocationSelected once the
 * location lookup resolves an address.
 */
package unnamed;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welvozo.R;
import com.welvozo.adapter.ChooseAddressAdapter;
import com.welvozo.bean.address.AddressInfo;
import com.welvozo.bean.address.AreaInfo;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;

/**
 * Desc:
 * 展示选择地址的DialogFragment
 */
public class ChooseLocationFragment extends BaseDialogFragment implements View.OnClickListener {
    ImageView closeButton;
    RecyclerView recyclerView;
    LinearLayout pincodeLayout;
    LinearLayout myLocationLayout;
    TextView addressText;
    ProgressBar progressBar;
    /**
     * 保存地址的数据源
     */
    List<AddressInfo> addressList;
    /**
     * 上次选择的地址内容
     */
    String selectedAddress;
    LocationListener listener;

    /**
     * Instantiates a new Choose location fragment.
     */
    public ChooseLocationFragment() {

    }

    /**
     * New instance choose location fragment.
     *
     * @param list            the list
     * @param selectedAddress the selected address
     * @return the choose location fragment
     */
    public static ChooseLocationFragment newInstance(ArrayList<AddressInfo> list, String selectedAddress) {
        // The keys "DATA" and "DATA2" must match the keys read in onCreate.
        ChooseLocationFragment locationDialog = new ChooseLocationFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("DATA", list);
        bundle.putString("DATA2", selectedAddress);
        locationDialog.setArguments(bundle);
        return locationDialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            // With no arguments, addressList stays null, which buildAddressList handles through
            // its ListUtils.isEmpty check.
            addressList = bundle.getParcelableArrayList("DATA");
            selectedAddress = bundle.getString("DATA2");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_choose_location_dialog, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        closeButton = (ImageView) view.findViewById(R.id.iv_close);
        myLocationLayout = (LinearLayout) view.findViewById(R.id.ll_my_current_location);
        pincodeLayout = (LinearLayout) view.findViewById(R.id.ll_pincode);
        addressText = (TextView) view.findViewById(R.id.tv_location_address);
        progressBar = (ProgressBar) view.findViewById(R.id.pb_loading);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);

        /*
         * 绑定相关事件
         */
        closeButton.setOnClickListener(this);
        pincodeLayout.setOnClickListener(this);
        myLocationLayout.setOnClickListener(this);

        //地址列表数据填充
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(),
                LinearLayoutManager.HORIZONTAL, false);
        // The manager was built with HORIZONTAL orientation, so addresses scroll sideways.
        recyclerView.setLayoutManager(linearLayoutManager);

        // The adapter gets a new list made from addressList plus a trailing add-new entry, so it
        // always has at least one item.
        final ChooseAddressAdapter addressAdapter = new ChooseAddressAdapter(buildAddressList());
        addressAdapter.setSelectedAddressId(selectedAddress);
        recyclerView.setAdapter(addressAdapter);
        addressAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AddressInfo addressInfo = addressAdapter.getItem(position);
                // A list tap only reports the item and does not close this dialog, so the listener
                // decides whether to dismiss. The trailing add-new entry is reported through the
                // same callback, so the listener has to tell it apart from a saved address.
                if (addressInfo != null) {
                    if (listener != null) {
                        listener.onAddressSelected(addressInfo);
                    }
                }
            }
        });
    }

    /**
     * Copies the saved addresses and appends one AddressInfo marked by setAddNewAddress as the
     * last item. For example, two saved addresses give a three-item list whose third item is the
     * add-new entry. When ListUtils.isEmpty reports addressList as empty, the result holds only
     * the add-new entry.
     */
    private List<AddressInfo> buildAddressList() {
        List<AddressInfo> list = new ArrayList<>();
        if (!ListUtils.isEmpty(addressList)) {
            list.addAll(addressList);
        }
        AddressInfo addressInfo = new AddressInfo();
        addressInfo.setAddNewAddress();
        list.add(addressInfo);
        return list;
    }

    @Override
    public void onClick(View v) {
        FragmentActivity activity = getActivity();
        // Clicks while the fragment is detached or its activity is finishing are ignored, so no
        // dismiss, permission request or child transaction runs in that state.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        int id = v.getId();
        switch (id) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.ll_my_current_location:
                // RxPermissions emits one combined result for the three location permissions, and
                // locateCurrent runs only when it is true. Otherwise a toast asks for the
                // permission.
                RxPermissions rxPermissions = new RxPermissions(this);
                rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS)
                        .subscribe(granted -> {
                            if (granted) {
                                locateCurrent();
                            } else {//没有定位权限
                                ToastUtils.show(getContext(), R.string.permission_address_need);
                            }
                        });
                break;
            case R.id.ll_pincode:
                showPincodeDialog();
                break;

        }
    }

    /**
     * 显示输入PINcode的Dialog对话框
     */
    private void showPincodeDialog() {
        // Each tap creates a new PIN code dialog and adds it to this fragment's child fragment
        // manager, so it lives inside this dialog.
        final InputPincodeFragment pincodeDialog = InputPincodeFragment.newInstance();
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if (!pincodeDialog.isAdded()) {
            transaction.add(pincodeDialog, "input_pincode_dialog");
        }
        transaction.commitAllowingStateLoss();
        // The listener is attached after the transaction is scheduled. It is first used only when
        // the user applies a code, which cannot happen before the child is shown.
        pincodeDialog.setListener(new InputPincodeFragment.PincodeListener() {
            @Override
            public void onPincodeApplied(AreaInfo areaInfo) {
                // When an area is resolved, both dialogs close, the child first and then this one.
                // A null area or a missing listener leaves both open.
                if (areaInfo != null && listener != null) {
                    listener.onAreaSelected(areaInfo);
                    pincodeDialog.dismiss();
                    ChooseLocationFragment.this.dismiss();
                }
            }
        });
    }

    @Override
    public void onDestroy() {

        /**
         * 当关闭的时候，要终止定位流程。
         */
        if (getActivity() != null && PermissionRequester.checkPermission(getActivity(),
                Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // LocationHelper is a shared singleton, so this ends a lookup started by locateCurrent
            // that has not yet reported.
            LocationHelper.getInstance().stopLocating();
        }
        super.onDestroy();
    }

    /**
     * 定位到当前具体位置详细地址
     */
    @SuppressLint("MissingPermission")
    protected void locateCurrent() {
        progressBar.setVisibility(View.VISIBLE);
        // The callback is registered on the shared helper before startLocating is called, so it is
        // in place when a result comes back.
        LocationHelper.getInstance().setCallback(new LocationHelper.LocationCallback() {
            @Override
            public void onLocationResult(String country, String province, String city, String district, String street, String postalCode, String address, String subLocality) {
                final FragmentActivity activity = getActivity();
                if (activity != null) {
                    // The helper may answer off the main thread, so the view updates are posted to
                    // the UI thread. If the fragment is already detached, the result is dropped.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // An empty address returns before the progress bar is hidden and
                            // before any listener call.
                            if (TextUtils.isEmpty(address)) {
                                return;
                            }
                            // The literal "unknown" marks a failed lookup: the spinner is hidden
                            // and a toast is shown, with no listener call.
                            if ("unknown".equals(address)) {
                                progressBar.setVisibility(View.GONE);
                                ToastUtils.show(activity, R.string.failed_get_address);
                                return;
                            }

                            progressBar.setVisibility(View.GONE);
                            // The shown and reported text is the address plus the sub-locality
                            // when present. For example, address "12 Park Road" and subLocality
                            // "North" give "12 Park Road North", and an empty subLocality leaves
                            // "12 Park Road".
                            String result = address;
                            if (!TextUtils.isEmpty(subLocality)) {
                                result += " " + subLocality;
                            }

                            addressText.setText(result);
                            // The listener gets the joined text and the postal code, which the page
                            // keeps as the delivery PIN code.
                            if (listener != null) {
                                //解析完成得到具体位置后，进行回调。
                                listener.onLocationSelected(result, postalCode);
                            }
                        }
                    });
                }
            }
        });
        LocationHelper.getInstance().startLocating();
    }

    /**
     * Sets listener.
     *
     * @param listener the listener
     */
    public void setListener(LocationListener listener) {
        this.listener = listener;
    }

    /**
     * The interface Location listener.
     * 当前地址选择回调
     */
    public interface LocationListener {
        /**
         * On area selected.
         * 地区选择
         *
         * @param info the info
         */
        void onAreaSelected(AreaInfo info);

        /**
         * On address selected.
         * 地址选择(或者新增地址)事件
         *
         * @param info the info
         */
        void onAddressSelected(AddressInfo info);

        /**
         * 当前地址定位结果
         *
         * @param address        the address
         * @param pincode        the PIN code of the address
         */
        void onLocationSelected(String address, String pincode);
    }

}
