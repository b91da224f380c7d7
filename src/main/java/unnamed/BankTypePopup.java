/*
 * Shows a list of BankTypeInfo entries in a popup and keeps a single checked mark among them.
 * setItems fills the items list inherited from the base class and marks its first entry.
 * onItemClick moves the mark to the tapped row, refreshes the adapter, reports the choice and
 * closes the popup. The adapter is built over that same items list, so refreshing it after each
 * edit is what redraws the rows.
 */
package unnamed;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.welvozo.R;
import com.welvozo.adapter.ListPopupAccountTypeAdapter;
import com.welvozo.bean.personal.balance.BankTypeInfo;

import java.util.List;

public class BankTypePopup extends BaseListPopupWindow<BankTypeInfo> {

    private BankTypeListener listener;
    private ListPopupAccountTypeAdapter adapter;

    public BankTypePopup(Activity activity) {
        super(activity, -1, -2);
        adapter = new ListPopupAccountTypeAdapter(activity,items);
        setupLinearRecyclerView(R.id.recycler_view, adapter);
    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder holder, View itemView, int position) {
        super.onItemClick(holder, itemView, position);
        for (int i = 0; i < items.size(); i++) {
            BankTypeInfo info = items.get(i);
            // Only entries whose flag actually changes are written back. For example, with A
            // checked and C tapped at position 2, A is cleared, C is set and B is left alone.
            if (i == position && info.isChecked() == false) {
                info.setChecked(true);
                items.set(i, info);
            } else if (i != position && info.isChecked() == true) {
                info.setChecked(false);
                items.set(i, info);
            }
        }
        notifyAdapterChanged();

        if (listener != null ) {
            listener.onSelected(items.get(position));
        }

        dismissPopup();
    }

    @Override
    public void initPopupWindow(PopupWindow popupWindow) {
    }

    @Override
    public View createContentView(LayoutInflater inflater) {
        View contentView = inflater.inflate(R.layout.popup_account_type_view, null);
        return contentView;
    }

    public void setItems(List<BankTypeInfo> list) {
        // A null list returns here and leaves the current items in place, while an empty list
        // clears them.
        if (list == null) {
            return;
        }
        items.clear();
        // Only the first entry is set checked, on the caller's own object. Later entries keep
        // whatever flag they already carry.
        if (list.size() > 0) {
            BankTypeInfo info = list.get(0);
            info.setChecked(true);
            list.set(0,info);
        }
        items.addAll(list);
        notifyAdapterChanged();
    }

    /**
     * This listener is told about each selection, just before the popup closes.
     */
    public void setListener(BankTypeListener listener) {
        this.listener = listener;
    }

    public interface BankTypeListener {
        void onSelected(BankTypeInfo info);
    }

}
