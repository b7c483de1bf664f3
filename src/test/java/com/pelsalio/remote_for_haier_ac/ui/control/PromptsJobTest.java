/*
 * Plays a user pressing the first remote's POWER key again and again, and checks the dialogs that
 * appear at given counts of transmissions. irEmitter registers a fake IConsumerIrService binder
 * with Robolectric's service manager and returns the list that its transmit appends to. The test
 * stores that list in transmitted, which pressUntil polls, so counts are of codes actually sent,
 * not of taps. waitForDialog spots a new prompt by comparing ShadowDialog's latest dialog with the
 * previous one, and the @After hook removes the service again.
 */
package com.pelsalio.remote_for_haier_ac.ui.control;

import static com.pelsalio.remote_for_haier_ac.ui.HomeJobsTest.click;
import static com.pelsalio.remote_for_haier_ac.ui.HomeJobsTest.destination;
import static com.pelsalio.remote_for_haier_ac.ui.HomeJobsTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.hardware.IConsumerIrService;
import android.os.IBinder;
import android.os.Vibrator;
import android.os.VibratorManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelsalio.remote_for_haier_ac.AppHost;
import com.pelsalio.remote_for_haier_ac.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowServiceManager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The prompts that follow key presses on the remote: rate us at 4, "is the remote working?" at 7 and 10. */
@RunWith(RobolectricTestRunner.class)
public class PromptsJobTest {

    /** The phone's IR emitter (Robolectric's phone has none); returns what it sends. */
    public static List<int[]> irEmitter() {
        List<int[]> transmitted = new ArrayList<>();
        ShadowServiceManager.addBinderService(Context.CONSUMER_IR_SERVICE, IConsumerIrService.class, new IConsumerIrService() {
            public boolean hasIrEmitter() {
                return true;
            }

            public void transmit(String packageName, int frequency, int[] pattern) {
                // Only the pattern is kept; the frequency is dropped.
                transmitted.add(pattern);
            }

            public int[] getCarrierFrequencies() {
                return new int[]{30000, 60000};
            }

            public IBinder asBinder() {
                return null;
            }
        });
        return transmitted;
    }

    /** Takes the emitter away again: Robolectric keeps added services for the later tests. */
    public static void noIrEmitter() throws Exception {
        // binderServices is a private static map reached by reflection; if the field were renamed,
        // this would throw NoSuchFieldException.
        Field services = ShadowServiceManager.class.getDeclaredField("binderServices");
        services.setAccessible(true);
        ((Map<?, ?>) services.get(null)).remove(Context.CONSUMER_IR_SERVICE);
    }

    /**
     * Runs even when the test fails, so the emitter cannot leak into later tests.
     */
    @After
    public void takeTheEmitterAway() throws Exception {
        noIrEmitter();
    }

