package com.pelsalio.remote_for_haier_ac.remotecontrol.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.util.Pair;

import com.pelsalio.remote_for_haier_ac.common.ButtonKeyCode;
import com.pelsalio.remote_for_haier_ac.common.SharedPrefHelper;
import com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.panasonic.PanasonicAdapter;
import com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.panasonic.PanasonicClient;
import com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.philips.PhilipsAdapter;
import com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.philips.PhilipsClient;
import com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.roku.RokuAdapter;
import com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.roku.RokuKeyboardController;
import com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.sharp.SharpAdapter;
import com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.skyq.SkyQAdapter;
import com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.sony.SonyAdapter;
import com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.sony.SonyClient;
import com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.vestel.VestelAdapter;
import com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.vestel.VestelClient;
import com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.vestel.VestelKeyboardController;
import com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.vizio.VizioAdapter;
import com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.vizio.VizioClient;
import com.pelsalio.remote_for_haier_ac.service.EventsService;
import com.pelsalio.remote_for_haier_ac.service.discovery.ssdp.SSDPDevice;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import io.reactivex.observers.TestObserver;
import okhttp3.OkHttpClient;
import standin.PanasonicTvStandIn;
import standin.PhilipsTvStandIn;
import standin.RokuTvStandIn;
import standin.SharpTvStandIn;
import standin.SkyQStandIn;
import standin.SonyTvStandIn;
import standin.StandIn;
import standin.VestelTvStandIn;
import standin.VizioTvStandIn;

/**
 * The Wi-Fi TV adapters against the stand-in TVs on 127.0.0.1, called as Controller calls them:
 * connect (answering a PIN request with connectWithPin), sendKey, sendKeyboardKey, getApps.
 */
@RunWith(RobolectricTestRunner.class)
public class MoreWifiTvAdaptersTest {
    private static final String LOOPBACK = "127.0.0.1";

