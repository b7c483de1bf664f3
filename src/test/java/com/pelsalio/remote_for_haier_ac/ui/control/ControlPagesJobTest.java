package com.pelsalio.remote_for_haier_ac.ui.control;

import static com.pelsalio.remote_for_haier_ac.ui.control.JobSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.slider.Slider;
import com.google.android.material.tabs.TabLayout;
import com.pelsalio.remote_for_haier_ac.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import standin.FireTvStandIn;
import standin.LgTvStandIn;
import standin.RokuTvStandIn;

/**
 * Touchpad, joystick, apps, keyboard and mouse pages from the app's start, connected through
 * "add device manually" to a stand-in TV (Roku for keys, apps and text; LG for the pointer; Fire TV
 * for Done); each checks what the TV received.
 */
@RunWith(RobolectricTestRunner.class)
public class ControlPagesJobTest {

    private static List<String> drain(RokuTvStandIn tv) throws InterruptedException {
        Thread.sleep(300);
        idle();
        List<String> got = new ArrayList<>();
        tv.received.drainTo(got);
        Collections.sort(got); // the adapter sends each key on its own request
        return got;
    }

    @Test
    public void touchpadVolumeChannelAndJoystickSendKeys() throws Exception {
        try (RokuTvStandIn tv = new RokuTvStandIn()) {
            Activity activity = openFromStart(R.id.layout_btn_use_touchpad_mode);
            connectWifi(activity);
            // The page comes back after connecting; its volume slider sends nothing by itself.
            assertEquals(List.of(), drain(tv));

            View pad = activity.findViewById(R.id.touchpad_layout);
            // a tap, then a swipe to the right
            touch(pad, MotionEvent.ACTION_DOWN, 50, 50, 0);
            touch(pad, MotionEvent.ACTION_UP, 50, 50, 500);
            touch(pad, MotionEvent.ACTION_DOWN, 20, 50, 10);
            touch(pad, MotionEvent.ACTION_MOVE, 150, 55, 10);
            touch(pad, MotionEvent.ACTION_UP, 250, 60, 500);
            click(activity, R.id.volup);
            click(activity, R.id.voldown);
            click(activity, R.id.chup);
            click(activity, R.id.chdown);
            Slider volume = activity.findViewById(R.id.volume_seekbar);
            volume.setValue(12); // each change is one step from 20: down, up, then mute at 0
            volume.setValue(30);
            volume.setValue(0);
            assertEquals(List.of("keypress ChannelDown", "keypress ChannelUp", "keypress Right", "keypress Select",
                    "keypress VolumeDown", "keypress VolumeDown", "keypress VolumeMute", "keypress VolumeUp",
                    "keypress VolumeUp"), drain(tv));

            ((TabLayout) activity.findViewById(R.id.touch_tab_layout)).getTabAt(1).select();
            idle();
            View stick = activity.findViewById(R.id.joystickView);
            float y = stick.getHeight() / 2f;
            touch(stick, MotionEvent.ACTION_DOWN, stick.getWidth() / 2f, y, 0);
            touch(stick, MotionEvent.ACTION_MOVE, 0, y, 0); // held left: DPAD_LEFT repeats
            Thread.sleep(900);
            touch(stick, MotionEvent.ACTION_UP, 0, y, 0);
            List<String> moved = drain(tv);
            assertTrue(moved.toString(), moved.size() >= 2 && moved.stream().allMatch("keypress Left"::equals));

            // a tap, a double tap and a long press on the knob
            touch(stick, MotionEvent.ACTION_DOWN, stick.getWidth() / 2f, y, 0);
            touch(stick, MotionEvent.ACTION_UP, stick.getWidth() / 2f, y, 500);
            touch(stick, MotionEvent.ACTION_DOWN, stick.getWidth() / 2f, y, 0);
            touch(stick, MotionEvent.ACTION_UP, stick.getWidth() / 2f, y, 100);
            touch(stick, MotionEvent.ACTION_DOWN, stick.getWidth() / 2f, y, 0);
            touch(stick, MotionEvent.ACTION_UP, stick.getWidth() / 2f, y, 500);
            touch(stick, MotionEvent.ACTION_DOWN, stick.getWidth() / 2f, y, 1000);
            touch(stick, MotionEvent.ACTION_UP, stick.getWidth() / 2f, y, 500);
            assertEquals(List.of("keypress Back", "keypress Home", "keypress Select"), drain(tv));
        }
    }

