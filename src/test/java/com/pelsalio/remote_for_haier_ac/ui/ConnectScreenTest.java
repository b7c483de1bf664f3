/*
 * Drives the Connect screen through Robolectric, with each test starting from device control
 * through ConnectJobs and checking views, dialogs and the navigation destination. The TV and SSDP
 * announcer run on loopback. They are kept in fields so that tearDown can close them whether the
 * test passes or fails. The discovery test swaps ConnectFragment's SSDP provider through a
 * fragment lifecycle callback. That callback is registered before the screen opens, so the
 * replacement is already in place when the fragment attaches. The last-device test relies on a
 * pairing made earlier in the same test.
 */
package com.pelsalio.remote_for_haier_ac.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelsalio.remote_for_haier_ac.R;
import com.pelsalio.remote_for_haier_ac.service.discovery.SSDPDiscoveryProvider;
import com.pelsalio.remote_for_haier_ac.service.discovery.ssdp.SSDPClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.IOException;
import java.net.InetAddress;
import java.util.concurrent.TimeUnit;

import androidtv.AndroidTvStandIn;
import ssdp.SsdpTvStandIn;

/**
 * The Connect screen, reached from device control's connect header: the guide, a typed address,
 * the last connected device, a device found by discovery, and a connection nobody answers.
 */
@RunWith(RobolectricTestRunner.class)
public class ConnectScreenTest {
    /**
     * Set only by tests that need a TV and null otherwise, which is why tearDown checks it before
     * closing.
     */
    private AndroidTvStandIn tv;
    private SsdpTvStandIn announcer;

    @After
    public void tearDown() throws Exception {
        // Peers are closed before ConnectJobs.close runs, each only if this test created it.
        if (tv != null) tv.close();
        if (announcer != null) announcer.close();
        ConnectJobs.close();
    }

    @Test
    public void guideShowsRemoteInstructionsAndTypedNonIpConnectsNothing() throws Exception {
        ConnectJobs app = ConnectJobs.toDeviceControl();
        app.openConnectScreen();

        // The guide is read through ShadowDialog.getLatestDialog, so it must be the most recently
        // shown dialog. Its confirm button is clicked before the manual entry opens another
        // dialog.
        app.click(R.id.btn_connection_guide);
        Dialog guide = ShadowDialog.getLatestDialog();
        assertEquals("Connect your TV", ((TextView) guide.findViewById(R.id.connection_instructions_title)).getText().toString());
        assertTrue(((TextView) guide.findViewById(R.id.connection_instructions_info)).getText().toString()
                .startsWith("Turn on the TV and connect it to the same Wi-Fi network"));
        guide.findViewById(R.id.confirm_button).performClick();

        Dialog typed = app.addManually("192.168.1.300");
        assertTrue(typed.isShowing());
        assertEquals(app.activity.getString(R.string.enter_valid_ip),
                String.valueOf(((EditText) typed.findViewById(R.id.row_manually_input_edit_text)).getError()));
        assertNull(app.progressMessage());
        assertTrue(app.at(R.id.connectFragment));
    }

    /**
     * Every adapter of the chain fails on an address with no route (the broadcast address, which
     * no machine routes a connection to), then finds nothing on 127.0.0.1: each attempt ends with
     * the failure, so the second connect is taken.
     */
    @Test
    public void nothingListeningGivesTheFailureMessage() throws Exception {
        ConnectJobs app = ConnectJobs.toDeviceControl();
        app.openConnectScreen();
        // Both addresses are tried on the same Connect screen. Checking the destination after each
        // failure shows the screen is still usable for the next attempt.
        for (String ip : new String[]{"255.255.255.255", "127.0.0.1"}) {
            app.addManually(ip);
            app.attemptEndsWithTheFailure();
            assertTrue(app.at(R.id.connectFragment));
        }
    }

    /** The provider's own seam: whatever address the phone has, searches go out from loopback. */
    static class LoopbackSsdpDiscoveryProvider extends SSDPDiscoveryProvider {
        @Override
        protected SSDPClient createSocket(InetAddress source) throws IOException {
            return super.createSocket(InetAddress.getLoopbackAddress());
        }
    }

    @Test
    public void deviceAnnouncedThroughDiscoveryAppearsInTheList() throws Exception {
        announcer = new SsdpTvStandIn("Stand-in TV");
        // Robolectric's Wi-Fi reports no address (0), which leaves SSDP off; here it reports loopback.
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setInetAddress(InetAddress.getLoopbackAddress());
        // Set on the application's WifiManager before the activity is launched, so the app reads
        // loopback when it starts discovery.
        shadowOf((WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE))
                .setConnectionInfo(info);
        ConnectJobs app = ConnectJobs.toDeviceControl();
        ((FragmentActivity) app.activity).getSupportFragmentManager().registerFragmentLifecycleCallbacks(
                new FragmentManager.FragmentLifecycleCallbacks() {
                    @Override
                    public void onFragmentAttached(@NonNull FragmentManager fm, @NonNull Fragment f, @NonNull Context context) {
                        // Runs on attach, before the fragment creates its views, so the field is
                        // replaced before discovery uses it. The true flag passed at registration
                        // also covers fragments nested in other fragments.
                        if (f instanceof ConnectFragment) {
                            ((ConnectFragment) f).ssdpDiscoveryProvider = new LoopbackSsdpDiscoveryProvider();
                        }
                    }
                }, true);
        app.openConnectScreen();

        RecyclerView list = app.activity.findViewById(R.id.device_list);
        // Waits for a first row, which must then carry the announced name and the loopback host
        // while the no-device text is hidden.
        app.await(() -> list.getChildCount() > 0);
        View row = list.getChildAt(0);
        assertEquals("Stand-in TV", ((TextView) row.findViewById(R.id.device_friendly_name)).getText().toString());
        assertEquals("127.0.0.1", ((TextView) row.findViewById(R.id.device_host)).getText().toString());
        assertEquals(View.GONE, app.activity.findViewById(R.id.txt_no_device_found).getVisibility());
        // The announcer's searches queue must yield an entry within one second, showing that the
        // app's search reached it.
        assertNotNull(announcer.searches.poll(1, TimeUnit.SECONDS));
    }

    @Test
    public void lastConnectedDeviceAppearsAndConnectsWithoutPairingAgain() throws Exception {
        tv = new AndroidTvStandIn(true);
        ConnectJobs app = ConnectJobs.toDeviceControl();
        // After pairing, tapping the header leaves the app not connected, as the assertion checks,
        // so the later connection can only come from the last-device row.
        app.toPairingScreen();
        app.enterShownCode(tv);
        app.click(R.id.btn_header_connect);
        assertFalse(app.connected());

        app.openConnectScreen();
        assertEquals("127.0.0.1", ((TextView) app.activity.findViewById(R.id.last_device_host)).getText().toString());
        app.click(R.id.last_device_container);
        app.await(() -> app.at(R.id.deviceControlFragment) && app.connected());
        // An empty codes queue at the end means the TV issued no new pairing code when connecting
        // from the last-device row.
        assertTrue(tv.codes.isEmpty());
    }
}
