/*
 * Maps typed characters to keyboard key codes and modifier values for text forwarded as Bluetooth
 * key presses. Two maps, filled once in the static initializer, split characters by whether Shift
 * is needed. Callers test membership with the contains methods, then fetch the code with getKey or
 * getShiftKey and pair it with Modifier.NONE or Modifier.KEY_MOD_LSHIFT. A shifted character
 * carries the same code as the unshifted character on its key, so only the modifier tells them
 * apart.
 */
package com.pelsalio.remote_for_haier_ac.remotecontrol.bluetooth;

import android.os.Build;

import com.pelsalio.remote_for_haier_ac.common.Utils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.Map;

public class KeyboardKeyMappings {

    @Retention(RetentionPolicy.SOURCE)
    public @interface Key {
        int BACKSPACE = 0x2a;
    }

    /**
     * Callers pair NONE with codes from keyMappings and KEY_MOD_LSHIFT with codes from
     * keyMappingsShift.
     */
    public @interface Modifier {
        int NONE = 0;
        int KEY_MOD_LSHIFT = 2;
    }

    public static byte[] BLE_LEFT = {69, 0};
    public static byte[] BLE_RIGHT = {68, 0};
    public static byte[] BLE_UP = {66, 0};
    public static byte[] BLE_DOWN = {67, 0};
    public static byte[] BLE_HOME = {35, 2};
    public static byte[] BLE_BACK = {36, 2};
    public static byte[] BLE_OK = {65, 0};

    /**
     * Characters typed without Shift; no character appears in both maps, so the order in which a
     * caller checks them never changes the outcome for a mapped character.
     */
    private static final Map<Character, Integer> keyMappings = new HashMap<>();
    /**
     * Shifted characters use the code of the unshifted key they share: '!' maps to 0x1e like '1',
     * and '?' maps to 0x38 like '/'.
     */
    private static final Map<Character, Integer> keyMappingsShift = new HashMap<>();