    @Test
    public void appsPageListsAndLaunchesTheTvsApps() throws Exception {
        try (RokuTvStandIn tv = new RokuTvStandIn()) {
            Activity activity = openFromStart(R.id.layout_btn_tv_apps_mode);
            assertTrue(activity.findViewById(R.id.connect_message_apps).isShown());
            assertEquals(View.GONE, activity.findViewById(R.id.layout_apps_container).getVisibility());

            // The TV's app list arrives just after the connection, so the apps tab is opened
            // once connected (the page shown while connecting keeps "no apps found").
            activity.onBackPressed();
            idle();
            click(activity, R.id.layout_btn_use_touchpad_mode);
            connectWifi(activity);
            drain(tv);
            ((TabLayout) activity.findViewById(R.id.main_controls_tab_layout)).getTabAt(3).select();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            View apps = activity.findViewById(R.id.recyclerViewApps);
            assertTrue(clickText(apps, "Netflix")); // the TV's apps: Netflix and YouTube, not its inputs
            assertTrue(clickText(apps, "YouTube"));
            click(activity, R.id.btn_launch_home);
            click(activity, R.id.btn_browse_all_apps);
            assertEquals(List.of("keypress Home", "keypress Home", "launch 12", "launch 837"), drain(tv));
        }
    }

    @Test
    public void keyboardSendsTypedTextAndDeletesAndBackClosesIt() throws Exception {
        try (RokuTvStandIn tv = new RokuTvStandIn()) {
            Activity activity = openFromStart(R.id.layout_btn_use_touchpad_mode);
            connectWifi(activity);
            click(activity, R.id.btn_open_keyboard);
            drain(tv);

            EditText text = activity.findViewById(R.id.keyboard_control);
            for (String key : new String[]{"a", " ", "b"}) {
                text.getText().append(key);
            }
            text.getText().delete(2, 3);
            text.getText().clear();
            assertEquals(List.of("keypress Backspace", "keypress Backspace", "keypress Lit_%20",
                    "keypress Lit_a", "keypress Lit_b"), drain(tv));

            click(activity, R.id.btn_info);
            TextView info = ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm);
            assertTrue(info.isShown());

            activity.onBackPressed();
            idle();
            assertEquals(R.id.deviceControlFragment, destination(activity));
            assertEquals(1, ((ViewPager2) activity.findViewById(R.id.pager_main_control)).getCurrentItem());
        }
    }

    @Test
    public void mousePageMovesTheLgPointerOverWifi() throws Exception {
        try (LgTvStandIn tv = new LgTvStandIn().start()) {
            Activity activity = openFromStart(R.id.layout_btn_use_touchpad_mode);
            connectWifiWithPin(activity, tv.pin); // LG is the last adapter tried
            ((TabLayout) activity.findViewById(R.id.main_controls_tab_layout)).getTabAt(2).select();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            tv.received.clear();

            View pad = activity.findViewById(R.id.mouse_layout);
            // strength 30: a move is its distance from the pad's middle divided by 21
            touch(pad, MotionEvent.ACTION_MOVE, pad.getWidth() / 2f + 42, pad.getHeight() / 2f - 63, 0);
            touch(pad, MotionEvent.ACTION_DOWN, 10, 10, 0); // a tap: left click
            touch(pad, MotionEvent.ACTION_UP, 10, 10, 500);
            touch(pad, MotionEvent.ACTION_DOWN, 10, 10, 0); // a double tap: right click
            touch(pad, MotionEvent.ACTION_UP, 10, 10, 100);
            touch(pad, MotionEvent.ACTION_DOWN, 10, 10, 0);
            touch(pad, MotionEvent.ACTION_UP, 10, 10, 500);
            Thread.sleep(300);
            assertEquals(List.of("pointer type:move dx:2 dy:-3 down:0", "pointer type:button name:ENTER",
                    "pointer type:button name:BACK"), tv.received);
        }
    }

    @Test
    public void keyboardDoneSendsTheTextToAFireTv() throws Exception {
        try (FireTvStandIn tv = new FireTvStandIn().start()) {
            Activity activity = openFromStart(R.id.layout_btn_use_touchpad_mode);
            connectWifi(activity);
            click(activity, R.id.btn_open_keyboard);
            tv.received.clear();
            EditText text = activity.findViewById(R.id.keyboard_control);
            text.setText("hi");
            text.onEditorAction(EditorInfo.IME_ACTION_DONE);
            idle();
            Thread.sleep(500);
            // Done sends the whole text (after clearing the TV's field) and closes the keyboard
            assertEquals("input keyboard text 'hi'", tv.received.get(tv.received.size() - 1));
            assertEquals(1, ((ViewPager2) activity.findViewById(R.id.pager_main_control)).getCurrentItem());
        }
    }
}
