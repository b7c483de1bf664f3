package com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.androidtv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.pelsalio.remote_for_haier_ac.common.SharedPrefHelper;
import com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.androidtv.client.AndroidtvClient;
import com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.androidtv.client.AndroidtvClient_MembersInjector;
import com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.androidtv.client.IConnectionProcedureListener;
import com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.androidtv.client.PairingClient;
import com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.androidtv.client.v1.AndroidtvClientV1;
import com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.androidtv.client.v2.AndroidtvClientV2;
import com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.androidtv.ssl.AtvSSLSocket;
import com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.androidtv.ssl.KeyStoreManager;
import com.pelsalio.remote_for_haier_ac.service.EventsService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.security.Security;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import androidtv.AndroidTvStandIn;

/**
 * Connects to the stand-in TV the way AndroidtvAdapter drives its client: the TV refuses the
 * unpaired certificate, the user types the code the TV shows, and after pairing the control
 * connection is configured and takes keys.
 */
@RunWith(RobolectricTestRunner.class)
public class AndroidtvPairingTest {
    private final BlockingQueue<String> states = new LinkedBlockingQueue<>();
    private AndroidTvStandIn tv;
    private AndroidtvClient client;

    @Before
    public void useAndroidTlsSockets() {
        Security.removeProvider("AndroidTls");
        Security.insertProviderAt(new AndroidTlsProvider(), 1);
    }

    @After
    public void tearDown() throws Exception {
        if (client != null) client.disconnect(false);
        if (tv != null) tv.close();
        Security.removeProvider("AndroidTls");
    }

    /**
     * Built as the app's component builds it: the control and the pairing socket each get their
     * own KeyStoreManager.
     */
    private void connect(boolean v2) throws Exception {
        tv = new AndroidTvStandIn(v2);
        Context context = RuntimeEnvironment.getApplication();
        SharedPrefHelper prefs = new SharedPrefHelper(context);
        EventsService events = new EventsService(context);
        AtvSSLSocket socket = new AtvSSLSocket(new KeyStoreManager(context));
        client = v2 ? new AndroidtvClientV2(socket, events, prefs) : new AndroidtvClientV1(socket, events, prefs);
        AndroidtvClient_MembersInjector.injectPairingClient(client,
                new PairingClient(new AtvSSLSocket(new KeyStoreManager(context))));
        AndroidtvDevice device = new AndroidtvDevice();
        device.setClient(client);
        client.setCliConnProcedureListener(new IConnectionProcedureListener() {
            public void onSubscribeAdapter() {
                states.add("SUBSCRIBING");
            }

            public void onPairingRequest() {
                states.add("PAIRING");
            }

            public void doDeviceConfiguration() {
                device.doInternalConfigure();
            }

            public void onConnected() {
                states.add(device.isConfigured() ? "CONNECTED" : "NOT CONFIGURED");
            }

            public void onFailure(String errMsg, boolean isFatalFailure) {
                states.add("FAILED");
            }
        });
        client.setHost("127.0.0.1");
        client.init();
        new Thread(() -> client.connect("127.0.0.1")).start();
        await("PAIRING");
    }

    /**
     * Runs the main looper (the pairing client's callbacks live there) until the state comes.
     */
    private void await(String expected) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            String state = states.poll(50, TimeUnit.MILLISECONDS);
            if (expected.equals(state)) return;
            if (state != null && !"SUBSCRIBING".equals(state)) fail("expected " + expected + " but got " + state);
        }
        fail("timed out waiting for " + expected);
    }

    private String shownCode() throws InterruptedException {
        return tv.codes.poll(10, TimeUnit.SECONDS);
    }

    @Test
    public void v2PairsWithShownCodeThenVolumeUpArrivesAsKeyInject() throws Exception {
        connect(true);
        client.continuePairing(shownCode());
        await("CONNECTED");
        client.sendKeyEvent("KEYCODE_VOLUME_UP");
        assertEquals("key 24 SHORT", tv.received.poll(10, TimeUnit.SECONDS));
    }

    @Test
    public void v2WrongCodeFailsPairing() throws Exception {
        connect(true);
        String code = shownCode();
        client.continuePairing(code.substring(0, 5) + (code.charAt(5) == '0' ? '1' : '0'));
        await("FAILED");
        assertNull(tv.received.poll(200, TimeUnit.MILLISECONDS));
    }

    @Test
    public void v1PairsWithShownCodeThenKeyPressArrivesAsDownAndUp() throws Exception {
        connect(false);
        client.continuePairing(shownCode());
        await("CONNECTED");
        client.sendKeyEvent("KEYCODE_DPAD_UP");
        assertEquals("key 19 0", tv.received.poll(10, TimeUnit.SECONDS));
        assertEquals("key 19 1", tv.received.poll(10, TimeUnit.SECONDS));
    }
}