    // initialize data
    static {
        keyMappings.put('a', 0x04);
        keyMappings.put('b', 0x05);
        keyMappings.put('c', 0x06);
        keyMappings.put('d', 0x07);
        keyMappings.put('e', 0x08);
        keyMappings.put('f', 0x09);
        keyMappings.put('g', 0x0a);
        keyMappings.put('h', 0x0b);
        keyMappings.put('i', 0x0c);
        keyMappings.put('j', 0x0d);
        keyMappings.put('k', 0x0e);
        keyMappings.put('l', 0x0f);
        keyMappings.put('m', 0x10);
        keyMappings.put('n', 0x11);
        keyMappings.put('o', 0x12);
        keyMappings.put('p', 0x13);
        keyMappings.put('q', 0x14);
        keyMappings.put('r', 0x15);
        keyMappings.put('s', 0x16);
        keyMappings.put('t', 0x17);
        keyMappings.put('u', 0x18);
        keyMappings.put('v', 0x19);
        keyMappings.put('w', 0x1a);
        keyMappings.put('x', 0x1b);
        keyMappings.put('y', 0x1c);
        keyMappings.put('z', 0x1d);
        keyMappings.put('1', 0x1e);
        keyMappings.put('2', 0x1f);
        keyMappings.put('3', 0x20);
        keyMappings.put('4', 0x21);
        keyMappings.put('5', 0x22);
        keyMappings.put('6', 0x23);
        keyMappings.put('7', 0x24);
        keyMappings.put('8', 0x25);
        keyMappings.put('9', 0x26);
        keyMappings.put('0', 0x27);
        keyMappings.put(' ', 0x2c);
        keyMappings.put('-', 0x2d);
        keyMappings.put('=', 0x2e);
        keyMappings.put('[', 0x2f);
        keyMappings.put(']', 0x30);
        keyMappings.put('\\', 0x31);
        keyMappings.put(';', 0x33);
        keyMappings.put('\'', 0x34);
        keyMappings.put('`', 0x35);
        keyMappings.put(',', 0x36);
        keyMappings.put('.', 0x37);
        keyMappings.put('/', 0x38);

        keyMappingsShift.put('A', 0x04);
        keyMappingsShift.put('B', 0x05);
        keyMappingsShift.put('C', 0x06);
        keyMappingsShift.put('D', 0x07);
        keyMappingsShift.put('E', 0x08);
        keyMappingsShift.put('F', 0x09);
        keyMappingsShift.put('G', 0x0a);
        keyMappingsShift.put('H', 0x0b);
        keyMappingsShift.put('I', 0x0c);
        keyMappingsShift.put('J', 0x0d);
        keyMappingsShift.put('K', 0x0e);
        keyMappingsShift.put('L', 0x0f);
        keyMappingsShift.put('M', 0x10);
        keyMappingsShift.put('N', 0x11);
        keyMappingsShift.put('O', 0x12);
        keyMappingsShift.put('P', 0x13);
        keyMappingsShift.put('Q', 0x14);
        keyMappingsShift.put('R', 0x15);
        keyMappingsShift.put('S', 0x16);
        keyMappingsShift.put('T', 0x17);
        keyMappingsShift.put('U', 0x18);
        keyMappingsShift.put('V', 0x19);
        keyMappingsShift.put('W', 0x1a);
        keyMappingsShift.put('X', 0x1b);
        keyMappingsShift.put('Y', 0x1c);
        keyMappingsShift.put('Z', 0x1d);
        keyMappingsShift.put('!', 0x1e);
        keyMappingsShift.put('@', 0x1f);
        keyMappingsShift.put('#', 0x20);
        keyMappingsShift.put('$', 0x21);
        keyMappingsShift.put('%', 0x22);
        keyMappingsShift.put('^', 0x23);
        keyMappingsShift.put('&', 0x24);
        keyMappingsShift.put('*', 0x25);
        keyMappingsShift.put('(', 0x26);
        keyMappingsShift.put(')', 0x27);
        keyMappingsShift.put('_', 0x2d);
        keyMappingsShift.put('+', 0x2e);
        keyMappingsShift.put('{', 0x2f);
        keyMappingsShift.put('}', 0x30);
        keyMappingsShift.put('|', 0x31);
        keyMappingsShift.put(':', 0x33);
        keyMappingsShift.put('"', 0x34);
        keyMappingsShift.put('~', 0x35);
        keyMappingsShift.put('<', 0x36);
        keyMappingsShift.put('>', 0x37);
        keyMappingsShift.put('?', 0x38);
    }

    /**
     * The char is boxed to Character for the lookup; this is true only for the unshifted set, so
     * 'A' gives false here.
     */
    public static boolean isKeyMappingsContains(char c) {
        return keyMappings.containsKey(c);
    }

    public static boolean isShiftKeyMappingsContains(char c) {
        return keyMappingsShift.containsKey(c);
    }

    /**
     * Returns the unshifted code, or 0 (never null) when the argument is null or unmapped; e.g.
     * getKey('A') gives 0 because capitals are only in the shift map. getOrDefault is used when
     * Utils.verifyMinApiVersion passes for Build.VERSION_CODES.N; the other path gives the same
     * result through containsKey and get.
     */
    public static Integer getKey(Character keyCode) {
        Integer defaultKey = 0;
        if (keyCode == null) {
            return defaultKey;
        }
        if (Utils.verifyMinApiVersion(Build.VERSION_CODES.N)) {
            return keyMappings.getOrDefault(keyCode, defaultKey);
        }
        if (keyMappings.containsKey(keyCode)) {
            return keyMappings.get(keyCode);
        }
        return defaultKey;
    }

    /**
     * Same contract as getKey but over the shifted map: 0 for null or unmapped input, so
     * getShiftKey('a') is 0; KeyboardControllerBluetooth checks isShiftKeyMappingsContains first,
     * so that 0 is never sent from there.
     */
    public static Integer getShiftKey(Character keyCode) {
        Integer defaultKey = 0;
        if (keyCode == null) {
            return defaultKey;
        }
        if (Utils.verifyMinApiVersion(Build.VERSION_CODES.N)) {
            return keyMappingsShift.getOrDefault(keyCode, defaultKey);
        }
        if (keyMappingsShift.containsKey(keyCode)) {
            return keyMappingsShift.get(keyCode);
        }
        return defaultKey;
    }
}
