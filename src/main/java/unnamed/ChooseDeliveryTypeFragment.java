/*
 * Lets the user pick one shipping option from a vertical list inside a dialog. newInstance packs
 * the options and the previously chosen type into the arguments, and onCreate unpacks them into
 * fields. onViewCreated then builds the adapter from those fields and passes it the chosen type. A
 * row tap reports that Shipping object to the listener and closes the dialog, while the close icon
 * only closes it. The listener must be set before a row is tapped, or the tap is ignored.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welvozo.R;
import com.welvozo.adapter.ChooseDeliveryTypeAdapter;
import com.welvozo.bean.ship.Shipping;

import java.util.ArrayList;
import java.util.List;

/**
 * Desc: 展示选择配送类型的DialogFragment
 */
public class ChooseDeliveryTypeFragment extends BaseDialogFragment implements View.OnClickListener {
    ImageView closeButton;
    RecyclerView recyclerView;

    /**
     * 数据源
     */
    List<Shipping> deliveryTypes;

    /**
     * 上一次选择的配送类型
     */
    int selectedType;
    DeliveryTypeListener listener;

    /**
     * The list goes under "DATA" and the selected type under "DATA2". onCreate reads the same
     * keys, so both places must change together.
     */
    public static ChooseDeliveryTypeFragment newInstance(ArrayList<Shipping> list, int selectedType) {
        ChooseDeliveryTypeFragment deliveryTypeDialog = new ChooseDeliveryTypeFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("DATA", list);
        bundle.putInt("DATA2", selectedType);
        deliveryTypeDialog.setArguments(bundle);
        return deliveryTypeDialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // With no arguments, deliveryTypes stays null and selectedType stays 0 when they reach
            // the adapter in onViewCreated.
            deliveryTypes = bundle.getParcelableArrayList("DATA");
            selectedType = bundle.getInt("DATA2");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_choose_delivery_type, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        closeButton = (ImageView) view.findViewById(R.id.iv_close);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        final ChooseDeliveryTypeAdapter deliveryAdapter = new ChooseDeliveryTypeAdapter(deliveryTypes);
        // The last chosen type is passed to the adapter before the adapter is attached to the
        // list.
        deliveryAdapter.setSelectedType(selectedType);
        recyclerView.setAdapter(deliveryAdapter);

        closeButton.setOnClickListener(this);
        deliveryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Shipping deliveryType = deliveryAdapter.getItem(position);
                // The listener and the item must both be present, or the tap is ignored and the
                // dialog stays open. selectedType is updated before the callback, and dismiss runs
                // last, after the listener has handled the choice.
                if (listener != null && deliveryType != null) {
                    selectedType = deliveryType.type;
                    listener.onDeliveryTypeSelected(deliveryType);
                    dismiss();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        FragmentActivity activity = getActivity();
        // Clicks that arrive while the fragment is detached or its activity is finishing are
        // dropped, so dismiss is not called in that state.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        int id = v.getId();
        switch (id) {
            case R.id.iv_close:
                dismiss();
                break;
        }
    }

    /**
     * The interface Delivery type listener.
     * <p>
     * 配送类型选择监听
     */
    public interface DeliveryTypeListener {
        /**
         * On delivery type selected.
         *
         * @param shipping the shipping
         */
        void onDeliveryTypeSelected(Shipping shipping);
    }

    /**
     * Sets listener.
     *
     * @param listener the listener
     */
    public void setListener(DeliveryTypeListener listener) {
        this.listener = listener;
    }
}
