package com.pelsalio.remote_for_haier_ac.ui.control;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.navigation.Navigation;

import com.pelsalio.remote_for_haier_ac.AppHost;
import com.pelsalio.remote_for_haier_ac.R;

import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** What a user does in the job tests: start the app, open a control page, connect, touch. */
final class JobSteps {

    private JobSteps() {
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /** Runs the main looper, its clock following real time, until done holds. */
    static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 45000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); // the app's delayed posts too
        }
    }

    static int destination(Activity activity) {
        return Navigation.findNavController(activity, R.id.nav_host_fragment).getCurrentDestination().getId();
    }

    /** From the app's start: choose remote, then the shortcut with the given id. */
    static Activity openFromStart(int shortcut) throws Exception {
        Activity activity = AppHost.launch().get();
        click(activity, R.id.btn_main_choose_remote);
        click(activity, shortcut);
        return activity;
    }

    /** The header's connect button, then "add device manually" with 127.0.0.1. */
    private static void addManually(Activity activity) {
        click(activity, R.id.btn_header_connect);
        click(activity, R.id.btn_add_device_manually);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.row_manually_input_edit_text)).setText("127.0.0.1");
        dialog.findViewById(R.id.connect_manually).performClick();
    }

    /** addManually, then back to the page. */
    static void connectWifi(Activity activity) throws Exception {
        addManually(activity);
        await(() -> destination(activity) == R.id.deviceControlFragment);
    }

    /** As connectWifi, for a TV that asks for the PIN it shows. */
    static void connectWifiWithPin(Activity activity, String pin) throws Exception {
        addManually(activity);
        await(() -> destination(activity) == R.id.pairingFragment);
        ((EditText) activity.findViewById(R.id.pairing_pin)).setText(pin);
        click(activity, R.id.pairing_submit);
        await(() -> destination(activity) == R.id.deviceControlFragment);
    }

    /** One touch event at (x, y), then the main looper runs for ms of its clock. */
    static void touch(View view, int action, float x, float y, long ms) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Clicks the text view showing text (the first one below root), or its clickable row. */
    static boolean clickText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            while (!root.hasOnClickListeners()) {
                root = (View) root.getParent();
            }
            root.performClick();
            idle();
            return true;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (clickText(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
