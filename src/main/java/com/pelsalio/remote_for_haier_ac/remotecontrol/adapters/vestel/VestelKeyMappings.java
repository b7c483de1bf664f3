/*
 * Translates the app's button and character names into the integer codes and app names that
 * VestelClient sends. Button names map to codes from 1000 up and single characters to codes below
 * 1000, which is the split VestelClient uses to choose the remote or keyboard XML form. Two
 * further maps turn app button names into app names and app names into URL segments. Each lookup
 * returns a sentinel, -1 or "UNKNOWN", for null, empty or unmapped input, and VestelClient drops
 * keys that carry that sentinel.
 */
package com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.vestel;

import com.pelsalio.remote_for_haier_ac.common.ButtonKeyCode;

import java.util.HashMap;
import java.util.Map;

public class VestelKeyMappings {

    /**
     * Filled once in the static block, button entries first and characters after, so a character
     * put later replaces any button entry with the same key.
     */
    private static final Map<String, Integer> keyMappings = new HashMap<>();
    private static final Map<String, String> keyAppsMappings;
    private static final Map<String, String> keyAppsUrlMappings;

    static {
        keyMappings.put(ButtonKeyCode.POWER.getValue(), 1012);

        // MENU and HOME send the same code, 1048; SHOW_ALL_APPS and QMENU likewise share 1043.
        keyMappings.put(ButtonKeyCode.MENU.getValue(), 1048);
        keyMappings.put(ButtonKeyCode.HOME.getValue(), 1048);

        keyMappings.put(ButtonKeyCode.SHOW_ALL_APPS.getValue(), 1043);
        keyMappings.put(ButtonKeyCode.QMENU.getValue(), 1043);

        keyMappings.put(ButtonKeyCode.TV.getValue(), 1056);
        // These button digits, 1000 to 1009, are separate from the typed characters "0" to "9",
        // which map to 48 to 57 and go out in the keyboard form.
        keyMappings.put(ButtonKeyCode.KEYCODE_0.getValue(), 1000);
        keyMappings.put(ButtonKeyCode.KEYCODE_1.getValue(), 1001);
        keyMappings.put(ButtonKeyCode.KEYCODE_2.getValue(), 1002);
        keyMappings.put(ButtonKeyCode.KEYCODE_3.getValue(), 1003);
        keyMappings.put(ButtonKeyCode.KEYCODE_4.getValue(), 1004);
        keyMappings.put(ButtonKeyCode.KEYCODE_5.getValue(), 1005);
        keyMappings.put(ButtonKeyCode.KEYCODE_6.getValue(), 1006);
        keyMappings.put(ButtonKeyCode.KEYCODE_7.getValue(), 1007);
        keyMappings.put(ButtonKeyCode.KEYCODE_8.getValue(), 1008);
        keyMappings.put(ButtonKeyCode.KEYCODE_9.getValue(), 1009);
        keyMappings.put(ButtonKeyCode.VOLUME_UP.getValue(), 1016);
        keyMappings.put(ButtonKeyCode.VOLUME_DOWN.getValue(), 1017);
        keyMappings.put(ButtonKeyCode.CHANNEL_UP.getValue(), 1032);
        keyMappings.put(ButtonKeyCode.CHANNEL_DOWN.getValue(), 1033);
        keyMappings.put(ButtonKeyCode.ENTER.getValue(), 1053);

        keyMappings.put(ButtonKeyCode.ESCAPE.getValue(), 1037);
        keyMappings.put(ButtonKeyCode.BACK.getValue(), 1010);
        keyMappings.put(ButtonKeyCode.VOLUME_MUTE.getValue(), 1013);
        keyMappings.put(ButtonKeyCode.DPAD_UP.getValue(), 1020);
        keyMappings.put(ButtonKeyCode.DPAD_DOWN.getValue(), 1019);
        keyMappings.put(ButtonKeyCode.DPAD_LEFT.getValue(), 1021);
        keyMappings.put(ButtonKeyCode.DPAD_RIGHT.getValue(), 1022);
        keyMappings.put(ButtonKeyCode.THREE_D.getValue(), 1040);
        keyMappings.put(ButtonKeyCode.INFO.getValue(), 1018);

        keyMappings.put(ButtonKeyCode.INTERNET.getValue(), 1046);

        keyMappings.put(ButtonKeyCode.MEDIA_REWIND.getValue(), 1027);
        keyMappings.put(ButtonKeyCode.MEDIA_FAST_FORWARD.getValue(), 1028);
        keyMappings.put(ButtonKeyCode.MEDIA_PLAY.getValue(), 1025);
        keyMappings.put(ButtonKeyCode.MEDIA_PLAY_PAUSE.getValue(), 1049);
        keyMappings.put(ButtonKeyCode.MEDIA_STOP.getValue(), 1024);
        keyMappings.put(ButtonKeyCode.MEDIA_RECORD.getValue(), 1051);
        keyMappings.put(ButtonKeyCode.MEDIA_OPEN.getValue(), 1057);

        keyMappings.put(ButtonKeyCode.SUBTITLE.getValue(), 1031);
        keyMappings.put(ButtonKeyCode.LANGUAGE.getValue(), 1015);
        keyMappings.put(ButtonKeyCode.EPG.getValue(), 1047);
        keyMappings.put(ButtonKeyCode.TELE_TXT.getValue(), 1255);

        keyMappings.put(ButtonKeyCode.PROG_RED.getValue(), 1055);
        keyMappings.put(ButtonKeyCode.PROG_YELLOW.getValue(), 1050);
        keyMappings.put(ButtonKeyCode.PROG_BLUE.getValue(), 1052);
        keyMappings.put(ButtonKeyCode.PROG_GREEN.getValue(), 1054);

        mapKeyboardChars();

        // App buttons resolve to app names, which VestelClient compares against; for example,
        // Netflix selects its own launch path.
        keyAppsMappings = new HashMap<>();
        keyAppsMappings.put(ButtonKeyCode.NETFLIX.getValue(), "Netflix");
        keyAppsMappings.put(ButtonKeyCode.YOUTUBE.getValue(), "YouTube");

        // Only YouTube has a URL segment; Netflix needs none, because VestelClient launches it
        // with an empty body.
        keyAppsUrlMappings = new HashMap<>();
        keyAppsUrlMappings.put("YouTube", "youtube");
    }

