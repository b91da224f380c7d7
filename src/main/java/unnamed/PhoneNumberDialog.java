/*
 * A dialog with an editable phone number field, prefilled from the constructor, that reports its
 * outcome through Callback. Cancel reports false with an empty number. Confirm reports true with
 * the trimmed number. Both then dismiss the dialog.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.welvozo.R;

/**
 * Just for Remind me
 *
 */
public class PhoneNumberDialog extends Dialog {

    private EditText phoneEdit;

    private TextView cancelView;

    private TextView confirmView;

    private Callback callback;

    private String phoneNumber;

    public PhoneNumberDialog(Context context,String phoneNumber) {
        super(context, R.style.dialog_custom);
        this.phoneNumber = phoneNumber;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_sale_remind_me_view);
        setCanceledOnTouchOutside(false);

        phoneEdit = findViewById(R.id.phone_num_edt);
        // The constructor only stores the number, because the field exists only after
        // setContentView has run here.
        phoneEdit.setText(phoneNumber);
        cancelView = findViewById(R.id.cancel_tv);
        confirmView = findViewById(R.id.enter_tv);
        cancelView.setOnClickListener(view -> {
            if (callback != null){
                callback.onResult(false,"");
            }
            dismiss();
        });
        confirmView.setOnClickListener(view -> {
            String phone = phoneEdit.getText().toString().trim();
            // An empty or whitespace-only number shows a toast and keeps the dialog open without
            // calling the callback.
            if (TextUtils.isEmpty(phone)){
                ToastUtils.show(getContext(),getContext().getResources().getString(R.string.phone_empty_notice));
                return;
            }
            if (callback != null){
                callback.onResult(true,phone);
            }
            dismiss();
        });

    }

    @Override
    public void show() {
        super.show();
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public interface Callback{
        void onResult(boolean isComplete,String phoneNumber);
    }



}
