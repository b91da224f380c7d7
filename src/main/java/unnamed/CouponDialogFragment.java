/*
 * Shows the coupons tied to one goods id in a dialog and lets the user collect them. The goods id
 * travels in the arguments from newInstance to onCreate. onViewCreated builds the list and two
 * presenters, then asks the list presenter for page 1. The loaded coupons fill the adapter. A tap
 * on an uncollected coupon asks the receive presenter for it, together with its adapter position,
 * and a success marks that row as held and redraws it. The loading and error callbacks are shared
 * by both view contracts, and each one hides the loading indicator first.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welvozo.R;
import com.welvozo.adapter.coupon.CouponMarketAdapter;
import com.welvozo.bean.coupon.Coupon;

import java.util.ArrayList;

/**
 * The coupons offered on one goods item (its promotions), each with a collect button. A collected
 * coupon is marked as held in place.
 */
public class CouponDialogFragment extends BaseDialogFragment implements ActivityListContract.ActivityListView,
        CouponReceiveContract.CouponReceiveView {

    private String goodsId;
    private RecyclerView recyclerView;
    private TextView emptyView;
    private CouponMarketAdapter adapter;
    private ActivityListPresenter listPresenter;
    private CouponReceivePresenter receivePresenter;

    /**
     * The goods id is kept in the arguments so it survives the fragment being recreated, and
     * onCreate reads it back under the same key.
     */
    public static CouponDialogFragment newInstance(String goodsId) {
        CouponDialogFragment fragment = new CouponDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("goods_id", goodsId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments goodsId stays null, and the list request is made with null.
        if (getArguments() != null) {
            goodsId = getArguments().getString("goods_id");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_goods_coupon, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        emptyView = (TextView) view.findViewById(R.id.tv_empty);
        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });

        adapter = new CouponMarketAdapter(getContext());
        adapter.setActionListener(new CouponMarketAdapter.CouponActionListener() {
            @Override
            public void onCouponAction(View clickable, Coupon coupon, int position) {
                // Only coupons not held yet show an enabled collect button.
                if (coupon.getReceive() != 1) {
                    // The adapter position goes with the request so that onReceiveSuccess can find
                    // and update this same row.
                    receivePresenter.receiveCoupon(coupon.getId(), null, position);
                }
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);

        listPresenter = new ActivityListPresenter(this);
        receivePresenter = new CouponReceivePresenter(this);
        // Only page 1 is requested here, and onCouponsLoaded replaces the items rather than
        // appending to them.
        listPresenter.loadActivities(goodsId, 1);
    }

    @Override
    public void onCouponsLoaded(int page, ArrayList<Coupon> coupons) {
        hideLoading();
        adapter.setItems(coupons);
        // The empty text shows for a null or empty list and hides otherwise; for example, 0
        // coupons shows it and 2 coupons hide it.
        emptyView.setVisibility(coupons == null || coupons.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onReceiveSuccess(int position) {
        hideLoading();
        // The position comes from the earlier tap, and this check skips the update if the list no
        // longer reaches it; for example, position 3 with only 2 items is skipped.
        if (adapter.getItemCount() > position) {
            Coupon coupon = (Coupon) adapter.getData().get(position);
            coupon.setReceive(1);
            // Passing a payload lets the adapter rebind just the changed collected state instead
            // of redrawing the whole row.
            adapter.notifyItemChanged(position, "coupon");
        }
    }

    @Override
    public void onLoadingView() {
        showLoading();
    }

    @Override
    public void errorView(String msg, int responseCode, String apiMethod, long elapsedTime) {
        hideLoading();
        // isAdded guards getContext, which returns null once the fragment is detached, so no toast
        // is attempted then.
        if (isAdded()) {
            ToastUtils.show(getContext(), msg);
        }
    }

    @Override
    public void noNetErrorView(String apiMethod) {
        hideLoading();
        if (isAdded()) {
            ToastUtils.show(getContext(), R.string.error_no_net);
        }
    }

    @Override
    public void noContentView(String msg, int code, String apiMethod) {
        hideLoading();
        // The empty text appears only when nothing is listed, so a list that is already shown
        // stays visible.
        if (adapter.getItemCount() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroyView() {
        // Pending presenter work is cancelled before the views it would update are torn down.
        listPresenter.cancel();
        receivePresenter.cancel();
        super.onDestroyView();
    }
}
