package com.welvozo.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;

import com.welvozo.R;
import com.welvozo.activity.account.balance.AccountBalanceActivity;
import com.welvozo.activity.account.balance.AddBankCardActivity;
import com.welvozo.activity.account.balance.BankDetailActivity;

import java.util.concurrent.Callable;

import org.junit.Test;

import unnamed.WarningDialogFragment;

/**
 * Linking the bank card from the balance screen (account-type popup, IFSC
 * check), viewing it and editing it.
 */
public class BankCardJobTest extends WalletCase {

    /** The balance screen's bank row without a card: the prompt, whose confirm opens the card form. */
    private AddBankCardActivity openCardForm(AccountBalanceActivity balance) {
        waitText(balance, R.id.available_tv, "1500.00");
        click(balance, R.id.bank_tv);
        WarningDialogFragment prompt = dialog(balance, "WarningDialogFragment");
        assertEquals(app.getString(R.string.dialog_bank_account_details), text(prompt.getView(), R.id.dialog_content_tv));
        prompt.getView().findViewById(R.id.dialog_confirm_btn).performClick();
        AddBankCardActivity form = startNext(AddBankCardActivity.class);
        return form;
    }

    private static void fill(Activity form, String bank, String number, String confirm, String ifsc) {
        type(form, R.id.bank_name_edt, bank);
        type(form, R.id.account_name_edt, "Ravi Kumar");
        type(form, R.id.account_num_edt, number);
        type(form, R.id.confirm_num_edt, confirm);
        type(form, R.id.ifsc_num_edt, ifsc);
    }

    /** Opens the account-type popup and taps the type at the position. */
    private void pickType(final AddBankCardActivity form, int position) {
        final PopupWindow before = shadowOf(app).getLatestPopupWindow();
        // a tap while the form still loads the types loads them again; the user taps once more
        waitUntil("the account-type popup", new Callable<Boolean>() {
            private long nextTap;

            @Override
            public Boolean call() {
                PopupWindow popup = shadowOf(app).getLatestPopupWindow();
                if (popup != null && popup != before && popup.isShowing()) {
                    return true;
                }
                if (System.currentTimeMillis() > nextTap) {
                    click(form, R.id.account_type_tv);
                    nextTap = System.currentTimeMillis() + 500;
                }
                return false;
            }
        });
        RecyclerView types = (RecyclerView) shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.recycler_view);
        rows(types, 2).getChildAt(position).performClick();
    }

    @Test
    public void linkViewAndEditTheBankCard() {
        AccountBalanceActivity balance = openFromMe(R.id.ll_account_balance, AccountBalanceActivity.class);
        AddBankCardActivity form = openCardForm(balance);
        fill(form, "State Bank", "123456789012", "123456789012", "SBIN0001234");
        pickType(form, 1);
        assertEquals("Current", text(form, R.id.account_type_tv));
        click(form, R.id.link_bank_card_tv);
        waitFinished(form);
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());

        // with a card on file the bank row opens the card
        AccountBalanceActivity after = start(balance.getIntent());
        waitText(after, R.id.available_tv, "1500.00");
        click(after, R.id.bank_tv);
        BankDetailActivity card = startNext(BankDetailActivity.class);
        waitText(card, R.id.bank_name_tv, "State Bank");
        assertEquals("Ravi Kumar", text(card, R.id.account_name_tv));
        assertEquals("123456789012", text(card, R.id.account_num_tv));
        assertEquals("SBIN0001234", text(card, R.id.ifsc_num_tv));
        assertEquals("Current", text(card, R.id.account_type_tv));

        // editing: the form comes filled in, saving from the title bar reloads the card
        click(card, R.id.edit_bank_card_tv);
        Intent editIntent = nextIntent(AddBankCardActivity.class);
        AddBankCardActivity edit = start(editIntent);
        assertEquals("123456789012", text(edit, R.id.confirm_num_edt));
        assertEquals(View.GONE, edit.findViewById(R.id.link_bank_card_tv).getVisibility());
        // only the bank is changed: the card keeps its account type
        type(edit, R.id.bank_name_edt, "Canara Bank");
        click(edit, R.id.common_toolbar_right_text);
        waitFinished(edit);
        shadowOf(card).receiveResult(editIntent, shadowOf(edit).getResultCode(), null);
        waitText(card, R.id.bank_name_tv, "Canara Bank");
        assertEquals("Current", text(card, R.id.account_type_tv));
    }

    @Test
    public void cardFormChecksTheFieldsAndTheIfscCode() {
        AddBankCardActivity form = openCardForm(openFromMe(R.id.ll_account_balance, AccountBalanceActivity.class));
        click(form, R.id.link_bank_card_tv);
        waitToast("Please input Bank name !!");
        fill(form, "State Bank", "123456789012", "123456789012", "SBIN001");
        click(form, R.id.link_bank_card_tv);
        waitToast("Please enter the correct IFSC code !!");
        fill(form, "State Bank", "123456789012", "123456789099", "SBIN0001234");
        click(form, R.id.link_bank_card_tv);
        assertEquals(View.VISIBLE, form.findViewById(R.id.type_error_tv).getVisibility());

        // what the shop refuses: an account number that is no number, an IFSC code with a dash
        pickType(form, 1);
        fill(form, "State Bank", "12AB5678", "12AB5678", "SBIN0001234");
        click(form, R.id.link_bank_card_tv);
        assertEquals(View.GONE, form.findViewById(R.id.type_error_tv).getVisibility());
        waitToast("The account number must have 9 to 18 digits");
        fill(form, "State Bank", "123456789012", "123456789012", "SBIN-001234");
        click(form, R.id.link_bank_card_tv);
        waitToast("The IFSC code must have 11 letters or digits");
        assertFalse(form.isFinishing());
    }
}
