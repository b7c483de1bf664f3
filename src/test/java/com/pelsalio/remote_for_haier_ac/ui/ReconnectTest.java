package com.pelsalio.remote_for_haier_ac.ui;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.widget.TextView;

import com.pelsalio.remote_for_haier_ac.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.TimeUnit;

import androidtv.AndroidTvStandIn;

/**
 * Wi-Fi lost while connected to a TV: the app offers to reconnect and, with Wi-Fi back, the
 * Reconnect screen connects to the same TV and returns to device control.
 */
@RunWith(RobolectricTestRunner.class)
public class ReconnectTest {
    private AndroidTvStandIn tv;

    @After
    public void tearDown() throws Exception {
        if (tv != null) tv.close();
        ConnectJobs.close();
    }

    /**
     * CONNECTIVITY_ACTION is sent after the toggle and the looper idled, so registered receivers
     * run with the new Wi-Fi state.
     */
    private static void setWifi(ConnectJobs app, boolean on) {
        ((WifiManager) app.activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(on);
        app.activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        app.idle();
    }

    private static Dialog reconnectDialog() {
        // The reconnect dialog is the showing one that holds a btn_confirm view. The method
        // returns null while none is shown, which the await polls.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(R.id.btn_confirm) != null) return dialog;
        }
        return null;
    }

    @Test
    public void wifiLostAndBackReconnectsToTheSameTv() throws Exception {
        tv = new AndroidTvStandIn(true);
        ConnectJobs app = ConnectJobs.toDeviceControl();
        app.toPairingScreen();
        app.enterShownCode(tv);

        // Wi-Fi goes, and with it the sessions to the TV.
        setWifi(app, false);
        tv.dropConnections();
        app.await(() -> reconnectDialog() != null);

        setWifi(app, true);
        // Wi-Fi is back on before confirming, so the reconnect is attempted with a network.
        reconnectDialog().findViewById(R.id.btn_confirm).performClick();
        app.idle();
        assertEquals("127.0.0.1", ((TextView) app.activity.findViewById(R.id.device_ip)).getText().toString());
        app.await(() -> app.at(R.id.deviceControlFragment) && app.connected());
        assertEquals(0, tv.codes.size());
        app.pressRemoteAndTouchpadKeys();
        assertEquals("key 26 SHORT", tv.received.poll(10, TimeUnit.SECONDS));
    }
}
