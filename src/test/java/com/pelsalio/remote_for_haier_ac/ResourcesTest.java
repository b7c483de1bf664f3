/*
 * A HostActivity built for each test instance supplies a themed AppCompat inflater, the drawer's
 * views and a real NavHostFragment. The four tests read layouts, view types, the navigation graph
 * and the raw files through that activity. The application is a plain Application, so the app's
 * own application class is not started. raw() reads a whole raw resource as UTF-8 text for the
 * JSON checks, and the key stores are opened with the standard KeyStore API.
 */
package com.pelsalio.remote_for_haier_ac;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;
import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.button.MaterialButton;
import com.pelsalio.remote_for_haier_ac.remotecontrol.ACStatus;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.InputStream;
import java.security.KeyStore;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

/**
 * The resources the code names: every layout inflates with the app theme (through AppCompat's
 * inflater, as the screens do), the views the code casts have the types and parents it needs,
 * and the navigation graph holds every destination the code navigates to.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourcesTest {

    /**
     * Hosts main_activity with the app theme; destinations become plain fragments, so that only
     * the layout and the graph are under test.
     */
    public static class HostActivity extends AppCompatActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(R.style.AppTheme);
            getSupportFragmentManager().setFragmentFactory(new FragmentFactory() {
                @NonNull
                @Override
                public Fragment instantiate(@NonNull ClassLoader loader, @NonNull String className) {
                    // Only the NavHostFragment is real, so it can load the graph. Every
                    // destination becomes an empty Fragment, which keeps the screens' own code out
                    // of the test.
                    return className.equals(NavHostFragment.class.getName())
                            ? new NavHostFragment() : new Fragment();
                }
            });
            // The factory is set before super.onCreate because fragments may be created or
            // restored during that call, and they must already use it.
            super.onCreate(savedInstanceState);
            setContentView(R.layout.main_activity);
        }
    }

    /**
     * Resource names of the graph's destination ids. The test also compares their number with the
     * graph's node count, so a destination added to the graph must be added here as well.
     */
    private static final List<String> DESTINATIONS = Arrays.asList("mainFragment",
            "chooseRemoteFragment", "deviceControlFragment", "connectFragment",
            "connectBluetoothFragment", "pairingFragment", "reconnectFragment",
            "showsLauncherFragment", "searchShowsFragment", "noAdsFragment", "settingsFragment",
            "contactFragment", "splashFragment", "errorFragment");

    /**
     * A field initializer, so JUnit builds a fresh activity for each test method.
     */
    private final HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();

    @Test
    public void everyLayoutInflatesWithTheAppTheme() {
        LayoutInflater inflater = activity.getLayoutInflater();
        // A relative path that resolves against the working directory, so the test must run from
        // the module root to find the layout sources.
        String[] files = new File("src/main/res/layout").list();
        assertNotNull(files);
        for (String file : files) {
            // Turns a file name into its resource name, for example fragment_remote.xml into
            // fragment_remote.
            String name = file.replace(".xml", "");
            if (name.equals("main_activity")) continue; // hosted by the activity above
            // getIdentifier gives 0 for an unknown name. Inflating id 0 then throws, and the catch
            // reports the layout's name.
            int id = activity.getResources().getIdentifier(name, "layout", activity.getPackageName());
            try {
                // A throwaway FrameLayout parent, with attachToRoot false, gives the root layout
                // params without attaching it.
                assertNotNull(inflater.inflate(id, new FrameLayout(activity), false));
            } catch (RuntimeException e) {
                // Rethrown as an AssertionError so the failure names the layout that did not
                // inflate.
                throw new AssertionError("layout " + name + " does not inflate", e);
            }
        }
    }

    @Test
    public void viewsHaveTheTypesAndParentsTheCodeNeeds() {
        // the drawer's buttons are found from the activity in onCreate
        for (int id : new int[]{R.id.btnMainFragment, R.id.btnNoAdsFragment, R.id.btnChooseRemoteFragment,
                R.id.btnShowsLauncherFragment, R.id.btnSettingsFragment, R.id.btnContactFragment,
                R.id.btn_search, R.id.search_input_activity}) {
            // instanceof is false for null, so a missing id fails here too.
            assertTrue(activity.findViewById(id) instanceof MaterialButton);
        }
        LayoutInflater inflater = activity.getLayoutInflater();
        // A null parent leaves only the root without layout params. The frame checked below gets
        // its params from its own parent inside the layout.
        View remote = inflater.inflate(R.layout.fragment_remote, null);
        // RemoteFragment sets the frame's LinearLayout weight
        assertTrue(remote.findViewById(R.id.remoteOuterFrameLayout).getLayoutParams() instanceof LinearLayout.LayoutParams);
        // ConnectableFragment reads the connect header from both screens
        for (int layout : new int[]{R.layout.fragment_shows_launcher, R.layout.fragment_device_control}) {
            View view = inflater.inflate(layout, null);
            assertTrue(view.findViewById(R.id.btn_header_connect) instanceof MaterialButton);
            assertNotNull(view.findViewById(R.id.connected_status_text));
            assertNotNull(view.findViewById(R.id.reconnecting_layout));
        }
    }

    @Test
    public void navigationGraphHasEveryDestinationWithALabel() {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment);
        NavGraph graph = host.getNavController().getGraph();
        // The graph must start at the home destination.
        assertEquals(R.id.mainFragment, graph.getStartDestinationId());
        int count = 0;
        // A NavGraph iterates over its direct nodes, so a nested graph would count as one node.
        for (NavDestination ignored : graph) count++;
        assertEquals(DESTINATIONS.size(), count);
        for (String name : DESTINATIONS) {
            // An unknown name gives id 0, which finds no node, and the next assertion reports it
            // under the name.
            int id = activity.getResources().getIdentifier(name, "id", activity.getPackageName());
            NavDestination destination = graph.findNode(id);
            assertNotNull(name, destination);
            assertTrue(name, destination.getLabel() != null && destination.getLabel().length() > 0);
        }
    }

    @Test
    public void rawFilesHoldWhatTheirReadersNeed() throws Exception {
        int models = 0;
        for (java.lang.reflect.Field field : R.raw.class.getFields()) {
            // Only raw files named rc_ count as remote models. Each one also needs a drawable with
            // the same name.
            if (!field.getName().startsWith("rc_")) continue;
            models++;
            String name = field.getName();
            assertTrue(name, activity.getResources().getIdentifier(name, "drawable", activity.getPackageName()) != 0);
            // getInt(null) reads the static resource id from the R.raw field.
            JSONObject model = new JSONObject(raw(field.getInt(null)));
            assertTrue(name, model.getJSONArray("rButtons").length() > 0);
            Map<String, JSONObject> btnData = new HashMap<>();
            JSONArray entries = model.getJSONArray("btnData");
            for (int i = 0; i < entries.length(); i++) {
                // Entries are indexed by name, so a duplicate name keeps the later entry.
                btnData.put(entries.getJSONObject(i).getString("name"), entries.getJSONObject(i));
            }
            for (String key : new String[]{"AC_POWER_ON", "AC_POWER_OFF", "swing_on", "swing_off"}) {
                assertTrue(name + " " + key, btnData.containsKey(key));
            }
            // every state ACStatus can reach has a code, under the name with or without the fan
            int min = btnData.get("AC_MIN_DEGREE").getInt("val"), max = btnData.get("AC_MAX_DEGREE").getInt("val");
            int fans = btnData.get("AC_FAN_MAX_SPEED").getInt("val");
            String modes = btnData.get("AC_MODES").getString("val");
            ACStatus status = new ACStatus();
            // initAc takes the maximum before the minimum.
            status.initAc(max, min, fans, modes);
            // Steps the degree by minus the range width. The loops below assume this leaves it at
            // min, as a step of -14 does with min 16 and max 30.
            status.updateDegree(min - max);
            // Each loop moves the status forward in its update clause, and each mode is one
            // character of modes. With 5 modes, 15 degrees and 3 fan speeds, that is 225 keys
            // checked.
            for (int m = 0; m < modes.length(); m++, status.updateMode()) {
                for (int d = min; d <= max; d++, status.updateDegree(1)) {
                    for (int f = 1; f <= fans; f++, status.updateFan()) {
                        String key = status.buildACButtonKey(true);
                        assertTrue(name + " " + key, btnData.containsKey(key)
                                || btnData.containsKey(status.buildACButtonKey(false)));
                    }
                }
                // Moves the degree back by the range width before the next mode, as was done
                // before the first.
                status.updateDegree(min - max);
            }
        }
        // Exactly two rc_ models are expected, so adding a model file means changing this count.
        assertEquals(2, models);
        JSONArray types = new JSONObject(raw(R.raw.rc_01)).getJSONObject("metaData").getJSONArray("smartDeviceType");
        // The last device type listed in rc_01's metaData must be sky.
        assertEquals("sky", types.getString(types.length() - 1));
        assertTrue(new JSONObject(raw(R.raw.pairing)).has("manifest"));
        assertTrue(new JSONArray(raw(R.raw.vizioapps)).getJSONObject(0).has("NAME_SPACE"));
        // the MQTT TLS stores open with the password MqttCustomClient holds
        char[] password = "YOUR_KEYSTORE_PASSWORD".toCharArray();
        // BKS is a Bouncy Castle store type, so getInstance succeeds only if the test runtime
        // provides that provider.
        KeyStore trust = KeyStore.getInstance("BKS");
        trust.load(activity.getResources().openRawResource(R.raw.remoteca), password);
        assertTrue(trust.size() > 0);
        KeyStore client = KeyStore.getInstance("PKCS12");
        client.load(activity.getResources().openRawResource(R.raw.remoteclientmobile), password);
        // The client store must hold a private key under the alias client, readable with the same
        // password.
        assertNotNull(client.getKey("client", password));
    }

    private String raw(int id) {
        try (InputStream in = activity.getResources().openRawResource(id);
             Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            return scanner.next();
        } catch (java.io.IOException e) {
            // A failure to read or close the stream becomes a test failure rather than a checked
            // exception.
            throw new AssertionError(e);
        }
    }
}