    /** From home to the first remote model; says no to connecting a smart TV. */
    public static Dialog openFirstRemote(Activity activity) {
        click(activity, R.id.btn_main_choose_remote);
        RecyclerView models = activity.findViewById(R.id.recyclerView);
        models.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.image_choose_remote_control).performClick();
        idle();
        // With no smart TV connected, the latest dialog is the redirect offer, and redirect_no
        // declines it.
        Dialog redirect = ShadowDialog.getLatestDialog();
        redirect.findViewById(R.id.redirect_no).performClick();
        idle();
        return redirect;
    }

    /** Presses the remote's POWER key (rc_01: 130-230 x 40-110 of 360 x 640). */
    public static void press(Activity activity) {
        View image = activity.findViewById(R.id.remote_image_view);
        // Only ACTION_DOWN is sent, at the POWER area's centre (180, 75), scaled from 360 by 640
        // to the image: a 720 by 1280 image gets (360, 150).
        activity.findViewById(R.id.remote_buttons_layout).dispatchTouchEvent(MotionEvent.obtain(0, 0,
                MotionEvent.ACTION_DOWN, 180f * image.getWidth() / 360, 75f * image.getHeight() / 640, 0));
        idle();
    }

    private void pressUntil(Activity activity, int count) {
        // Counts transmissions, not taps, so presses that send nothing are repeated until count
        // codes have gone out.
        while (transmitted.size() < count) {
            press(activity);
        }
    }

    private List<int[]> transmitted;

    private static Dialog waitForDialog(Dialog previous) throws InterruptedException {
        // Up to 300 rounds of a 10 ms sleep plus idle, about 3 s. If nothing new shows, the
        // previous dialog is returned and the caller's checks fail.
        for (int i = 0; i < 300 && ShadowDialog.getLatestDialog() == previous; i++) {
            Thread.sleep(10);
            idle();
        }
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void rateUsAtFourIsTheRemoteWorkingAtSevenAndTen() throws Exception {
        // The emitter is registered before the app launches.
        transmitted = irEmitter();
        // No Play Store here: its review service can't be bound (Robolectric binds anything unless told).
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("com.google.android.finsky.BIND_IN_APP_REVIEW_SERVICE");
        Activity activity = AppHost.launch().get();
        // Not connected to a smart TV: the app first offers to connect one.
        Dialog redirect = openFirstRemote(activity);
        assertEquals(R.id.deviceControlFragment, destination(activity));
        pressUntil(activity, 3);
        Vibrator vibrator = activity.getSystemService(VibratorManager.class).getDefaultVibrator();
        // After three sends the vibrator is running, and no prompt has replaced the redirect
        // dialog yet.
        assertTrue(shadowOf(vibrator).isVibrating());
        assertSame(redirect, ShadowDialog.getLatestDialog());
        pressUntil(activity, 4);
        // Play's in-app review needs the Play Store, so the app's own dialog asks.
        Dialog rate = waitForDialog(redirect);
        assertTrue(rate.isShowing());
        rate.findViewById(R.id.rate_no_btn).performClick();
        assertFalse(rate.isShowing());
        // Declining writes rc_opt_out = true to remote_control_prefs.
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("remote_control_prefs", Context.MODE_PRIVATE)
                .getBoolean("rc_opt_out", false));

        pressUntil(activity, 6);
        // Sends five and six bring no new dialog.
        assertSame(rate, ShadowDialog.getLatestDialog());
        pressUntil(activity, 7);
        Dialog working = waitForDialog(rate);
        // Send seven opens a new dialog, distinct from the rate one.
        assertNotSame(rate, working);
        working.findViewById(R.id.no_remote_work).performClick();
        // Answering no switches the dialog to its second overlay.
        assertEquals(View.VISIBLE, working.findViewById(R.id.remote_not_working_overlay_02).getVisibility());
        working.findViewById(R.id.ok_second_screen).performClick();
        idle();
        assertFalse(working.isShowing());

        pressUntil(activity, 10);
        Dialog again = waitForDialog(working);
        // At ten, the prompt opens straight on its third overlay.
        assertEquals(View.VISIBLE, again.findViewById(R.id.remote_not_working_overlay_03).getVisibility());
        again.findViewById(R.id.no_remote_work02).performClick();
        StringBuilder help = new StringBuilder();
        // The help text must be these six strings joined in this order, with nothing between them.
        for (int id : new int[]{R.string.exitMessageString_4, R.string.exitMessageString_5, R.string.exitMessageString_6,
                R.string.exitMessageString_7, R.string.exitMessageString_8, R.string.exitMessageString_9}) {
            help.append(activity.getString(id));
        }
        assertEquals(help.toString(), ((TextView) again.findViewById(R.id.exit_message_text)).getText().toString());
        again.findViewById(R.id.rate_us_remote_work).performClick();
        idle();
        // The rate button starts an activity on the market URI for this app's package.
        assertEquals("market://details?id=" + activity.getPackageName(),
                shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
