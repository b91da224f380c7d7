/*
 * Drives the profile screen through two flows, both starting with openProfile, which logs in from
 * the Me tab and opens the profile screen. The avatar flow posts the album's answer as an EventBus
 * event and confirms the crop. It then polls until the stored avatar URL points at an upload and
 * checks that URL against user.info.v2 and over HTTP. The nickname and e-mail flow opens the edit
 * screen for a result and steps through its refused inputs. It then uses finishWithResult to save,
 * wait for the edit screen to finish and pass its result back to the profile.
 */
package com.welvozo.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.welvozo.R;
import com.welvozo.activity.account.AccountEditActivity;
import com.welvozo.activity.account.PersonalActivity;
import com.welvozo.activity.component.AlbumSelectDialogActivity;
import com.welvozo.activity.component.PhotoClipActivity;
import com.welvozo.api.db.UserUtils;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.Collections;
import java.util.concurrent.Callable;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import unnamed.VersionUpdateEvent;

/**
 * The profile screen from the Me tab: the avatar picked, cropped, uploaded and saved; nickname and
 * e-mail edited on the edit screen it opens for a result.
 */
public class ProfileEditJobTest extends MeTabTest {

    private PersonalActivity openProfile() {
        loginFromMeTab(MOBILE, PASSWORD);
        tap(showMeTab(), R.id.tv_edit_info);
        return startNext(PersonalActivity.class);
    }

    @Test
    public void pickedAvatarIsUploadedAndSaved() throws Exception {
        PersonalActivity profile = openProfile();
        click(profile, R.id.rl_head_layout);
        // The chooser is started with the "avatar" tag, and the event posted below carries the
        // same tag back.
        assertEquals("avatar", nextIntent(AlbumSelectDialogActivity.class).getStringExtra("DATA"));

        // the album hands back the picked file's path tagged with the caller's "avatar"
        File photo = new File(app.getCacheDir(), "picked.png");
        // Files.copy without REPLACE_EXISTING throws if picked.png is already in the cache, so the
        // cache must start without it.
        Files.copy(new File("stubs/server/data/images/red.png").toPath(), photo.toPath());
        EventBus.getDefault().post(new VersionUpdateEvent(Collections.singletonList(photo.getPath()), "avatar", 150));
        // the picked photo is cropped to the square frame first; the crop is uploaded
        Intent crop = nextIntent(PhotoClipActivity.class);
        assertEquals(photo.getPath(), crop.getStringExtra("DATA"));
        // Confirming the crop writes a cropped_*.jpg into the cache; the check below expects
        // exactly one, so a crop file left from earlier would make it fail.
        click(start(crop), R.id.bt_ok);
        File[] cropped = app.getCacheDir().listFiles((dir, name) -> name.startsWith("cropped_") && name.endsWith(".jpg"));
        assertEquals(1, cropped.length);
        assertTrue(cropped[0].length() > 0);
        // The upload and save finish asynchronously, so the stored avatar is polled until it holds
        // an uploads path.
        waitUntil("the new avatar to be saved", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return UserUtils.getInstances().getMemberAvatar().contains("/uploads/avatar/");
            }
        });
        String url = UserUtils.getInstances().getMemberAvatar();
        // Matching the server's member_avatar shows the save reached the backend, not only local
        // storage.
        assertEquals(url, ((JSONObject) Gateway.call("user.info.v2")).getString("member_avatar"));
        HttpURLConnection http = (HttpURLConnection) new URL(url).openConnection();
        // A 200 answer and a first read that is not end of stream (read returns -1 there) show the
        // uploaded file is served and not empty.
        assertEquals(200, http.getResponseCode());
        try (InputStream in = http.getInputStream()) {
            assertTrue(in.read() >= 0);
        }
    }

    @Test
    public void nicknameAndEmailAreEditedAndChecked() throws Exception {
        PersonalActivity profile = openProfile();
        assertEquals("Ravi Kumar", ((TextView) profile.findViewById(R.id.nick_tv)).getText().toString());

        click(profile, R.id.rl_nick_layout);
        // The intent-for-result is kept because finishWithResult needs its intent to route the
        // edit screen's answer back to the profile.
        ShadowActivity.IntentForResult nick = shadowOf(profile).getNextStartedActivityForResult();
        AccountEditActivity edit = start(nick.intent);
        assertEquals("Ravi Kumar", ((TextView) edit.findViewById(R.id.change_text_et)).getText().toString());
        // Whitespace only is refused, and its toast is read right after the click with no wait.
        type(edit, R.id.change_text_et, "  ");
        click(edit, R.id.save_btn);
        assertEquals("Failed", ShadowToast.getTextOfLatestToast());
        // longer than the shop takes: its answer is shown and the screen stays
        type(edit, R.id.change_text_et, "Ravi Kumar of the Northern Market Street");
        click(edit, R.id.save_btn);
        waitToast("The nickname is too long");
        // A refused save must leave the editor open so the text can be corrected.
        assertFalse(edit.isFinishing());
        type(edit, R.id.change_text_et, "Ravi K");
        // finishWithResult presses save itself, so the valid text has to be typed first.
        finishWithResult(profile, nick, edit);
        assertEquals("Ravi K", ((TextView) profile.findViewById(R.id.nick_tv)).getText().toString());
        assertEquals("Ravi K", UserUtils.getInstances().getNickName());

        click(profile, R.id.rl_email_layout);
        ShadowActivity.IntentForResult mail = shadowOf(profile).getNextStartedActivityForResult();
        edit = start(mail.intent);
        // The e-mail editor opens empty, so saving at once hits the empty check.
        click(edit, R.id.save_btn);
        assertEquals("Email cannot be empty", ShadowToast.getTextOfLatestToast());
        // An address with no dot in its domain part gets a different message from the empty case.
        type(edit, R.id.change_text_et, "ravi@example");
        click(edit, R.id.save_btn);
        assertEquals("Please enter a valid email", ShadowToast.getTextOfLatestToast());
        type(edit, R.id.change_text_et, "ravi@example.com");
        finishWithResult(profile, mail, edit);
        assertEquals("ravi@example.com", ((TextView) profile.findViewById(R.id.email_tv)).getText().toString());

        // Reading user.info.v2 confirms both edits were stored on the server, not only shown on
        // screen.
        JSONObject info = (JSONObject) Gateway.call("user.info.v2");
        assertEquals("Ravi K", info.getString("member_nickname"));
        assertEquals("ravi@example.com", info.getString("member_email"));
    }

    /** Saves on the edit screen, waits for it to close and hands its result to the profile screen. */
    private void finishWithResult(Activity profile, ShadowActivity.IntentForResult started, final Activity edit) {
        // receiveResult may only run after the edit screen has finished and set its result code
        // and intent; it gets the original started intent so the profile can match the answer to
        // its request.
        click(edit, R.id.save_btn);
        waitUntil("the edit screen to close", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return edit.isFinishing();
            }
        });
        Intent result = shadowOf(edit).getResultIntent();
        shadowOf(profile).receiveResult(started.intent, shadowOf(edit).getResultCode(), result);
    }
}
