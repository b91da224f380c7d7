package com.welvozo.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.welvozo.R;
import com.welvozo.TestBackend;
import com.welvozo.activity.account.balance.AccountBalanceActivity;
import com.welvozo.activity.account.balance.BalanceRechargeActivity;
import com.welvozo.activity.account.balance.TransDetailsActivity;
import com.welvozo.activity.account.balance.WithdrawHistoryActivity;
import com.welvozo.activity.order.pay.PaytmPayWebActivity;
import com.welvozo.base.web.sonic.VasSonicWebViewActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

/**
 * The account balance of the Me tab, its links, and a top-up through the web
 * payment page.
 */
public class BalanceJobTest extends WalletCase {

    /**
     * What a user's tap on the page's button does: the page's form is posted to the shop, and the
     * result page's script calls the app's bridge as the page says.
     */
    private static void payOnPage(PaytmPayWebActivity page, String result) throws Exception {
        WebView web = (WebView) page.findViewById(R.id.web_view);
        String html = shadowOf(web).getLastLoadDataWithBaseURL().data;
        Matcher form = Pattern.compile("action='([^']+)'.*name='id' value='([^']+)'").matcher(html);
        assertTrue(html, form.find());
        String resultPage = TestBackend.post(form.group(1), "id=" + form.group(2) + "&result=" + result);
        PaytmPayWebActivity.JsBridge bridge = (PaytmPayWebActivity.JsBridge) shadowOf(web).getJavascriptInterface("android");
        if (resultPage.contains("window.android.paySuccessCallBack()")) {
            bridge.paySuccessCallBack();
        } else {
            bridge.payFailCallBack();
        }
    }

    @Test
    public void balanceShowsTheAmountsAndATopUpCreditsIt() throws Exception {
        AccountBalanceActivity balance = openFromMe(R.id.ll_account_balance, AccountBalanceActivity.class);
        waitText(balance, R.id.available_tv, "1500.00");
        assertEquals("1500.00", text(balance, R.id.tv_today_income));
        assertEquals("0.00", text(balance, R.id.bloakced_tv));

        click(balance, R.id.top_up_tv);
        BalanceRechargeActivity topUp = startNext(BalanceRechargeActivity.class);
        type(topUp, R.id.money_edt, "0");
        assertFalse(topUp.findViewById(R.id.submit_tv).isEnabled());
        type(topUp, R.id.money_edt, "12345678901234567890");
        assertEquals("the amount is cut to what the screen can take", "123456789012345678", text(topUp, R.id.money_edt));
        type(topUp, R.id.money_edt, "250");
        click(topUp, R.id.submit_tv);
        PaytmPayWebActivity page = startNext(PaytmPayWebActivity.class);
        payOnPage(page, "success");
        waitToast(app.getString(R.string.top_up_success));
        assertTrue(page.isFinishing());
        assertTrue(topUp.isFinishing());
        AccountBalanceActivity after = start(balance.getIntent());
        waitText(after, R.id.available_tv, "1750.00");

        // a payment given up on the page leaves the balance as it was
        click(after, R.id.top_up_tv);
        topUp = startNext(BalanceRechargeActivity.class);
        type(topUp, R.id.money_edt, "300");
        click(topUp, R.id.submit_tv);
        payOnPage(startNext(PaytmPayWebActivity.class), "fail");
        waitToast(app.getString(R.string.top_up_fail));
        assertFalse(topUp.isFinishing());
        waitText(start(balance.getIntent()), R.id.available_tv, "1750.00");

        // an amount the shop refuses
        type(topUp, R.id.money_edt, "500000");
        click(topUp, R.id.submit_tv);
        waitToast("Please enter an amount from Rs 1 to Rs 100000");

        // the links to the transactions, the withdrawal history and the FAQ page
        click(after, R.id.trans_tv);
        nextIntent(TransDetailsActivity.class);
        click(after, R.id.withdra_tv);
        nextIntent(WithdrawHistoryActivity.class);
        click(after, R.id.common_toolbar_right_icon);
        assertTrue(nextIntent(VasSonicWebViewActivity.class).getStringExtra("data_url").contains("FAQ"));
    }
}
