/*
 * Drives one product review from start to end. It opens the order list at its review tab, waits
 * for the orders, and opens the review screen from the first order's review button. There it marks
 * the score, types a message, adds a photo by posting the picker's result event, sets the
 * anonymous flag and submits. It then checks the list row and the comment that the backend stored.
 * After each tap the first row is read again from the RecyclerView, so each assertion looks at the
 * views the adapter holds at that moment.
 */
package com.welvozo.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.welvozo.R;
import com.welvozo.activity.component.AlbumSelectDialogActivity;
import com.welvozo.activity.order.OrderListActivity;
import com.welvozo.activity.order.OrderReviewActivity;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Collections;
import java.util.concurrent.Callable;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Shadows;

import unnamed.VersionUpdateEvent;

/**
 * Review the goods of a received order, from the orders to review.
 */
public class ReviewJobTest extends OrderCase {

    /**
     * Returns the resource id that the ImageView's drawable was built from, read through
     * Robolectric's shadow. The assertions compare it with the selected and normal icons to tell
     * which mark is on.
     */
    private static int icon(View row, int id) {
        return Shadows.shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void reviewWithScoreTextPhotoAndAnonymousFlag() throws IOException {
        OrderListActivity orders = openOrders(R.id.ll_reviews);
        // The 4 here is the same order type that PersonalCentreJobTest sees the reviews link send.
        waitStatuses(orders, 4, "Completed");
        Shop.tap(row(orders, 4, 0).findViewById(R.id.btn_review));
        final OrderReviewActivity review = startNext(OrderReviewActivity.class);
        waitRows(review.findViewById(R.id.recycler_view), R.id.tv_good_name);
        View item = ((RecyclerView) review.findViewById(R.id.recycler_view)).getChildAt(0);
        assertEquals("Lightweight running shoes", Shop.text(item, R.id.tv_good_name));
        // The good mark is already selected when the screen opens, before any tap.
        assertEquals(R.mipmap.ic_red_select_icon, icon(item, R.id.select_good));

        // Tapping bad and then good again checks that the two marks exclude each other: choosing
        // good puts bad back to the normal icon.
        Shop.tap(item.findViewById(R.id.select_bad));
        item = ((RecyclerView) review.findViewById(R.id.recycler_view)).getChildAt(0);
        assertEquals(R.mipmap.ic_red_select_icon, icon(item, R.id.select_bad));
        Shop.tap(item.findViewById(R.id.select_good));
        item = ((RecyclerView) review.findViewById(R.id.recycler_view)).getChildAt(0);
        assertEquals(R.mipmap.ic_red_select_icon, icon(item, R.id.select_good));
        assertEquals(R.mipmap.ic_select_normal_icon, icon(item, R.id.select_bad));
        ((EditText) item.findViewById(R.id.ed_common)).setText("Light and comfortable");

        // the add tile opens the photo chooser, whose picked photo is uploaded to the review
        Shop.tap(item.findViewById(R.id.iv_fb_image));
        // The picker's intent carries the tag "evaluate". The event posted below carries the same
        // tag.
        Intent chooser = nextIntent(AlbumSelectDialogActivity.class);
        assertEquals("evaluate", chooser.getStringExtra("DATA"));
        // Files.copy throws if the target file already exists, so the cache must not already hold
        // this name.
        File photo = new File(app.getCacheDir(), "shoes.png");
        Files.copy(new File("stubs/server/data/images/red.png").toPath(), photo.toPath());
        // Delivers the picker's result directly as the event: a list of one file path, the review
        // tag, and a number the test passes unchanged.
        EventBus.getDefault().post(new VersionUpdateEvent(Collections.singletonList(photo.getPath()), "evaluate", 150));
        waitUntil("the uploaded photo", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Waits until the row shows one more iv_fb_image than the single add tile had
                // before the upload.
                return Shop.all(review.findViewById(R.id.recycler_view), R.id.iv_fb_image).size() == 2;
            }
        });
        item = ((RecyclerView) review.findViewById(R.id.recycler_view)).getChildAt(0);
        Shop.tap(item.findViewById(R.id.ll_anonymous));
        item = ((RecyclerView) review.findViewById(R.id.recycler_view)).getChildAt(0);
        assertEquals(R.mipmap.ic_red_select_icon, icon(item, R.id.iv_anonymous));
        // The typed message must survive the rebinds caused by the taps above.
        assertEquals("Light and comfortable", Shop.text(item, R.id.ed_common));

        click(review, R.id.tv_submit);
        waitToast("Success");
        // The screen starts finishing as soon as the success toast has appeared.
        assertTrue(review.isFinishing());
        // A final copy is needed so the anonymous Callable below can capture the list activity.
        final OrderListActivity list = orders;
        waitUntil("the review done in the list", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The row's review button is hidden once its goods are reviewed.
                return row(list, 4, 0).findViewById(R.id.btn_review).getVisibility() == View.GONE;
            }
        });
        // Reads back the first comment on the first page for SKU 1021 from the backend, which is
        // independent of what the screen shows.
        JsonObject comment = Shop.call("product.comment.list", "sku_id", "1021", "score", "default", "page", "1")
                .getAsJsonObject().getAsJsonArray("list").get(0).getAsJsonObject();
        assertEquals(1, comment.get("score").getAsInt());
        // Because of the anonymous flag, the stored comment shows the member's name as "Anonymous"
        // and not the real name.
        assertEquals("Anonymous", comment.getAsJsonObject("member").get("name").getAsString());
        assertEquals("Light and comfortable", comment.getAsJsonObject("content").get("message").getAsString());
        assertTrue(comment.getAsJsonObject("content").getAsJsonArray("images").get(0).getAsString().endsWith(".png"));
    }
}
