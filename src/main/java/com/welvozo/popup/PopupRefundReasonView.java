/*
 * Shows refund reasons in a linear list inside a popup. A tap leaves only the tapped reason
 * checked, refreshes the list and passes that reason to the listener. setReasons refills the
 * inherited items list in place, so the adapter built in the constructor keeps seeing the same
 * list. setDismissBackground shows the popup under an anchor, tints the anchor while it is open
 * and restores a given background when it is dismissed.
 */
package com.welvozo.popup;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import butterknife.BindView;

import com.welvozo.R;
import com.welvozo.adapter.ListPopuuRefundReasonAdapter;
import com.welvozo.bean.order.refund.RefundReasonInfo;

import java.util.List;

import unnamed.BaseListPopupWindow;
import unnamed.BasePopupWindow;

public class PopupRefundReasonView extends BaseListPopupWindow<RefundReasonInfo> {
    @BindView(R.id.cancel_tv)
    View cancelView;

    private OnReasonSelectedListener listener;

    public interface OnReasonSelectedListener {
        void onReasonSelected(RefundReasonInfo info);
    }

    public PopupRefundReasonView(Activity activity) {
        super(activity);
        // The adapter receives the items list itself, which is why setReasons mutates that list
        // instead of replacing it. cancelView is used just below, so it must be bound once super
        // returns.
        setupLinearRecyclerView(R.id.popup_recycler_view, new ListPopuuRefundReasonAdapter(getActivity(), items));
        bindDismissOnClick(cancelView);
    }

    public void setReasons(List<RefundReasonInfo> reasons) {
        // Clearing and refilling keeps the same list object the adapter holds. A null argument
        // throws at addAll after the list has already been cleared.
        items.clear();
        items.addAll(reasons);
        notifyAdapterChanged();
    }

    @Override
    public View createContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.popup_refund_reason_view, null);
    }

    @Override
    public void initPopupWindow(PopupWindow popupWindow) {

    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder holder, View view, int position) {
        super.onItemClick(holder, view, position);
        // Example: with three reasons and index 0 checked, tapping position 2 unchecks index 0 and
        // checks index 2. Entries already in the right state are skipped.
        for (int i = 0; i < items.size(); i++) {
            RefundReasonInfo reasonInfo = items.get(i);
            if (i == position && !reasonInfo.isChecked()) {
                reasonInfo.setChecked(true);
                items.set(i, reasonInfo);
            } else if (i != position && reasonInfo.isChecked()) {
                reasonInfo.setChecked(false);
                items.set(i, reasonInfo);
            }
        }
        notifyAdapterChanged();
        if (listener != null) {
            // Read after the loop, so the listener receives the reason with checked already set to
            // true.
            listener.onReasonSelected(items.get(position));
        }
    }

    public void setDismissBackground(final View view, final int background) {
        // Shows the popup below view before tinting the anchor.
        super.showAsDropDown(view);
        view.setBackgroundResource(R.color.color_7f000000);
        // On dismiss the anchor gets back the background resource passed in.
        setDismissCallback(new BasePopupWindow.DismissCallback() {
            @Override
            public void onDismissed() {
                view.setBackgroundResource(background);
            }
        });
    }

    public void setOnReasonSelectedListener(OnReasonSelectedListener onReasonSelectedListener) {
        this.listener = onReasonSelectedListener;
    }
}
