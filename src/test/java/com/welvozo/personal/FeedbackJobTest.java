/*
 * Logs in, opens feedback from the Me tab, and checks the screen's local rules: an empty submit is
 * refused, the two type options exclude each other, and the description is capped with a live
 * counter. It adds one photo by posting the picker's result event and submits. It then checks what
 * the shop server recorded: one entry with the chosen type, the text and the uploaded image path.
 */
package com.welvozo.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.welvozo.R;
import com.welvozo.activity.account.FeedbackActivity;
import com.welvozo.activity.component.AlbumSelectDialogActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import shopstub.ShopServer;
import unnamed.VersionUpdateEvent;

/**
 * Feedback from the Me tab: a type, a description and a photo uploaded, sent to the shop.
 */
public class FeedbackJobTest extends MeTabTest {

    @Test
    public void typedFeedbackWithAPhotoReachesTheShop() throws Exception {
        loginFromMeTab(MOBILE, PASSWORD);
        tap(showMeTab(), R.id.feedback_tv);
        final FeedbackActivity feedback = startNext(FeedbackActivity.class);

        // Submitting with no description is refused with a toast, checked right away because no
        // backend call is made.
        click(feedback, R.id.btn_submit);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Please describe the problems"));
        // Choosing product advice checks the second box and clears the first.
        click(feedback, R.id.ll_product_advise);
        assertTrue(((CheckBox) feedback.findViewById(R.id.select_cb2)).isChecked());
        assertTrue(!((CheckBox) feedback.findViewById(R.id.select_cb1)).isChecked());
        // the description is held to 200 characters
        StringBuilder longText = new StringBuilder();
        // 201 characters is one more than the limit. After typing, the field holds 200 and the
        // counter reads 200/200.
        for (int i = 0; i < 201; i++) {
            longText.append('x');
        }
        type(feedback, R.id.descrilbe_problems_et, longText.toString());
        assertEquals(200, ((TextView) feedback.findViewById(R.id.descrilbe_problems_et)).length());
        assertEquals("200/200", text(feedback.getWindow().getDecorView(), R.id.descrilbe_problems_text_num));
        // Replaces the long text with the real description that is sent.
        type(feedback, R.id.descrilbe_problems_et, "Please show the delivery date on the cart page.");

        final RecyclerView photos = feedback.findViewById(R.id.recycler_view_photo);
        // The first cell of the photo grid is the add tile. Its picker intent carries the tag
        // "goods", and the event below reuses that tag.
        photos.getChildAt(0).findViewById(R.id.iv_fb_image).performClick();
        assertEquals("goods", nextIntent(AlbumSelectDialogActivity.class).getStringExtra("DATA"));
        File photo = new File(app.getCacheDir(), "screen.png");
        Files.copy(new File("stubs/server/data/images/green.png").toPath(), photo.toPath());
        EventBus.getDefault().post(new VersionUpdateEvent(Collections.singletonList(photo.getPath()), "goods", 150));
        waitUntil("the uploaded photo in the grid", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Two adapter items while the counter reads 1/4 means the grid holds one more item
                // than photos, the add tile.
                return photos.getAdapter().getItemCount() == 2;
            }
        });
        assertEquals("1/4", text(feedback.getWindow().getDecorView(), R.id.tv_photo_num));

        click(feedback, R.id.btn_submit);
        waitUntil("the screen to close", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return feedback.isFinishing();
            }
        });
        assertEquals("Success", ShadowToast.getTextOfLatestToast());
        // The shop server keeps each feedback it received. Exactly one entry proves the earlier
        // refused submit sent nothing.
        List<Map<String, Object>> sent = ShopServer.feedback();
        assertEquals(1, sent.size());
        // Type 2 is what the server records after the second checkbox was chosen.
        assertEquals(2, sent.get(0).get("type"));
        assertEquals("Please show the delivery date on the cart page.", sent.get(0).get("content"));
        List<?> images = (List<?>) sent.get(0).get("images");
        assertEquals(1, images.size());
        // The stored image path lies under the goods uploads, matching the tag given with the
        // photo.
        assertTrue(images.get(0).toString().contains("/uploads/goods/"));
    }
}
