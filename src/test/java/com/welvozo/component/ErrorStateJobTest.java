package com.welvozo.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.widget.TextView;

import com.welvozo.AppTest;
import com.welvozo.R;
import com.welvozo.activity.account.HistoryListActivity;
import com.welvozo.api.UISkipUtils;
import com.welvozo.view.xstate.CustomXStateController;

import java.util.concurrent.Callable;

import cn.velrovo.rxnet.request.BaseRequest;

import org.junit.Test;

import unnamed.ErrorView;

/**
 * A list that cannot load shows its error state (with the way to the Wi-Fi settings when
 * the device is offline) and loads again on retry; a list with nothing in it shows its empty state.
 */
public class ErrorStateJobTest extends AppTest {

    private void waitForState(final CustomXStateController state, final boolean error, final String text) {
        waitUntil("the list's state", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                TextView shown = error ? (TextView) state.getErrorView().findViewById(R.id.desc_tv)
                        : (TextView) state.getEmptyView().findViewById(R.id.no_data_tv);
                return shown.isShown() && shown.getText().toString().contains(text);
            }
        });
    }

    @Test
    public void failedListOffersRetryAndTheWifiSettings() {
        login();
        String shop = System.getProperty(BaseRequest.BACKEND_PROPERTY);
        ConnectivityManager network = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = network.getActiveNetworkInfo();
        try {
            // the shop cannot be reached although the device is online
            System.setProperty(BaseRequest.BACKEND_PROPERTY, "http://127.0.0.1:9/");
            UISkipUtils.openActivity(startMain(), HistoryListActivity.class);
            HistoryListActivity history = startNext(HistoryListActivity.class);
            CustomXStateController state = history.findViewById(R.id.xStateController);
            ErrorView error = state.getErrorView();
            waitForState(state, true, "");
            assertTrue(error.findViewById(R.id.refresh_tv).isShown());
            assertFalse(error.findViewById(R.id.check_network_tv).isShown());

            // offline: the retry fails again and offers the Wi-Fi settings
            shadowOf(network).setActiveNetworkInfo(null);
            error.findViewById(R.id.refresh_tv).performClick();
            waitForState(state, true, "No network connection");
            error.findViewById(R.id.check_network_tv).performClick();
            Intent settings = shadowOf(app).getNextStartedActivity();
            assertEquals(Settings.ACTION_WIFI_SETTINGS, settings.getAction());

            // back online: the retry loads the list, which is empty
            shadowOf(network).setActiveNetworkInfo(online);
            System.setProperty(BaseRequest.BACKEND_PROPERTY, shop);
            error.findViewById(R.id.refresh_tv).performClick();
            waitForState(state, false, "No browsing history");
            assertFalse(error.isShown());
        } finally {
            System.setProperty(BaseRequest.BACKEND_PROPERTY, shop);
        }
    }
}
