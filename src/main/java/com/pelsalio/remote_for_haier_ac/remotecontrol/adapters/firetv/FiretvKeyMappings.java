/*
 * Translates the app's button identifiers, which are the string values of ButtonKeyCode constants,
 * into numeric key codes held as strings for the Fire TV adapter. A static table is filled once
 * when the class loads, and getKey is the only way to read it. Callers get back either the code
 * text or the marker "UNKNOWN" when no entry exists.
 */
package com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.firetv;

import com.pelsalio.remote_for_haier_ac.common.ButtonKeyCode;

import java.util.HashMap;
import java.util.Map;

public class FiretvKeyMappings {

    /**
     * Keyed by ButtonKeyCode.getValue() strings, so a lookup must pass that exact string. The
     * static block below is the only place that writes to it, and nothing changes it afterwards,
     * so every later access only reads.
     */
    private static final Map<String, String> keyMappings = new HashMap<String, String>();
    static {
        keyMappings.put(ButtonKeyCode.POWER.getValue(), "223");
        keyMappings.put(ButtonKeyCode.KEYCODE_0.getValue(), "7");
        keyMappings.put(ButtonKeyCode.KEYCODE_1.getValue(), "8");
        keyMappings.put(ButtonKeyCode.KEYCODE_2.getValue(), "9");
        keyMappings.put(ButtonKeyCode.KEYCODE_3.getValue(), "10");
        keyMappings.put(ButtonKeyCode.KEYCODE_4.getValue(), "11");
        keyMappings.put(ButtonKeyCode.KEYCODE_5.getValue(), "12");
        keyMappings.put(ButtonKeyCode.KEYCODE_6.getValue(), "13");
        keyMappings.put(ButtonKeyCode.KEYCODE_7.getValue(), "14");
        keyMappings.put(ButtonKeyCode.KEYCODE_8.getValue(), "15");
        keyMappings.put(ButtonKeyCode.KEYCODE_9.getValue(), "16");
        keyMappings.put(ButtonKeyCode.DPAD_LEFT.getValue(), "21");
        keyMappings.put(ButtonKeyCode.DPAD_RIGHT.getValue(), "22");
        keyMappings.put(ButtonKeyCode.DPAD_UP.getValue(), "19");
        keyMappings.put(ButtonKeyCode.DPAD_DOWN.getValue(), "20");
        keyMappings.put(ButtonKeyCode.KEYCODE_DEL.getValue(), "67");
        keyMappings.put(ButtonKeyCode.KEYCODE_SPACE.getValue(), "62");
        keyMappings.put(ButtonKeyCode.ENTER.getValue(), "66");
        keyMappings.put(ButtonKeyCode.HOME.getValue(), "3");
        keyMappings.put(ButtonKeyCode.MENU.getValue(), "82");
        keyMappings.put(ButtonKeyCode.BACK.getValue(), "4");
        keyMappings.put(ButtonKeyCode.EXIT.getValue(), "170");
        keyMappings.put(ButtonKeyCode.LAST_CHANNEL.getValue(), "229");
        keyMappings.put(ButtonKeyCode.TV.getValue(), "178");
        keyMappings.put(ButtonKeyCode.SEARCH.getValue(), "84");
        keyMappings.put(ButtonKeyCode.GUIDE.getValue(), "172");
        keyMappings.put(ButtonKeyCode.THREE_D.getValue(), "206");
        keyMappings.put(ButtonKeyCode.SUBTITLE.getValue(), "175");
        keyMappings.put(ButtonKeyCode.INFO.getValue(), "165");
        // MEDIA_PLAY_PAUSE, MEDIA_PLAY and MEDIA_PAUSE all map to the same "85", so this table
        // sends one code for all three buttons. The send-event table gives each of them its own
        // code.
        keyMappings.put(ButtonKeyCode.MEDIA_PLAY_PAUSE.getValue(), "85");
        keyMappings.put(ButtonKeyCode.MEDIA_PLAY.getValue(), "85");
        keyMappings.put(ButtonKeyCode.MEDIA_PAUSE.getValue(), "85");
        keyMappings.put(ButtonKeyCode.MEDIA_STOP.getValue(), "86");
        keyMappings.put(ButtonKeyCode.MEDIA_FAST_FORWARD.getValue(), "90");
        keyMappings.put(ButtonKeyCode.MEDIA_REWIND.getValue(), "89");
        keyMappings.put(ButtonKeyCode.MEDIA_NEXT.getValue(), "87");
        keyMappings.put(ButtonKeyCode.MEDIA_PREV.getValue(), "88");
        keyMappings.put(ButtonKeyCode.MEDIA_RECORD.getValue(), "130");
        keyMappings.put(ButtonKeyCode.VOLUME_UP.getValue(), "24");
        keyMappings.put(ButtonKeyCode.VOLUME_DOWN.getValue(), "25");
        keyMappings.put(ButtonKeyCode.VOLUME_MUTE.getValue(), "164");
        keyMappings.put(ButtonKeyCode.CHANNEL_UP.getValue(), "166");
        keyMappings.put(ButtonKeyCode.CHANNEL_DOWN.getValue(), "167");
        keyMappings.put(ButtonKeyCode.PROG_BLUE.getValue(), "186");
        keyMappings.put(ButtonKeyCode.PROG_GREEN.getValue(), "184");
        keyMappings.put(ButtonKeyCode.PROG_RED.getValue(), "183");
        keyMappings.put(ButtonKeyCode.PROG_YELLOW.getValue(), "185");
    }

    /**
     * Returns the mapped code, or "UNKNOWN" for null, empty or unmapped input. For example,
     * getKey(ButtonKeyCode.ENTER.getValue()) yields "66", while getKey(null) never reaches the map
     * and yields "UNKNOWN". Because containsKey is checked first, a missing key gives the marker
     * instead of null, so callers test for "UNKNOWN" before sending.
     */
    public static String getKey(String originalKey) {
        if (originalKey != null && originalKey.length() > 0 && keyMappings.containsKey(originalKey)){
            return keyMappings.get(originalKey);
        }

        return "UNKNOWN";
    }
}
