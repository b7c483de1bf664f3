/*
 * Translates the app's button key values into the key names a Roku device accepts, using one fixed
 * lookup table built once when the class loads. Several app buttons share a target, and values
 * made only of digits pass straight through, so callers can send them as they are.
 */
package com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.roku;

import android.text.TextUtils;

import static com.pelsalio.remote_for_haier_ac.common.ButtonKeyCode.*;

import java.util.HashMap;
import java.util.Map;

public class RokuKeyMappings {

    /**
     * Filled only by the static block below and never changed afterwards; keys are ButtonKeyCode
     * values and values are Roku key names or digit-only strings.
     */
    private static final Map<String, String> keyMappings = new HashMap<>();

    static {
        // Home, show-all-apps and menu all map to the same "Home" key, so the device cannot tell
        // these three buttons apart.
        keyMappings.put(HOME.getValue(), "Home");
        keyMappings.put(SHOW_ALL_APPS.getValue(), "Home");
        keyMappings.put(MENU.getValue(), "Home");

        keyMappings.put(MEDIA_REWIND.getValue(), "Rev");
        keyMappings.put(MEDIA_FAST_FORWARD.getValue(), "Fwd");
        keyMappings.put(MEDIA_PLAY_PAUSE.getValue(), "Play");
        keyMappings.put(MEDIA_PLAY.getValue(), "Play");

        keyMappings.put(ENTER.getValue(), "Select");

        keyMappings.put(DPAD_LEFT.getValue(), "Left");
        keyMappings.put(DPAD_RIGHT.getValue(), "Right");
        keyMappings.put(DPAD_DOWN.getValue(), "Down");
        keyMappings.put(DPAD_UP.getValue(), "Up");

        keyMappings.put(BACK.getValue(), "Back");
        keyMappings.put(EXIT.getValue(), "Back");

        keyMappings.put(MEDIA_PREV.getValue(), "InstantReplay");

        keyMappings.put(INFO.getValue(), "Info");

        keyMappings.put(DELETE.getValue(), "Backspace");

        keyMappings.put(SEARCH.getValue(), "Search");

        keyMappings.put(VOLUME_DOWN.getValue(), "VolumeDown");
        keyMappings.put(VOLUME_MUTE.getValue(), "VolumeMute");
        keyMappings.put(VOLUME_UP.getValue(), "VolumeUp");

        keyMappings.put(POWER.getValue(), "PowerOff");

        keyMappings.put(CHANNEL_UP.getValue(), "ChannelUp");
        keyMappings.put(CHANNEL_DOWN.getValue(), "ChannelDown");

        keyMappings.put(INPUT_NEXT.getValue(), "InputTuner");

        keyMappings.put(HDMI_1.getValue(), "InputHDMI1");
        keyMappings.put(HDMI_2.getValue(), "InputHDMI2");
        keyMappings.put(HDMI_3.getValue(), "InputHDMI3");
        keyMappings.put(HDMI_4.getValue(), "InputHDMI4");
        keyMappings.put(AVR_INPUT.getValue(), "InputAV1");

        // These buttons map to digit-only strings rather than key names; getKey returns them
        // unchanged like any other mapped value.
        keyMappings.put(NETFLIX.getValue(), "12");
        keyMappings.put(YOUTUBE.getValue(), "837");
        keyMappings.put(AMAZON.getValue(), "13");
        keyMappings.put(AMAZON_PRiME.getValue(), "13");
    }

    /**
     * The map lookup comes before the digit check, so a key in the table always returns its mapped
     * name. For example, HOME's value yields "Home" and an unmapped "42" yields "42", while any
     * other text yields the sentinel "UNKNOWN", which callers must check for.
     */
    public static String getKey(String input) {
        if (input != null && input.length() > 0 && keyMappings.containsKey(input)){
            return keyMappings.get(input);
        } else if (TextUtils.isDigitsOnly(input)){
            return input;
        } else {
            return "UNKNOWN";
        }
    }
}
