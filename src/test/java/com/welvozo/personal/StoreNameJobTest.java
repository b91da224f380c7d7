/*
 * Logs in, opens the main screen on its VIP tab and waits for the VIP centre found by vipCentre to
 * show the store name. It then renames the store through the shop editor. A blank name and an
 * over-long one are refused and the editor stays open; a valid name closes it and is checked in
 * local storage and in store.info.v2.
 */
package com.welvozo.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;

import com.welvozo.R;
import com.welvozo.TestBackend;
import com.welvozo.activity.account.ShopEditActivity;
import com.welvozo.activity.vips.VipCenterFragment;
import com.welvozo.api.db.UserUtils;

import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * A VIP member renames the store from the shop name on the VIP centre.
 */
public class StoreNameJobTest extends MeTabTest {

    @Test
    public void storeNameIsEditedFromTheVipCentre() throws Exception {
        login();
        main = (FragmentActivity) startMain();
        ((ViewGroup) main.findViewById(R.id.bottom_navigation_bar)).getChildAt(2).performClick();
        // Lets the tab switch and its fragment transactions run before vipCentre searches for the
        // centre.
        TestBackend.idle();
        final View centre = vipCentre().getView();
        waitUntil("the store", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text(centre, R.id.shop_name).equals("Ravi's Picks");
            }
        });
        tap(centre, R.id.shop_name);
        final ShopEditActivity edit = startNext(ShopEditActivity.class);
        assertEquals("Ravi's Picks", text(edit.getWindow().getDecorView(), R.id.change_text_et));

        type(edit, R.id.change_text_et, " ");
        click(edit, R.id.save_btn);
        assertEquals("Shop name cannot be empty", ShadowToast.getTextOfLatestToast());
        // This name has 50 characters, over the 40 the message allows, while the name typed next
        // has 13.
        type(edit, R.id.change_text_et, "Ravi's Picks of Fashion, Phones and Kitchen Things");
        click(edit, R.id.save_btn);
        waitToast("The store name must have 1 to 40 characters");
        assertFalse(edit.isFinishing());
        type(edit, R.id.change_text_et, "Ravi's Corner");
        click(edit, R.id.save_btn);
        waitUntil("the editor to close", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return edit.isFinishing();
            }
        });
        assertEquals("Ravi's Corner", UserUtils.getInstances().getStoreName());
        assertEquals("Ravi's Corner", ((JSONObject) Gateway.call("store.info.v2")).getString("shop_name"));
    }

    /**
     * Searches only one level deep, the children of each top-level fragment, never the top level
     * itself or deeper nesting; finding none throws an AssertionError naming the missing centre.
     */
    private VipCenterFragment vipCentre() {
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            for (Fragment f : tab.getChildFragmentManager().getFragments()) {
                if (f instanceof VipCenterFragment) {
                    return (VipCenterFragment) f;
                }
            }
        }
        throw new AssertionError("no VIP centre");
    }
}
