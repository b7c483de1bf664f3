package com.pelsalio.remote_for_haier_ac.ui;

import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.slider.Slider;
import com.pelsalio.remote_for_haier_ac.R;
import com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.skyq.SkyQAdapter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.Closeable;
import java.util.Collection;
import java.util.List;

import standin.FireTvStandIn;
import standin.LgTvStandIn;
import standin.MqttTvStandIn;
import standin.PanasonicTvStandIn;
import standin.PhilipsTvStandIn;
import standin.RokuTvStandIn;
import standin.SamsungTvStandIn;
import standin.SharpTvStandIn;
import standin.SkyQStandIn;
import standin.SonyTvStandIn;
import standin.VestelTvStandIn;
import standin.VizioTvStandIn;

/**
 * Each Wi-Fi TV family from the app's start as a user meets it: device control, the Connect
 * screen, "add device manually" with 127.0.0.1 while that family's stand-in runs (the Controller
 * tries every adapter in turn), pairing where the TV asks, then keys from the remote page (its
 * power button) and the touchpad (volume up), and what the other pages offer for that TV.
 */
@RunWith(RobolectricTestRunner.class)
public class WifiTvJobsTest {
    /**
     * Positions of the pages in pager_main_control, passed to page().
     */
    private static final int MOUSE = 2, APPS = 3, KEYBOARD = 4;
    /**
     * Handle on the running app, replaced by connectTo in each test.
     */
    private ConnectJobs app;
    /**
     * The current test's TV; stays null until connectTo runs, which is why tearDown checks it.
     */
    private Closeable tv;

    @After
    public void tearDown() throws Exception {
        // The TV is closed first, then the app state, so no server outlives the test even when an
        // assertion failed.
        if (tv != null) tv.close();
        ConnectJobs.close();
    }

    /** From the app's start to "add device manually" with 127.0.0.1, the given TV running. */
    private void connectTo(Closeable tv) throws Exception {
        // Stored before navigating, so tearDown still closes the TV if any step below throws.
        this.tv = tv;
        app = ConnectJobs.toDeviceControl();
        app.openConnectScreen();
        app.addManually("127.0.0.1");
    }

    /**
     * Waits for the pairing screen, types the PIN taken from the TV object and submits, then waits
     * for a connection just as the PIN-less TVs do.
     */
    private void pair(String pin) {
        app.await(() -> app.at(R.id.pairingFragment));
        ((EditText) app.activity.findViewById(R.id.pairing_pin)).setText(pin);
        app.click(R.id.pairing_submit);
        awaitConnected();
    }

    private void awaitConnected() {
        // Requires both the device control destination and a reported connection; being back on
        // that screen alone does not pass.
        app.await(() -> app.at(R.id.deviceControlFragment) && app.connected());
    }

    /**
     * Power comes from the remote page and volume up from the touchpad; both lines must arrive, in
     * any order.
     */
    private void keysArrive(Collection<String> received, String power, String volumeUp) throws Exception {
        app.pressRemoteAndTouchpadKeys();
        expect(received, power, volumeUp);
    }

    private void expect(Collection<String> received, String... lines) {
        // Order is not checked, and extra or repeated lines on the TV do not fail the check.
        app.await(() -> received.containsAll(List.of(lines)));
    }

    /**
     * Switches without animation and lets the main looper run so the page's views exist; the pager
     * itself is returned and callers search it by id.
     */
    private View page(int position) {
        ((ViewPager2) app.activity.findViewById(R.id.pager_main_control)).setCurrentItem(position, false);
        app.idle();
        return app.activity.findViewById(R.id.pager_main_control);
    }

    /** The apps page's labels, after tapping the first one. */
    private List<String> launchFirstApp() {
        RecyclerView apps = page(APPS).findViewById(R.id.recyclerViewApps);
        // Waits for an adapter and at least one row, because the app list can fill in after the
        // page is shown.
        app.await(() -> apps.getAdapter() != null && apps.getChildCount() > 0);
        List<String> labels = new java.util.ArrayList<>();
        // Only rows currently laid out are read, so the labels are the visible apps in display
        // order.
        for (int i = 0; i < apps.getChildCount(); i++) {
            labels.add(((TextView) apps.getChildAt(i).findViewById(R.id.choose_app_text_view)).getText().toString());
        }
        // Tapping the first label launches that app; the callers check the launch command it
        // produces.
        apps.getChildAt(0).findViewById(R.id.choose_app_text_view).performClick();
        app.idle();
        return labels;
    }

    private EditText type(String text) {
        // setText alone already sends text, as the Roku test expects keypress Lit_a from
        // type("a").
        EditText field = page(KEYBOARD).findViewById(R.id.keyboard_control);
        field.setText(text);
        app.idle();
        return field;
    }

    @Test
    public void fireTvConnectsOnceDebuggingIsAllowed() throws Exception {
        FireTvStandIn fireTv = new FireTvStandIn().start();
        // Turned off before connecting so the connection stops at the enable-debugging message
        // until allowDebugging() is called.
        fireTv.allowDebugging = false;
        connectTo(fireTv);
        String allow = app.activity.getString(R.string.enable_debug_message);
        app.await(() -> allow.equals(app.progressMessage()));
        fireTv.allowDebugging();
        awaitConnected();
        keysArrive(fireTv.received, "input keyevent 223", "input keyevent 24");
        // The first label is netflix.ninja, matching the monkey launch command expected below.
        assertEquals(List.of("netflix.ninja", "amazon.firetv.youtube"), launchFirstApp());
        type("hi").onEditorAction(EditorInfo.IME_ACTION_DONE);
        expect(fireTv.received, "monkey --pct-syskeys 0 -p com.netflix.ninja -v 1", "input keyboard text 'hi'");
    }

