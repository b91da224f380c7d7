/*
 * Checks the balance's transaction list against activity seeded through the gateway before the
 * screen opens: a paid top-up, a linked card and a withdrawal. It then opens one transaction and
 * narrows the list on the same screen, first by amount, then by type, then by a date range set in
 * a dialog. Each filter starts from the list the previous step left.
 */
package com.welvozo.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

import com.welvozo.R;
import com.welvozo.activity.account.balance.AccountBalanceActivity;
import com.welvozo.activity.account.balance.TransDetailsActivity;
import com.welvozo.activity.account.balance.TransDetailsItemActivity;
import com.welvozo.dialog.DateTimeDialogFragment;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONObject;
import org.junit.Test;

import shopstub.ShopServer;

/**
 * The balance's transactions, filtered by type, amount and date range, and one
 * transaction.
 */
public class TransactionJobTest extends WalletCase {

    /** The filter popup of the title bar: the type tag at the position (or none), the amounts, confirm. */
    private void filter(TransDetailsActivity list, int tag, String lowest, String highest) {
        // The title-bar button shows the filter popup, so the latest popup window is this one.
        click(list, R.id.common_toolbar_right_text);
        View popup = shadowOf(app).getLatestPopupWindow().getContentView();
        // A negative position picks no type tag, so only the amounts filter.
        if (tag >= 0) {
            ((ViewGroup) popup.findViewById(R.id.popup_recycler_view)).getChildAt(tag).performClick();
        }
        type(popup, R.id.lowest_edt, lowest);
        type(popup, R.id.highest_edt, highest);
        // tap also idles the backend, so the reload from the confirm has run before the caller
        // waits on the rows.
        tap(popup, R.id.enter_tv);
    }

    /**
     * Sets the text straight on an EditText inside the popup's content view, which is not an
     * activity.
     */
    private static void type(View popup, int id, String text) {
        ((android.widget.EditText) popup.findViewById(id)).setText(text);
    }

    /**
     * Calendar.add rolls over months and years, so 100 days back can land in an earlier month or
     * year.
     */
    private static Calendar daysAgo(int days) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -days);
        return day;
    }

    @Test
    public void transactionsFilterByTypeAmountAndDate() throws Exception {
        AccountBalanceActivity balance = openFromMe(R.id.ll_account_balance, AccountBalanceActivity.class);
        // what the member did before: a top-up paid on the web page, a card linked, a withdrawal
        JSONObject topUp = member("user.recharge.pay", "amount", "250", "payment_code", "paytm");
        // Confirming the payment credits the 250, which is why income reads 1500 + 250 = 1750
        // below.
        assertTrue(ShopServer.confirmPayment(topUp.getString("pay_unique_id"), true));
        member("user.bank.update", "true_name", "Ravi Kumar", "bank_name", "State Bank", "ifsc", "SBIN0001234",
                "card_id", "123456789012", "confirm_card_id", "123456789012", "account_type", "Savings");
        // The withdrawal is the only expense (600). Linking the card adds no transaction, so three
        // rows are expected.
        member("user.balance.withdraw.apply", "amount", "600");

        click(balance, R.id.trans_tv);
        TransDetailsActivity list = startNext(TransDetailsActivity.class);
        RecyclerView rows = rows(list, R.id.recycler_view, 3);
        assertEquals(app.getString(R.string.income_amount, "1750.00"), text(list, R.id.income_tv));
        assertEquals(app.getString(R.string.expense_amount, "600.00"), text(list, R.id.expense_tv));
        View withdrawal = rows.getChildAt(0);
        assertEquals("Withdrawal request", text(withdrawal, R.id.name_tv));
        // The withdrawn 600 shows both as spent and as frozen.
        assertEquals(app.getString(R.string.goods_price_unit_minus, "600.00"), text(withdrawal, R.id.price_tv));
        assertEquals(app.getString(R.string.goods_price_unit_plus, "600.00"), text(withdrawal, R.id.freeze_price_tv));
        // Only the withdrawal holds a frozen amount, so the other rows hide that field.
        assertEquals(View.GONE, rows.getChildAt(1).findViewById(R.id.freeze_price_tv).getVisibility());

        // one transaction
        withdrawal.performClick();
        TransDetailsItemActivity item = startNext(TransDetailsItemActivity.class);
        waitText(item, R.id.end_time_tv, "Withdrawal request");
        assertEquals("Processing", text(item, R.id.name_tv));
        assertEquals(app.getString(R.string.goods_price_unit_minus, "600.00"), text(item, R.id.price_tv));
        // The description ends with the last four digits of the linked account number
        // 123456789012.
        assertTrue(text(item, R.id.desc_tv).endsWith("to **** **** 9012"));

        // by amount alone (no type picked): the opening balance of 1500
        filter(list, -1, "1000", "2000");
        // Of 1500, 250 and 600, only 1500 lies between 1000 and 2000.
        rows = rows(list, R.id.recycler_view, 1);
        assertEquals("Credit from the shop", text(rows.getChildAt(0), R.id.name_tv));

        // by type: the top-up
        filter(list, 0, "", "");
        // The amount filter already left one row, so a count of one cannot show that the type
        // filter has applied. The wait therefore also checks the row's name.
        final RecyclerView typed = (RecyclerView) list.findViewById(R.id.recycler_view);
        waitUntil("the top-up alone", new java.util.concurrent.Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows(typed, 1).getChildAt(0) != null && "Recharge".equals(text(typed.getChildAt(0), R.id.name_tv));
            }
        });

        // by date range: no top-up between 100 and 80 days ago
        click(list, R.id.time_iv);
        DateTimeDialogFragment dates = dialog(list, "DateTimeDialogFragment");
        Calendar from = daysAgo(100);
        Calendar to = daysAgo(80);
        ((DatePicker) dates.getView().findViewById(R.id.dp_start)).updateDate(from.get(Calendar.YEAR), from.get(Calendar.MONTH), from.get(Calendar.DAY_OF_MONTH));
        ((DatePicker) dates.getView().findViewById(R.id.dp_end)).updateDate(to.get(Calendar.YEAR), to.get(Calendar.MONTH), to.get(Calendar.DAY_OF_MONTH));
        tap(dates.getView(), R.id.dialog_confirm_btn);
        // Both the top-up and the opening credit are recent, so nothing falls 80 to 100 days back.
        rows(list, R.id.recycler_view, 0);
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        // Locale.US gives ASCII digits in the yyyy-MM-dd dates of the range label.
        waitText(list, R.id.time_tv, day.format(from.getTime()) + " ~ " + day.format(to.getTime()));
    }
}
