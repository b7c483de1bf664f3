/*
 * Maps button key-code strings to the VizioButtonData that a Vizio command needs, using one static
 * table that is filled once when the class loads and read only through getKey. Most entries carry
 * two integers. The Netflix, Vudu and YouTube entries use the four-argument form instead, with an
 * integer, a string id, a second string or null, and a true flag. Lookups hand back the instance
 * stored in the table, so every call for a given key returns the same object.
 */
package com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.vizio;

import com.pelsalio.remote_for_haier_ac.common.ButtonKeyCode;

import java.util.HashMap;
import java.util.Map;

public class VizioKeyMappings {

    /**
     * Keyed by ButtonKeyCode.getValue() strings; HashMap keeps one value per key, so a later put
     * with an equal string would replace the earlier entry.
     */
    private static final Map<String, VizioButtonData> keyMappings = new HashMap<>();

    static {
        keyMappings.put(ButtonKeyCode.MEDIA_FAST_FORWARD.getValue(), new VizioButtonData(2, 0));
        keyMappings.put(ButtonKeyCode.MEDIA_REWIND.getValue(), new VizioButtonData(2, 1));
        keyMappings.put(ButtonKeyCode.MEDIA_PLAY_PAUSE.getValue(), new VizioButtonData(2, 2));
        keyMappings.put(ButtonKeyCode.MEDIA_PLAY.getValue(), new VizioButtonData(2, 3));
        keyMappings.put(ButtonKeyCode.DPAD_DOWN.getValue(), new VizioButtonData(3, 0));
        keyMappings.put(ButtonKeyCode.DPAD_LEFT.getValue(), new VizioButtonData(3, 1));
        keyMappings.put(ButtonKeyCode.ENTER.getValue(), new VizioButtonData(3, 2));
        keyMappings.put(ButtonKeyCode.DPAD_UP.getValue(), new VizioButtonData(3, 8));
        keyMappings.put(ButtonKeyCode.DPAD_RIGHT.getValue(), new VizioButtonData(3, 7));
        keyMappings.put(ButtonKeyCode.BACK.getValue(), new VizioButtonData(4, 0));
        keyMappings.put(ButtonKeyCode.SMARTCAST.getValue(), new VizioButtonData(4, 3));
        keyMappings.put(ButtonKeyCode.CC.getValue(), new VizioButtonData(4, 4));
        keyMappings.put(ButtonKeyCode.INFO.getValue(), new VizioButtonData(4, 6));
        keyMappings.put(ButtonKeyCode.MENU.getValue(), new VizioButtonData(4, 8));
        keyMappings.put(ButtonKeyCode.HOME.getValue(), new VizioButtonData(4, 15));
        // HOME and SHOW_ALL_APPS are built with the same two values, so both buttons resolve to
        // equal data.
        keyMappings.put(ButtonKeyCode.SHOW_ALL_APPS.getValue(), new VizioButtonData(4, 15));
        keyMappings.put(ButtonKeyCode.VOLUME_DOWN.getValue(), new VizioButtonData(5, 0));
        keyMappings.put(ButtonKeyCode.VOLUME_UP.getValue(), new VizioButtonData(5, 1));
        keyMappings.put(ButtonKeyCode.VOLUME_MUTE.getValue(), new VizioButtonData(5, 4));
        keyMappings.put(ButtonKeyCode.VIEW.getValue(), new VizioButtonData(6, 0));
        keyMappings.put(ButtonKeyCode.PIC_SIZE.getValue(), new VizioButtonData(6, 2));
        keyMappings.put(ButtonKeyCode.INPUT_NEXT.getValue(), new VizioButtonData(7, 1));
        keyMappings.put(ButtonKeyCode.CHANNEL_DOWN.getValue(), new VizioButtonData(8, 0));
        keyMappings.put(ButtonKeyCode.CHANNEL_UP.getValue(), new VizioButtonData(8, 1));
        keyMappings.put(ButtonKeyCode.LAST_CHANNEL.getValue(), new VizioButtonData(8, 2));
        keyMappings.put(ButtonKeyCode.EXIT.getValue(), new VizioButtonData(9, 0));
        keyMappings.put(ButtonKeyCode.POWER.getValue(), new VizioButtonData(11, 2));
        // The number keys all share the first value 0 and differ only in the second, which rises
        // by one from KEYCODE_0 to KEYCODE_9.
        keyMappings.put(ButtonKeyCode.KEYCODE_0.getValue(), new VizioButtonData(0, 48));
        keyMappings.put(ButtonKeyCode.KEYCODE_1.getValue(), new VizioButtonData(0, 49));
        keyMappings.put(ButtonKeyCode.KEYCODE_2.getValue(), new VizioButtonData(0, 50));
        keyMappings.put(ButtonKeyCode.KEYCODE_3.getValue(), new VizioButtonData(0, 51));
        keyMappings.put(ButtonKeyCode.KEYCODE_4.getValue(), new VizioButtonData(0, 52));
        keyMappings.put(ButtonKeyCode.KEYCODE_5.getValue(), new VizioButtonData(0, 53));
        keyMappings.put(ButtonKeyCode.KEYCODE_6.getValue(), new VizioButtonData(0, 54));
        keyMappings.put(ButtonKeyCode.KEYCODE_7.getValue(), new VizioButtonData(0, 55));
        keyMappings.put(ButtonKeyCode.KEYCODE_8.getValue(), new VizioButtonData(0, 56));
        keyMappings.put(ButtonKeyCode.KEYCODE_9.getValue(), new VizioButtonData(0, 57));

        // These three entries use the four-argument constructor; the YouTube entry passes null as
        // the third argument where Netflix and Vudu pass strings.
        keyMappings.put(ButtonKeyCode.NETFLIX.getValue(), new VizioButtonData(3, "1", "None", true));
        keyMappings.put(ButtonKeyCode.VUDU.getValue(), new VizioButtonData(4, "31", "https://my.vudu.com/castReceiver/index.html?launch-source=app-icon", true));
        keyMappings.put(ButtonKeyCode.YOUTUBE.getValue(), new VizioButtonData(5, "1", null, true));
    }

    /**
     * Returns null for a null or empty key and for any key not in the table, so callers must check
     * for null; otherwise it returns the stored entry, e.g.
     * getKey(ButtonKeyCode.VOLUME_UP.getValue()) yields the entry built with 5 and 1.
     */
    public static VizioButtonData getKey(String lookupKey) {
        if (lookupKey == null || lookupKey.length() <= 0) {
            return null;
        }
        if (keyMappings.containsKey(lookupKey)) {
            return keyMappings.get(lookupKey);
        }
        return null;
    }
}