    @Test
    public void lgPairsWithItsPin() throws Exception {
        LgTvStandIn lg = new LgTvStandIn().start();
        connectTo(lg);
        pair(lg.pin);
        keysArrive(lg.received, "ssap://system/turnOff", "ssap://audio/volumeUp");
        ((Slider) app.activity.findViewById(R.id.volume_seekbar)).setValue(0);
        launchFirstApp();
        // type sends "a"; inserting "b" at position 0 then sends "b" as its own insertText, both
        // with replace 0.
        type("a").getText().insert(0, "b");
        View mouse = page(MOUSE).findViewById(R.id.mouse_layout);
        // One move event to the pad's right edge at half height; the TV expects a single pointer
        // move with dx 7 and dy 0.
        mouse.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, mouse.getWidth(), mouse.getHeight() / 2f, 0));
        expect(lg.received, "ssap://audio/setMute {\"mute\":true}", "ssap://system.launcher/launch {\"id\":\"netflix\"}",
                "ssap://com.webos.service.ime/insertText {\"text\":\"a\",\"replace\":0}",
                "ssap://com.webos.service.ime/insertText {\"text\":\"b\",\"replace\":0}", "pointer type:move dx:7 dy:0 down:0");
    }

    @Test
    public void samsungConnectsOnceTheTvAccepts() throws Exception {
        SamsungTvStandIn samsung = new SamsungTvStandIn().start();
        connectTo(samsung);
        awaitConnected();
        keysArrive(samsung.received, "key KEY_POWER", "key KEY_VOLUP");
    }

    @Test
    public void mqttTvConnectsAfterTheCodeOnScreen() throws Exception {
        MqttTvStandIn mqtt = new MqttTvStandIn(MqttTvStandIn.DEFAULT_PORT, true).start();
        connectTo(mqtt);
        // The code comes from the TV object, the value a user would read off the screen.
        pair(mqtt.code);
        keysArrive(mqtt.received, "sendkey KEY_POWER", "sendkey KEY_VOLUMEUP");
        launchFirstApp();
        expect(mqtt.received, "launchapp {\"name\":\"Netflix\",\"appId\":\"1\",\"url\":\"netflix\"}");
    }

    @Test
    public void rokuConnectsOnDeviceInfo() throws Exception {
        RokuTvStandIn roku = new RokuTvStandIn();
        connectTo(roku);
        awaitConnected();
        keysArrive(roku.received, "keypress PowerOff", "keypress VolumeUp");
        // Only the first label is checked; tapping it is expected to send launch 12.
        assertEquals("Netflix", launchFirstApp().get(0));
        type("a");
        expect(roku.received, "launch 12", "keypress Lit_a");
    }

    @Test
    public void sonyAsksForAPin() throws Exception {
        SonyTvStandIn sony = new SonyTvStandIn(80);
        connectTo(sony);
        pair(SonyTvStandIn.PIN);
        // Both keys arrive as ircc lines whose codes are compared exactly as given.
        keysArrive(sony.received, "ircc AAAAAQAAAAEAAAAVAw==", "ircc AAAAAQAAAAEAAAASAw==");
    }

    @Test
    public void vizioPairsAndKeepsItsToken() throws Exception {
        VizioTvStandIn vizio = new VizioTvStandIn();
        connectTo(vizio);
        pair(VizioTvStandIn.PIN);
        keysArrive(vizio.received, "key 11 0 KEYPRESS", "key 5 1 KEYPRESS");
        launchFirstApp();
        expect(vizio.received, "launch 3 1");
    }

    @Test
    public void vestelConnectsAtItsApplicationPort() throws Exception {
        VestelTvStandIn vestel = new VestelTvStandIn(0);
        connectTo(vestel);
        awaitConnected();
        keysArrive(vestel.received, "key 1012", "key 1016");
        // Appending "5" after the typed "a" sends a second keyboard line, so each character gets
        // its own command.
        type("a").getText().append("5");
        expect(vestel.received, "keyboard 97", "keyboard 53");
    }

    @Test
    public void philipsPairsWithItsPin() throws Exception {
        PhilipsTvStandIn philips = new PhilipsTvStandIn(true);
        connectTo(philips);
        pair(PhilipsTvStandIn.PIN);
        keysArrive(philips.received, "key Standby", "key VolumeUp");
        launchFirstApp();
        expect(philips.received, "launch com.netflix.ninja");
    }

    @Test
    public void panasonicPairsWithItsPin() throws Exception {
        PanasonicTvStandIn panasonic = new PanasonicTvStandIn(true);
        connectTo(panasonic);
        pair(PanasonicTvStandIn.PIN);
        keysArrive(panasonic.received, "key NRC_POWER-ONOFF", "key NRC_VOLUP-ONOFF");
    }

    @Test
    public void sharpConnectsAfterTheProbe() throws Exception {
        SharpTvStandIn sharp = new SharpTvStandIn();
        connectTo(sharp);
        awaitConnected();
        keysArrive(sharp.received, "RCKY12", "RCKY33");
    }

    @Test
    public void skyQConnectsAfterTheHandshake() throws Exception {
        // Built on SkyQAdapter.MAIN_PORT so the server listens where the adapter connects.
        SkyQStandIn skyQ = new SkyQStandIn(SkyQAdapter.MAIN_PORT);
        connectTo(skyQ);
        awaitConnected();
        app.pressRemoteAndTouchpadKeys(); // a Sky Q box has no volume key
        // Only the power key's line is expected, since no volume line can come.
        expect(skyQ.received, "key 0");
        assertEquals(List.of("Netflix", "YouTube"), launchFirstApp());
    }
}
