/*
 * Runs FiretvAdapter, LgAdapter, SamsungAdapter and MqttAdapter against local TV servers on
 * 127.0.0.1. It checks what each keeps for reconnecting (the allowed key, the client key, the
 * token) and how keys reach the TV. The connect helper only subscribes and records progress
 * states. await then polls a condition while advancing the main looper's clock, so network threads
 * and posted status updates both get to run. The context, events, preferences and states are
 * fields, so JUnit creates them anew for each test.
 */
package com.pelsalio.remote_for_haier_ac.remotecontrol.adapters;

import static com.pelsalio.remote_for_haier_ac.common.ButtonKeyCode.DPAD_UP;
import static com.pelsalio.remote_for_haier_ac.common.ButtonKeyCode.KEYCODE_1;
import static com.pelsalio.remote_for_haier_ac.common.ButtonKeyCode.NETFLIX;
import static com.pelsalio.remote_for_haier_ac.common.ButtonKeyCode.TV;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.pelsalio.remote_for_haier_ac.common.SharedPrefHelper;
import com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.firetv.FiretvAdapter;
import com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.firetv.FiretvClient;
import com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.firetv.FiretvKeyboardController;
import com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.lg.LgAdapter;
import com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.lg.LgClient;
import com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.lg.LgKeyboardController;
import com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.mqtttv.MqttAdapter;
import com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.mqtttv.MqttCustomClient;
import com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.mqtttv.MqttKeyboardController;
import com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.samsung.SamsungAdapter;
import com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.samsung.SamsungClient;
import com.pelsalio.remote_for_haier_ac.service.EventsService;
import com.pelsalio.remote_for_haier_ac.service.discovery.ssdp.SSDPDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import io.reactivex.observers.TestObserver;
import standin.FireTvStandIn;
import standin.LgTvStandIn;
import standin.MqttTvStandIn;
import standin.SamsungTvStandIn;

/**
 * The protocol rules beneath the Fire TV, LG, Samsung and MQTT TV jobs (see WifiTvJobsTest for the
 * jobs themselves), through each adapter as Controller drives it, against its stand-in TV.
 */
