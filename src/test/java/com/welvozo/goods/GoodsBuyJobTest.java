/*
 * Exercises the spec dialog, which opens from the buy button, and both add-to-cart paths of the
 * detail page. pick taps an option tag in one row of the spec list. It then waits until the
 * dialog's selected-spec line names the chosen SKU, and the price and button checks that follow
 * depend on that wait. Quantities come from the plus and minus buttons or from a child dialog for
 * typing, and they are held to the stock. The cart test compares the page's badge with the shop's
 * own cart lines, which it reads through the gateway using the app's token.
 */
package com.welvozo.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.welvozo.R;
import com.welvozo.activity.goods.GoodDetailActivity2;
import com.welvozo.activity.order.BuyPrepareActivity;
import com.welvozo.activity.order.CartHomeActivity;
import com.welvozo.api.db.LoadStore;
import com.welvozo.dialog.GoodsSpecDialogFragment;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.QuantityDialogFragment;

/**
 * Choosing a spec and a quantity in the spec dialog, then buying now; adding goods
 * to the cart from the page and from the spec dialog.
 */
public class GoodsBuyJobTest extends GoodsCase {

    private GoodsSpecDialogFragment specDialog(GoodDetailActivity2 detail) {
        tap(detail, R.id.btn_buy);
        // The buy button opens the spec dialog under the tag "share_goods"; dialog() returns only
        // once it is resumed and has a view.
        return dialog(detail, "share_goods");
    }

    /** Taps the option at the index in the spec row, and waits for the detail of the SKU it picks. */
    private void pick(GoodsSpecDialogFragment dialog, int row, int option, String specText) {
        RecyclerView specs = (RecyclerView) view(dialog, R.id.recycler_view_spec);
        // Each spec row keeps its options in a flow layout. As the picks below show, row 0 holds
        // the colours and row 1 the sizes.
        ViewGroup tags = (ViewGroup) specs.getChildAt(row).findViewById(R.id.id_flowlayout);
        tags.getChildAt(option).performClick();
        // Waiting for the formatted selected-spec text ensures the SKU switch has finished before
        // the caller reads prices or buttons.
        waitText(dialog, R.id.tv_select_spec, app.getString(R.string.goods_detail_spec_select_num, specText));
    }

    @Test
    public void chooseSpecAndQuantityThenBuyNow() {
        login();
        GoodDetailActivity2 detail = openDetail("1001");
        GoodsSpecDialogFragment dialog = specDialog(detail);
        assertEquals(app.getString(R.string.buy_directly), text(dialog, R.id.tv_buy_now));

        // Blue: the dialog and the page show that SKU
        pick(dialog, 0, 1, "\"Blue\"   \"M\"   ");
        assertEquals("Rs. 319.00", text(dialog, R.id.tv_price));
        waitText(detail, R.id.tv_spec, "\"Blue\"   \"M\"   ");
        // Blue L is sold out: no buying
        pick(dialog, 1, 1, "\"Blue\"   \"L\"   ");
        assertFalse(view(dialog, R.id.tv_buy_now).isEnabled());
        assertEquals(app.getString(R.string.replenishmenting), text(dialog, R.id.tv_buy_now));
        assertTrue(shown(dialog, R.id.tv_sold_out));
        // Switching back to M selects an in-stock SKU, so buying is allowed again.
        pick(dialog, 1, 0, "\"Blue\"   \"M\"   ");
        assertTrue(view(dialog, R.id.tv_buy_now).isEnabled());

        // quantity: + twice, - once; a typed quantity above the stock of 25 is refused
        tap(dialog, R.id.iv_add);
        tap(dialog, R.id.iv_add);
        tap(dialog, R.id.iv_reduce);
        // From a starting quantity of 1, two additions and one reduction leave 2.
        assertEquals("2", text(dialog, R.id.ed_good_num));
        tap(dialog, R.id.ed_good_num);
        // Tapping the quantity field opens a typing dialog, which is looked up in the spec
        // dialog's child fragment manager, not the activity's.
        QuantityDialogFragment input = dialog(dialog.getChildFragmentManager(), QuantityDialogFragment.class.getName());
        // 26 is one more than the stock of 25, so confirming brings up the not-enough-stock toast
        // and leaves the quantity at 2.
        type(input, R.id.ed_good_num, "26");
        tap(input, R.id.dialog_confirm_btn);
        waitToast(app.getString(R.string.not_enough_stock));
        assertEquals("2", text(dialog, R.id.ed_good_num));

        tap(dialog, R.id.iv_good_image);
        // The zoomed-image dialog is also a child of the spec dialog, tagged "image_scale_goods".
        dialog(dialog.getChildFragmentManager(), "image_scale_goods");

        tap(dialog, R.id.tv_buy_now);
        Bundle order = nextIntent(BuyPrepareActivity.class).getBundleExtra("bundle");
        // The order reaches checkout as "SKU|quantity": the Blue M SKU is 1003, bought twice.
        // Buying also dismisses the spec dialog.
        assertEquals("1003|2", order.getString("DATA"));
        assertEquals("goods", order.getString("DATA2"));
        assertFalse(dialog.isAdded());
    }

