/*
 * Holds a fixed table from button key codes (the string values of ButtonKeyCode) to a WebOSButton,
 * which pairs an action kind with a value. The table is filled once by the static initializer when
 * the class loads, and it is read only through getKey. The meaning of the value depends on the
 * kind: a full ssap URI for NORMAL_COMMAND, a button name for INPUT_CONTROL, an application id for
 * LAUNCH_APP, a spelled-out digit for OPEN_CHANNEL, and "mute" for the single MUTE entry.
 */
package com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.lg;

import com.pelsalio.remote_for_haier_ac.common.ButtonKeyCode;

import java.util.HashMap;
import java.util.Map;

public class WebOSKeyMappings {
    public static final String MOVE  = "move";

    /**
     * Keys are ButtonKeyCode strings, so a second put with the same code would silently replace
     * the earlier entry. Each WebOSButton is created once, and the same instance is returned on
     * every lookup of its code.
     */
    private static final Map<String, WebOSButton> keyMappings = new HashMap<>();

    static {
        /*
         ****************************** Map keys corresponding to NORMAL_COMMAND ******************************
         */
        keyMappings.put(ButtonKeyCode.POWER.getValue(), new WebOSButton(WebOSButtonType.NORMAL_COMMAND, "ssap://system/turnOff"));
        // POWER, on the line above, maps to the turnOff address, and no entry in this table maps
        // to switching the set on.
        keyMappings.put(ButtonKeyCode.VOLUME_UP.getValue(), new WebOSButton(WebOSButtonType.NORMAL_COMMAND, "ssap://audio/volumeUp"));
        keyMappings.put(ButtonKeyCode.VOLUME_DOWN.getValue(), new WebOSButton(WebOSButtonType.NORMAL_COMMAND, "ssap://audio/volumeDown"));
        keyMappings.put(ButtonKeyCode.CHANNEL_UP.getValue(), new WebOSButton(WebOSButtonType.NORMAL_COMMAND, "ssap://tv/channelUp"));
        keyMappings.put(ButtonKeyCode.CHANNEL_DOWN.getValue(), new WebOSButton(WebOSButtonType.NORMAL_COMMAND, "ssap://tv/channelDown"));
        keyMappings.put(ButtonKeyCode.MEDIA_PLAY.getValue(), new WebOSButton(WebOSButtonType.NORMAL_COMMAND, "ssap://media.controls/play"));
        keyMappings.put(ButtonKeyCode.MEDIA_PAUSE.getValue(), new WebOSButton(WebOSButtonType.NORMAL_COMMAND, "ssap://media.controls/pause"));
        keyMappings.put(ButtonKeyCode.MEDIA_STOP.getValue(), new WebOSButton(WebOSButtonType.NORMAL_COMMAND, "ssap://media.controls/stop"));
        keyMappings.put(ButtonKeyCode.MEDIA_REWIND.getValue(), new WebOSButton(WebOSButtonType.NORMAL_COMMAND, "ssap://media.controls/rewind"));
        keyMappings.put(ButtonKeyCode.MEDIA_FAST_FORWARD.getValue(), new WebOSButton(WebOSButtonType.NORMAL_COMMAND, "ssap://media.controls/fastForward"));
        keyMappings.put(ButtonKeyCode.PROGRAM.getValue(), new WebOSButton(WebOSButtonType.NORMAL_COMMAND, "ssap://tv/getChannelProgramInfo"));
        keyMappings.put(ButtonKeyCode.AVR_INPUT.getValue(), new WebOSButton(WebOSButtonType.NORMAL_COMMAND, "ssap://tv/switchInput"));
        keyMappings.put(ButtonKeyCode.INTERNET.getValue(), new WebOSButton(WebOSButtonType.NORMAL_COMMAND, "ssap://system.launcher/open"));
        keyMappings.put(ButtonKeyCode.THREE_D.getValue(), new WebOSButton(WebOSButtonType.NORMAL_COMMAND, "ssap://com.webos.service.tv.display/set3DOn"));

        /*
         ****************************** Map keys corresponding to INPUT_CONTROL ******************************
         */
        keyMappings.put(ButtonKeyCode.MEDIA_NEXT.getValue(), new WebOSButton(WebOSButtonType.INPUT_CONTROL, "GOTONEXT"));
        // INPUT_CONTROL values are plain button names, not URIs; the media next and previous keys
        // use GOTONEXT and GOTOPREV.
        keyMappings.put(ButtonKeyCode.MEDIA_PREV.getValue(), new WebOSButton(WebOSButtonType.INPUT_CONTROL, "GOTOPREV"));
        keyMappings.put(ButtonKeyCode.BACK.getValue(), new WebOSButton(WebOSButtonType.INPUT_CONTROL, "BACK"));
        keyMappings.put(ButtonKeyCode.DPAD_UP.getValue(), new WebOSButton(WebOSButtonType.INPUT_CONTROL, "UP"));
        keyMappings.put(ButtonKeyCode.DPAD_DOWN.getValue(), new WebOSButton(WebOSButtonType.INPUT_CONTROL, "DOWN"));
        keyMappings.put(ButtonKeyCode.DPAD_LEFT.getValue(), new WebOSButton(WebOSButtonType.INPUT_CONTROL, "LEFT"));
        keyMappings.put(ButtonKeyCode.DPAD_RIGHT.getValue(), new WebOSButton(WebOSButtonType.INPUT_CONTROL, "RIGHT"));
        keyMappings.put(ButtonKeyCode.ENTER.getValue(), new WebOSButton(WebOSButtonType.INPUT_CONTROL, "ENTER"));
        keyMappings.put(ButtonKeyCode.EXIT.getValue(), new WebOSButton(WebOSButtonType.INPUT_CONTROL, "EXIT"));
        keyMappings.put(ButtonKeyCode.HOME.getValue(), new WebOSButton(WebOSButtonType.INPUT_CONTROL, "HOME"));
        // SHOW_ALL_APPS, SETTINGS and MENU carry the same type and value as HOME. Once looked up,
        // they cannot be told apart from HOME.
        keyMappings.put(ButtonKeyCode.SHOW_ALL_APPS.getValue(), new WebOSButton(WebOSButtonType.INPUT_CONTROL, "HOME"));
        keyMappings.put(ButtonKeyCode.SETTINGS.getValue(), new WebOSButton(WebOSButtonType.INPUT_CONTROL, "HOME"));
        keyMappings.put(ButtonKeyCode.MENU.getValue(), new WebOSButton(WebOSButtonType.INPUT_CONTROL, "HOME"));
        keyMappings.put(ButtonKeyCode.PROG_RED.getValue(), new WebOSButton(WebOSButtonType.INPUT_CONTROL, "RED"));
        keyMappings.put(ButtonKeyCode.PROG_GREEN.getValue(), new WebOSButton(WebOSButtonType.INPUT_CONTROL, "GREEN"));
        keyMappings.put(ButtonKeyCode.PROG_YELLOW.getValue(), new WebOSButton(WebOSButtonType.INPUT_CONTROL, "YELLOW"));
        keyMappings.put(ButtonKeyCode.PROG_BLUE.getValue(), new WebOSButton(WebOSButtonType.INPUT_CONTROL, "BLUE"));

        /*
         ****************************** Map keys corresponding to LAUNCH_APP ******************************
         */
        keyMappings.put(ButtonKeyCode.TV.getValue(), new WebOSButton(WebOSButtonType.LAUNCH_APP, "com.webos.app.livetv"));
        // The HDMI keys below are app launches with one application id per input, not
        // input-control buttons or NORMAL_COMMAND switchInput calls.
        keyMappings.put(ButtonKeyCode.YOUTUBE.getValue(), new WebOSButton(WebOSButtonType.LAUNCH_APP, "youtube.leanback.v4"));
        keyMappings.put(ButtonKeyCode.NETFLIX.getValue(), new WebOSButton(WebOSButtonType.LAUNCH_APP, "netflix"));
        keyMappings.put(ButtonKeyCode.AMAZON.getValue(), new WebOSButton(WebOSButtonType.LAUNCH_APP, "amazon"));
        keyMappings.put(ButtonKeyCode.HDMI_1.getValue(), new WebOSButton(WebOSButtonType.LAUNCH_APP, "com.webos.app.hdmi1"));
        keyMappings.put(ButtonKeyCode.HDMI_2.getValue(), new WebOSButton(WebOSButtonType.LAUNCH_APP, "com.webos.app.hdmi2"));
        keyMappings.put(ButtonKeyCode.HDMI_3.getValue(), new WebOSButton(WebOSButtonType.LAUNCH_APP, "com.webos.app.hdmi3"));
        keyMappings.put(ButtonKeyCode.GUIDE.getValue(), new WebOSButton(WebOSButtonType.LAUNCH_APP, "com.webos.app.tvuserguide"));

        /*
         ****************************** Map keys corresponding to OPEN_CHANNEL ******************************
         */
        keyMappings.put(ButtonKeyCode.KEYCODE_0.getValue(), new WebOSButton(WebOSButtonType.OPEN_CHANNEL, "ZERO"));
        // OPEN_CHANNEL values spell each digit as a word, from ZERO to NINE, instead of holding
        // the digit itself. The volume-mute key after this group is the table's only MUTE entry.
        keyMappings.put(ButtonKeyCode.KEYCODE_1.getValue(), new WebOSButton(WebOSButtonType.OPEN_CHANNEL, "ONE"));
        keyMappings.put(ButtonKeyCode.KEYCODE_2.getValue(), new WebOSButton(WebOSButtonType.OPEN_CHANNEL, "TWO"));
        keyMappings.put(ButtonKeyCode.KEYCODE_3.getValue(), new WebOSButton(WebOSButtonType.OPEN_CHANNEL, "THREE"));
        keyMappings.put(ButtonKeyCode.KEYCODE_4.getValue(), new WebOSButton(WebOSButtonType.OPEN_CHANNEL, "FOUR"));
        keyMappings.put(ButtonKeyCode.KEYCODE_5.getValue(), new WebOSButton(WebOSButtonType.OPEN_CHANNEL, "FIVE"));
        keyMappings.put(ButtonKeyCode.KEYCODE_6.getValue(), new WebOSButton(WebOSButtonType.OPEN_CHANNEL, "SIX"));
        keyMappings.put(ButtonKeyCode.KEYCODE_7.getValue(), new WebOSButton(WebOSButtonType.OPEN_CHANNEL, "SEVEN"));
        keyMappings.put(ButtonKeyCode.KEYCODE_8.getValue(), new WebOSButton(WebOSButtonType.OPEN_CHANNEL, "EIGHT"));
        keyMappings.put(ButtonKeyCode.KEYCODE_9.getValue(), new WebOSButton(WebOSButtonType.OPEN_CHANNEL, "NINE"));

        /*
         ****************************** Map keys corresponding to MUTE ******************************
         */
        keyMappings.put(ButtonKeyCode.VOLUME_MUTE.getValue(), new WebOSButton(WebOSButtonType.MUTE, "mute"));
    }

    /**
     * Returns null when the code is null, empty or not in the table, so callers must check for
     * null before reading the button's type or value.
     */
    public static WebOSButton getKey(String key) {
        if (isKeyExists(key)) {
            return keyMappings.get(key);
        }
        return null;
    }

    /**
     * The null test runs first, so key.length() never runs on null. An empty string is rejected
     * here even if it were ever used as a map key.
     */
    private static boolean isKeyExists(String key) {
        return key != null && key.length() > 0 && keyMappings.containsKey(key);
    }
}
