/*
 * Tests the cart reached from the launcher's cart tab, where each line has a tick, a quantity and
 * a price. The screen's total and count follow the ticked lines. The helpers read the line views
 * by id, tap cart controls by id, and tap a view and then wait until the total text equals the
 * expected amount. One test ticks lines, raises a quantity, checks out and deletes. The other test
 * checks that three requests are refused: a quantity above stock, and checkout or delete with
 * nothing ticked. It then checks that a line sold out in the meantime survives a delete in the
 * cart opened from the goods screens.
 */
package com.welvozo.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;

import com.welvozo.R;
import com.welvozo.activity.order.BuyPrepareActivity;
import com.welvozo.activity.order.CartHomeActivity;
import com.welvozo.api.UISkipUtils;

import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import unnamed.QuantityDialogFragment;

/**
 * View and edit the cart, from the login-gated cart tab of the launcher.
 */
public class CartJobTest extends OrderCase {

    private List<View> rows(int id) {
        return cartRows(id);
    }

    private void click(int id) {
        Shop.tap(cart().findViewById(id));
    }

    /**
     * The total is updated out of step with the tap, so waiting on its exact text keeps the next
     * assertion from reading a stale value.
     */
    private void tapAndWait(View view, final String total) {
        view.performClick();
        waitUntil("the total " + total, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return Shop.text(cart(), R.id.tv_all_price).equals(total);
            }
        });
    }

    @Test
    public void selectChangeQuantityCheckOutAndDelete() {
        // The arguments pair a sku with a quantity. The cable is 2 x 199 = 398 and the T-shirt
        // 299, so the total is 697.00 and the count (3) is the sum of the quantities.
        openCartTab(MOBILE, PASSWORD, "1002", "1", "2032", "2");
        // newest first: the cable (2 x 199), the T-shirt (299), both ticked
        assertEquals("Braided USB-C cable", Shop.text(rows(R.id.tv_goods_name).get(0), R.id.tv_goods_name));
        assertEquals("697.00", Shop.text(cart(), R.id.tv_all_price));
        assertEquals("(3)", Shop.text(cart(), R.id.tv_confirm_count));

        // Unticking the cable leaves only the T-shirt, 299.00, one unit.
        tapAndWait(rows(R.id.select_good).get(0), "299.00");
        assertEquals("(1)", Shop.text(cart(), R.id.tv_confirm_count));
        // Adding one to the T-shirt makes it 2 x 299 = 598.00.
        tapAndWait(rows(R.id.iv_add).get(1), "598.00");
        assertEquals("2", Shop.text(rows(R.id.ed_good_num).get(1), R.id.ed_good_num));
        // Ticking all brings back the cable: 398 + 598 = 996.00.
        tapAndWait(cart().findViewById(R.id.ll_check_all), "996.00");

        click(R.id.confirm_ll);
        Bundle order = nextIntent(BuyPrepareActivity.class).getBundleExtra("bundle");
        // Checkout passes each ticked line as "sku|quantity", comma separated in list order, and
        // marks the source as "cart".
        assertEquals("2032|2,1002|2", order.getString("DATA"));
        assertEquals("cart", order.getString("DATA2"));

        click(R.id.tv_edit_cart);
        assertEquals("Done", Shop.text(cart(), R.id.tv_edit_cart));
        assertEquals("DELETE", Shop.text(cart(), R.id.tv_confirm));
        // In edit mode the confirm button deletes. After unticking the T-shirt only the cable
        // (398.00) is left ticked, so the cable is what gets deleted.
        tapAndWait(rows(R.id.select_good).get(1), "398.00");
        click(R.id.confirm_ll);
        waitUntil("the T-shirt alone", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows(R.id.tv_goods_name).size() == 1;
            }
        });
        assertEquals("Cotton crew T-shirt", Shop.text(rows(R.id.tv_goods_name).get(0), R.id.tv_goods_name));
        // The backend's cart list must also hold one line, not just the screen.
        assertEquals(1, Shop.call("product.cart.list").getAsJsonObject().getAsJsonArray("list").size());
    }

    @Test
    public void quantityAboveStockAndEmptySelectionsAreRefused() {
        // the charger of a flash sale still to come: its own price until that sale is on
        openCartTab(MOBILE, PASSWORD, "2021", "1");
        // The flash sale has not started, so the line shows its own price.
        assertEquals("Rs. 499.00", Shop.text(rows(R.id.tv_price).get(0), R.id.tv_price));
        assertEquals("499.00", Shop.text(cart(), R.id.tv_all_price));
        Shop.tap(rows(R.id.ed_good_num).get(0));
        // Tapping the quantity opens a dialog that is looked up by its class name.
        QuantityDialogFragment dialog = Shop.dialog((FragmentActivity) main, QuantityDialogFragment.class.getName());
        ((EditText) dialog.getView().findViewById(R.id.ed_good_num)).setText("101");
        Shop.tap(dialog.getView().findViewById(R.id.dialog_confirm_btn));
        // 101 is refused with a toast, and the line keeps its quantity of 1.
        assertEquals("Not enough stock", ShadowToast.getTextOfLatestToast());
        assertEquals("1", Shop.text(rows(R.id.ed_good_num).get(0), R.id.ed_good_num));

        tapAndWait(rows(R.id.select_good).get(0), "0.00");
        // The queue of started activities is drained so that the check below only sees what the
        // next checkout tap starts.
        while (Shadows.shadowOf(app).getNextStartedActivity() != null) {
            continue;
        }
        click(R.id.confirm_ll);
        // With nothing ticked, checkout starts nothing.
        assertNull(Shadows.shadowOf(app).getNextStartedActivity());
        click(R.id.tv_edit_cart);
        click(R.id.confirm_ll);
        // Delete with nothing ticked removes no line either, on screen or on the backend.
        assertEquals(1, rows(R.id.tv_goods_name).size());
        assertTrue(Shop.call("product.cart.list").getAsJsonObject().getAsJsonArray("list").size() == 1);

        // the cart of the goods screens' cart icon: its back arrow closes it; a line sold out
        // meanwhile is not deleted with the ticked ones
        Shop.call("product.cart.add", "sku_id", "1023", "quantity", "1");
        // The new line's sku is bought in a separate order before the cart is opened, so that the
        // line is out of stock when deletion is attempted.
        Shop.addAddress();
        Shop.order("1023|6");
        // This cart is its own activity, opened as from the goods screens' cart icon, not the
        // launcher's tab.
        UISkipUtils.gotoCart(main);
        CartHomeActivity home = startNext(CartHomeActivity.class);
        waitScreen(home, "20W fast charger");
        Shop.tap(home.findViewById(R.id.tv_edit_cart));
        Shop.tap(home.findViewById(R.id.confirm_ll));
        // After the delete, the backend still lists the sold-out line under out_of_stock_list.
        assertEquals(1, Shop.call("product.cart.list").getAsJsonObject().getAsJsonArray("out_of_stock_list").size());
        Shop.tap(home.findViewById(R.id.iv_back));
        // The back arrow finishes this cart activity.
        assertTrue(home.isFinishing());
    }
}
