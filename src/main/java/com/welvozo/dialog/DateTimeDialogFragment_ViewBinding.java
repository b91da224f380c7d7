/*
 * Connects DateTimeDialogFragment's annotated view fields and its click handler to the inflated
 * layout. The constructor looks up six views and stores them in the fragment's fields. It then
 * gives each of four clickable views a debounced listener that forwards to the fragment's onClick.
 * unbind reverses all of this by clearing the fragment's fields and detaching the listeners, and
 * it may run only once.
 */
package com.welvozo.dialog;

import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import butterknife.Unbinder;

import com.welvozo.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class DateTimeDialogFragment_ViewBinding implements Unbinder {
    private DateTimeDialogFragment target;

    /**
     * These are kept only so unbind can remove their click listeners.
     */
    private View startDayView;
    private View endDayView;
    private View cancelView;
    private View confirmView;

    public DateTimeDialogFragment_ViewBinding(final DateTimeDialogFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from the layout, so a layout that drops one
        // of these views fails at bind time. The string names the field in that error message.
        target.tv_start_day = Utils.findRequiredViewAsType(source, R.id.tv_start_day, "field 'tv_start_day'", TextView.class);
        target.line_start_day = Utils.findRequiredView(source, R.id.line_start_day, "field 'line_start_day'");
        target.tv_end_day = Utils.findRequiredViewAsType(source, R.id.tv_end_day, "field 'tv_end_day'", TextView.class);
        target.line_end_day = Utils.findRequiredView(source, R.id.line_end_day, "field 'line_end_day'");
        target.dp_start = Utils.findRequiredViewAsType(source, R.id.dp_start, "field 'dp_start'", DatePicker.class);
        target.dp_end = Utils.findRequiredViewAsType(source, R.id.dp_end, "field 'dp_end'", DatePicker.class);
        view = Utils.findRequiredView(source, R.id.ll_start_day, "method 'onClick'");
        startDayView = view;
        // DebouncingOnClickListener ignores a click that arrives right after another, so a fast
        // double tap on confirm reaches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_end_day, "method 'onClick'");
        endDayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.dialog_cancel_btn, "method 'onClick'");
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.dialog_confirm_btn, "method 'onClick'");
        confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        DateTimeDialogFragment target = this.target;
        // A second unbind throws, because the first one already cleared target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;

            // Clearing the fields releases the fragment's references to the views once they are no
            // longer needed.
            target.tv_start_day = null;
            target.line_start_day = null;
            target.tv_end_day = null;
            target.line_end_day = null;
            target.dp_start = null;
            target.dp_end = null;

            startDayView.setOnClickListener(null);
            startDayView = null;
            endDayView.setOnClickListener(null);
            endDayView = null;
            cancelView.setOnClickListener(null);
            cancelView = null;
            confirmView.setOnClickListener(null);
            confirmView = null;
        }
    }
}
