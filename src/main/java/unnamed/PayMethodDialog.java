/*
 * A dialog for choosing how to pay an order: account balance, Paytm or cash on delivery, built
 * from an OrderPayBean passed through newInstance. onCreate reads the bean and its pay amount.
 * onViewCreated wires the views, disables balance when it cannot cover the amount, and preselects
 * a method. Later clicks change the selection, change the shown price, or confirm. Confirming
 * reports the bean, the chosen method key and, for balance and Paytm, a password collected by a
 * child PasswordInputDialog. Closing and confirming are only reported to PayMethodListener.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvozo.R;
import com.welvozo.api.UISkipUtils;
import com.welvozo.api.db.UserUtils;
import com.welvozo.bean.buy.OrderPayBean;
import android.support.v4.app.FragmentTransaction;

public class PayMethodDialog extends BaseDialogFragment implements View.OnClickListener {

    private Context context;

    private ImageView closeIcon;
    private TextView priceText;
    private TextView confirmButton;
    private RelativeLayout balanceLayout;
    private TextView balanceTitle;
    private ImageView balanceSelect;
    private RelativeLayout paytmLayout;
    private ImageView paytmSelect;
    private LinearLayout codLayout;
    private ImageView codSelect;
    private TextView balanceAmount;
    private TextView codMessage;

    /**
     * Holds one of the keys "balance", "paytm" or "COD". It stays null until selectPayMethod
     * stores a key, and confirm refuses to continue while it is empty.
     */
    private String selectedPayMethod;

    private OrderPayBean orderPayBean;
    /**
     * The amount shown in the price text. It starts as the bean's pay amount and gains the COD
     * difference while COD is selected.
     */
    private float payAmount;
    private PayMethodListener listener;

    public static PayMethodDialog newInstance(OrderPayBean payBean) {
        PayMethodDialog dialog = new PayMethodDialog();
        Bundle args = new Bundle();
        // The bean travels in the arguments Bundle under "DATA", so it is available again when the
        // fragment is recreated from its arguments.
        args.putParcelable("DATA", payBean);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getContext();
        Bundle args = getArguments();
        if (args != null) {
            orderPayBean = args.getParcelable("DATA");
            // With no bean the amount is 0.
            payAmount = orderPayBean != null ? orderPayBean.getPay_amount() : 0f;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setCancelableOutside(false);
        View view = inflater.inflate(R.layout.fragment_pay_dialog, container, false);
        closeIcon = view.findViewById(R.id.iv_close);
        priceText = view.findViewById(R.id.tv_pay_price);
        confirmButton = view.findViewById(R.id.tv_confirm);
        balanceLayout = view.findViewById(R.id.rl_paymethod_account_balance);
        balanceTitle = view.findViewById(R.id.tv_account_balance_title);
        balanceSelect = view.findViewById(R.id.iv_account_balance_select);
        paytmLayout = view.findViewById(R.id.rl_paymethod_paytm);
        paytmSelect = view.findViewById(R.id.iv_paytm_select);
        codLayout = view.findViewById(R.id.rl_paymethod_cod);
        codSelect = view.findViewById(R.id.iv_cod_select);
        balanceAmount = view.findViewById(R.id.tv_account_balance_amount);
        codMessage = view.findViewById(R.id.tv_cod_pay_message);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        balanceLayout.setOnClickListener(this);
        paytmLayout.setOnClickListener(this);
        codLayout.setOnClickListener(this);
        closeIcon.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        priceText.setText(getString(R.string.goods_price_unit, PriceFormatter.format(payAmount)));
        float balance = 0f;
        if (orderPayBean != null) {
            balance = orderPayBean.getMember_balance();
            balanceAmount.setText(getString(R.string.account_balance_pay_fomat, PriceFormatter.format(orderPayBean.getMember_balance())));
        }
        // Balance is disabled when it is zero or smaller than the amount due. Example: amount 120
        // and balance 100 grey it out, while amount 80 and balance 100 leave it selectable.
        if (balance == 0f || payAmount > balance) {
            balanceTitle.setTextColor(context.getResources().getColor(R.color.color_919090));
            balanceLayout.setEnabled(false);
        } else {
            balanceTitle.setTextColor(context.getResources().getColor(R.color.color_000000));
            balanceLayout.setEnabled(true);
        }

        // COD visibility must be settled before the default choice below, because that choice
        // checks visibility.
        refreshCod();

        // The default is the first of balance, Paytm and COD that is both visible and enabled; if
        // none is, nothing is preselected.
        if (balanceLayout.getVisibility() == View.VISIBLE && balanceLayout.isEnabled()) {
            selectPayMethod("balance");
        } else if (paytmLayout.getVisibility() == View.VISIBLE && paytmLayout.isEnabled()) {
            selectPayMethod("paytm");
        } else if (codLayout.getVisibility() == View.VISIBLE && codLayout.isEnabled()) {
            selectPayMethod("COD");
        }
    }

    private void refreshCod() {
        if (UserUtils.getInstances().isCOD()) {
            codLayout.setVisibility(View.VISIBLE);
        } else {
            codLayout.setVisibility(View.GONE);
        }
        if (orderPayBean == null ||
                orderPayBean.getPayment_difference() == null ||
                orderPayBean.getPayment_difference().getCOD() == 0) {
            codMessage.setText(R.string.order_pay_cash_tips_cod);
        } else {
            codMessage.setText(context.getResources().getString(R.string.order_cod_pay,
                    PriceFormatter.format(orderPayBean.getPayment_difference().getCOD())));
        }
    }

    @Override
    public void onClick(View view) {
        FragmentActivity activity = getActivity();
        // Clicks that arrive after the activity is gone or finishing are ignored.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_close:
                if (listener == null) {
                    return;
                }
                // Closing only notifies the listener; the dialog does not dismiss itself here.
                listener.onClose();
                break;
            case R.id.tv_confirm:
                if (TextUtils.isEmpty(selectedPayMethod)) {
                    ToastUtils.show(context, R.string.select_pay_method);
                    return;
                }
                // Balance and Paytm need a pay password. Without one set, the user is sent to set
                // it and confirm stops; otherwise the password dialog collects it.
                if ("balance".equals(selectedPayMethod)
                        || "paytm".equals(selectedPayMethod)) {
                    // 输入支付密码
                    if (!UserUtils.getInstances().isSetPayPassword()) {
                        UISkipUtils.gotoSetPayPD(context, -1);
                        return;
                    }
                    showPasswordDialog();
                } else {
                    if (listener == null) {
                        return;
                    }
                    // COD confirms straight away with a null password.
                    listener.onConfirm(orderPayBean, selectedPayMethod, null);
                }
                break;
            case R.id.rl_paymethod_paytm:
            case R.id.rl_paymethod_account_balance:
                if (view.getId() == R.id.rl_paymethod_paytm) {
                    selectPayMethod("paytm");
                } else if (view.getId() == R.id.rl_paymethod_account_balance) {
                    selectPayMethod("balance");
                }

                // Switching to balance or Paytm drops any COD surcharge by resetting the amount to
                // the bean's pay amount.
                payAmount = orderPayBean != null ? orderPayBean.getPay_amount() : 0f;
                priceText.setText(getString(R.string.goods_price_unit, PriceFormatter.format(payAmount)));
                break;
            case R.id.rl_paymethod_cod:
                selectPayMethod("COD");
                if (orderPayBean != null && orderPayBean.getPayment_difference() != null) {
                    // Example: a pay amount of 100 and a COD difference of 5 show 105. Only the
                    // text changes; onConfirm receives the unchanged bean.
                    payAmount = orderPayBean.getPay_amount() + orderPayBean.getPayment_difference().getCOD();
                    priceText.setText(getString(R.string.goods_price_unit, PriceFormatter.format(payAmount)));
                }
                break;
        }
    }

    private void showPasswordDialog() {
        final PasswordInputDialog dialog = new PasswordInputDialog();
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        // A freshly created dialog is not yet added, so it is always added here under the fixed
        // tag.
        if (!dialog.isAdded()) {
            ft.add(dialog, "input_password_dialog_fragment");
        }
        ft.commitAllowingStateLoss();
        dialog.setInputListener(new PasswordInputDialog.InputListener() {
            @Override
            public void onPasswordInput(String inputPwd) {
                // The password dialog is dismissed before the listener is checked, so it closes
                // even when nobody is listening.
                dialog.dismissDialog();
                if (listener == null) {
                    return;
                }
                listener.onConfirm(orderPayBean, selectedPayMethod, inputPwd);
            }
        });
    }

    private void selectPayMethod(String payMethod) {
        // An empty key is ignored, and the previous choice stays.
        if (!TextUtils.isEmpty(payMethod)) {
            selectedPayMethod = payMethod;
            // All three icons are reset first so at most one shows as selected; an unknown key is
            // stored but leaves none highlighted.
            balanceSelect.setImageResource(R.mipmap.ic_select_normal_icon);
            paytmSelect.setImageResource(R.mipmap.ic_select_normal_icon);
            codSelect.setImageResource(R.mipmap.ic_select_normal_icon);
            if ("balance".equals(payMethod)) {
                balanceSelect.setImageResource(R.mipmap.ic_red_select_icon);
            } else if ("COD".equals(payMethod)) {
                codSelect.setImageResource(R.mipmap.ic_red_select_icon);
            } else if ("paytm".equals(payMethod)) {
                paytmSelect.setImageResource(R.mipmap.ic_red_select_icon);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void setListener(PayMethodListener listener) {
        this.listener = listener;
    }

    public interface PayMethodListener {
        void onClose();

        void onConfirm(OrderPayBean payBean, String payMethod, String password);
    }
}
