/*
 * Translates the app's button code strings into the command strings a remote target expects, using
 * two lookup tables built once in the static initializer. keyMappings covers ordinary remote
 * buttons and appMappings covers app-launch buttons, and callers pick the table by calling getKey
 * or getAppKey. Both lookups take the string from ButtonKeyCode.getValue(), not the enum constant,
 * and return the literal "UNKNOWN" instead of null, so callers must test for that marker rather
 * than for null.
 */
package com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.panasonic;

import com.pelsalio.remote_for_haier_ac.common.ButtonKeyCode;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds only static state and static methods, so no instance is ever needed.
 */
public class PanasonicKeyMappings {

    /**
     * Maps a button code value to a command name; every entry put below starts with "NRC_" and
     * ends with "-ONOFF". It is filled only in the static block and never handed out, so its
     * contents are fixed once the class is initialized.
     */
    private static final Map<String, String> keyMappings;
    /**
     * Maps an app button code value to an opaque string that getAppKey returns exactly as stored.
     */
    private static final Map<String, String> appMappings;

    static {
        // Keys are the string values of ButtonKeyCode constants; when two puts share a key,
        // HashMap keeps the value put last.
        appMappings = new HashMap<>();
        appMappings.put(ButtonKeyCode.NETFLIX.getValue(),   "0010000200000001");
        appMappings.put(ButtonKeyCode.YOUTUBE.getValue(),   "0070000200180001");
        appMappings.put(ButtonKeyCode.AMAZON.getValue(),    "0010000100180001");

        // Button names and command names need not match: BACK sends NRC_RETURN-ONOFF, EXIT sends
        // NRC_CANCEL-ONOFF and TV sends NRC_CHG_INPUT-ONOFF.
        keyMappings = new HashMap<>();
        keyMappings.put(ButtonKeyCode.THREE_D.getValue(),           "NRC_3D-ONOFF");
        keyMappings.put(ButtonKeyCode.APP_LIST.getValue(),          "NRC_APPS-ONOFF");
        keyMappings.put(ButtonKeyCode.ASPECT.getValue(),            "NRC_ASPECT-ONOFF");
        keyMappings.put(ButtonKeyCode.BACK.getValue(),              "NRC_RETURN-ONOFF");
        keyMappings.put(ButtonKeyCode.PROG_BLUE.getValue(),         "NRC_BLUE-ONOFF");
        keyMappings.put(ButtonKeyCode.EXIT.getValue(),              "NRC_CANCEL-ONOFF");
        keyMappings.put(ButtonKeyCode.BACK.getValue(),              "NRC_RETURN-ONOFF");
        keyMappings.put(ButtonKeyCode.CC.getValue(),                "NRC_CC-ONOFF");
        keyMappings.put(ButtonKeyCode.CHAT.getValue(),              "NRC_CHAT_MODE-ONOFF");
        keyMappings.put(ButtonKeyCode.CHANNEL_DOWN.getValue(),      "NRC_CH_DOWN-ONOFF");
        keyMappings.put(ButtonKeyCode.TV.getValue(),                "NRC_CHG_INPUT-ONOFF");
        keyMappings.put(ButtonKeyCode.NETWORK.getValue(),           "NRC_CHG_NETWORK-ONOFF");
        keyMappings.put(ButtonKeyCode.CHANNEL_UP.getValue(),        "NRC_CH_UP-ONOFF");
        // KEYCODE_0 to KEYCODE_9 map in order to NRC_D0 to NRC_D9, so the value of KEYCODE_5
        // yields "NRC_D5-ONOFF".
        keyMappings.put(ButtonKeyCode.KEYCODE_0.getValue(),         "NRC_D0-ONOFF");
        keyMappings.put(ButtonKeyCode.KEYCODE_1.getValue(),         "NRC_D1-ONOFF");
        keyMappings.put(ButtonKeyCode.KEYCODE_2.getValue(),         "NRC_D2-ONOFF");
        keyMappings.put(ButtonKeyCode.KEYCODE_3.getValue(),         "NRC_D3-ONOFF");
        keyMappings.put(ButtonKeyCode.KEYCODE_4.getValue(),         "NRC_D4-ONOFF");
        keyMappings.put(ButtonKeyCode.KEYCODE_5.getValue(),         "NRC_D5-ONOFF");
        keyMappings.put(ButtonKeyCode.KEYCODE_6.getValue(),         "NRC_D6-ONOFF");
        keyMappings.put(ButtonKeyCode.KEYCODE_7.getValue(),         "NRC_D7-ONOFF");
        keyMappings.put(ButtonKeyCode.KEYCODE_8.getValue(),         "NRC_D8-ONOFF");
        keyMappings.put(ButtonKeyCode.KEYCODE_9.getValue(),         "NRC_D9-ONOFF");
        keyMappings.put(ButtonKeyCode.DIGA.getValue(),              "NRC_DIGA_CTL-ONOFF");
        keyMappings.put(ButtonKeyCode.DISPLAY.getValue(),           "NRC_DISP_MODE-ONOFF");
        keyMappings.put(ButtonKeyCode.DPAD_DOWN.getValue(),         "NRC_DOWN-ONOFF");
        keyMappings.put(ButtonKeyCode.ENTER.getValue(),             "NRC_ENTER-ONOFF");
        keyMappings.put(ButtonKeyCode.EZ_SYNC.getValue(),           "NRC_EZ_SYNC-ONOFF");
        keyMappings.put(ButtonKeyCode.FAV.getValue(),               "NRC_FAVORITE-ONOFF");
        keyMappings.put(ButtonKeyCode.MEDIA_FAST_FORWARD.getValue(),"NRC_FF-ONOFF");
        keyMappings.put(ButtonKeyCode.GAME.getValue(),              "NRC_GAME-ONOFF");
        keyMappings.put(ButtonKeyCode.PROG_GREEN.getValue(),        "NRC_GREEN-ONOFF");
        keyMappings.put(ButtonKeyCode.GUIDE.getValue(),             "NRC_GUIDE-ONOFF");
        keyMappings.put(ButtonKeyCode.HOLD.getValue(),              "NRC_HOLD-ONOFF");
        keyMappings.put(ButtonKeyCode.HOME.getValue(),              "NRC_HOME-ONOFF");
        keyMappings.put(ButtonKeyCode.INDEX.getValue(),             "NRC_INDEX-ONOFF");
        keyMappings.put(ButtonKeyCode.INFO.getValue(),              "NRC_INFO-ONOFF");
        keyMappings.put(ButtonKeyCode.CONNECT.getValue(),           "NRC_INTERNET-ONOFF");
        keyMappings.put(ButtonKeyCode.DPAD_LEFT.getValue(),         "NRC_LEFT-ONOFF");
        keyMappings.put(ButtonKeyCode.MENU.getValue(),              "NRC_MENU-ONOFF");
        keyMappings.put(ButtonKeyCode.MPX.getValue(),               "NRC_MPX-ONOFF");
        keyMappings.put(ButtonKeyCode.VOLUME_MUTE.getValue(),       "NRC_MUTE-ONOFF");
        keyMappings.put(ButtonKeyCode.NET_BS.getValue(),            "NRC_NET_BS-ONOFF");
        keyMappings.put(ButtonKeyCode.NET_CS.getValue(),            "NRC_NET_CS-ONOFF");
        keyMappings.put(ButtonKeyCode.NET_TD.getValue(),            "NRC_NET_TD-ONOFF");
        keyMappings.put(ButtonKeyCode.OFF_TIMER.getValue(),         "NRC_OFFTIMER-ONOFF");
        keyMappings.put(ButtonKeyCode.MEDIA_PAUSE.getValue(),       "NRC_PAUSE-ONOFF");
        keyMappings.put(ButtonKeyCode.PICTAI.getValue(),            "NRC_PICTAI-ONOFF");
        keyMappings.put(ButtonKeyCode.MEDIA_PLAY.getValue(),        "NRC_PLAY-ONOFF");
        keyMappings.put(ButtonKeyCode.P_NR.getValue(),              "NRC_P_NR-ONOFF");
        keyMappings.put(ButtonKeyCode.POWER.getValue(),             "NRC_POWER-ONOFF");
        keyMappings.put(ButtonKeyCode.PROGRAM.getValue(),           "NRC_PROG-ONOFF");
        keyMappings.put(ButtonKeyCode.MEDIA_RECORD.getValue(),      "NRC_REC-ONOFF");
        keyMappings.put(ButtonKeyCode.PROG_RED.getValue(),          "NRC_RED-ONOFF");
        keyMappings.put(ButtonKeyCode.MEDIA_REWIND.getValue(),      "NRC_REW-ONOFF");
        keyMappings.put(ButtonKeyCode.DPAD_RIGHT.getValue(),        "NRC_RIGHT-ONOFF");
        keyMappings.put(ButtonKeyCode.R_SCREEN.getValue(),          "NRC_R_SCREEN-ONOFF");
        // LAST_CHANNEL sends the R_TUNE command, so searching by button name will not find it.
        keyMappings.put(ButtonKeyCode.LAST_CHANNEL.getValue(),      "NRC_R_TUNE-ONOFF");
        keyMappings.put(ButtonKeyCode.SAP.getValue(),               "NRC_SAP-ONOFF");
        keyMappings.put(ButtonKeyCode.SD_CARD.getValue(),           "NRC_SD_CARD-ONOFF");
        keyMappings.put(ButtonKeyCode.MEDIA_NEXT.getValue(),        "NRC_SKIP_NEXT-ONOFF");
        keyMappings.put(ButtonKeyCode.MEDIA_PREV.getValue(),        "NRC_SKIP_PREV-ONOFF");
        keyMappings.put(ButtonKeyCode.SPLIT.getValue(),             "NRC_SPLIT-ONOFF");
        keyMappings.put(ButtonKeyCode.MEDIA_STOP.getValue(),        "NRC_STOP-ONOFF");
        keyMappings.put(ButtonKeyCode.SUBTITLE.getValue(),          "NRC_STTL-ONOFF");
        // SETTINGS sends the SUBMENU command, and MUSIC on the next line sends the SURROUND
        // command.
        keyMappings.put(ButtonKeyCode.SETTINGS.getValue(),          "NRC_SUBMENU-ONOFF");
        keyMappings.put(ButtonKeyCode.MUSIC.getValue(),             "NRC_SURROUND-ONOFF");
        keyMappings.put(ButtonKeyCode.SWAP.getValue(),              "NRC_SWAP-ONOFF");
        keyMappings.put(ButtonKeyCode.TELE_TXT.getValue(),          "NRC_TEXT-ONOFF");
        keyMappings.put(ButtonKeyCode.DPAD_UP.getValue(),           "NRC_UP-ONOFF");
        keyMappings.put(ButtonKeyCode.LINK.getValue(),              "NRC_VIERA_LINK-ONOFF");
        keyMappings.put(ButtonKeyCode.VOLUME_DOWN.getValue(),       "NRC_VOLDOWN-ONOFF");
        keyMappings.put(ButtonKeyCode.VOLUME_UP.getValue(),         "NRC_VOLUP-ONOFF");
        keyMappings.put(ButtonKeyCode.VTOOLS.getValue(),            "NRC_VTOOLS-ONOFF");
        keyMappings.put(ButtonKeyCode.PROG_YELLOW.getValue(),       "NRC_YELLOW-ONOFF");
    }


    /**
     * Returns the command for a button code value, or "UNKNOWN" when the value is null, empty or
     * absent from keyMappings. The null and empty checks run first, so null never reaches the map.
     * For example, the value of ButtonKeyCode.VOLUME_UP yields "NRC_VOLUP-ONOFF", while an app
     * button code yields "UNKNOWN" here because it lives only in appMappings.
     */
    public static String getKey(String buttonKey) {
        String result = "UNKNOWN";
        if (buttonKey != null && buttonKey.length() > 0 && keyMappings.containsKey(buttonKey)) {
            result = keyMappings.get(buttonKey);
        }
        return result;
    }

    /**
     * Does the same lookup against appMappings, so ordinary buttons miss here: passing the value
     * of ButtonKeyCode.HOME returns "UNKNOWN" even though getKey maps it to "NRC_HOME-ONOFF".
     */
    public static String getAppKey(String buttonKey) {
        String result = "UNKNOWN";
        if (buttonKey != null && buttonKey.length() > 0 && appMappings.containsKey(buttonKey)) {
            result = appMappings.get(buttonKey);
        }
        return result;
    }
}
