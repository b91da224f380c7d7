/*
 * Tests the app's public calls against the stub backend: logout with restart, the RxNet get, put
 * and delete requests, a download, and the share dialog. The call helper runs a request, polls
 * until a success or error callback fires and returns the raw reply. The reply and error fields
 * are shared by call and the download test, and each new call resets them. The share test opens
 * the dialog twice, once before and once after the target package is installed.
 */
package com.welvozo.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.welvozo.AppTest;
import com.welvozo.R;
import com.welvozo.activity.LoginActivity;
import com.welvozo.activity.account.FeedbackActivity;
import com.welvozo.api.UISkipUtils;
import com.welvozo.api.db.LoadStore;
import com.welvozo.api.db.UserUtils;
import com.welvozo.dialog.ShareDialogFragment;

import java.io.File;
import java.util.concurrent.Callable;

import cn.velrovo.rxnet.RxNet;
import cn.velrovo.rxnet.callback.DownloadCallBack;
import cn.velrovo.rxnet.callback.StringCallBack;
import cn.velrovo.rxnet.exception.ApiException;
import cn.velrovo.rxnet.request.BaseRequest;

import io.reactivex.functions.Function;

import org.json.JSONObject;
import org.junit.Test;

import shopstub.ShopServer;

/**
 * The public calls other code uses: ShopApp's logout and restart, RxNet's get, put, delete
 * and download beside its post, and the share helpers behind the share dialog.
 */
public class EntryCallsJobTest extends AppTest {

    @Test
    public void logoutAndRestartKeepsTheHomeScreenAndOpensTheLogin() {
        // Logs in first so the logout has a login and a member id to clear.
        login();
        Activity home = startMain();
        UISkipUtils.openActivity(home, FeedbackActivity.class);
        Activity feedback = startNext(FeedbackActivity.class);

        // The true flag is passed as shown. Afterwards the screen passed in must be finishing
        // while the home screen under it stays open.
        app.logoutAndRestart(feedback, true);
        assertFalse(LoadStore.getInstances().isLogin());
        assertTrue(TextUtils.isEmpty(UserUtils.getInstances().getMemberId()));
        assertTrue(feedback.isFinishing());
        assertFalse(home.isFinishing());
        // The login screen must be the next activity started.
        nextIntent(LoginActivity.class);
    }

    /**
     * Set by the callbacks; call and the download test poll them to know when a request has ended.
     */
    private String reply;
    private ApiException error;

    /**
     * Clears both fields, so a result left from an earlier request cannot end the wait early. It
     * runs the request with an identity mapper, so the reply string stays unchanged, and returns
     * null when onError fired instead.
     */
    private String call(BaseRequest<?> request) {
        reply = null;
        error = null;
        request.execute(new StringCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                reply = s;
            }

            @Override
            public void onError(ApiException e) {
                error = e;
            }

            @Override
            public void onComplete() {
            }
        }, new Function<String, String>() {
            @Override
            public String apply(String s) {
                return s;
            }
        });
        // Polls until either callback has fired, however long the response takes.
        waitUntil("the reply", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return reply != null || error != null;
            }
        });
        return reply;
    }

    @Test
    public void getPutDeleteAndDownloadReachTheBackend() throws Exception {
        // With versionCode 0 the backend reports needUpdate 1. The put call below, with
        // versionCode 230, gets needUpdate 0.
        JSONObject got = new JSONObject(call(RxNet.doGet("gateway").params("method", "android.version.check").params("versionCode", 0)));
        assertEquals(1, got.getJSONObject("data").getInt("needUpdate"));
        JSONObject put = new JSONObject(call(RxNet.doPut("gateway").params("method", "android.version.check").params("versionCode", 230)));
        assertEquals(0, put.getJSONObject("data").getInt("needUpdate"));
        // The delete request reaches the backend and its body carries code -910.
        JSONObject deleted = new JSONObject(call(RxNet.doDelete("gateway").params("method", "user.address.del")));
        assertEquals(-910, deleted.getInt("code"));

        // One-element arrays, because the anonymous callback can only capture final locals yet
        // must hand values back.
        final String[] saved = new String[1];
        final int[] percent = new int[1];
        // The file is saved under saveName in the app's external files directory.
        RxNet.download(ShopServer.baseUrl() + "download/shop-1.0.3.apk").saveName("update.apk").execute(new DownloadCallBack() {
            @Override
            public void update(long progress, long total, int p) {
                percent[0] = p;
            }

            @Override
            public void onComplete(String path) {
                saved[0] = path;
            }

            @Override
            public void onError(ApiException e) {
                error = e;
            }
        });
        waitUntil("the download", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return saved[0] != null || error != null;
            }
        });
        assertEquals(new File(app.getExternalFilesDir(null), "update.apk").getPath(), saved[0]);
        // Holds the last progress percentage reported, which must reach 100 once the download
        // ends.
        assertEquals(100, percent[0]);
        assertTrue(new File(saved[0]).length() > 0);
    }

    /** The share dialog as the app shows it; its picture cannot be fetched, so it shares the link alone. */
    private DialogFragment shareDialog(final FragmentActivity home, String link) {
        // The picture URL points at an image the stub server cannot serve, so the dialog shares
        // only the link.
        UISkipUtils.showShareDialog(home, home.getSupportFragmentManager(), link, ShopServer.baseUrl() + "images/none.png", "share_goods");
        waitUntil("the share dialog", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                DialogFragment dialog = Host.dialog(home, ShareDialogFragment.class.getName());
                // The fragment exists before its Dialog is created, so both are checked before any
                // view is clicked.
                return dialog != null && dialog.getDialog() != null;
            }
        });
        return Host.dialog(home, ShareDialogFragment.class.getName());
    }

    @Test
    public void shareDialogHandsTheLinkToTheChosenApp() {
        FragmentActivity home = (FragmentActivity) startMain();
        String link = ShopServer.baseUrl() + "share/product?goods_id=4001";
        // With no such package installed, the click only shows a toast.
        shareDialog(home, link).getDialog().findViewById(R.id.share_whatsapp_btn).performClick();
        waitToast("Whatsapp is not installed");

        PackageInfo whatsapp = new PackageInfo();
        whatsapp.packageName = "com.whatsapp";
        // Registers a package of that name with the shadow package manager, so the second click
        // finds it.
        shadowOf(app.getPackageManager()).installPackage(whatsapp);
        shareDialog(home, link).getDialog().findViewById(R.id.share_whatsapp_btn).performClick();
        // Other started activities are drained and skipped; the first ACTION_SEND intent is kept.
        final Intent[] sent = new Intent[1];
        waitUntil("the link sent to the app", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Intent next = shadowOf(app).getNextStartedActivity();
                if (next != null && Intent.ACTION_SEND.equals(next.getAction())) {
                    sent[0] = next;
                }
                return sent[0] != null;
            }
        });
        assertEquals("com.whatsapp", sent[0].getPackage());
        assertEquals("text/plain", sent[0].getType());
        // The link already holds a query, so the app appends its event code with "&".
        assertTrue(sent[0].getStringExtra(Intent.EXTRA_TEXT).startsWith(link + "&event_code="));
    }
}