    @Test
    public void addToCartFromThePageAndTheSpecDialog() throws Exception {
        login();
        GoodDetailActivity2 detail = openDetail("4022");
        // Adding from the page itself puts one item in the cart, so the badge reads 1.
        tap(detail, R.id.btn_add_to_cart);
        waitToast(app.getString(R.string.add_cart_success));
        waitText(detail, R.id.top_tv_cart_count, "1");

        GoodsSpecDialogFragment dialog = specDialog(detail);
        tap(dialog, R.id.ed_good_num);
        QuantityDialogFragment input = dialog(dialog.getChildFragmentManager(), QuantityDialogFragment.class.getName());
        type(input, R.id.ed_good_num, "8");
        tap(input, R.id.dialog_confirm_btn);
        assertEquals("8", text(dialog, R.id.ed_good_num));
        tap(dialog, R.id.tv_add_to_cart);
        // The 1 item already in the cart plus the 8 typed in the dialog makes 9, and adding
        // dismisses the dialog.
        waitText(detail, R.id.top_tv_cart_count, "9");
        assertFalse(dialog.isAdded());
        JSONObject line = cartLine("4022");
        assertEquals(9, line.getInt("quantity"));

        // all 9 in stock are in the cart: the shop refuses one more, no success is shown
        int toasts = ShadowToast.shownToastCount();
        // Counting toasts before the tap lets the test prove afterwards that no success toast
        // followed.
        tap(detail, R.id.btn_add_to_cart);
        // Treats the most recent dialog no longer showing as the sign that the shop's reply has
        // arrived.
        waitUntil("the reply", () -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(toasts, ShadowToast.shownToastCount());
        assertEquals(9, cartLine("4022").getInt("quantity"));
        assertEquals("9", text(detail, R.id.top_tv_cart_count));
        tap(detail, R.id.top_layout_cart);
        nextIntent(CartHomeActivity.class);
    }

    private static JSONObject cartLine(String skuId) throws Exception {
        JSONArray list = ((JSONObject) call(LoadStore.getInstances().getTokenValue(), "product.cart.list")).getJSONArray("list");
        for (int i = 0; i < list.length(); i++) {
            // Matches cart lines by sku_id and fails the test with the id when no line matches.
            if (skuId.equals(list.getJSONObject(i).getString("sku_id"))) {
                return list.getJSONObject(i);
            }
        }
        throw new AssertionError("no cart line " + skuId);
    }

    /**
     * Sets the field's text directly, with no key events, before the caller confirms the dialog.
     */
    private static void type(QuantityDialogFragment input, int id, String text) {
        ((android.widget.EditText) view(input, id)).setText(text);
    }
}
