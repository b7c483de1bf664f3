/*
 * Checks that DeviceInfoDialog shows the configured device's name and address, and that its two
 * buttons differ. Close only dismisses, while remove runs the config callback and also dismisses.
 * Two counters record the calls: index 0 for the remove callback and index 1 for the dismiss
 * listener. The show helper idles the main looper after show, because the fragment transaction
 * that creates the dialog runs there, and only then reads getDialog.
 */
package com.pelsalio.remote_for_haier_ac.ui.dialogs.bluetooth;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.pelsalio.remote_for_haier_ac.R;
import com.pelsalio.remote_for_haier_ac.remotecontrol.bluetooth.BluetoothDiscoveredDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;

// a plain application: these tests need none of the app's start-up
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DeviceInfoDialogTest {

    @Test
    public void closeOnlyDismissesAndRemoveRunsTheCallback() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class);
        // The theme is set before setup(), which creates the activity and its window, so the
        // dialog's Material views inflate under a Material theme.
        controller.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_DayNight_NoActionBar);
        FragmentActivity activity = controller.setup().get();
        int[] removedAndDismissed = new int[2];
        DeviceInfoDialog dialog = new DeviceInfoDialog();
        dialog.config(() -> removedAndDismissed[0]++, new BluetoothDiscoveredDevice("00:11:22:33:44:55", "Living room"));
        dialog.setOnDismissListener(d -> removedAndDismissed[1]++);

        Dialog shown = show(dialog, activity);
        assertEquals("Living room", ((TextView) shown.findViewById(R.id.device_info_name)).getText().toString());
        assertEquals("00:11:22:33:44:55", ((TextView) shown.findViewById(R.id.device_info_address)).getText().toString());
        shown.findViewById(R.id.btn_close_device_info).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Close: no callback and one dismissal.
        assertArrayEquals(new int[]{0, 1}, removedAndDismissed);

        // the same instance opens again, as the fragment reuses its injected dialog
        show(dialog, activity).findViewById(R.id.btn_remove_device).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Remove: one callback and a second dismissal, counted across both showings of the same
        // instance.
        assertArrayEquals(new int[]{1, 2}, removedAndDismissed);
    }

    private static Dialog show(DeviceInfoDialog dialog, FragmentActivity activity) {
        dialog.show(activity.getSupportFragmentManager());
        shadowOf(Looper.getMainLooper()).idle();
        return dialog.getDialog();
    }
}
