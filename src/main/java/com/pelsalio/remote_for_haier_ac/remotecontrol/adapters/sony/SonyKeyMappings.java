/*
 * Translates the app's button key code strings into remote key names through a fixed lookup table
 * that is filled once when the class loads. Callers pass a code string to getKey and get back the
 * matching name, or the literal "UNKNOWN" for null, empty or unmapped codes.
 */
package com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.sony;

import static com.pelsalio.remote_for_haier_ac.common.ButtonKeyCode.*;

import java.util.HashMap;
import java.util.Map;

public class SonyKeyMappings {

    /**
     * Keyed by ButtonKeyCode value strings and written only by the static block below. If two
     * constants shared a value, the later put would overwrite the earlier name.
     */
    private static final Map<String, String> keyMappings = new HashMap<>();

    /**
     * Runs once at class load, so the table is complete before any getKey call can read it.
     */
    static
    {
        keyMappings.put(POWER.getValue(), "Power");
        // The TV button is mapped to input-source switching, not to a key named after the TV.
        keyMappings.put(TV.getValue(), "Input");
        keyMappings.put(SYNC_MENU.getValue(), "SyncMenu");
        keyMappings.put(HDMI_1.getValue(), "Hdmi1");
        keyMappings.put(HDMI_2.getValue(), "Hdmi2");
        keyMappings.put(HDMI_3.getValue(), "Hdmi3");
        keyMappings.put(HDMI_4.getValue(), "Hdmi4");
        keyMappings.put(KEYCODE_0.getValue(), "Num0");
        keyMappings.put(KEYCODE_1.getValue(), "Num1");
        keyMappings.put(KEYCODE_2.getValue(), "Num2");
        keyMappings.put(KEYCODE_3.getValue(), "Num3");
        keyMappings.put(KEYCODE_4.getValue(), "Num4");
        keyMappings.put(KEYCODE_5.getValue(), "Num5");
        keyMappings.put(KEYCODE_6.getValue(), "Num6");
        keyMappings.put(KEYCODE_7.getValue(), "Num7");
        keyMappings.put(KEYCODE_8.getValue(), "Num8");
        keyMappings.put(KEYCODE_9.getValue(), "Num9");
        keyMappings.put(CHANNEL_DOT.getValue(), "Dot(.)");
        keyMappings.put(CC.getValue(), "CC");
        keyMappings.put(PROG_RED.getValue(), "Red");
        keyMappings.put(PROG_GREEN.getValue(), "Green");
        keyMappings.put(PROG_YELLOW.getValue(), "Yellow");
        keyMappings.put(PROG_BLUE.getValue(), "Blue");
        keyMappings.put(DPAD_UP.getValue(), "Up");
        keyMappings.put(DPAD_DOWN.getValue(), "Down");
        keyMappings.put(DPAD_RIGHT.getValue(), "Right");
        keyMappings.put(DPAD_LEFT.getValue(), "Left");
        keyMappings.put(ENTER.getValue(), "Confirm");
        keyMappings.put(HELP.getValue(), "Help");
        keyMappings.put(DISPLAY.getValue(), "Display");
        // SETTINGS is sent as "Options", so its name differs from the key code's.
        keyMappings.put(SETTINGS.getValue(), "Options");
        keyMappings.put(BACK.getValue(), "Back");
        keyMappings.put(HOME.getValue(), "Home");
        keyMappings.put(VOLUME_UP.getValue(), "VolumeUp");
        keyMappings.put(VOLUME_DOWN.getValue(), "VolumeDown");
        keyMappings.put(VOLUME_MUTE.getValue(), "Mute");
        keyMappings.put(MUSIC.getValue(), "Audio");
        keyMappings.put(CHANNEL_UP.getValue(), "ChannelUp");
        keyMappings.put(CHANNEL_DOWN.getValue(), "ChannelDown");
        keyMappings.put(MEDIA_PLAY.getValue(), "Play");
        keyMappings.put(MEDIA_PAUSE.getValue(), "Pause");
        keyMappings.put(MEDIA_STOP.getValue(), "Stop");
        keyMappings.put(FLASH_PLUS.getValue(), "FlashPlus");
        keyMappings.put(FLASH_MINUS.getValue(), "FlashMinus");
        keyMappings.put(MEDIA_PREV.getValue(), "Prev");
        keyMappings.put(MEDIA_NEXT.getValue(), "Next");
    }

    /**
     * For example, getKey(POWER.getValue()) returns "Power", while getKey(null), getKey("") or any
     * code not in the table returns "UNKNOWN".
     */
    public static String getKey(String key)
    {
        // The null and empty checks run first, so an empty string yields "UNKNOWN" even if it were
        // ever put in the table.
        if (key != null && key.length() > 0 && keyMappings.containsKey(key))
        {
            return keyMappings.get(key);
        }
        return "UNKNOWN";
    }
}