@RunWith(RobolectricTestRunner.class)
public class WifiTvAdaptersTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final EventsService events = new EventsService(context);
    private final SharedPrefHelper prefs = new SharedPrefHelper(context);
    /**
     * Copy-on-write because states may be added from other threads while await reads the list on
     * the test thread.
     */
    private final List<AdapterState> states = new CopyOnWriteArrayList<>();

    /**
     * Returns at once. Callers then wait on the returned observer or on states.
     */
    private TestObserver<Boolean> connect(RemoteControlAdapter adapter, SSDPDevice device) {
        states.clear();
        adapter.setConnProgressUpdater(states::add);
        return adapter.connect(device).test();
    }

    private FiretvAdapter fireTv() {
        return new FiretvAdapter(new FiretvClient(context, events, prefs), events, prefs, new FiretvKeyboardController());
    }

    @Test
    public void fireTvWaitsForDebuggingToBeAllowedThenReusesTheStoredKey() throws Exception {
        // The configure dialog shows until the user ticks "do not show again".
        assertTrue(fireTv().isDisplayAdapterConfigureDialog());
        prefs.setFlag("SHOW_CONFIGURE_CHECKBOX", true);
        assertFalse(fireTv().isDisplayAdapterConfigureDialog());
        try (FireTvStandIn tv = new FireTvStandIn().start()) {
            // With debugging not allowed yet, the server shows its auth prompt and holds the
            // connection open.
            tv.allowDebugging = false;
            FiretvAdapter adapter = fireTv();
            TestObserver<Boolean> connected = connect(adapter, new SSDPDevice("127.0.0.1"));
            await(() -> states.contains(AdapterState.ENABLE_DEBUG) && tv.received.contains("auth prompt"));
            // No result yet: the connection waits instead of failing while debugging is not
            // allowed.
            assertTrue(connected.values().isEmpty());
            tv.allowDebugging();
            awaitConnected(adapter, connected);

            // The key the user allowed is stored, so the next connection is let in without asking.
            adapter.disconnect();
            // Refusing new keys again shows that the second connection gets in on the stored key
            // alone.
            tv.allowDebugging = false;
            TestObserver<Boolean> again = connect(fireTv(), new SSDPDevice("127.0.0.1"));
            await(() -> again.values().contains(true));
            // Counted over both connections, the prompt was shown only once.
            assertEquals(1, tv.received.stream().filter("auth prompt"::equals).count());
            assertTrue(tv.received.contains("auth signature accepted"));
        }
    }

    @Test
    public void fireTvSendsRawInputEventsWhenGeteventNamesADevice() throws Exception {
        try (FireTvStandIn tv = new FireTvStandIn().start()) {
            // Naming an input device makes the server report it, which switches key sending to raw
            // input events.
            tv.inputDevice = "/dev/input/event3";
            FiretvAdapter adapter = fireTv();
            TestObserver<Boolean> connected = connect(adapter, new SSDPDevice("127.0.0.1"));
            awaitConnected(adapter, connected);
            // The key is sent only after IS_DEVICE_FIRETV_CONFIGURED is stored, so it takes the
            // configured, raw-event path.
            await(() -> prefs.isFlagEnabled("IS_DEVICE_FIRETV_CONFIGURED", false));
            adapter.sendKey(DPAD_UP.getValue());
            // sendevent takes a device, type, code and value: type 1, code 103, value 1, then a 0
            // 0 0 event, then value 0. containsAll checks only that each is present, not the
            // order.
            await(() -> tv.received.containsAll(List.of("sendevent /dev/input/event3 1 103 1",
                    "sendevent /dev/input/event3 0 0 0", "sendevent /dev/input/event3 1 103 0")));
        }
    }

    private LgAdapter lg() {
        return new LgAdapter(new LgClient(context, events, prefs), events, prefs, new LgKeyboardController());
    }

    @Test
    public void lgRegistersAgainWithTheStoredClientKeyWithoutAPin() throws Exception {
        try (LgTvStandIn tv = new LgTvStandIn().start()) {
            LgAdapter adapter = lg();
            TestObserver<Boolean> connected = connect(adapter, new SSDPDevice("127.0.0.1"));
            await(() -> states.contains(AdapterState.PAIRING));
            // tv.pin is the code the server expects, given only after PAIRING has been reported.
            adapter.connectWithPin(tv.pin);
            awaitConnected(adapter, connected);
            // A channel digit (no page of the shipped remotes offers one) goes out as its word.
            adapter.sendKey(KEYCODE_1.getValue());
            await(() -> tv.received.contains("ssap://tv/openChannel {\"channelNumber\":\"ONE\"}"));
            adapter.disconnect();
            TestObserver<Boolean> again = connect(lg(), new SSDPDevice("127.0.0.1"));
            await(() -> again.values().contains(true));
            // connect cleared states, so this covers only the second connection.
            assertFalse(states.contains(AdapterState.PAIRING));
            assertTrue(tv.received.contains("register client-key"));
        }
    }

    private SamsungAdapter samsung() {
        return new SamsungAdapter(new SamsungClient(events, prefs), events, prefs);
    }

    @Test
    public void samsungFallsBackToTheTokenChannelAndReconnectsWithTheToken() throws Exception {
        try (SamsungTvStandIn tv = new SamsungTvStandIn().start()) {
            // The server accepts only token connections, so the adapter must fall back to the
            // token channel to connect at all.
            tv.tokenOnly = true;
            SamsungAdapter adapter = samsung();
            TestObserver<Boolean> connected = connect(adapter, new SSDPDevice("127.0.0.1"));
            awaitConnected(adapter, connected);
            // The token stored under SAMSUNG_TOKEN is one the server issued.
            assertTrue(tv.tokens.contains(prefs.getValue("SAMSUNG_TOKEN", "")));
            // A remote's NETFLIX key launches the app (the shipped remotes, AC ones, have none).
            adapter.sendKey(NETFLIX.getValue());
            await(() -> tv.received.contains("launch 3201907018807"));

            // A TV that no longer lets new remotes in still takes the one holding its token.
            adapter.disconnect();
            // With accept false, new remotes are turned away, yet the saved token still connects.
            tv.accept = false;
            TestObserver<Boolean> again = connect(samsung(), new SSDPDevice("127.0.0.1"));
            await(() -> again.values().contains(true));
            // Clearing the token leaves the next adapter with nothing the server accepts.
            prefs.setValue("SAMSUNG_TOKEN", "");
            TestObserver<Boolean> refused = connect(samsung(), new SSDPDevice("127.0.0.1"));
            await(() -> !refused.values().isEmpty());
            // The refusal arrives as a false value, not as an error.
            assertEquals(List.of(false), refused.values());
        }
    }

    @Test
    public void mqttTvFoundThroughDiscoveryChangesSourceOnTheTvKey() throws Exception {
        try (MqttTvStandIn tv = new MqttTvStandIn(0, false).start()) {
            MqttAdapter adapter = new MqttAdapter(new MqttCustomClient(context, events, prefs), events, prefs, new MqttKeyboardController());
            SSDPDevice device = new SSDPDevice("127.0.0.1");
            // The server is on a free port rather than the default, so the adapter must take its
            // address from locationXML.
            device.locationXML = tv.locationXML();
            TestObserver<Boolean> connected = connect(adapter, device);
            awaitConnected(adapter, connected);
            await(() -> adapter.getApps().size() == 2); // its lists (sources, apps) are in
            adapter.sendKey(TV.getValue());
            // The TV key becomes a changesource message for source 1, named TV.
            await(() -> tv.received.contains("changesource {\"sourceid\": \"1\", \"sourcename\": \"TV\"}"));
        }
    }

    @Test
    public void mqttTvFallsBackToTlsAndRefusesAWrongCode() throws Exception {
        try (MqttTvStandIn tv = new MqttTvStandIn(MqttTvStandIn.DEFAULT_PORT, true).start()) {
            // Added by IP: the default port, plain first, then TLS, where the TV asks for its code.
            MqttAdapter adapter = new MqttAdapter(new MqttCustomClient(context, events, prefs), events, prefs, new MqttKeyboardController());
            TestObserver<Boolean> refused = connect(adapter, new SSDPDevice("127.0.0.1"));
            await(() -> states.contains(AdapterState.PAIRING));
            // 0000 is not the server's code, so pairing is refused.
            adapter.connectWithPin("0000");
            await(() -> !refused.errors().isEmpty());
            // Here the refusal is an error with the message cannot_start_pairing, unlike the false
            // value the other refusals in these tests give.
            refused.assertError(e -> "cannot_start_pairing".equals(e.getMessage()));
        }
    }

    /** Connected as the key senders see it: the result is in and the posted status applied. */
    private static void awaitConnected(RemoteControlAdapter adapter, TestObserver<Boolean> result)
            throws InterruptedException {
        // Both halves are needed, because the result can arrive before the status is posted on the
        // main looper.
        await(() -> result.values().contains(true) && Boolean.TRUE.equals(adapter.isConnected.getValue()));
    }

    /** Lets the network threads work while the main looper's clock runs, up to 15 s. */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        // 1500 rounds of 10 ms give the 15 s. Each round advances the main looper's clock by 10
        // ms, so delayed posts run as well as immediate ones.
        for (int i = 0; i < 1500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        // The condition is checked once more, so one that never holds fails as an assertion
        // instead of passing unnoticed.
        assertTrue(condition.getAsBoolean());
    }
}
