/*
 * Runs the Bluetooth HID flow in Robolectric: before each test the default adapter is enabled and
 * given HidHostShadow's HID_DEVICE profile proxy, whose received list records what the app sends.
 * Tests go from the start screen to the Bluetooth screen, connect to a device found by broadcast
 * or typed as a MAC, and compare the recorded lines, mouse reports starting with 3 and keyboard
 * reports with 1. Other tests check that the discovery receiver goes away when the activity is
 * destroyed, that denied permissions and a disabled adapter lead to the right steps, and that a
 * stored device can be removed.
 */
package com.pelsalio.remote_for_haier_ac.ui.control;

import static com.pelsalio.remote_for_haier_ac.ui.control.JobSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.pelsalio.remote_for_haier_ac.AppHost;
import com.pelsalio.remote_for_haier_ac.R;
import com.pelsalio.remote_for_haier_ac.service.discovery.BluetoothDiscoveryProvider;
import com.pelsalio.remote_for_haier_ac.ui.ConnectBluetoothFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.List;

/**
 * The phone as a Bluetooth keyboard and mouse, from the app's start: the mouse shortcut's header
 * leads to the Bluetooth screen, a found device is connected as a HID device, and the mouse and
 * keyboard pages send their reports to the stand-in host.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = HidHostShadow.class)
public class BluetoothJobTest {
    /**
     * Used for the device found by broadcast and for manual entry; the expected connect and
     * disconnect lines end with it.
     */
    private static final String MAC = "02:00:00:00:B1:01";
    private final Application app = RuntimeEnvironment.getApplication();
    private BluetoothAdapter adapter;

    @Before
    public void bluetoothHost() {
        adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        // The proxy records every call into HidHostShadow.received, which the tests compare line
        // by line.
        shadowOf(adapter).setProfileProxy(BluetoothProfile.HID_DEVICE, HidHostShadow.proxy(app));
    }

    private Activity openBluetoothScreen() throws Exception {
        // Opens the mouse-and-keyboard shortcut from the start screen; its header connect button
        // must then lead to connectBluetoothFragment.
        Activity activity = openFromStart(R.id.layout_btn_use_mouse_keyboard);
        click(activity, R.id.btn_header_connect);
        assertEquals(R.id.connectBluetoothFragment, destination(activity));
        return activity;
    }

    @Test
    public void connectsAsHidDeviceThenMouseAndKeyboardSendReports() throws Exception {
        // Granted before opening so the screen shows devices rather than the permission prompt
        // that the last test covers.
        shadowOf(app).grantPermissions(ConnectBluetoothFragment.PERMISSIONS);
        Activity activity = openBluetoothScreen();
        // Registration happens on opening, before any device is chosen.
        assertEquals(List.of("register BLE Remote Control"), HidHostShadow.received);

        BluetoothDevice tv = adapter.getRemoteDevice(MAC);
        shadowOf(tv).setName("Stand-in TV");
        // A discovery broadcast for the device; idle lets the app's receiver add it to the list
        // before it is tapped.
        app.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, tv));
        idle();
        assertTrue(clickText(activity.findViewById(R.id.searching_ble_devices), "Stand-in TV"));
        await(() -> destination(activity) == R.id.deviceControlFragment);
        // Index 1 because the register line stays at index 0.
        assertEquals("connect " + MAC, HidHostShadow.received.get(1));

        // Cleared so the mouse reports are compared on their own.
        HidHostShadow.received.clear();
        // Worked through the rule below: 42 right and 63 up from the middle give 42 / 21 = 2 and
        // -63 / 21 = -3, hence the report [0, 2, -3] with no button.
        View pad = activity.findViewById(R.id.mouse_layout);
        // strength 30: a move is its distance from the pad's middle divided by 21
        touch(pad, MotionEvent.ACTION_MOVE, pad.getWidth() / 2f + 42, pad.getHeight() / 2f - 63, 0);
        // A tap gives a report with 1 in the first slot, then a release of all zeros.
        touch(pad, MotionEvent.ACTION_DOWN, 10, 10, 0);
        touch(pad, MotionEvent.ACTION_UP, 10, 10, 500);
        assertEquals(List.of("3 [0, 2, -3]", "3 [1, 0, 0]", "3 [0, 0, 0]"), HidHostShadow.received);

        HidHostShadow.received.clear();
        TabLayout mouseTabs = activity.findViewById(R.id.mouse_tab_layout);
        mouseTabs.getTabAt(1).select();
        idle();
        // The touchpad page also has a joystickView, so the search is limited to this page's tab
        // layout parent.
        View stick = ((View) mouseTabs.getParent()).findViewById(R.id.joystickView);
        // Pushed to the right edge at half height, expected as one move of 4 right and 0 down; the
        // left and right buttons then each give a press and a zero release.
        touch(stick, MotionEvent.ACTION_DOWN, stick.getWidth(), stick.getHeight() / 2f, 0);
        touch(stick, MotionEvent.ACTION_UP, stick.getWidth(), stick.getHeight() / 2f, 0);
        click(activity, R.id.btn_mouse_left_click);
        click(activity, R.id.btn_mouse_right_click);
        assertEquals(List.of("3 [0, 4, 0]", "3 [1, 0, 0]", "3 [0, 0, 0]", "3 [2, 0, 0]", "3 [0, 0, 0]"),
                HidHostShadow.received);

        HidHostShadow.received.clear();
        click(activity, R.id.btn_open_keyboard);
        EditText text = activity.findViewById(R.id.keyboard_control);
        // Each key gives a press report and an all-zero release; lowercase a sends [0, 4], while A
        // and ! carry 2 in the first slot.
        for (String key : new String[]{"a", "A", "!"}) {
            text.getText().append(key);
        }
        // Inserting b at the start still sends one key, and clearing the whole text sends a single
        // [0, 42] press, not one per character.
        text.getText().insert(0, "b");
        text.getText().clear();
        assertEquals(List.of("1 [0, 4]", "1 [0, 0]", "1 [2, 4]", "1 [0, 0]", "1 [2, 30]", "1 [0, 0]",
                "1 [0, 5]", "1 [0, 0]", "1 [0, 42]", "1 [0, 0]"), HidHostShadow.received);
    }

    @Test
    public void closingTheAppReleasesTheScreensDiscoveryReceiver() throws Exception {
        // The controller is kept so the activity can be taken through pause, stop and destroy.
        ActivityController<Activity> started = AppHost.launch();
        click(started.get(), R.id.btn_main_choose_remote);
        click(started.get(), R.id.layout_btn_use_mouse_keyboard);
        click(started.get(), R.id.btn_header_connect);
        // Exactly one BluetoothDiscoveryProvider is registered while the screen is open, and none
        // may remain after destroy.
        assertEquals(1, discoveryReceivers());
        started.pause().stop().destroy();
        assertEquals(0, discoveryReceivers());
    }

    private long discoveryReceivers() {
        return shadowOf(app).getRegisteredReceivers().stream()
                .filter(wrapper -> wrapper.broadcastReceiver instanceof BluetoothDiscoveryProvider).count();
    }

    @Test
    public void manualMacIsCheckedAndAStoredDeviceIsRemovedInItsInfoDialog() throws Exception {
        shadowOf(app).grantPermissions(ConnectBluetoothFragment.PERMISSIONS);
        Activity activity = openBluetoothScreen();
        click(activity, R.id.add_ble_device_manually);
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText mac = dialog.findViewById(R.id.row_manually_input_edit_text);
        // A too-short MAC and a well-formed one that the app still refuses; the error is cleared
        // first so each click must set it again.
        for (String wrong : new String[]{"02:00:00:00:B1", "3c:5a:b4:0a:0b:0c"}) {
            mac.setError(null);
            mac.setText(wrong);
            dialog.findViewById(R.id.connect_manually).performClick();
            assertEquals(activity.getString(R.string.please_enter_valid_mac), String.valueOf(mac.getError()));
        }
        mac.setText(MAC);
        dialog.findViewById(R.id.connect_manually).performClick();
        await(() -> destination(activity) == R.id.deviceControlFragment);

        click(activity, R.id.btn_header_connect); // connected: the header disconnects
        // Now disconnected, the second click opens the Bluetooth screen, where the MAC connected
        // above is stored once.
        click(activity, R.id.btn_header_connect);
        assertEquals(List.of("register BLE Remote Control", "connect " + MAC, "disconnect " + MAC), HidHostShadow.received);
        assertEquals(R.id.connectBluetoothFragment, destination(activity));
        RecyclerView stored = activity.findViewById(R.id.previously_connected_devices_list);
        assertEquals(1, stored.getAdapter().getItemCount());
        stored.findViewById(R.id.connect_select_list_item_settings).performClick();
        idle();
        // Removing the device in its info dialog empties the stored list.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_remove_device).performClick();
        idle();
        assertEquals(0, stored.getAdapter().getItemCount());
    }

    @Test
    public void missingPermissionsAskTwiceThenTellToGrantByHandAndBluetoothOffAsksToEnable() throws Exception {
        Activity activity = openBluetoothScreen();
        assertTrue(activity.findViewById(R.id.subfrag_grant_bluetooth_permissions).isShown());
        click(activity, R.id.btn_grant_bluetooth_permissions);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Two denial rounds; after the second the dialog shows the grant-manually text and hides
        // Next.
        for (int i = 0; i < 2; i++) {
            dialog.findViewById(R.id.btn_next).performClick();
            idle();
            ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
            int[] denied = new int[asked.requestedPermissions.length];
            Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
            // Every requested permission is answered as denied, under the request's own code.
            activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, denied);
            ReflectionHelpers.setField(activity, "mHasCurrentPermissionsRequest", false); // the request is answered
            idle();
        }
        assertEquals(activity.getString(R.string.allow_permissions_manually, activity.getString(R.string.app_name)),
                ((TextView) dialog.findViewById(R.id.required_permission_content)).getText().toString());
        assertFalse(dialog.findViewById(R.id.btn_next).isShown());

        // Permissions now granted but Bluetooth off: going back and reopening must show the enable
        // step, whose button starts ACTION_REQUEST_ENABLE.
        shadowOf(app).grantPermissions(ConnectBluetoothFragment.PERMISSIONS);
        shadowOf(adapter).setEnabled(false);
        activity.onBackPressed();
        idle();
        click(activity, R.id.btn_header_connect);
        assertTrue(activity.findViewById(R.id.subfrag_enable_bluetooth).isShown());
        click(activity, R.id.enable_bluetooth);
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, shadowOf(activity).getNextStartedActivity().getAction());
    }
}
