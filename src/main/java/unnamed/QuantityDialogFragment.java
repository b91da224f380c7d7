/*
 * A dialog for choosing a whole-number quantity with minus and plus buttons and a text field.
 * newInstance stores the starting value in the arguments, and onViewCreated shows it. A text
 * watcher keeps the minus button and the confirm button enabled or disabled to match the current
 * text. Confirm parses the text and passes the number to OnConfirmListener; cancel hides the
 * keyboard and dismisses.
 */
package unnamed;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvozo.R;
import android.support.v4.content.ContextCompat;
import android.support.v4.app.DialogFragment;

public class QuantityDialogFragment extends DialogFragment
        implements View.OnClickListener {

    ImageView reduceView; //减
    ImageView addView;  //加
    EditText quantityEdit; //数量

    private TextView cancelButton; //取消按钮
    private TextView confirmButton; //确认按钮
    private OnConfirmListener listener; //确认监听

    public static QuantityDialogFragment newInstance(long num) {
        QuantityDialogFragment fragment = new QuantityDialogFragment();
        Bundle args = new Bundle();
        args.putLong("DATA", num);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        return inflater.inflate(R.layout.fragment_dialog_quantity, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        reduceView = view.findViewById(R.id.iv_reduce); //减
        addView = view.findViewById(R.id.iv_add);  //+号
        quantityEdit = view.findViewById(R.id.ed_good_num);  //数量

        cancelButton = view.findViewById(R.id.dialog_cancel_btn);
        confirmButton = view.findViewById(R.id.dialog_confirm_btn);
        // Without arguments, or without the DATA key, the starting quantity is 1.
        long num = 1;

        if (getArguments() != null) {
            num = getArguments().getLong("DATA", 1);  //默认是 1
        }

        reduceView.setOnClickListener(this);
        addView.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);

        //输入监听
        quantityEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                //判断edit框的值
                if (StringUtils.isNotEmpty(s.toString())) {
                    // parseLong needs the text to be a whole number within the long range. At 1 or
                    // less the minus button is disabled and given its other icon; above 1 both
                    // buttons are enabled.
                    if (Long.parseLong(s.toString()) <= 1) {
                        reduceView.setEnabled(false);
                        addView.setEnabled(true);
                        reduceView.setImageResource(R.mipmap.sp_j_icon);
                        addView.setImageResource(R.mipmap.sp_jia_icon);
                    } else {
                        reduceView.setEnabled(true);
                        addView.setEnabled(true);
                        reduceView.setImageResource(R.mipmap.sp_j_2_icon);
                        addView.setImageResource(R.mipmap.sp_jia_icon);
                    }
                    confirmButton.setEnabled(true);
                    confirmButton.setTextColor(ContextCompat.getColor(getContext(), R.color.color_dc2828));
                } else {
                    // Empty text disables confirm, so confirm cannot be clicked while the field is
                    // empty.
                    confirmButton.setEnabled(false);
                    confirmButton.setTextColor(ContextCompat.getColor(getContext(), R.color.color_919090));
                }

            }
        });

        quantityEdit.setText(String.valueOf(num));
        // Moves the cursor to the end of the text, so typing continues after the shown value.
        quantityEdit.setSelection(quantityEdit.getText().length());

        KeyboardUtils.showKeyboard(quantityEdit, getContext());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_cancel_btn:
                KeyboardUtils.hideKeyboard(quantityEdit, getContext());
                dismiss();
                break;
            // Unlike cancel, confirm does not dismiss here. It only hides the keyboard and reports
            // the number, falling back to 1 for empty text.
            case R.id.dialog_confirm_btn:
                KeyboardUtils.hideKeyboard(quantityEdit, getContext());
                //返回给外面 number值   字符串转long
                String num = quantityEdit.getText().toString();
                long number = 1;
                if (StringUtils.isNotEmpty(num)) {
                    number = Long.parseLong(num);
                }
                if (listener != null) {
                    listener.onConfirm(number);
                }
                break;
            // number and num are declared in the confirm case but stay in scope for the whole
            // switch, so each later case assigns them afresh.
            case R.id.iv_add:
                number = 1;
                num = quantityEdit.getText().toString();
                if (StringUtils.isNotEmpty(num)) {
                    // Example: 5 becomes 6, and empty text becomes 1.
                    number = Long.parseLong(num) + 1;
                }
                quantityEdit.setText(String.valueOf(number));
                quantityEdit.setSelection(quantityEdit.getText().length());
                break;
            case R.id.iv_reduce:
                number = 1;
                num = quantityEdit.getText().toString();
                if (StringUtils.isNotEmpty(num)) {
                    number = Long.parseLong(num);
                    // Only values above 1 are decremented. For example, 5 becomes 4, while 1, 0 or
                    // a negative value is written back unchanged; empty text becomes 1.
                    if (number > 1) {
                        number = Long.parseLong(num) - 1;
                    }
                }
                quantityEdit.setText(String.valueOf(number));
                quantityEdit.setSelection(quantityEdit.getText().length());
                break;
            default:
                break;
        }
    }

    public void setListener(OnConfirmListener listener) {
        this.listener = listener;
    }

    public interface OnConfirmListener {
        void onConfirm(long number); //确认监听
    }
}
