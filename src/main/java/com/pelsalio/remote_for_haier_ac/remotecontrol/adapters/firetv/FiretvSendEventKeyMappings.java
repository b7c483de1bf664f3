/*
 * Maps the app's button identifiers to a second set of numeric key codes, held as strings, for
 * sending key events on the Fire TV adapter. As in the other mapping table, a static map is filled
 * once at class load and read only through getKey, which answers "UNKNOWN" when no entry exists.
 * Besides one entry per button, Enter and Home each get an extra entry under a derived key, so a
 * caller can pick an alternate code for those two buttons.
 */
package com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.firetv;

import com.pelsalio.remote_for_haier_ac.common.ButtonKeyCode;

import java.util.HashMap;
import java.util.Map;

public class FiretvSendEventKeyMappings {

    /**
     * Holds both the plain button values and the derived "<value>_secondary" keys in one map. The
     * suffix keeps the two Enter entries and the two Home entries from overwriting each other.
     */
    private static final Map<String, String> keyMappings = new HashMap<String, String>();

    static {
        keyMappings.put(ButtonKeyCode.POWER.getValue(), "116");

        keyMappings.put(ButtonKeyCode.KEYCODE_0.getValue(), "11");
        keyMappings.put(ButtonKeyCode.KEYCODE_1.getValue(), "2");
        keyMappings.put(ButtonKeyCode.KEYCODE_2.getValue(), "3");
        keyMappings.put(ButtonKeyCode.KEYCODE_3.getValue(), "4");
        keyMappings.put(ButtonKeyCode.KEYCODE_4.getValue(), "5");
        keyMappings.put(ButtonKeyCode.KEYCODE_5.getValue(), "6");
        keyMappings.put(ButtonKeyCode.KEYCODE_6.getValue(), "7");
        keyMappings.put(ButtonKeyCode.KEYCODE_7.getValue(), "8");
        keyMappings.put(ButtonKeyCode.KEYCODE_8.getValue(), "9");
        keyMappings.put(ButtonKeyCode.KEYCODE_9.getValue(), "10");

        keyMappings.put(ButtonKeyCode.DPAD_LEFT.getValue(), "105");
        keyMappings.put(ButtonKeyCode.DPAD_RIGHT.getValue(), "106");
        keyMappings.put(ButtonKeyCode.DPAD_UP.getValue(), "103");
        keyMappings.put(ButtonKeyCode.DPAD_DOWN.getValue(), "108");

        // ENTER maps to "28" and ENTER + "_secondary" maps to "96". To get the alternate, a caller
        // must build that same key: getKey(ButtonKeyCode.ENTER.getValue() + "_secondary") returns
        // "96", while any other suffix returns "UNKNOWN".
        keyMappings.put(ButtonKeyCode.ENTER.getValue(), "28"); //KEY_ENTER
        keyMappings.put(ButtonKeyCode.HOME.getValue(), "102"); //KEY_HOME

        // Secondary mappings for Enter and Home buttons
        keyMappings.put(ButtonKeyCode.ENTER.getValue() + "_secondary", "96");
        keyMappings.put(ButtonKeyCode.HOME.getValue() + "_secondary", "172");

        keyMappings.put(ButtonKeyCode.MENU.getValue(), "139"); //KEY_MENU
        keyMappings.put(ButtonKeyCode.BACK.getValue(), "158"); //KEY_BACK
        keyMappings.put(ButtonKeyCode.EXIT.getValue(), "174");

        keyMappings.put(ButtonKeyCode.LAST_CHANNEL.getValue(), "405");
        keyMappings.put(ButtonKeyCode.TV.getValue(), "377");
        keyMappings.put(ButtonKeyCode.SEARCH.getValue(), "217"); //KEY_SEARCH
        keyMappings.put(ButtonKeyCode.GUIDE.getValue(), "362"); //KEY_PROGRAM
        keyMappings.put(ButtonKeyCode.THREE_D.getValue(), "623");
        keyMappings.put(ButtonKeyCode.SUBTITLE.getValue(), "370"); //KEY_SUBTITLE
        keyMappings.put(ButtonKeyCode.INFO.getValue(), "358"); //KEY_INFO

        // Unlike the other table, play/pause, play and pause get three distinct codes here ("164",
        // "207" and "119"), so the event that is sent still tells the three buttons apart.
        keyMappings.put(ButtonKeyCode.MEDIA_PLAY_PAUSE.getValue(), "164"); //KEY_PLAYPAUSE
        keyMappings.put(ButtonKeyCode.MEDIA_PLAY.getValue(), "207"); //KEY_PLAY
        keyMappings.put(ButtonKeyCode.MEDIA_PAUSE.getValue(), "119");
        keyMappings.put(ButtonKeyCode.MEDIA_STOP.getValue(), "128"); //KEY_STOP
        keyMappings.put(ButtonKeyCode.MEDIA_FAST_FORWARD.getValue(), "208"); //KEY_FASTFORWARD
        keyMappings.put(ButtonKeyCode.MEDIA_REWIND.getValue(), "168"); //KEY_REWIND
        keyMappings.put(ButtonKeyCode.MEDIA_NEXT.getValue(), "407");
        keyMappings.put(ButtonKeyCode.MEDIA_PREV.getValue(), "412");
        keyMappings.put(ButtonKeyCode.MEDIA_RECORD.getValue(), "167"); //KEY_RECORD

        keyMappings.put(ButtonKeyCode.VOLUME_UP.getValue(), "115"); //KEY_VOLUMEUP
        keyMappings.put(ButtonKeyCode.VOLUME_DOWN.getValue(), "114"); //KEY_VOLUMEDOWN
        keyMappings.put(ButtonKeyCode.VOLUME_MUTE.getValue(), "113"); //KEY_MUTE

        keyMappings.put(ButtonKeyCode.CHANNEL_UP.getValue(), "402"); //KEY_CHANNELUP
        keyMappings.put(ButtonKeyCode.CHANNEL_DOWN.getValue(), "403"); //KEY_CHANNELDOWN

        keyMappings.put(ButtonKeyCode.PROG_BLUE.getValue(), "401"); //KEY_BLUE
        keyMappings.put(ButtonKeyCode.PROG_GREEN.getValue(), "399"); //KEY_GREEN
        keyMappings.put(ButtonKeyCode.PROG_RED.getValue(), "398"); //KEY_RED
        keyMappings.put(ButtonKeyCode.PROG_YELLOW.getValue(), "400"); //KEY_YELLOW


    }

    /**
     * Same contract as the other table's getKey: null, empty or unmapped keys give "UNKNOWN",
     * never null. For example, HOME's value gives "102", and HOME's value plus "_secondary" gives
     * "172".
     */
    public static String getKey(String originalKey) {
        if (originalKey != null && originalKey.length() > 0 && keyMappings.containsKey(originalKey)) {
            return keyMappings.get(originalKey);
        }

        return "UNKNOWN";
    }
}
