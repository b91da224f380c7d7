/*
 * Runs one withdrawal end to end through the wallet screens against the shop stub. The balance
 * screen first asks for a bank card; once one is saved through member(), the withdraw screen
 * checks the amount against a minimum and the available balance. A valid amount is then frozen on
 * the balance screen and listed as processing in the history and details. After the shop settles
 * it, the details, the balance and the refreshed history all show it paid. Each step reuses the
 * screen or intent opened by the step before it.
 */
package com.welvozo.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.text.InputType;
import android.widget.EditText;

import com.welvozo.R;
import com.welvozo.activity.account.balance.AccountBalanceActivity;
import com.welvozo.activity.account.balance.WithdrawActivity;
import com.welvozo.activity.account.balance.WithdrawDetailsActivity;
import com.welvozo.activity.account.balance.WithdrawHistoryActivity;

import org.junit.Test;

import shopstub.ShopServer;
import unnamed.WarningDialogFragment;

/**
 * Withdrawing from the balance to the bank card (minimum and available-balance
 * checks), the withdrawal history and one withdrawal.
 */
public class WithdrawJobTest extends WalletCase {

    @Test
    public void withdrawChecksTheAmountAndTheHistoryShowsIt() throws Exception {
        AccountBalanceActivity balance = openFromMe(R.id.ll_account_balance, AccountBalanceActivity.class);
        waitText(balance, R.id.available_tv, "1500.00");
        // without a bank card the withdraw row asks for one
        click(balance, R.id.withdraw_tv);
        // With no card saved, the withdraw tap opens this warning instead of the withdraw screen;
        // cancelling it and waiting until the fragment is removed keeps it from covering the next
        // steps.
        WarningDialogFragment prompt = dialog(balance, "WarningDialogFragment");
        prompt.getView().findViewById(R.id.dialog_cancel_btn).performClick();
        waitUntil("the prompt to close", () -> !prompt.isAdded());

        // The card number and its confirmation match, so the saved card ends in 9012.
        member("user.bank.update", "true_name", "Ravi Kumar", "bank_name", "State Bank", "ifsc", "SBIN0001234",
                "card_id", "123456789012", "confirm_card_id", "123456789012", "account_type", "Savings");
        // Restarted from the same intent so the screen reloads and sees the new card.
        balance = start(balance.getIntent());
        waitText(balance, R.id.available_tv, "1500.00");
        click(balance, R.id.withdraw_tv);
        WithdrawActivity withdraw = startNext(WithdrawActivity.class);
        // Only the last four digits of 123456789012 stay visible.
        assertEquals("**** **** 9012", text(withdraw, R.id.num_tv));
        // 50 is below the minimum of 100.00, so prompt 3 shows and submit stays disabled.
        type(withdraw, R.id.money_edt, "50");
        assertEquals(app.getString(R.string.withdraw_prompt_3, "100.00"), text(withdraw, R.id.prompt_tv));
        assertFalse(withdraw.findViewById(R.id.submit_tv).isEnabled());
        // 20 digits are typed but only the first 18 are kept.
        type(withdraw, R.id.money_edt, "12345678901234567890");
        assertEquals("the amount is cut to what the screen can take", "123456789012345678", text(withdraw, R.id.money_edt));
        assertEquals("whole rupees", InputType.TYPE_CLASS_NUMBER, ((EditText) withdraw.findViewById(R.id.money_edt)).getInputType());
        // 1501 is one more than the available 1500.00, which brings prompt 4.
        type(withdraw, R.id.money_edt, "1501");
        assertEquals(app.getString(R.string.withdraw_prompt_4), text(withdraw, R.id.prompt_tv));
        assertFalse(withdraw.findViewById(R.id.submit_tv).isEnabled());
        // 600 lies between 100 and 1500, the only amount here that enables submit.
        type(withdraw, R.id.money_edt, "600");
        assertEquals(app.getString(R.string.withdraw_prompt_2), text(withdraw, R.id.prompt_tv));
        click(withdraw, R.id.submit_tv);
        waitToast("Withdrawal success");
        waitFinished(withdraw);

        // the amount is frozen until the shop pays it out
        balance = start(balance.getIntent());
        // 1500 minus 600 leaves 900.00 available, with 600.00 frozen, while the third figure stays
        // at 1500.00.
        waitText(balance, R.id.available_tv, "900.00");
        assertEquals("600.00", text(balance, R.id.bloakced_tv));
        assertEquals("1500.00", text(balance, R.id.tv_today_income));

        click(balance, R.id.withdra_tv);
        WithdrawHistoryActivity history = startNext(WithdrawHistoryActivity.class);
        // The single row is the 600 withdrawal still in progress.
        android.view.View row = rows(history, R.id.recycler_view, 1).getChildAt(0);
        assertEquals(app.getString(R.string.price_format, "600.00"), text(row, R.id.price_tv));
        assertEquals("Processing", text(row, R.id.name_tv));
        row.performClick();
        WithdrawDetailsActivity details = startNext(WithdrawDetailsActivity.class);
        waitText(details, R.id.to_tv, "**** **** 9012");
        assertEquals(app.getString(R.string.price_format, "600.00"), text(details, R.id.price_tv));
        assertEquals(app.getString(R.string.processing), text(details, R.id.end_time_tv));
        assertTrue(text(details, R.id.num_tv).startsWith("WD"));

        // paid out by the shop: the details show when
        assertTrue(ShopServer.settleWithdrawal(details.getIntent().getStringExtra("id"), true));
        // A new details screen from the same intent reloads the settled record.
        WithdrawDetailsActivity paid = start(details.getIntent());
        waitText(paid, R.id.name_tv, "Paid");
        // Once paid, the end time holds a date and time instead of the processing text.
        assertTrue(text(paid, R.id.end_time_tv).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        // After payout the frozen amount falls back to 0.00.
        waitText(start(balance.getIntent()), R.id.bloakced_tv, "0.00");
        // the history pulled down again shows it paid
        history.onRefresh();
        waitUntil("the paid withdrawal in the history",
                () -> "Paid".equals(text(rows(history, R.id.recycler_view, 1).getChildAt(0), R.id.name_tv)));
    }
}
