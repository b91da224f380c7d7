// Part of the stand-in for the shop backend, which cannot be had here: the web payment page that
// the app shows for online payments and top-ups, and its confirmation.
package shopstub;

import java.util.Locale;

import shopstub.ShopState.Member;
import shopstub.ShopState.WebPayment;

/**
 * The app loads the page's HTML with a null base URL, so the form posts to an absolute URL of this
 * server. Confirming marks the orders paid (or credits the top-up) and redirects to a result page
 * whose script calls the app's JavaScript bridge: android.paySuccessCallBack() or
 * android.payFailCallBack().
 */
final class PayPage {

    private PayPage() {
    }

    static WebPayment create(Ctx c, Member m, String paySn, String rechargeSn, double amount) {
        WebPayment p = new WebPayment();
        p.id = "WP" + c.st.nextId() + (100000 + c.st.random.nextInt(900000));
        p.memberId = m.id;
        p.paySn = paySn;
        p.rechargeSn = rechargeSn;
        p.amount = amount;
        c.st.webPayments.put(p.id, p);
        return p;
    }

    static String html(String base, WebPayment p, Member m) {
        String what = p.paySn != null ? "Order payment " + p.paySn : "Balance top-up " + p.rechargeSn;
        return page("Pay Rs " + amount(p.amount),
                "<p>" + esc(what) + "</p>"
                + "<p>Account: " + esc(m.mobile) + "</p>"
                + "<p class='amount'>Rs " + amount(p.amount) + "</p>"
                + "<form method='post' action='" + base + "pay/confirm'>"
                + "<input type='hidden' name='id' value='" + esc(p.id) + "'>"
                + "<button name='result' value='success'>Pay now</button> "
                + "<button name='result' value='fail' class='cancel'>Cancel</button>"
                + "</form>", "");
    }

    static String resultHtml(WebPayment p, boolean success) {
        String call = success ? "paySuccessCallBack" : "payFailCallBack";
        String text = success ? "Payment successful" : "Payment failed or cancelled";
        return page(text, "<p>" + esc(text) + " (" + esc(p.id) + ").</p><p>Returning to the app...</p>",
                "<script>window.onload=function(){if(window.android&&window.android." + call + "){window.android." + call + "();}};</script>");
    }

    static String amount(double v) {
        return String.format(Locale.ROOT, "%.2f", v);
    }

    private static String page(String title, String body, String script) {
        return "<!DOCTYPE html><html><head><meta charset='utf-8'>"
                + "<meta name='viewport' content='width=device-width,initial-scale=1'>"
                + "<title>" + esc(title) + "</title>"
                + "<style>body{font-family:sans-serif;padding:24px;color:#222}.amount{font-size:28px;font-weight:bold}"
                + "button{font-size:18px;padding:10px 24px;background:#1976d2;color:#fff;border:0;border-radius:4px}"
                + "button.cancel{background:#757575}</style>" + script + "</head><body><h2>" + esc(title) + "</h2>"
                + body + "</body></html>";
    }

    static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("'", "&#39;").replace("\"", "&quot;");
    }
}
