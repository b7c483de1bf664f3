/*
 * Translates the app's generic button key codes into the key names a Philips TV accepts, using a
 * lookup table that is written only in the static block when the class loads. Callers pass the
 * string value of a ButtonKeyCode to getKey and get back the matching Philips name, or the
 * sentinel "UNKNOWN" for anything not in the table.
 */
package com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.philips;

import com.pelsalio.remote_for_haier_ac.common.ButtonKeyCode;

import java.util.HashMap;
import java.util.Map;

public class PhilipsKeyMappings {

    /**
     * Keyed by ButtonKeyCode.getValue() strings, with Philips key names as values. A later put
     * with an equal key would replace the earlier entry, so each key code should appear only once
     * in the static block.
     */
    private static final Map<String, String> keyMappings = new HashMap<>();

    static {
        // POWER and STANDBY both map to "Standby", so either button sends the same command to the
        // TV.
        keyMappings.put(ButtonKeyCode.POWER.getValue(), "Standby");
        keyMappings.put(ButtonKeyCode.STANDBY.getValue(), "Standby");
        keyMappings.put(ButtonKeyCode.VOLUME_MUTE.getValue(), "Mute");
        keyMappings.put(ButtonKeyCode.VOLUME_UP.getValue(), "VolumeUp");
        keyMappings.put(ButtonKeyCode.VOLUME_DOWN.getValue(), "VolumeDown");
        keyMappings.put(ButtonKeyCode.CHANNEL_UP.getValue(), "ChannelStepUp");
        keyMappings.put(ButtonKeyCode.CHANNEL_DOWN.getValue(), "ChannelStepDown");
        keyMappings.put(ButtonKeyCode.MEDIA_PLAY.getValue(), "Play");
        keyMappings.put(ButtonKeyCode.MEDIA_PAUSE.getValue(), "Pause");
        keyMappings.put(ButtonKeyCode.MEDIA_PLAY_PAUSE.getValue(), "PlayPause");
        keyMappings.put(ButtonKeyCode.MEDIA_STOP.getValue(), "Stop");
        keyMappings.put(ButtonKeyCode.MEDIA_FAST_FORWARD.getValue(), "FastForward");
        keyMappings.put(ButtonKeyCode.MEDIA_REWIND.getValue(), "Rewind");
        keyMappings.put(ButtonKeyCode.MEDIA_NEXT.getValue(), "Next");
        keyMappings.put(ButtonKeyCode.MEDIA_PREV.getValue(), "Previous");

        keyMappings.put(ButtonKeyCode.DPAD_UP.getValue(), "CursorUp");
        keyMappings.put(ButtonKeyCode.DPAD_DOWN.getValue(), "CursorDown");
        keyMappings.put(ButtonKeyCode.DPAD_LEFT.getValue(), "CursorLeft");
        keyMappings.put(ButtonKeyCode.DPAD_RIGHT.getValue(), "CursorRight");

        keyMappings.put(ButtonKeyCode.ENTER.getValue(), "Confirm");
        keyMappings.put(ButtonKeyCode.BACK.getValue(), "Back");
        keyMappings.put(ButtonKeyCode.SEARCH.getValue(), "Find");

        keyMappings.put(ButtonKeyCode.PROG_RED.getValue(), "RedColour");
        keyMappings.put(ButtonKeyCode.PROG_GREEN.getValue(), "GreenColour");
        keyMappings.put(ButtonKeyCode.PROG_YELLOW.getValue(), "YellowColour");
        keyMappings.put(ButtonKeyCode.PROG_BLUE.getValue(), "BlueColour");

        keyMappings.put(ButtonKeyCode.HOME.getValue(), "Home");
        keyMappings.put(ButtonKeyCode.SETTINGS.getValue(), "Options");

        keyMappings.put(ButtonKeyCode.KEYCODE_0.getValue(), "Digit0");
        keyMappings.put(ButtonKeyCode.KEYCODE_1.getValue(), "Digit1");
        keyMappings.put(ButtonKeyCode.KEYCODE_2.getValue(), "Digit2");
        keyMappings.put(ButtonKeyCode.KEYCODE_3.getValue(), "Digit3");
        keyMappings.put(ButtonKeyCode.KEYCODE_4.getValue(), "Digit4");
        keyMappings.put(ButtonKeyCode.KEYCODE_5.getValue(), "Digit5");
        keyMappings.put(ButtonKeyCode.KEYCODE_6.getValue(), "Digit6");
        keyMappings.put(ButtonKeyCode.KEYCODE_7.getValue(), "Digit7");
        keyMappings.put(ButtonKeyCode.KEYCODE_8.getValue(), "Digit8");
        keyMappings.put(ButtonKeyCode.KEYCODE_9.getValue(), "Digit9");

        keyMappings.put(ButtonKeyCode.INFO.getValue(), "Info");
        keyMappings.put(ButtonKeyCode.ADJUST.getValue(), "Adjust");
        keyMappings.put(ButtonKeyCode.WATCH_TV.getValue(), "WatchTV");
        keyMappings.put(ButtonKeyCode.VIEW.getValue(), "Viewmode");
        keyMappings.put(ButtonKeyCode.TELE_TXT.getValue(), "Teletext");
        keyMappings.put(ButtonKeyCode.SUBTITLE.getValue(), "Subtitle");
        // The TV button maps to "Source" rather than to a TV-specific key; WATCH_TV is the entry
        // that sends "WatchTV".
        keyMappings.put(ButtonKeyCode.TV.getValue(), "Source");
        keyMappings.put(ButtonKeyCode.MEDIA_RECORD.getValue(), "Record");
        keyMappings.put(ButtonKeyCode.ONLINE.getValue(), "Online");
    }

    /**
     * Returns "UNKNOWN" rather than null for null, empty or unmapped codes, so callers compare
     * against that string. For example, getKey(ButtonKeyCode.DPAD_UP.getValue()) yields
     * "CursorUp".
     */
    public static String getKey(String keyCode) {
        if (keyCode == null || keyCode.length() <= 0 || !keyMappings.containsKey(keyCode)) {
            return "UNKNOWN";
        }
        return keyMappings.get(keyCode);
    }
}
