/*
 * Fills the shipment detail layout from the item parcelled under "DATA" in the arguments. onCreate
 * reads the item; onViewCreated writes the carrier name and tracking text, inflates one goods row
 * per entry, and hands the tracking list to an adapter. With no arguments or no item, the layout
 * stays as inflated.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvozo.R;
import com.welvozo.bean.ship.LogisticsItem;

import java.util.List;

/**
 * The detail of one shipment, given as the LogisticsItem under "DATA": its carrier and tracking
 * number, one line per goods item shipped, and the tracking timeline.
 */
public class LogisticsDetailFragment extends Fragment {

    private LogisticsItem item;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            item = getArguments().getParcelable("DATA");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_logistics_detail, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (item == null) {
            return;
        }
        TextView providerText = (TextView) view.findViewById(R.id.tv_provider_name);
        TextView expressCodeText = (TextView) view.findViewById(R.id.tv_express_code);
        providerText.setText(item.getProvider_name());
        // an express code of "0" means no shipping number yet
        if (TextUtils.isEmpty(item.getExpress_code()) || item.getExpress_code().equals("0")) {
            // Checking for empty first keeps equals from being called on a null code.
            expressCodeText.setText(getString(R.string.no_shipping_number));
        } else {
            expressCodeText.setText(getString(R.string.order_logistics_shipping_number, item.getExpress_code()));
        }

        LinearLayout goodsContainer = (LinearLayout) view.findViewById(R.id.ll_goods);
        List<LogisticsItem.GoodsBean> goods = item.getGoods();
        // A null goods list counts as zero rows, so the loop below is skipped.
        int size = goods == null ? 0 : goods.size();
        for (int i = 0; i < size; i++) {
            // Inflating with the container as parent but not attached gives the row the
            // container's layout params; it is added by hand next, then bound with its index and
            // the row count, e.g. index 1 of 3.
            View goodsView = LayoutInflater.from(getContext()).inflate(R.layout.order_product_item_prepare, goodsContainer, false);
            goodsContainer.addView(goodsView);
            new LogisticsGoodsHolder(goodsView, getContext()).bind(goods.get(i), i, size);
        }

        RecyclerView expressView = (RecyclerView) view.findViewById(R.id.express_recycler_view);
        expressView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Nested scrolling is off, so the timeline's scrolls are not passed on to a scrolling
        // parent.
        expressView.setNestedScrollingEnabled(false);
        OrderExpressAdapter adapter = new OrderExpressAdapter(getContext());
        expressView.setAdapter(adapter);
        // The adapter is attached to the view before it gets its data.
        adapter.setData(item.getExpressList());
    }
}
