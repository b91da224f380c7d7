/*
 * Drives the chat path end to end: it logs in, opens goods 4001 from the main screen and taps its
 * chat button, then checks the extras of the chat intent. It then starts the chat screen and
 * checks its toolbar, its chat fragment, which service stopped and the note on the chat session,
 * and finally leaves through the up button.
 */
package com.welvozo.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.Toolbar;

import com.welvozo.AppTest;
import com.welvozo.R;
import com.welvozo.activity.goods.GoodDetailActivity2;
import com.welvozo.api.UISkipUtils;
import com.welvozo.api.analysis.analytics.enums.EntranceEnum;
import com.welvozo.api.analysis.zendesk.CustomeZopimChatActivity;
import com.welvozo.api.db.UserUtils;
import com.zopim.android.sdk.api.ZopimChat;
import com.zopim.android.sdk.prechat.ZopimChatFragment;
import com.zopim.android.sdk.widget.ChatWidgetService;

import java.lang.reflect.Field;

import org.junit.Test;
import org.robolectric.fakes.RoboMenuItem;

/**
 * The customer-service chat from a goods page: a new chat (none is running) with a note
 * naming the page, the goods, the member and the channel.
 */
public class ChatJobTest extends AppTest {

    @Test
    public void goodsPageOpensANewChatWithItsNote() throws Exception {
        // The expected note below embeds whatever member id UserUtils holds after this login.
        login();
        UISkipUtils.startProductDetailV2Activity(startMain(), "4001", EntranceEnum.OTHER);
        GoodDetailActivity2 goods = startNext(GoodDetailActivity2.class);
        click(goods, R.id.btn_chat);
        // The goods screen passes the page title as "title" and its goods id as "tags"; both
        // reappear in the note.
        Intent open = nextIntent(CustomeZopimChatActivity.class);
        assertEquals("Product Details", open.getStringExtra("title"));
        assertEquals("4001", open.getStringExtra("tags"));

        CustomeZopimChatActivity chat = start(open);
        assertEquals("Customer Service", ((Toolbar) chat.findViewById(R.id.toolbar)).getTitle().toString());
        assertNotNull(chat.getSupportFragmentManager().findFragmentByTag(ZopimChatFragment.class.getName()));
        // Starting the chat screen must stop the chat widget service before any other service
        // stops.
        Intent stopped = shadowOf(app).getNextStoppedService();
        assertEquals(ChatWidgetService.class.getName(), stopped.getComponent().getClassName());
        // No separator follows the goods id, so "4001" runs straight into "MemberId"; the member
        // id and channel lines each end with a newline.
        assertEquals("Product Details: 4001MemberId: " + UserUtils.getInstances().getMemberId() + "\nChannel: xiaomi\n",
                note());

        // The up button is simulated as a menu item with android.R.id.home, which must finish the
        // screen.
        chat.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(chat.isFinishing());
    }

    /** The note the app put on the chat session. */
    private static String note() throws ReflectiveOperationException {
        // CHAT is static, so get(null) reads it; both lookups throw and fail the test if the SDK
        // has no field of that name.
        Field chat = ZopimChat.class.getDeclaredField("CHAT");
        chat.setAccessible(true);
        Object session = chat.get(null);
        Field note = session.getClass().getDeclaredField("note");
        note.setAccessible(true);
        return (String) note.get(session);
    }
}