    private final BlockingQueue<AdapterState> states = new LinkedBlockingQueue<>();
    private Context context;
    private EventsService events;
    private SharedPrefHelper prefs;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        events = new EventsService(context);
        prefs = new SharedPrefHelper(context);
    }

    @Test
    public void rokuConnectsAndTakesKeysTextAndAppLaunches() throws Exception {
        RokuAdapter roku = new RokuAdapter(events, prefs, new RokuKeyboardController());
        try (RokuTvStandIn tv = new RokuTvStandIn()) {
            assertTrue(connect(roku, new SSDPDevice(LOOPBACK), null));
            roku.sendKey(ButtonKeyCode.HOME.getValue());
            assertEquals("keypress Home", tv.received.poll(5, TimeUnit.SECONDS));
            roku.sendKeyboardKey("Lit_%20");
            assertEquals("keypress Lit_%20", tv.received.poll(5, TimeUnit.SECONDS));
            Pair<String, String> netflix = awaitApps(roku, 2).get(0);
            assertEquals("Netflix", netflix.first);
            roku.sendKey(netflix.second);
            assertEquals("launch 12", tv.received.poll(5, TimeUnit.SECONDS));
            assertEquals(RokuTvStandIn.MAC, roku.getMacAddress());
        }
        assertFalse(connect(roku, new SSDPDevice(LOOPBACK), null));
    }

    @Test
    public void sonyAsksForPinOnceThenKeysGoOutAsTheTvsIrccCodes() throws Exception {
        SonyAdapter sony = new SonyAdapter(new SonyClient(events), events, prefs);
        try (SonyTvStandIn tv = new SonyTvStandIn(0)) {
            SSDPDevice device = new SSDPDevice(LOOPBACK + ":" + tv.port());
            assertFalse(connect(sony, device, "0000"));
            assertEquals("pin shown", tv.received.poll(5, TimeUnit.SECONDS));
            assertEquals("pin refused", tv.received.poll(5, TimeUnit.SECONDS));
            // a mistyped PIN is not kept: the next connect asks again
            assertTrue(connect(sony, device, SonyTvStandIn.PIN));
            assertEquals("pin shown", tv.received.poll(5, TimeUnit.SECONDS));
            assertEquals("registered", tv.received.poll(5, TimeUnit.SECONDS));

            sony.disconnect();
            assertTrue(connect(sony, device, null));
            assertEquals("registered", tv.received.poll(5, TimeUnit.SECONDS));
            Thread.sleep(500); // the controller-info table arrives after connecting
            sony.sendKey(ButtonKeyCode.HOME.getValue());
            assertEquals("ircc " + SonyTvStandIn.HOME, tv.received.poll(5, TimeUnit.SECONDS));
            sony.sendKey(ButtonKeyCode.MEDIA_PLAY.getValue());
            assertEquals("ircc AAAAAgAAAJcAAAAaAw==", tv.received.poll(5, TimeUnit.SECONDS));
        }
    }

    @Test
    public void vizioPairsReusesItsTokenAndPairsAgainAfterA403() throws Exception {
        try (VizioTvStandIn tv = new VizioTvStandIn()) {
            VizioAdapter vizio = new VizioAdapter(new VizioClient(context, events, prefs), events, prefs);
            assertTrue(connect(vizio, new SSDPDevice(LOOPBACK), VizioTvStandIn.PIN));
            assertReceived(tv, "paired");
            vizio.sendKey(ButtonKeyCode.VOLUME_UP.getValue());
            assertReceived(tv, "key 5 1 KEYPRESS");
            List<Pair<String, String>> apps = vizio.getApps();
            assertTrue(apps.contains(Pair.create("Netflix", "Netflix")));
            vizio.sendKey("Netflix");
            assertReceived(tv, "launch 3 1");

            // a new session (as after a restart) connects with the saved token, without pairing
            tv.received.clear();
            vizio = new VizioAdapter(new VizioClient(context, events, prefs), events, prefs);
            assertTrue(connect(vizio, new SSDPDevice(LOOPBACK), null));
            assertEquals("token ok", tv.received.poll(5, TimeUnit.SECONDS));

            // the TV forgets the app: the next key gets 403, the token is dropped, pairing again
            tv.forgetPairings();
            vizio.sendKey(ButtonKeyCode.VOLUME_UP.getValue());
            for (int i = 0; i < 50 && vizio.isConnected().getValue(); i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertFalse(vizio.isConnected().getValue());
            assertEquals("", prefs.getValue("VIZIO_TOKEN", ""));
            assertTrue(connect(vizio, new SSDPDevice(LOOPBACK), VizioTvStandIn.PIN));
            assertReceived(tv, "pairing start");
        }
    }

    @Test
    public void vestelFindsItsPortInTheDescriptionAndTakesKeysTextAndNetflix() throws Exception {
        VestelAdapter vestel = new VestelAdapter(new VestelClient(events), events, prefs, new VestelKeyboardController());
        try (VestelTvStandIn tv = new VestelTvStandIn(0)) {
            assertTrue(connect(vestel, new SSDPDevice(LOOPBACK), null));
            assertEquals("dd.xml", tv.received.poll(5, TimeUnit.SECONDS));
            // the app port is a free one, not among the client's fallback ports
            vestel.sendKey(ButtonKeyCode.POWER.getValue());
            assertEquals("key 1012", tv.received.poll(5, TimeUnit.SECONDS));
            vestel.sendKeyboardKey("a");
            assertEquals("keyboard 97", tv.received.poll(5, TimeUnit.SECONDS));
            vestel.sendKey(vestel.getApps().get(0).second);
            assertEquals("launch Netflix", tv.received.poll(5, TimeUnit.SECONDS));
        }
    }

    @Test
    public void philipsPairsWithPinThenTakesKeysAndLaunchesItsApps() throws Exception {
        PhilipsAdapter philips = new PhilipsAdapter(new PhilipsClient(context, events, prefs), events, prefs);
        try (PhilipsTvStandIn tv = new PhilipsTvStandIn(true)) {
            assertTrue(connect(philips, new SSDPDevice(LOOPBACK), PhilipsTvStandIn.PIN));
            assertEquals("pairing request", tv.received.poll(5, TimeUnit.SECONDS));
            assertEquals("paired", tv.received.poll(5, TimeUnit.SECONDS));
            philips.sendKey(ButtonKeyCode.VOLUME_UP.getValue());
            assertEquals("key VolumeUp", tv.received.poll(5, TimeUnit.SECONDS));
            assertTrue(philips.getApps().contains(Pair.create("Netflix", "Netflix")));
            philips.sendKey("Netflix");
            assertEquals("launch com.netflix.ninja", tv.received.poll(5, TimeUnit.SECONDS));
        }
    }

    @Test
    public void panasonicPairsWithPinThenTakesKeysAndAppLaunchesButNoUnmappedKey() throws Exception {
        PanasonicAdapter panasonic = new PanasonicAdapter(new PanasonicClient(events, new OkHttpClient()), events, prefs);
        try (PanasonicTvStandIn tv = new PanasonicTvStandIn(true)) {
            assertTrue(connect(panasonic, new SSDPDevice(LOOPBACK), PanasonicTvStandIn.PIN));
            assertEquals("pin shown", tv.received.poll(5, TimeUnit.SECONDS));
            assertEquals("paired", tv.received.poll(5, TimeUnit.SECONDS));
            panasonic.sendKey("KEYCODE_NOT_ON_A_VIERA");
            panasonic.sendKey(ButtonKeyCode.VOLUME_UP.getValue());
            assertEquals("key NRC_VOLUP-ONOFF", tv.received.poll(5, TimeUnit.SECONDS));
            panasonic.sendKey(ButtonKeyCode.NETFLIX.getValue());
            assertEquals("launch 0010000200000001", tv.received.poll(5, TimeUnit.SECONDS));
        }
    }

    @Test
    public void sharpConnectsAfterTheProbeAndTakesCommandLines() throws Exception {
        SharpAdapter sharp = new SharpAdapter(events, prefs);
        assertFalse(connect(sharp, new SSDPDevice(LOOPBACK), null));
        try (SharpTvStandIn tv = new SharpTvStandIn()) {
            assertTrue(connect(sharp, new SSDPDevice(LOOPBACK), null));
            sharp.sendKey(ButtonKeyCode.VOLUME_UP.getValue());
            assertEquals("RCKY33", tv.received.poll(5, TimeUnit.SECONDS));
        }
    }

    @Test
    public void skyQConnectsOnlyToABoxThenFetchesItsAppsAndTakesKeys() throws Exception {
        SkyQAdapter skyQ = new SkyQAdapter(events, prefs);
        assertFalse(connect(skyQ, new SSDPDevice(LOOPBACK), null));
        try (SkyQStandIn box = new SkyQStandIn(SkyQAdapter.MAIN_PORT)) {
            assertTrue(connect(skyQ, new SSDPDevice(LOOPBACK), null));
            Thread.sleep(200); // both port scans have ended
            assertEquals(AdapterState.CONNECTED, states.poll());
            assertNull(states.poll());
            assertEquals(List.of(Pair.create("Netflix", "com.bskyb.netflix"), Pair.create("YouTube", "com.bskyb.youtube")),
                    awaitApps(skyQ, 2));
            skyQ.sendKey(ButtonKeyCode.ENTER.getValue());
            assertEquals("key 1", box.received.poll(5, TimeUnit.SECONDS));
            skyQ.sendKey(ButtonKeyCode.CHANNEL_DOWN.getValue());
            assertEquals("key 7", box.received.poll(5, TimeUnit.SECONDS));
        }
    }

    /** Connects as Controller does; with a pin, answers the TV's pairing request with it. */
    private boolean connect(RemoteControlAdapter adapter, SSDPDevice device, String pin) throws InterruptedException {
        states.clear();
        adapter.setConnProgressUpdater(states::add);
        TestObserver<Boolean> result = adapter.connect(device).test();
        if (pin != null) {
            for (AdapterState state = null; state != AdapterState.PAIRING; ) {
                state = states.poll(10, TimeUnit.SECONDS);
                assertTrue("no pairing request", state != null && state != AdapterState.FAILED);
            }
            adapter.connectWithPin(pin);
        }
        assertTrue(result.awaitTerminalEvent(15, TimeUnit.SECONDS));
        boolean connected = result.values().equals(List.of(true));
        // the adapter posts its status after emitting the result
        for (int i = 0; i < 50 && adapter.isConnected.getValue() != connected; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(connected, adapter.isConnected().getValue());
        return connected;
    }

    private static List<Pair<String, String>> awaitApps(RemoteControlAdapter adapter, int count) throws InterruptedException {
        for (int i = 0; i < 50 && adapter.getApps().size() < count; i++) {
            Thread.sleep(100);
        }
        return adapter.getApps();
    }

    private static void assertReceived(StandIn tv, String expected) throws InterruptedException {
        for (String got = tv.received.poll(5, TimeUnit.SECONDS); got != null; got = tv.received.poll(5, TimeUnit.SECONDS)) {
            if (got.equals(expected)) {
                return;
            }
        }
        fail("the TV did not receive " + expected);
    }
}
