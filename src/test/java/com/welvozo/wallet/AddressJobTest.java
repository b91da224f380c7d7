package com.welvozo.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.welvozo.R;
import com.welvozo.activity.account.BuyerSettingActivity;
import com.welvozo.activity.account.address.AddressAddActivity;
import com.welvozo.activity.account.address.AddressManageActivity;
import com.welvozo.activity.order.BuyPrepareActivity;
import com.welvozo.api.UISkipUtils;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import unnamed.AlertDialogFragment;

/**
 * The delivery addresses of the Me tab's account settings; adding and editing one
 * with the PIN-code lookup of state and city.
 */
public class AddressJobTest extends WalletCase {

    private AddressManageActivity openAddressBook() {
        BuyerSettingActivity settings = openFromMe(R.id.ll_account_setting, BuyerSettingActivity.class);
        click(settings, R.id.rl_address_layout);
        return startNext(AddressManageActivity.class);
    }

    /** Fills the form; the state and city come from the PIN-code lookup. */
    private void fill(AddressAddActivity form, String name, String pin, String street, String state) {
        type(form, R.id.ed_full_name, name);
        type(form, R.id.ed_phone_number, "9876543210");
        type(form, R.id.ed_detail_address, street);
        type(form, R.id.ed_pin_code, pin);
        waitText(form, R.id.ed_state, state);
    }

    private void add(AddressManageActivity book, String name, String pin, String street, String state) {
        click(book, R.id.tv_add_address);
        AddressAddActivity form = startNext(AddressAddActivity.class);
        fill(form, name, pin, street, state);
        click(form, R.id.tv_submit);
        waitFinished(form);
    }

    @Test
    public void addEditSetDefaultAndDeleteAddresses() {
        AddressManageActivity book = openAddressBook();
        Intent bookIntent = book.getIntent();
        rows(book, R.id.recycler_view, 0);
        add(book, "Asha Rao", "560001", "12 MG Road", "Karnataka");
        RecyclerView list = rows(book, R.id.recycler_view, 1);
        View first = list.getChildAt(0);
        assertEquals("Asha Rao", text(first, R.id.tv_custommer_name));
        assertEquals("12 MG Road,Bengaluru,Karnataka,560001", text(first, R.id.tv_address));
        assertEquals(app.getString(R.string.default_address), text(first, R.id.tv_address_type));

        add(book, "Vikram Shah", "400001", "4 Marine Drive", "Maharashtra");
        list = rows(book, R.id.recycler_view, 2);
        View second = list.getChildAt(1);
        assertEquals(app.getString(R.string.set_default_address), text(second, R.id.tv_address_type));

        // the default moves to the second address, on the screen and in the shop's address book
        tap(second, R.id.tv_address_type);
        waitText(book, R.id.tv_address_type, app.getString(R.string.set_default_address));
        assertEquals(app.getString(R.string.default_address), text(list.getChildAt(1), R.id.tv_address_type));
        AddressManageActivity again = start(bookIntent);
        assertEquals(app.getString(R.string.default_address),
                text(rows(again, R.id.recycler_view, 2).getChildAt(1), R.id.tv_address_type));

        // editing the first address: the form comes prefilled, the lookup fills state and city
        tap(rows(again, R.id.recycler_view, 2).getChildAt(0), R.id.iv_edit);
        AddressAddActivity form = startNext(AddressAddActivity.class);
        assertEquals("Asha Rao", text(form, R.id.ed_full_name));
        // the prefilled PIN code is looked up again; the form is sent once the answer is there
        waitUntil("the PIN-code lookup", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !ShadowDialog.getLatestDialog().isShowing();
            }
        });
        assertEquals("Karnataka", text(form, R.id.ed_state));
        assertEquals("Bengaluru", text(form, R.id.ed_city));
        type(form, R.id.ed_detail_address, "99 Brigade Road");
        click(form, R.id.tv_submit);
        waitFinished(form);
        waitText(again, R.id.tv_address, "99 Brigade Road,Bengaluru,Karnataka,560001");

        // select mode: the order's address row opens the list, a tapped address goes back to the order
        UISkipUtils.gotoPreOrder(again, "1001", 1, null, null, 0);
        BuyPrepareActivity order = startNext(BuyPrepareActivity.class);
        waitText(order, R.id.tv_contact_tital, app.getString(R.string.contact_info, "Vikram Shah"));
        click(order, R.id.rl_address);
        AddressManageActivity pick = startNext(AddressManageActivity.class);
        rows(pick, R.id.recycler_view, 2).getChildAt(0).performClick();
        waitFinished(pick);
        waitText(order, R.id.tv_contact_tital, app.getString(R.string.contact_info, "Asha Rao"));
        waitText(order, R.id.tv_address, app.getString(R.string.address_format, "99 Brigade Road,Bengaluru,Karnataka,560001"));

        // the default address cannot be deleted; another one can, after the confirmation
        list = rows(again, R.id.recycler_view, 2);
        tap(list.getChildAt(1), R.id.iv_delete);
        waitToast(app.getString(R.string.not_del_default_address));
        tap(list.getChildAt(0), R.id.iv_delete);
        AlertDialogFragment confirm = dialog(again, "cancel_order_dialog");
        confirm.getDialog().findViewById(R.id.dialog_confirm_btn).performClick();
        list = rows(again, R.id.recycler_view, 1);
        assertEquals("Vikram Shah", text(list.getChildAt(0), R.id.tv_custommer_name));
        assertFalse(confirm.isAdded());
        rows(start(bookIntent), R.id.recycler_view, 1);
    }

    @Test
    public void addressFormRefusesMissingFieldsAndUnknownPinCodes() {
        AddressManageActivity book = openAddressBook();
        click(book, R.id.tv_add_address);
        AddressAddActivity form = startNext(AddressAddActivity.class);
        click(form, R.id.tv_submit);
        waitToast(app.getString(R.string.please_input_full_name));

        // a PIN code the shop does not deliver to: no state or city, typed ones are not enough
        type(form, R.id.ed_full_name, "Asha Rao");
        type(form, R.id.ed_phone_number, "9876543210");
        type(form, R.id.ed_detail_address, "12 MG Road");
        type(form, R.id.ed_pin_code, "999999");
        waitToast(app.getString(R.string.error_pincode_tips));
        assertEquals("", text(form, R.id.ed_state));
        click(form, R.id.tv_submit);
        waitToast(app.getString(R.string.please_input_state));
        type(form, R.id.ed_state, "Karnataka");
        type(form, R.id.ed_city, "Bengaluru");
        click(form, R.id.tv_submit);
        waitToast(app.getString(R.string.please_input_city));

        // a known PIN code, but a mobile number the shop refuses
        type(form, R.id.ed_phone_number, "98765");
        type(form, R.id.ed_pin_code, "110001");
        waitText(form, R.id.ed_city, "New Delhi");
        click(form, R.id.tv_submit);
        waitToast("Please enter a 10-digit mobile number");
        // then an unknown PIN code: the known one's state and city are not saved with it
        type(form, R.id.ed_phone_number, "9876543210");
        type(form, R.id.ed_pin_code, "999999");
        waitToast(app.getString(R.string.error_pincode_tips));
        click(form, R.id.tv_submit);
        waitToast(app.getString(R.string.please_input_city));
        assertFalse(form.isFinishing());
        rows(start(book.getIntent()), R.id.recycler_view, 0);
    }
}
