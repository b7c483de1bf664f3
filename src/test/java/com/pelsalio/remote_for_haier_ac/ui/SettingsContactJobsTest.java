/*
 * Exercises settings and contact from a fresh app launch, reading the private remote_control_prefs
 * file to confirm what each control stored. The settings test toggles switches and theme radios
 * and checks the share and follow intents. It then opens a remote and presses a key with an IR
 * emitter installed through PromptsJobTest; the @After hook removes the emitter. It finishes by
 * destroying the activity and rerunning Application.onCreate for each stored theme value, because
 * a theme choice leaves the night mode unchanged until start. The contact test checks the
 * empty-message error, the rewarded-video dialog and the mail chooser intent.
 */
package com.pelsalio.remote_for_haier_ac.ui;

import static com.pelsalio.remote_for_haier_ac.ui.HomeJobsTest.click;
import static com.pelsalio.remote_for_haier_ac.ui.HomeJobsTest.destination;
import static com.pelsalio.remote_for_haier_ac.ui.HomeJobsTest.idle;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.os.VibratorManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;

import com.pelsalio.remote_for_haier_ac.AppHost;
import com.pelsalio.remote_for_haier_ac.MainActivity;
import com.pelsalio.remote_for_haier_ac.R;
import com.pelsalio.remote_for_haier_ac.ui.control.PromptsJobTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** Settings and contact, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class SettingsContactJobsTest {

    /**
     * Opens the same named prefs file the app writes, so reads here see what the UI committed.
     */
    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("remote_control_prefs", Context.MODE_PRIVATE);
    }

    /**
     * Runs after every test, including the contact test, which never installs an emitter.
     */
    @After
    public void takeTheEmitterAway() throws Exception {
        PromptsJobTest.noIrEmitter();
    }

    @Test
    public void settingsPersistAndTakeEffect() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        List<int[]> transmitted = PromptsJobTest.irEmitter();
        // A fresh install follows the system theme, as the settings screen shows.
        assertEquals(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, AppCompatDelegate.getDefaultNightMode());
        ActivityController<Activity> controller = AppHost.launch();
        Activity activity = controller.get();
        click(activity, R.id.btnSettingsFragment);
        assertTrue(((CompoundButton) activity.findViewById(R.id.radio_theme_auto)).isChecked());

        // switches[i] pairs with keys[i]. Each switch starts checked and one click must store
        // false. Because getBoolean defaults to true here, a key that was never written also fails
        // the assertion.
        int[] switches = {R.id.switch_vibrate, R.id.switch_vibrate_touch, R.id.switch_buttons_guidelines, R.id.switch_shake};
        String[] keys = {"allow_vibration", "allow_vibration_touch", "display_button_guidelines", "allow_shake"};
        for (int i = 0; i < switches.length; i++) {
            CompoundButton sw = activity.findViewById(switches[i]);
            assertTrue(sw.isChecked());
            sw.performClick();
            assertFalse(prefs().getBoolean(keys[i], true));
        }

        // Theme: each choice is stored and tells that it applies at the next start.
        int[][] themes = {{R.id.radio_theme_light, 2}, {R.id.radio_theme_auto, 0}, {R.id.radio_theme_dark, 1}};
        for (int[] theme : themes) {
            // Radio ids map to stored values: light 2, auto 0, dark 1. After each choice, OK
            // closes the notice, and the default night mode stays MODE_NIGHT_FOLLOW_SYSTEM because
            // the choice is not applied yet.
            click(activity, theme[0]);
            assertEquals(theme[1], prefs().getInt("THEME_STATE_ID", -1));
            Dialog changed = ShadowDialog.getLatestDialog();
            assertTrue(changed.isShowing());
            changed.findViewById(R.id.ok).performClick();
            assertFalse(changed.isShowing());
            assertEquals(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, AppCompatDelegate.getDefaultNightMode());
        }

        // With nothing connected, both connection lines show their not-connected strings, and the
        // version text must read v1.0.
        assertEquals(activity.getString(R.string.wifi_device_not_connected),
                ((TextView) activity.findViewById(R.id.txt_wifi_connection)).getText().toString());
        assertEquals(activity.getString(R.string.bluetooth_device_not_connected),
                ((TextView) activity.findViewById(R.id.txt_bluetooth_connection)).getText().toString());
        assertEquals("v1.0", ((TextView) activity.findViewById(R.id.app_version)).getText().toString());

        click(activity, R.id.txt_see_privacy_policy);
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(privacy.isShowing());
        privacy.findViewById(R.id.ok_privacy).performClick();
        assertFalse(privacy.isShowing());

        click(activity, R.id.btn_share_app);
        // The share button starts a chooser whose EXTRA_INTENT is the SEND intent. Its text ends
        // with ?id= followed by this package name.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("?id=" + activity.getPackageName()));
        click(activity, R.id.txt_follow);
        // getNextStartedActivity removes the intent it returns, so each check reads the activity
        // started by the click just before it.
        assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().contains("instagram.com"));

        // The switches come back as left, and the settings' links lead on.
        click(activity, R.id.btnMainFragment);
        click(activity, R.id.btnSettingsFragment);
        // Leaving settings and reopening it rebuilds the screen, so the switch states must come
        // from what was stored: all four off.
        for (int id : switches) {
            assertFalse(((CompoundButton) activity.findViewById(id)).isChecked());
        }
        click(activity, R.id.btn_pay_ads_free);
        assertEquals(R.id.noAdsFragment, destination(activity));
        click(activity, R.id.btnSettingsFragment);
        click(activity, R.id.btn_settings_contact);
        assertEquals(R.id.contactFragment, destination(activity));

        // Without vibration (and without button outlines) a key is sent and the phone stays still.
        click(activity, R.id.btnMainFragment);
        PromptsJobTest.openFirstRemote(activity);
        PromptsJobTest.press(activity);
        // transmitted collects the IR patterns sent. One press gives exactly one entry, and with
        // vibration off the default vibrator must be still.
        assertEquals(1, transmitted.size());
        assertFalse(shadowOf(activity.getSystemService(VibratorManager.class).getDefaultVibrator()).isVibrating());

        // The next start applies the stored theme: 1 night, 2 day, 0 the system's.
        controller.pause().stop().destroy();
        int[][] modes = {{1, AppCompatDelegate.MODE_NIGHT_YES}, {2, AppCompatDelegate.MODE_NIGHT_NO},
                {0, AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM}};
        for (int[] mode : modes) {
            // commit writes synchronously, so THEME_STATE_ID is in place before onCreate reads it.
            prefs().edit().putInt("THEME_STATE_ID", mode[0]).commit();
            app.onCreate();
            assertEquals(mode[1], AppCompatDelegate.getDefaultNightMode());
        }
    }

    @Test
    public void contactAsksForAMessageOffersTheVideoThenMails() throws Exception {
        MainActivity activity = (MainActivity) AppHost.launch().get();
        click(activity, R.id.btnContactFragment);
        EditText message = activity.findViewById(R.id.contact_message);
        // An empty message sets missing_field_err on the field and starts no activity, so
        // getNextStartedActivity returns null.
        click(activity, R.id.btn_contact_us);
        assertEquals(activity.getString(R.string.missing_field_err), message.getError().toString());
        assertNull(shadowOf(activity).getNextStartedActivity());

        message.setText("The remote misses a key");
        click(activity, R.id.btn_contact_us);
        Dialog video = ShadowDialog.getLatestDialog();
        assertTrue(video.isShowing());
        // Accepting the rewarded video closes the dialog, after which the ads service must report
        // the user as ads-free.
        video.findViewById(R.id.watch_reward_yes).performClick();
        idle();
        assertFalse(video.isShowing());
        assertTrue(activity.admobCustomService.userHasAdsFree());

        // The mail is wrapped in ACTION_CHOOSER. The inner SEND intent carries the contact
        // address, the subject as app name, " - " and contact subject, and the message after a
        // "Description: " line.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertArrayEquals(new String[]{ContactFragment.APP_CONTACT}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals(activity.getString(R.string.app_name) + " - " + activity.getString(R.string.app_contact_subject),
                mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Description: \nThe remote misses a key", mail.getStringExtra(Intent.EXTRA_TEXT));
        // The SEND intent's selector carries mailto: data, which limits the chooser to apps that
        // handle mailto links, while the SEND intent carries the content.
        assertEquals("mailto:", mail.getSelector().getDataString());
    }
}
