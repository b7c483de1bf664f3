/*
 * Translates the app's button codes into the strings a TV driven over MQTT accepts, using one
 * static lookup table filled when the class loads. Callers pass a ButtonKeyCode value to getKey.
 * They get back either a sendkey name such as KEY_VOLUMEUP or, for three app buttons, a JSON
 * launch request. The caller decides which topic to publish on.
 */
package com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.mqtttv;

import static com.pelsalio.remote_for_haier_ac.common.ButtonKeyCode.*;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps ButtonKeyCode values to the payloads an MQTT (VIDAA) TV takes: key names for
 * remote_service/actions/sendkey and, for the streaming-app buttons, the JSON the TV's
 * ui_service/actions/launchapp expects. The table is filled once and only read afterwards.
 */
public class MqttKeyMappings {

    /**
     * Keyed by the ButtonKeyCode.getValue() strings, so lookups must use that string form and not
     * the enum constant itself.
     */
    private static final Map<String, String> keyMappings = new HashMap<>();

    static {
        // MqttCustomClient toggles its power flag only on exactly "KEY_POWER".
        keyMappings.put(POWER.getValue(), "KEY_POWER");

        keyMappings.put(DPAD_UP.getValue(), "KEY_UP");
        keyMappings.put(DPAD_DOWN.getValue(), "KEY_DOWN");
        keyMappings.put(DPAD_LEFT.getValue(), "KEY_LEFT");
        keyMappings.put(DPAD_RIGHT.getValue(), "KEY_RIGHT");
        keyMappings.put(ENTER.getValue(), "KEY_OK");
        keyMappings.put(BACK.getValue(), "KEY_RETURNS");
        keyMappings.put(EXIT.getValue(), "KEY_EXIT");
        keyMappings.put(HOME.getValue(), "KEY_HOME");
        // Several codes share one TV key: show-all-apps reuses the home key here, settings reuses
        // menu below, and play/pause reuses plain play.
        keyMappings.put(SHOW_ALL_APPS.getValue(), "KEY_HOME");
        keyMappings.put(MENU.getValue(), "KEY_MENU");
        keyMappings.put(SETTINGS.getValue(), "KEY_MENU");

        keyMappings.put(VOLUME_UP.getValue(), "KEY_VOLUMEUP");
        keyMappings.put(VOLUME_DOWN.getValue(), "KEY_VOLUMEDOWN");
        keyMappings.put(VOLUME_MUTE.getValue(), "KEY_MUTE");
        keyMappings.put(CHANNEL_UP.getValue(), "KEY_CHANNELUP");
        keyMappings.put(CHANNEL_DOWN.getValue(), "KEY_CHANNELDOWN");

        keyMappings.put(MEDIA_PLAY.getValue(), "KEY_PLAY");
        keyMappings.put(MEDIA_PLAY_PAUSE.getValue(), "KEY_PLAY");
        keyMappings.put(MEDIA_PAUSE.getValue(), "KEY_PAUSE");
        keyMappings.put(MEDIA_STOP.getValue(), "KEY_STOP");
        keyMappings.put(MEDIA_FAST_FORWARD.getValue(), "KEY_FORWARDS");
        keyMappings.put(MEDIA_REWIND.getValue(), "KEY_BACKS");
        keyMappings.put(SUBTITLE.getValue(), "KEY_SUBTITLE");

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

        // MqttAdapter sends these three on the launch-app topic.
        keyMappings.put(NETFLIX.getValue(), "{\"name\":\"Netflix\",\"urlType\":37,\"storeType\":0,\"url\":\"netflix\"}");
        keyMappings.put(YOUTUBE.getValue(), "{\"name\":\"YouTube\",\"urlType\":37,\"storeType\":0,\"url\":\"youtube\"}");
        keyMappings.put(VUDU.getValue(), "{\"name\":\"VUDU\",\"urlType\":37,\"storeType\":0,\"url\":\"vudu\"}");
    }

    /**
     * Null, empty and unmapped codes yield "UNKNOWN", never null.
     */
    public static String getKey(String key) {
        // For example, VOLUME_UP's value returns "KEY_VOLUMEUP", while YOUTUBE's value returns its
        // whole JSON object string, which only makes sense as a launch-app payload.
        if (key != null && key.length() > 0 && keyMappings.containsKey(key)) {
            return keyMappings.get(key);
        }
        return "UNKNOWN";
    }
}
