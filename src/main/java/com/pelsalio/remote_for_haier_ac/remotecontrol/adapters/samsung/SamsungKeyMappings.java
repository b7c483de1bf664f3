/*
 * Translates the app's button codes into what the Samsung client sends. The static initializer
 * fills one table when the class loads, keyed by each ButtonKeyCode's getValue() string, and
 * getKey is the only way to read it. Several buttons share one target, so the table is
 * many-to-one: STANDBY and POWER both send KEY_POWER, and SETTINGS sends the same KEY_MENU as
 * MENU.
 */
package com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.samsung;

import static com.pelsalio.remote_for_haier_ac.common.ButtonKeyCode.*;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps ButtonKeyCode values to Samsung remote key names ("KEY_..."), and app buttons to the TV's
 * numeric app ids, which SamsungClient launches instead of sending as a key. The table is filled
 * once and only read afterwards.
 */
public class SamsungKeyMappings {

    /**
     * Written only in the static initializer. The JVM finishes class initialization before any
     * thread can call getKey, so every reader sees the full table without locking. If two
     * ButtonKeyCode values returned the same string, the later put would replace the earlier one.
     */
    private static final Map<String, String> keyMappings = new HashMap<>();

    static {
        keyMappings.put(POWER.getValue(), "KEY_POWER");
        keyMappings.put(STANDBY.getValue(), "KEY_POWER");

        keyMappings.put(DPAD_UP.getValue(), "KEY_UP");
        keyMappings.put(DPAD_DOWN.getValue(), "KEY_DOWN");
        keyMappings.put(DPAD_LEFT.getValue(), "KEY_LEFT");
        keyMappings.put(DPAD_RIGHT.getValue(), "KEY_RIGHT");
        keyMappings.put(ENTER.getValue(), "KEY_ENTER");
        keyMappings.put(BACK.getValue(), "KEY_RETURN");
        keyMappings.put(EXIT.getValue(), "KEY_EXIT");
        keyMappings.put(HOME.getValue(), "KEY_HOME");
        // SHOW_ALL_APPS has no entry of its own here and sends the same key as HOME.
        keyMappings.put(SHOW_ALL_APPS.getValue(), "KEY_HOME");
        keyMappings.put(MENU.getValue(), "KEY_MENU");
        keyMappings.put(SETTINGS.getValue(), "KEY_MENU");
        keyMappings.put(GUIDE.getValue(), "KEY_GUIDE");
        keyMappings.put(EPG.getValue(), "KEY_GUIDE");
        keyMappings.put(INFO.getValue(), "KEY_INFO");
        keyMappings.put(TV.getValue(), "KEY_TV");
        keyMappings.put(AVR_INPUT.getValue(), "KEY_SOURCE");
        keyMappings.put(INPUT_NEXT.getValue(), "KEY_SOURCE");
        keyMappings.put(HDMI_1.getValue(), "KEY_HDMI1");
        keyMappings.put(HDMI_2.getValue(), "KEY_HDMI2");
        keyMappings.put(HDMI_3.getValue(), "KEY_HDMI3");
        keyMappings.put(HDMI_4.getValue(), "KEY_HDMI4");

        keyMappings.put(VOLUME_UP.getValue(), "KEY_VOLUP");
        keyMappings.put(VOLUME_DOWN.getValue(), "KEY_VOLDOWN");
        keyMappings.put(VOLUME_MUTE.getValue(), "KEY_MUTE");
        keyMappings.put(CHANNEL_UP.getValue(), "KEY_CHUP");
        keyMappings.put(CHANNEL_DOWN.getValue(), "KEY_CHDOWN");
        keyMappings.put(LAST_CHANNEL.getValue(), "KEY_PRECH");

        keyMappings.put(MEDIA_PLAY.getValue(), "KEY_PLAY");
        keyMappings.put(MEDIA_PLAY_PAUSE.getValue(), "KEY_PLAY");
        keyMappings.put(MEDIA_PAUSE.getValue(), "KEY_PAUSE");
        keyMappings.put(MEDIA_STOP.getValue(), "KEY_STOP");
        keyMappings.put(MEDIA_FAST_FORWARD.getValue(), "KEY_FF");
        keyMappings.put(MEDIA_REWIND.getValue(), "KEY_REWIND");
        keyMappings.put(MEDIA_RECORD.getValue(), "KEY_REC");

        keyMappings.put(PROG_RED.getValue(), "KEY_RED");
        keyMappings.put(PROG_GREEN.getValue(), "KEY_GREEN");
        keyMappings.put(PROG_YELLOW.getValue(), "KEY_YELLOW");
        // The blue colour button is sent as KEY_CYAN, not under a blue name.
        keyMappings.put(PROG_BLUE.getValue(), "KEY_CYAN");

        keyMappings.put(KEYCODE_0.getValue(), "KEY_0");
        keyMappings.put(KEYCODE_1.getValue(), "KEY_1");
        keyMappings.put(KEYCODE_2.getValue(), "KEY_2");
        keyMappings.put(KEYCODE_3.getValue(), "KEY_3");
        keyMappings.put(KEYCODE_4.getValue(), "KEY_4");
        keyMappings.put(KEYCODE_5.getValue(), "KEY_5");
        keyMappings.put(KEYCODE_6.getValue(), "KEY_6");
        keyMappings.put(KEYCODE_7.getValue(), "KEY_7");
        keyMappings.put(KEYCODE_8.getValue(), "KEY_8");
        keyMappings.put(KEYCODE_9.getValue(), "KEY_9");

        // Numeric Tizen app ids: SamsungClient sends digits-only values as an app launch.
        keyMappings.put(NETFLIX.getValue(), "3201907018807");
        keyMappings.put(YOUTUBE.getValue(), "111299001912");
        keyMappings.put(AMAZON.getValue(), "3201910019365");
        // Both Amazon buttons launch the same app id.
        keyMappings.put(AMAZON_PRiME.getValue(), "3201910019365");
    }

    /**
     * Null, empty and unmapped codes yield "UNKNOWN", never null.
     */
    public static String getKey(String key) {
        // The null and empty checks come first, so the table lookup never runs on them. A code
        // with no entry fails containsKey and falls through as well.
        if (key != null && key.length() > 0 && keyMappings.containsKey(key)) {
            return keyMappings.get(key);
        }
        // For example, getKey(null), getKey("") and an unmapped code all return "UNKNOWN". A
        // caller that tests for null will therefore not catch a missing mapping.
        return "UNKNOWN";
    }
}
