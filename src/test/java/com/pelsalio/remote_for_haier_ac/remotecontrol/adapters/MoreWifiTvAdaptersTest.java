package com.pelsalio.remote_for_haier_ac.remotecontrol.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.pelsalio.remote_for_haier_ac.common.ButtonKeyCode;
import com.pelsalio.remote_for_haier_ac.common.SharedPrefHelper;
import com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.panasonic.PanasonicAdapter;
import com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.panasonic.PanasonicClient;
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
import standin.SonyTvStandIn;
import standin.StandIn;
import standin.VestelTvStandIn;
import standin.VizioTvStandIn;

/**
 * The protocol rules beneath the Sony, Vizio, Vestel and Panasonic jobs (see WifiTvJobsTest for the jobs
 * themselves): the adapters against the stand-in TVs on 127.0.0.1, called as Controller calls them;
 * and the demo adapter, which talks to no TV.
 */
@RunWith(RobolectricTestRunner.class)
public class MoreWifiTvAdaptersTest {
    private static final String LOOPBACK = "127.0.0.1";

    /**
     * Filled by the adapter's progress updater from whatever thread reports, and drained by
     * connect with timeouts.
     */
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
    public void sonyAsksForThePinAgainAfterAWrongOne() throws Exception {
        SonyAdapter sony = new SonyAdapter(new SonyClient(events), events, prefs);
        try (SonyTvStandIn tv = new SonyTvStandIn(0)) {
            // The server's port is a free one, so the device address carries it after a colon.
            SSDPDevice device = new SSDPDevice(LOOPBACK + ":" + tv.port());
            // A wrong PIN ends the connection with false, not an error. The server records that it
            // showed the PIN and refused it.
            assertFalse(connect(sony, device, "0000"));
            assertEquals("pin shown", tv.received.poll(5, TimeUnit.SECONDS));
            assertEquals("pin refused", tv.received.poll(5, TimeUnit.SECONDS));
            // a mistyped PIN is not kept: the next connect asks again
            assertTrue(connect(sony, device, SonyTvStandIn.PIN));
            assertEquals("pin shown", tv.received.poll(5, TimeUnit.SECONDS));
            assertEquals("registered", tv.received.poll(5, TimeUnit.SECONDS));
        }
    }

