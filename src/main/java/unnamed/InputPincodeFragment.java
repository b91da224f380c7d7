/*
 * Collects a PIN code in a dialog, looks up the matching area through ShippingAreaPresenter, and
 * passes the result to PincodeListener. The presenter is created in onCreate with this fragment as
 * its view. Tapping apply with non-blank text hides the keyboard, shows loading and starts the
 * lookup. The presenter answers through the AreaContract.View2 methods: showArea passes a found
 * area on, while a null area, a network failure, an empty result or an error hides loading and
 * reveals the error text. onDestroy calls the presenter's cancel.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvozo.R;
import com.welvozo.bean.address.AreaInfo;

/**
 * Desc:
 * 输入PINCODE的对话框
 */
public class InputPincodeFragment extends BaseDialogFragment implements View.OnClickListener, AreaContract.View2 {
    ImageView closeButton;
    EditText pincodeInput;

    TextView errorText;
    TextView applyButton;
    /**
     * Created in onCreate, so it exists before any click can reach loadShippingArea.
     */
    ShippingAreaPresenter presenter;
    PincodeListener listener;

    public InputPincodeFragment() {
        super();
    }

    public static InputPincodeFragment newInstance() {
        InputPincodeFragment pincodeDialog = new InputPincodeFragment();
        Bundle bundle = new Bundle();
        pincodeDialog.setArguments(bundle);
        return pincodeDialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new ShippingAreaPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_input_pincode, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        closeButton = (ImageView) view.findViewById(R.id.iv_close);
        pincodeInput = (EditText) view.findViewById(R.id.ed_pincode);
        errorText = (TextView) view.findViewById(R.id.tv_error_msg);
        applyButton = (TextView) view.findViewById(R.id.tv_apply);

        bindListeners();
    }

    private void bindListeners() {
        closeButton.setOnClickListener(this);
        applyButton.setOnClickListener(this);

        // After every edit, the apply button follows the trimmed text. Non-blank text enables it
        // with color_ffc340, and blank or spaces-only text disables it with color_ffd980.
        pincodeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String pinCode = pincodeInput.getText().toString().trim();
                if (!TextUtils.isEmpty(pinCode)) {
                    applyButton.setEnabled(true);
                    applyButton.setBackgroundColor(getResources().getColor(R.color.color_ffc340));
                } else {
                    applyButton.setEnabled(false);
                    applyButton.setBackgroundColor(getResources().getColor(R.color.color_ffd980));
                }
            }
        });

        // The keyboard opens as soon as the listeners are bound, so the user can type the code at
        // once.
        KeyboardUtils.showKeyboard(pincodeInput, getContext());
    }

    @Override
    public void onClick(View v) {
        FragmentActivity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        int id = v.getId();
        switch (id) {
            case R.id.iv_close:
                KeyboardUtils.hideKeyboard(pincodeInput, getContext());
                dismiss();
                break;
            case R.id.tv_apply:
                // The code is trimmed, so " 560001 " is sent as "560001". Blank input does
                // nothing, and the keyboard and loading are left unchanged.
                String code = pincodeInput.getText().toString().trim();
                if (!TextUtils.isEmpty(code)) {
                    /**
                     * 获取到PINCODE码后
                     * 进行相关数据的获取。
                     */
                    KeyboardUtils.hideKeyboard(pincodeInput, getContext());
                    showLoading();
                    presenter.loadShippingArea(code);
                }
                break;
        }
    }

    /**
     * Left empty because onClick already shows loading before the request.
     */
    @Override
    public void onLoadingView() {

    }

    @Override
    public void showArea(AreaInfo areaInfo) {
        hideLoading();
        if (areaInfo == null) {
            errorText.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the error line's space, so the layout does not
            // shift between tries.
            errorText.setVisibility(View.INVISIBLE);
            if (listener != null) {
                listener.onPincodeApplied(areaInfo);
            }
        }
    }

    /**
     * A network failure, an empty result and a server error all end the same way: loading is
     * hidden and the same error text is shown, while msg and the codes are unused.
     */
    @Override
    public void noNetErrorView(String msg) {
        hideLoading();
        errorText.setVisibility(View.VISIBLE);
    }

    @Override
    public void noContentView(String msg, int code, String statusCode) {
        hideLoading();
        errorText.setVisibility(View.VISIBLE);
    }

    @Override
    public void errorView(String msg, int code, String statusCode, long timeTemp) {
        hideLoading();
        errorText.setVisibility(View.VISIBLE);
    }

    /**
     * Pincode 选择监听
     */
    public interface PincodeListener {
        /**
         * On pincode applied.
         * 回调pincode选择的地区
         *
         * @param areaInfo 地区的实例对象
         */
        void onPincodeApplied(AreaInfo areaInfo);
    }

    /**
     * Sets listener.
     *
     * @param listener the listener
     * @see PincodeListener#onPincodeApplied(AreaInfo)
     */
    public void setListener(PincodeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.cancel();
        }
    }
}
