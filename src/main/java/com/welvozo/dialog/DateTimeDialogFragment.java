/*
 * Dialog that lets the user pick a start day and an end day, each on its own DatePicker, and
 * reports both as epoch milliseconds. newInstance stores the two times in the arguments, and
 * onCreate reads them back. onViewCreated fills in defaults and wires the pickers. onClick either
 * switches the visible picker or hands the result to the listener. The picker callbacks write
 * startTime and endTime directly, so confirm reports whatever was picked last. The caller must set
 * the listener; without it, cancel and confirm do nothing.
 */
package com.welvozo.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welvozo.R;

import org.joda.time.DateTime;

import unnamed.BaseDialogFragment;
import unnamed.DateFormatter;

public class DateTimeDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    /**
     * Epoch milliseconds. Zero or a negative value means unset and is replaced in onViewCreated.
     */
    long startTime;

    long endTime;

    @BindView(R.id.tv_start_day)
    TextView tv_start_day;

    @BindView(R.id.line_start_day)
    View line_start_day;

    @BindView(R.id.tv_end_day)
    TextView tv_end_day;

    @BindView(R.id.line_end_day)
    View line_end_day;

    @BindView(R.id.dp_start)
    DatePicker dp_start;

    @BindView(R.id.dp_end)
    DatePicker dp_end;

    private DateTimeSelectListener listener;

    /**
     * The times travel in the arguments Bundle so they are restored if the system recreates the
     * fragment.
     */
    public static DateTimeDialogFragment newInstance(long startTime, long endTime) {
        DateTimeDialogFragment fragment = new DateTimeDialogFragment();

        Bundle args = new Bundle();
        args.putLong("startTime", startTime);
        args.putLong("endTime", endTime);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            this.startTime = args.getLong("startTime");
            this.endTime = args.getLong("endTime");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Drops the dialog's title bar. This must run before the dialog's content is set, which is
        // why it happens here.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.fragment_select_day, container, false);
        // Fills the annotated fields and click handlers through
        // DateTimeDialogFragment_ViewBinding. The fields are null until this runs, so every later
        // method depends on it.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Defaults: an unset start becomes now, and an unset end becomes one month from now. An
        // end earlier than the start is moved to one month after the start. For example, a start
        // on the 10th with an end on the 1st of the same month gives an end on the 10th of the
        // next month.
        if (startTime <= 0) {
            startTime = DateTime.now().getMillis();
        }

        if (endTime <= 0) {
            endTime = DateTime.now().plusMonths(1).getMillis();
        }

        if (endTime < startTime) {
            endTime = new DateTime(startTime).plusMonths(1).getMillis();
        }

        // Opens with the start-day picker visible and its header highlighted.
        selectTab(1);

        DateTime dt1 = new DateTime(startTime);

        DateTime dt2 = new DateTime(endTime);

        tv_start_day.setText(DateFormatter.formatDate(this.startTime));

        tv_end_day.setText(DateFormatter.formatDate(this.endTime));

        // Joda months run 1 to 12, while DatePicker months run 0 to 11, hence the -1 here and the
        // +1 in the callback. Each change stores midnight of the picked day in the default time
        // zone, so the time of day in the initial value is gone after the first change.
        dp_start.init(dt1.getYear(), dt1.getMonthOfYear() - 1, dt1.getDayOfMonth(), new DatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                DateTime time = new DateTime(year, monthOfYear + 1, dayOfMonth, 0, 0, 0);
                DateTimeDialogFragment.this.startTime = time.getMillis();
                tv_start_day.setText(DateFormatter.formatDate(startTime));
            }
        });

        // Uses the same month conversion as the start picker. The end-before-start correction
        // above applies only to the initial values, not to later picks.
        dp_end.init(dt2.getYear(), dt2.getMonthOfYear() - 1, dt2.getDayOfMonth(), new DatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                DateTime time = new DateTime(year, monthOfYear + 1, dayOfMonth, 0, 0, 0);
                DateTimeDialogFragment.this.endTime = time.getMillis();
                tv_end_day.setText(DateFormatter.formatDate(endTime));
            }
        });
    }

    /**
     * Receives clicks from the four views wired in the view binding. The two header rows switch
     * pickers, and the two buttons call the listener. Nothing here dismisses the dialog.
     */
    @OnClick
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_start_day: {
                selectTab(1);
                break;
            }

            case R.id.ll_end_day: {
                selectTab(2);
                break;
            }

            case R.id.dialog_cancel_btn: {
                if (listener != null) {
                    listener.onCancel();
                }
                break;
            }

            case R.id.dialog_confirm_btn: {
                if (listener != null) {
                    // Reports the current values, which are the defaults from onViewCreated unless
                    // a picker was changed.
                    listener.onConfirm(startTime, endTime);
                }
                break;
            }
        }
    }

    // tab 1 shows the start day picker, tab 2 the end day picker
    private void selectTab(int tab) {
        // Resets both headers to the unselected colours and hides both pickers before highlighting
        // the chosen one, so at most one picker is visible. Any tab other than 1 or 2 leaves both
        // pickers hidden.
        tv_start_day.setTextColor(getResources().getColor(R.color.color_0a0a0a));
        line_start_day.setBackgroundColor(getResources().getColor(R.color.color_919090));

        tv_end_day.setTextColor(getResources().getColor(R.color.color_0a0a0a));
        line_end_day.setBackgroundColor(getResources().getColor(R.color.color_919090));

        dp_start.setVisibility(View.GONE);
        dp_end.setVisibility(View.GONE);

        switch (tab) {
            case 1: {
                tv_start_day.setTextColor(getResources().getColor(R.color.color_339dff));
                line_start_day.setBackgroundColor(getResources().getColor(R.color.color_339dff));
                dp_start.setVisibility(View.VISIBLE);
                break;
            }
            case 2: {
                tv_end_day.setTextColor(getResources().getColor(R.color.color_339dff));
                line_end_day.setBackgroundColor(getResources().getColor(R.color.color_339dff));
                dp_end.setVisibility(View.VISIBLE);
                break;
            }
            default: {
                break;
            }
        }
    }

    public void setListener(DateTimeSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the dialog's result, with both times in epoch milliseconds.
     */
    public interface DateTimeSelectListener {
        void onConfirm(long startTime, long endTime);

        void onCancel();
    }
}