    @Test
    public void vizioReusesItsTokenAndPairsAgainAfterA403() throws Exception {
        try (VizioTvStandIn tv = new VizioTvStandIn()) {
            assertTrue(connect(new VizioAdapter(new VizioClient(context, events, prefs), events, prefs),
                    new SSDPDevice(LOOPBACK), VizioTvStandIn.PIN));
            // assertReceived skips any other messages that come before the one named.
            assertReceived(tv, "paired");

            // a new session (as after a restart) connects with the saved token, without pairing
            tv.received.clear();
            // The new client and adapter share only the preferences with the first pair, so the
            // token must come from there.
            VizioAdapter vizio = new VizioAdapter(new VizioClient(context, events, prefs), events, prefs);
            assertTrue(connect(vizio, new SSDPDevice(LOOPBACK), null));
            assertEquals("token ok", tv.received.poll(5, TimeUnit.SECONDS));

            // the TV forgets the app: the next key gets 403, the token is dropped, pairing again
            tv.forgetPairings();
            vizio.sendKey(ButtonKeyCode.VOLUME_UP.getValue());
            // The disconnect is seen only after the main looper runs. This waits up to 50 rounds
            // of 100 ms, idling the looper each round.
            for (int i = 0; i < 50 && vizio.isConnected().getValue(); i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertFalse(vizio.isConnected().getValue());
            // The dropped token is stored as an empty string, so the next connect has to pair
            // again.
            assertEquals("", prefs.getValue("VIZIO_TOKEN", ""));
            assertTrue(connect(vizio, new SSDPDevice(LOOPBACK), VizioTvStandIn.PIN));
            assertReceived(tv, "pairing start");
        }
    }

    @Test
    public void vestelFindsItsApplicationPortInTheDescription() throws Exception {
        VestelAdapter vestel = new VestelAdapter(new VestelClient(events), events, prefs, new VestelKeyboardController());
        try (VestelTvStandIn tv = new VestelTvStandIn(0)) {
            assertTrue(connect(vestel, new SSDPDevice(LOOPBACK), null));
            // The first request is for the description, where the application port is found.
            assertEquals("dd.xml", tv.received.poll(5, TimeUnit.SECONDS));
            // the app port is a free one, not among the client's fallback ports
            vestel.sendKey(ButtonKeyCode.POWER.getValue());
            // The power key arrives as key 1012 on the port taken from the description.
            assertEquals("key 1012", tv.received.poll(5, TimeUnit.SECONDS));
        }
    }

    @Test
    public void vestelTriesItsPortsAgainOnTheNextTvWhoseUrlNamesNoPort() throws Exception {
        VestelAdapter vestel = new VestelAdapter(new VestelClient(events), events, prefs, new VestelKeyboardController());
        try (VestelTvStandIn tv = new VestelTvStandIn(0)) {
            assertTrue(connect(vestel, new SSDPDevice(LOOPBACK), null));
            vestel.sendKey(ButtonKeyCode.POWER.getValue());
            assertReceived(tv, "key 1012");
            Thread.sleep(500); // the answer pins the port
        }
        // The next TV's header gives no port (HTTP's 80, closed here); its remote is on the first
        // fallback port, which the client tries again since this is a new connection.
        try (VestelTvStandIn tv = new VestelTvStandIn(56791)) {
            tv.portlessApplicationUrl = true;
            assertTrue(connect(vestel, new SSDPDevice(LOOPBACK), null));
            vestel.sendKey(ButtonKeyCode.POWER.getValue());
            assertReceived(tv, "key 1012");
        }
    }

    @Test
    public void demoAdapterTakesAPinAndACancelAfterConnecting() {
        DemoAdapter demo = new DemoAdapter(events, prefs);
        // The value is asserted right after subscribing, so the demo adapter must emit it during
        // subscription.
        demo.connect(new SSDPDevice(LOOPBACK)).test().assertValue(true);
        demo.connectWithPin("1234");
        // Status changes are posted to the main looper, so it is idled before each check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(demo.isConnected().getValue());
        demo.cancelPairing();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(demo.isConnected().getValue());
    }

    @Test
    public void panasonicDropsAnUnmappedKeyAndLaunchesNetflix() throws Exception {
        // A remote's NETFLIX key launches the app (the shipped remotes, AC ones, have none).
        PanasonicAdapter panasonic = new PanasonicAdapter(new PanasonicClient(events, new OkHttpClient()), events, prefs);
        try (PanasonicTvStandIn tv = new PanasonicTvStandIn(false)) {
            assertTrue(connect(panasonic, new SSDPDevice(LOOPBACK), null));
            // The unmapped key sends nothing: the first message the server gets is the launch.
            panasonic.sendKey("KEYCODE_NOT_ON_A_VIERA");
            panasonic.sendKey(ButtonKeyCode.NETFLIX.getValue());
            assertEquals("launch 0010000200000001", tv.received.poll(5, TimeUnit.SECONDS));
        }
    }

    /** Connects as Controller does; with a pin, answers the TV's pairing request with it. */
    private boolean connect(RemoteControlAdapter adapter, SSDPDevice device, String pin) throws InterruptedException {
        // Cleared so that states left from an earlier connect cannot satisfy the pairing wait.
        states.clear();
        // Set before connect is called, so no early state is missed.
        adapter.setConnProgressUpdater(states::add);
        TestObserver<Boolean> result = adapter.connect(device).test();
        if (pin != null) {
            // Waits up to 10 s for each state until PAIRING. A timeout (null) or FAILED ends the
            // test.
            for (AdapterState state = null; state != AdapterState.PAIRING; ) {
                state = states.poll(10, TimeUnit.SECONDS);
                assertTrue("no pairing request", state != null && state != AdapterState.FAILED);
            }
            // The PIN is given only once the adapter has asked for it.
            adapter.connectWithPin(pin);
        }
        // Allows up to 15 s for the connection to end. Exactly one true value counts as connected.
        // Any other outcome, false or an error, counts as not connected.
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

    private static void assertReceived(StandIn tv, String expected) throws InterruptedException {
        // Each poll waits up to 5 s. Messages other than the expected one are consumed and
        // dropped, and the first timeout fails the test.
        for (String got = tv.received.poll(5, TimeUnit.SECONDS); got != null; got = tv.received.poll(5, TimeUnit.SECONDS)) {
            if (got.equals(expected)) {
                return;
            }
        }
        fail("the TV did not receive " + expected);
    }
}
