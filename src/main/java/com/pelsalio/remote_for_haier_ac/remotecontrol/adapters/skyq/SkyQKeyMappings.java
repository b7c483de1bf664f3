/*
 * Translates the app's shared button key strings into the integer command codes SkyQAdapter packs
 * into its key packets. The table is filled once in the static initializer and afterwards only
 * read through getKey, which returns -1 for anything it cannot map.
 */
package com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.skyq;

import com.pelsalio.remote_for_haier_ac.common.ButtonKeyCode;

import java.util.HashMap;
import java.util.Map;

public class SkyQKeyMappings {

    /**
     * Several buttons share a code: BACK, ESCAPE and EXIT all give 2, and GUIDE and HOME both give
     * 11.
     */
    private static final Map<String, Integer> keyMappings = new HashMap<>();

    static {

        keyMappings.put(ButtonKeyCode.POWER.getValue(), 0);
        keyMappings.put(ButtonKeyCode.ENTER.getValue(), 1);
        keyMappings.put(ButtonKeyCode.BACK.getValue(), 2);
        keyMappings.put(ButtonKeyCode.ESCAPE.getValue(), 2);
        keyMappings.put(ButtonKeyCode.EXIT.getValue(), 2);

        keyMappings.put(ButtonKeyCode.CHANNEL_UP.getValue(), 6);
        keyMappings.put(ButtonKeyCode.CHANNEL_DOWN.getValue(), 7);
        keyMappings.put(ButtonKeyCode.SETTINGS.getValue(), 8);
        keyMappings.put(ButtonKeyCode.HELP.getValue(), 9);
        keyMappings.put(ButtonKeyCode.SEARCH.getValue(), 10);
        keyMappings.put(ButtonKeyCode.GUIDE.getValue(), 11);
        keyMappings.put(ButtonKeyCode.HOME.getValue(), 11);
        keyMappings.put(ButtonKeyCode.INFO.getValue(), 14);

        keyMappings.put(ButtonKeyCode.DPAD_UP.getValue(), 16);
        keyMappings.put(ButtonKeyCode.DPAD_DOWN.getValue(), 17);
        keyMappings.put(ButtonKeyCode.DPAD_LEFT.getValue(), 18);
        keyMappings.put(ButtonKeyCode.DPAD_RIGHT.getValue(), 19);

        keyMappings.put(ButtonKeyCode.PROG_RED.getValue(), 32);
        keyMappings.put(ButtonKeyCode.PROG_GREEN.getValue(), 33);
        keyMappings.put(ButtonKeyCode.PROG_YELLOW.getValue(), 34);
        keyMappings.put(ButtonKeyCode.PROG_BLUE.getValue(), 35);

        // Digits are contiguous, so KEYCODE_n maps to 48 + n; for example KEYCODE_7 is 55, which
        // SkyQAdapter sends as b[6] = 224 + 3 = 227 and b[7] = 7.
        keyMappings.put(ButtonKeyCode.KEYCODE_0.getValue(), 48);
        keyMappings.put(ButtonKeyCode.KEYCODE_1.getValue(), 49);
        keyMappings.put(ButtonKeyCode.KEYCODE_2.getValue(), 50);
        keyMappings.put(ButtonKeyCode.KEYCODE_3.getValue(), 51);
        keyMappings.put(ButtonKeyCode.KEYCODE_4.getValue(), 52);
        keyMappings.put(ButtonKeyCode.KEYCODE_5.getValue(), 53);
        keyMappings.put(ButtonKeyCode.KEYCODE_6.getValue(), 54);
        keyMappings.put(ButtonKeyCode.KEYCODE_7.getValue(), 55);
        keyMappings.put(ButtonKeyCode.KEYCODE_8.getValue(), 56);
        keyMappings.put(ButtonKeyCode.KEYCODE_9.getValue(), 57);

        keyMappings.put(ButtonKeyCode.MEDIA_PLAY.getValue(), 64);
        keyMappings.put(ButtonKeyCode.MEDIA_PLAY_PAUSE.getValue(), 65);
        keyMappings.put(ButtonKeyCode.MEDIA_STOP.getValue(), 66);
        keyMappings.put(ButtonKeyCode.MEDIA_RECORD.getValue(), 67);
        keyMappings.put(ButtonKeyCode.MEDIA_FAST_FORWARD.getValue(), 69);
        keyMappings.put(ButtonKeyCode.MEDIA_REWIND.getValue(), 71);

        // A literal string rather than a ButtonKeyCode value, so callers must pass exactly "sky";
        // its code 241 is the largest in the table.
        keyMappings.put("sky", 241);
    }

    /**
     * Returns an Integer that is never null: every stored value is non-null, containsKey is
     * checked before get, and the -1 fallback is boxed. SkyQAdapter.sendKey unboxes the result and
     * compares it with -1.
     */
    public static Integer getKey(String key) {
        return (key != null && key.length() > 0 && keyMappings.containsKey(key)) ? keyMappings.get(key) : -1;
    }
}
