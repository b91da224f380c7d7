/*
 * Refund flows against the shop backend, with orders and refunds seeded through ShopClient. The
 * first orders two items cash on delivery and opens the order detail. It steps through the apply
 * form's refusals, picks a reason from a popup and attaches a photo by posting the album's event.
 * After submitting, it checks the refund detail and that the order detail swaps its refund button
 * for a refund status link. The second seeds two refunds, approves one with
 * ShopServer.decideRefund, and reads the pending and finished pages and a refund's progress; page
 * picks those lists in the order the refund fragments are listed.
 */
package com.welvozo.refund;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.welvozo.R;
import com.welvozo.TestBackend;
import com.welvozo.activity.component.AlbumSelectDialogActivity;
import com.welvozo.activity.order.OrderDetailBuyerActivity;
import com.welvozo.activity.order.OrderRefundDetailActivity;
import com.welvozo.activity.order.RefundApplyActivity;
import com.welvozo.activity.order.RefundReturnActivity;
import com.welvozo.activity.order.RefundReturnFragment;
import com.welvozo.api.UISkipUtils;
import com.welvozo.vip.ShopClient;
import com.welvozo.vip.ShopJobTest;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.concurrent.Callable;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

import shopstub.ShopServer;
import unnamed.VersionUpdateEvent;

/**
 * Apply for a refund, the refund lists of a buyer and a seller, a refund's detail and
 * progress.
 */
public class RefundJobTest extends ShopJobTest {