    /**
     * Each printable character maps to its own character code, from 32 for space to 126 for ~, so
     * "A" is 65 and "a" is 97.
     */
    private static void mapKeyboardChars() {
        keyMappings.put("!", 33);
        keyMappings.put("\"", 34);
        keyMappings.put("#", 35);
        keyMappings.put("$", 36);
        keyMappings.put("%", 37);
        keyMappings.put("&", 38);
        keyMappings.put("'", 39);
        keyMappings.put("(", 40);
        keyMappings.put(")", 41);
        keyMappings.put("*", 42);
        keyMappings.put("+", 43);
        keyMappings.put(",", 44);
        keyMappings.put("-", 45);
        keyMappings.put(".", 46);
        keyMappings.put("/", 47);
        keyMappings.put("0", 48);
        keyMappings.put("1", 49);
        keyMappings.put("2", 50);
        keyMappings.put("3", 51);
        keyMappings.put("4", 52);
        keyMappings.put("5", 53);
        keyMappings.put("6", 54);
        keyMappings.put("7", 55);
        keyMappings.put("8", 56);
        keyMappings.put("9", 57);
        keyMappings.put(":", 58);
        keyMappings.put(";", 59);
        keyMappings.put("<", 60);
        keyMappings.put("=", 61);
        keyMappings.put(">", 62);
        keyMappings.put("?", 63);
        keyMappings.put("@", 64);
        keyMappings.put("A", 65);
        keyMappings.put("B", 66);
        keyMappings.put("C", 67);
        keyMappings.put("D", 68);
        keyMappings.put("E", 69);
        keyMappings.put("F", 70);
        keyMappings.put("G", 71);
        keyMappings.put("H", 72);
        keyMappings.put("I", 73);
        keyMappings.put("J", 74);
        keyMappings.put("K", 75);
        keyMappings.put("L", 76);
        keyMappings.put("M", 77);
        keyMappings.put("N", 78);
        keyMappings.put("O", 79);
        keyMappings.put("P", 80);
        keyMappings.put("Q", 81);
        keyMappings.put("R", 82);
        keyMappings.put("S", 83);
        keyMappings.put("T", 84);
        keyMappings.put("U", 85);
        keyMappings.put("V", 86);
        keyMappings.put("W", 87);
        keyMappings.put("X", 88);
        keyMappings.put("Y", 89);
        keyMappings.put("Z", 90);
        keyMappings.put("[", 91);
        keyMappings.put("\\", 92);
        keyMappings.put("]", 93);
        keyMappings.put("^", 94);
        keyMappings.put("_", 95);
        keyMappings.put("`", 96);
        keyMappings.put("a", 97);
        keyMappings.put("b", 98);
        keyMappings.put("c", 99);
        keyMappings.put("d", 100);
        keyMappings.put("e", 101);
        keyMappings.put("f", 102);
        keyMappings.put("g", 103);
        keyMappings.put("h", 104);
        keyMappings.put("i", 105);
        keyMappings.put("j", 106);
        keyMappings.put("k", 107);
        keyMappings.put("l", 108);
        keyMappings.put("m", 109);
        keyMappings.put("n", 110);
        keyMappings.put("o", 111);
        keyMappings.put("p", 112);
        keyMappings.put("q", 113);
        keyMappings.put("r", 114);
        keyMappings.put("s", 115);
        keyMappings.put("t", 116);
        keyMappings.put("u", 117);
        keyMappings.put("v", 118);
        keyMappings.put("w", 119);
        keyMappings.put("x", 120);
        keyMappings.put("y", 121);
        keyMappings.put("z", 122);
        keyMappings.put("{", 123);
        keyMappings.put("|", 124);
        keyMappings.put("}", 125);
        keyMappings.put("~", 126);
        keyMappings.put(" ", 32);
        // DEL uses 8, also below 1000, so a deletion goes out in the keyboard form like typed
        // text.
        keyMappings.put(ButtonKeyCode.DEL.getValue(), 8);
    }

    /**
     * Returns -1 for null, empty or unmapped keys; sendKeyEvent ignores -1.
     */
    public static Integer getKey(String key) {
        if (key != null && key.length() > 0 && keyMappings.containsKey(key)) {
            return keyMappings.get(key);
        }

        return -1;
    }

    /**
     * Returns "UNKNOWN" for null, empty or unmapped keys, which sendAppKeyEvent ignores.
     */
    public static String getAppKey(String key) {
        if (key != null && key.length() > 0 && keyAppsMappings.containsKey(key)) {
            return keyAppsMappings.get(key);
        }

        return "UNKNOWN";
    }

    /**
     * Takes an app name, not a button name; unmapped names, Netflix among them, yield "UNKNOWN".
     */
    public static String getAppUrl(String key) {
        if (key != null && key.length() > 0 && keyAppsUrlMappings.containsKey(key)) {
            return keyAppsUrlMappings.get(key);
        }

        return "UNKNOWN";
    }
}
