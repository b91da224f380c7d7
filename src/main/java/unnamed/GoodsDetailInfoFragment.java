/*
 * Shows a goods item's attributes and description images as two lists inside one fragment.
 * newInstance puts the attribute rows and the image list into the arguments, and onCreate reads
 * them back. onViewCreated then hands each list to its own adapter, with nested scrolling turned
 * off on both RecyclerViews.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welvozo.R;
import com.welvozo.adapter.goods.GoodsAttrsAdapter;
import com.welvozo.adapter.goods.GoodsBodyAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The detail part of a goods page: the attributes as name/value rows, then the description images.
 */
public class GoodsDetailInfoFragment extends Fragment {

    private List<List<String>> attrs;
    private ArrayList<String> details;

    public static GoodsDetailInfoFragment newInstance(List<List<String>> attrs, ArrayList<String> details) {
        GoodsDetailInfoFragment fragment = new GoodsDetailInfoFragment();
        Bundle bundle = new Bundle();
        if (attrs != null) {
            // The list is copied into an ArrayList because putSerializable needs a Serializable
            // and List is not one; a null list is left out and later reads back as null.
            bundle.putSerializable("DATA", new ArrayList<>(attrs));
        }
        // The image list is stored even when it is null, and getStringArrayList then returns null.
        bundle.putStringArrayList("DATA2", details);
        fragment.setArguments(bundle);
        return fragment;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The cast is unchecked, but the stored value is the ArrayList of rows that
            // newInstance put there.
            attrs = (List<List<String>>) bundle.getSerializable("DATA");
            details = bundle.getStringArrayList("DATA2");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_goods_detail_info, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView attrsView = (RecyclerView) view.findViewById(R.id.attrs_recycler_view);
        attrsView.setLayoutManager(new LinearLayoutManager(getContext()));
        attrsView.setNestedScrollingEnabled(false);
        // Each adapter gets its list as read, which may be null if the fragment had no arguments
        // or the caller passed null.
        attrsView.setAdapter(new GoodsAttrsAdapter(attrs));

        RecyclerView bodyView = (RecyclerView) view.findViewById(R.id.body_recycler_view);
        bodyView.setLayoutManager(new LinearLayoutManager(getContext()));
        bodyView.setNestedScrollingEnabled(false);
        bodyView.setAdapter(new GoodsBodyAdapter(details));
    }
}