    @Test
    public void applyForARefundFromTheOrderDetail() throws Exception {
        Activity main = loginAs(MOBILE, PASSWORD);
        // ordered just now: the stand-in ships paid orders after a minute, and then refunds go through customer service
        String token = ShopClient.login(MOBILE, PASSWORD);
        ShopClient.addAddress(token);
        // "1002|2" asks for two of sku 1002, in ShopClient's "skuId|qty" form.
        String orderId = ShopClient.orderPaidOnDelivery(token, "1002|2");

        UISkipUtils.goToOrderDetail(main, orderId);
        final Activity detail = startNext(OrderDetailBuyerActivity.class);
        waitForText(detail.getWindow().getDecorView(), "Cotton crew T-shirt");
        click(detail, R.id.tv_refund);
        final Activity apply = startNext(RefundApplyActivity.class);
        waitForText(apply.getWindow().getDecorView(), "Cotton crew T-shirt");
        // The form opens with the order line's full amount and quantity filled in.
        assertEquals("598.0", text(apply, R.id.amount_edt));
        assertEquals("2", text(apply, R.id.num_edt));

        // Submitting with no reason chosen is refused first.
        click(apply, R.id.submit_tv);
        assertEquals("Please choose refund reason!!", toast());
        click(apply, R.id.reason_layout);
        // The reason list opens as a popup window, reached through the application shadow; its row
        // 1 is the reason read back below.
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        row((RecyclerView) popup.getContentView().findViewById(R.id.popup_recycler_view), 1).performClick();
        TestBackend.idle();
        assertEquals("Item arrived damaged", text(apply, R.id.reason_tv));

        // 598.5 is 0.5 over the prefilled 598.0, which shows the prefilled amount is the cap.
        type(apply, R.id.amount_edt, "598.5");
        click(apply, R.id.submit_tv);
        assertEquals("More than the maximum refunds!!", toast());
        type(apply, R.id.amount_edt, "300");
        // With the amount now valid, an emptied quantity is the next check.
        type(apply, R.id.num_edt, "");
        click(apply, R.id.submit_tv);
        assertEquals("Please input refund number!!", toast());
        type(apply, R.id.num_edt, "1");
        type(apply, R.id.notes_edt, "The box was crushed");

        // the add tile opens the photo chooser, whose album hands back the picked file
        row((RecyclerView) apply.findViewById(R.id.recycler_view), 0).findViewById(R.id.iv).performClick();
        Intent chooser = nextIntent(AlbumSelectDialogActivity.class);
        assertEquals("refund", chooser.getStringExtra("DATA"));
        File photo = new File(app.getCacheDir(), "damage.png");
        Files.copy(new File("stubs/server/data/images/red.png").toPath(), photo.toPath());
        // The event carries the "refund" tag the chooser was started with.
        EventBus.getDefault().post(new VersionUpdateEvent(Collections.singletonList(photo.getPath()), "refund", 150));
        // The photo uploads asynchronously; the count label starting with "1" marks one photo
        // attached.
        waitUntil("the uploaded photo", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text(apply, R.id.photo_num_tv).startsWith("1");
            }
        });

        click(apply, R.id.submit_tv);
        waitUntil("the refund to be submitted", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return apply.isFinishing();
            }
        });
        Activity refund = startNext(OrderRefundDetailActivity.class);
        View shown = refund.getWindow().getDecorView();
        waitForText(shown, "Item arrived damaged");
        // The 300 typed earlier comes back with the currency prefix and two decimals.
        assertEquals("Rs. 300.00", text(refund, R.id.tv_total_amount));
        assertEquals("1", text(refund, R.id.tv_refund_quantity));
        assertEquals("The box was crushed", text(refund, R.id.tv_refund_notes));
        assertEquals("Refund requested", text(((ViewGroup) refund.findViewById(R.id.ll_progress)).getChildAt(0), R.id.tv_progress));
        // One image, for the single uploaded photo.
        assertEquals(1, ((ViewGroup) refund.findViewById(R.id.ll_image)).getChildCount());

        // the order detail now shows the refund instead of offering one, and leads to it
        final View line = detail.findViewById(R.id.tv_refund_status);
        // The order detail is still open underneath and updates asynchronously, so its refund
        // status line is polled.
        waitUntil("the refund on the order", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return line.getVisibility() == View.VISIBLE;
            }
        });
        assertEquals(View.GONE, detail.findViewById(R.id.tv_refund).getVisibility());
        click(detail, R.id.tv_refund_status);
        waitForText(startNext(OrderRefundDetailActivity.class).getWindow().getDecorView(), "Item arrived damaged");
    }

    @Test
    public void buyersRefundListsByStatusAndARefundsProgress() {
        String token = ShopClient.login(MOBILE, PASSWORD);
        ShopClient.addAddress(token);
        // This refund stays pending, while the next one is approved through decideRefund so that
        // it lands on the finished page.
        ShopClient.refund(token, ShopClient.orderPaidOnDelivery(token, "1002|1"), "1002", "100");
        String done = ShopClient.refund(token, ShopClient.orderPaidOnDelivery(token, "2021|1"), "2021", "200");
        ShopServer.decideRefund(done, true);
        Activity main = loginAs(MOBILE, PASSWORD);

        // Tab 4 is the Me tab.
        tab(main, 4);
        click(main, R.id.ll_refund_return);
        Activity lists = startNext(RefundReturnActivity.class);
        RecyclerView pending = page(lists, 0);
        waitForText(pending, "Cotton crew T-shirt");
        // The approved refund must not show on the pending page.
        assertFalse(TestBackend.visibleText(pending).contains("20W fast charger"));
        assertEquals("Shop Team Store", text(row(pending, 0), R.id.buyer_name_tv));

        ((ScrollIndicatorView) lists.findViewById(R.id.tab_layout)).getItemView(1).performClick();
        // Page 1, read after tapping its indicator item, holds the finished refunds.
        RecyclerView finished = page(lists, 1);
        waitForText(finished, "20W fast charger");
        View refunded = row(finished, 0);
        assertEquals(View.VISIBLE, refunded.findViewById(R.id.iv_success).getVisibility());
        assertEquals("Rs. 200.00", text(refunded, R.id.order_price_tv));

        refunded.performClick();
        Activity detail = startNext(OrderRefundDetailActivity.class);
        waitForText(detail.getWindow().getDecorView(), "Changed my mind");
        ViewGroup progress = (ViewGroup) detail.findViewById(R.id.ll_progress);
        // Three progress steps, newest first: "Refunded" at index 0 and the request at index 2.
        assertEquals(3, progress.getChildCount());
        assertEquals("Refunded", text(progress.getChildAt(0), R.id.tv_progress));
        assertEquals("Refund requested", text(progress.getChildAt(2), R.id.tv_progress));
        assertEquals("Cash on delivery, not yet paid", text(detail, R.id.tv_pay_method));
    }

    /** The list of the refund page at the index of the screen's pager. */
    private static RecyclerView page(Activity lists, int index) {
        // seen++ == index compares before incrementing, and && skips the count for other fragment
        // types. With fragments [other, R0, R1] and index 1, R0 compares 0, R1 compares 1, and R1
        // is returned.
        int seen = 0;
        for (Fragment f : ((FragmentActivity) lists).getSupportFragmentManager().getFragments()) {
            if (f instanceof RefundReturnFragment && seen++ == index) {
                return (RecyclerView) f.getView().findViewById(R.id.recycler_view);
            }
        }
        throw new AssertionError("no page " + index);
    }
}
