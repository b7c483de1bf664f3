package com.pelsalio.remote_for_haier_ac.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Rect;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.pelsalio.remote_for_haier_ac.AppHost;
import com.pelsalio.remote_for_haier_ac.R;
import com.pelsalio.remote_for_haier_ac.common.RemoteButtonsLayoutView;
import com.pelsalio.remote_for_haier_ac.domain.viewmodel.ConnectFragmentViewModel;
import com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.androidtv.AndroidTlsProvider;

import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import androidtv.AndroidTvStandIn;

import java.lang.reflect.Field;
import java.security.Security;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * A user's way through the app to the Connect screen and back, for the connection job tests:
 * home, choose remote, the first remote (device control), its connect header.
 */
@SuppressWarnings("unchecked")
public final class ConnectJobs {
    private static ActivityController<Activity> running;
    public final Activity activity;

    private ConnectJobs(Activity activity) {
        this.activity = activity;
    }

    /**
     * Puts Android's TLS socket behaviour first (see AndroidTlsProvider), starts the app and opens
     * device control for the first remote.
     */
    public static ConnectJobs toDeviceControl() throws Exception {
        Security.removeProvider("AndroidTls");
        Security.insertProviderAt(new AndroidTlsProvider(), 1);
        running = AppHost.launch();
        ConnectJobs app = new ConnectJobs(running.get());
        app.click(R.id.btn_main_choose_remote);
        RecyclerView remotes = app.activity.findViewById(R.id.recyclerView);
        remotes.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.image_choose_remote_control).performClick();
        app.idle();
        app.await(() -> app.at(R.id.deviceControlFragment));
        return app;
    }

    public void openConnectScreen() {
        click(R.id.btn_header_connect);
        await(() -> at(R.id.connectFragment));
    }

    /** From device control: the Connect screen, 127.0.0.1 typed in, on to the Pairing screen. */
    public void toPairingScreen() {
        openConnectScreen();
        addManually("127.0.0.1");
        await(() -> at(R.id.pairingFragment));
    }

    /** Types the code the TV shows on the Pairing screen; the app is back on device control. */
    public void enterShownCode(AndroidTvStandIn tv) throws InterruptedException {
        ((EditText) activity.findViewById(R.id.pairing_pin)).setText(tv.codes.poll(10, TimeUnit.SECONDS));
        click(R.id.pairing_submit);
        await(() -> at(R.id.deviceControlFragment) && connected());
    }

    public boolean connected() {
        return Boolean.TRUE.equals(new ViewModelProvider((ViewModelStoreOwner) activity)
                .get(ConnectFragmentViewModel.class).isConnected().getValue());
    }

    /** The message of the shown connection progress dialog, or null. */
    public String progressMessage() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            TextView message = dialog.findViewById(R.id.txt_connection_status_message);
            if (message != null && dialog.isShowing()) return message.getText().toString();
        }
        return null;
    }

    /**
     * Waits for the attempt to end (the progress dialog's button turns to Close), checks that it
     * failed, and closes the dialog.
     */
    public void attemptEndsWithTheFailure() {
        String close = activity.getString(R.string.close);
        await(() -> close.contentEquals(((TextView) ShadowDialog.getLatestDialog()
                .findViewById(R.id.btn_connection_progress)).getText()));
        assertEquals(activity.getString(R.string.failed_to_connect), progressMessage());
        assertFalse(connected());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_connection_progress).performClick();
    }

    /** "Add device manually", the typed text, connect. Returns the dialog. */
    public Dialog addManually(String ip) {
        click(R.id.btn_add_device_manually);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.row_manually_input_edit_text)).setText(ip);
        dialog.findViewById(R.id.connect_manually).performClick();
        idle();
        return dialog;
    }

    /**
     * Presses the remote page's first button (a touch at its centre, as the finger does) and the
     * touchpad page's volume up.
     */
    public void pressRemoteAndTouchpadKeys() throws Exception {
        View buttons = activity.findViewById(R.id.remote_buttons_layout);
        await(() -> buttons.getWidth() > 0);
        Field field = RemoteButtonsLayoutView.class.getDeclaredField("remoteButtonsRect");
        field.setAccessible(true);
        Rect first = ((List<Rect>) field.get(buttons)).get(0);
        MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, first.exactCenterX(), first.exactCenterY(), 0);
        buttons.dispatchTouchEvent(down);
        ((ViewPager2) activity.findViewById(R.id.pager_main_control)).setCurrentItem(1, false);
        idle();
        click(R.id.volup);
    }

    public boolean at(int destination) {
        return Navigation.findNavController(activity, R.id.nav_host_fragment).getCurrentDestination().getId() == destination;
    }

    public void click(int id) {
        View view = activity.findViewById(id);
        view.performClick();
        idle();
    }

    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main looper (where the app's callbacks land) until the condition holds; its clock
     * goes on with the real one, so the app's delayed posts come due.
     */
    public void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 60000;
        while (System.currentTimeMillis() < end) {
            idle();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        fail("timed out");
    }

    /**
     * The user leaves the app: the activity is destroyed, and with its view models the
     * connection attempts still running, which would otherwise go on into the next test.
     */
    public static void close() {
        if (running != null) running.pause().stop().destroy();
        running = null;
        Security.removeProvider("AndroidTls");
    }
}
