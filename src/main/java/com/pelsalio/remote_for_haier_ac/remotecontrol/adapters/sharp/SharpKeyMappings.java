/*
 * Translates the app's button codes into Sharp TV command strings through a static table filled
 * once when the class loads. getKey returns the table value, or "UNKNOWN" for null, empty or
 * unmapped codes. SharpAdapter.sendKey drops "UNKNOWN" with a log message. Its command thread
 * prefixes digit-only values with "RCKY", pads the part after the first four characters to four
 * with spaces, and ends the command with a carriage return.
 */
package com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.sharp;

import com.pelsalio.remote_for_haier_ac.common.ButtonKeyCode;

import java.util.HashMap;
import java.util.Map;

public class SharpKeyMappings {

    /**
     * Keyed by ButtonKeyCode.getValue() strings; written only in the static block below and only
     * read by getKey afterwards.
     */
    private static final Map<String, String> keyMappings;

    static {
        keyMappings = new HashMap<>();

        // Digit-only values are key numbers: "12" is sent as "RCKY12  " followed by a carriage
        // return.
        keyMappings.put(ButtonKeyCode.POWER.getValue(), "12");
        keyMappings.put(ButtonKeyCode.TV.getValue(), "14");

        keyMappings.put(ButtonKeyCode.MEDIA_REWIND.getValue(), "15");
        keyMappings.put(ButtonKeyCode.MEDIA_PLAY.getValue(), "16");
        keyMappings.put(ButtonKeyCode.MEDIA_FAST_FORWARD.getValue(), "17");
        keyMappings.put(ButtonKeyCode.MEDIA_PAUSE.getValue(), "18");
        keyMappings.put(ButtonKeyCode.MEDIA_PREV.getValue(), "19");
        keyMappings.put(ButtonKeyCode.MEDIA_STOP.getValue(), "20");
        keyMappings.put(ButtonKeyCode.MEDIA_NEXT.getValue(), "21");
        keyMappings.put(ButtonKeyCode.MEDIA_RECORD.getValue(), "22");

        // Values with letters are complete commands: the text after the first four characters is
        // padded, so "MUTE0" goes out as "MUTE0   " plus a carriage return.
        keyMappings.put(ButtonKeyCode.VOLUME_MUTE.getValue(), "MUTE0");
        keyMappings.put(ButtonKeyCode.VOLUME_DOWN.getValue(), "32");
        keyMappings.put(ButtonKeyCode.VOLUME_UP.getValue(), "33");

        keyMappings.put(ButtonKeyCode.HOME.getValue(), "39");
        keyMappings.put(ButtonKeyCode.SETTINGS.getValue(), "23");
        keyMappings.put(ButtonKeyCode.SLEEP.getValue(), "24");
        keyMappings.put(ButtonKeyCode.CC.getValue(), "27");
        keyMappings.put(ButtonKeyCode.MENU.getValue(), "38");
        keyMappings.put(ButtonKeyCode.ENTER.getValue(), "40");

        // Same rule as MUTE0: "CHUP1" is sent as "CHUP1   " followed by a carriage return.
        keyMappings.put(ButtonKeyCode.CHANNEL_UP.getValue(), "CHUP1");
        keyMappings.put(ButtonKeyCode.CHANNEL_DOWN.getValue(), "CHDW1");

        keyMappings.put(ButtonKeyCode.DPAD_UP.getValue(), "41");
        keyMappings.put(ButtonKeyCode.DPAD_DOWN.getValue(), "42");
        keyMappings.put(ButtonKeyCode.DPAD_LEFT.getValue(), "43");
        keyMappings.put(ButtonKeyCode.DPAD_RIGHT.getValue(), "44");

        keyMappings.put(ButtonKeyCode.BACK.getValue(), "45");
        keyMappings.put(ButtonKeyCode.EXIT.getValue(), "46");

        keyMappings.put(ButtonKeyCode.THREE_D.getValue(), "58");
        keyMappings.put(ButtonKeyCode.NETFLIX.getValue(), "59");

        // Two buttons map to "28" and so send the identical command; values may repeat, but a
        // repeated key would silently replace the earlier entry.
        keyMappings.put(ButtonKeyCode.AVR_INPUT.getValue(), "28");
        keyMappings.put(ButtonKeyCode.VIEW.getValue(), "28");

        // Single digits also get the RCKY prefix and padding, e.g. "0" becomes "RCKY0   ".
        keyMappings.put(ButtonKeyCode.KEYCODE_0.getValue(), "0");
        keyMappings.put(ButtonKeyCode.KEYCODE_1.getValue(), "1");
        keyMappings.put(ButtonKeyCode.KEYCODE_2.getValue(), "2");
        keyMappings.put(ButtonKeyCode.KEYCODE_3.getValue(), "3");
        keyMappings.put(ButtonKeyCode.KEYCODE_4.getValue(), "4");
        keyMappings.put(ButtonKeyCode.KEYCODE_5.getValue(), "5");
        keyMappings.put(ButtonKeyCode.KEYCODE_6.getValue(), "6");
        keyMappings.put(ButtonKeyCode.KEYCODE_7.getValue(), "7");
        keyMappings.put(ButtonKeyCode.KEYCODE_8.getValue(), "8");
        keyMappings.put(ButtonKeyCode.KEYCODE_9.getValue(), "9");

        keyMappings.put(ButtonKeyCode.CHANNEL_DOT.getValue(), "10");
        keyMappings.put(ButtonKeyCode.DISPLAY.getValue(), "13");

        keyMappings.put(ButtonKeyCode.PROG_RED.getValue(), "50");
        keyMappings.put(ButtonKeyCode.PROG_GREEN.getValue(), "51");
        keyMappings.put(ButtonKeyCode.PROG_BLUE.getValue(), "52");
        keyMappings.put(ButtonKeyCode.PROG_YELLOW.getValue(), "53");
        keyMappings.put(ButtonKeyCode.FREEZE.getValue(), "54");
    }

    /**
     * Get the Sharp command for the key code.
     *
     * @param keyCode The key code from the button pushed on the remote.
     * @return A command that can be sent to the Sharp TV.
     */
    public static String getKey(final String keyCode) {
        final String command;
        // The length test keeps the empty string out of the lookup; checking containsKey first
        // means an unmapped code yields the sentinel rather than null.
        if (keyCode != null && keyCode.length() > 0 && keyMappings.containsKey(keyCode)) {
            command = keyMappings.get(keyCode);
        } else {
            // SharpAdapter.sendKey compares against this exact string to skip sending.
            command = "UNKNOWN";
        }
        return command;
    }
}
