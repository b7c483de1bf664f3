package com.pelsalio.remote_for_haier_ac.common;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;

/**
 * Static helpers shared by the adapters, the Bluetooth code and the UI.
 */
public final class Utils {

    private static final String TAG = "Utils";
    private static final int WOL_PORT = 9;

    private Utils() {
    }

    /**
     * Reads the raw resource with the given name (e.g. "rc_01") as UTF-8. Throws IOException when
     * no such resource exists, as callers only catch IOException.
     */
    public static StringBuilder readRawFile(String name, Context context) throws IOException {
        int id = context.getResources().getIdentifier(name, "raw", context.getPackageName());
        if (id == 0) {
            throw new IOException("Raw resource not found: " + name);
        }
        StringBuilder buf = new StringBuilder();
        try (InputStream in = context.getResources().openRawResource(id);
             BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            char[] chars = new char[4096];
            int n;
            while ((n = reader.read(chars)) != -1) {
                buf.append(chars, 0, n);
            }
        }
        return buf;
    }

    /**
     * Applies a theme id of SettingsFragment: 0 follows the system, 1 is night, 2 is day.
     */
    public static void setTheme(int themeId) {
        if (themeId == 1) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else if (themeId == 2) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        }
    }

    /**
     * True when the permission is granted. The Bluetooth permissions passed here exist from API 31,
     * so below it they count as granted.
     */
    public static boolean checkPermission(Context context, String permission) {
        if (!verifyMinApiVersion(Build.VERSION_CODES.S)) {
            return true;
        }
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * True when any of the permissions is not granted.
     */
    public static boolean missingPermissions(String[] permissions, Context context) {
        for (String permission : permissions) {
            if (!checkPermission(context, permission)) {
                return true;
            }
        }
        return false;
    }

    public static boolean verifyMinApiVersion(int api) {
        return Build.VERSION.SDK_INT >= api;
    }

    public static boolean isValidMac(String mac) {
        return BluetoothAdapter.checkBluetoothAddress(mac);
    }

    /**
     * Turns a MAC written with any separators (or none) into "aa:bb:cc:dd:ee:ff"; "" when it does
     * not hold exactly 12 hex digits.
     */
    public static String strToMacAddress(String str) {
        if (str == null) {
            return "";
        }
        String hex = str.replaceAll("[^0-9A-Fa-f]", "").toLowerCase();
        if (hex.length() != 12 || str.replaceAll("[:\\-.\\s]", "").length() != 12) {
            return "";
        }
        StringBuilder mac = new StringBuilder();
        for (int i = 0; i < 12; i += 2) {
            if (i > 0) {
                mac.append(':');
            }
            mac.append(hex, i, i + 2);
        }
        return mac.toString();
    }

    /**
     * Sends a Wake-on-LAN magic packet (6 x FF, then the MAC 16 times) by UDP to port 9 of the
     * host, on its own thread. Never throws; does nothing without a valid MAC.
     */
    public static void doWakeOnLan(String host, String mac) {
        String normalised = strToMacAddress(mac);
        if (host == null || "".equals(normalised)) {
            return;
        }
        runOnThread(() -> {
            try (DatagramSocket socket = new DatagramSocket()) {
                byte[] macBytes = hexStringToBytes(normalised.replace(":", ""));
                byte[] packet = new byte[6 + 16 * macBytes.length];
                for (int i = 0; i < 6; i++) {
                    packet[i] = (byte) 0xFF;
                }
                for (int i = 6; i < packet.length; i += macBytes.length) {
                    System.arraycopy(macBytes, 0, packet, i, macBytes.length);
                }
                InetAddress address = InetAddress.getByName(host);
                socket.send(new DatagramPacket(packet, packet.length, address, WOL_PORT));
                Log.d(TAG, "Wake-on-LAN sent to " + host);
            } catch (Exception e) {
                Log.e(TAG, "Wake-on-LAN failed: " + e.getMessage());
            }
        }, TAG + ".doWakeOnLan");
    }

    /**
     * The phone's Wi-Fi IPv4 address (WifiManager gives it as a little-endian int). Throws
     * UnknownHostException when Wi-Fi has no address.
     */
    @SuppressWarnings("deprecation")
    public static InetAddress getIpAddress(Context context) throws UnknownHostException {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        int ip = wifiManager == null ? 0 : wifiManager.getConnectionInfo().getIpAddress();
        if (ip == 0) {
            throw new UnknownHostException("No Wi-Fi address.");
        }
        byte[] bytes = {(byte) ip, (byte) (ip >> 8), (byte) (ip >> 16), (byte) (ip >> 24)};
        return InetAddress.getByAddress(bytes);
    }

    public static void runOnThread(Runnable runnable, String name) {
        new Thread(runnable, name).start();
    }

    public static byte[] hexStringToBytes(String hex) {
        int len = hex.length() / 2;
        byte[] bytes = new byte[len];
        for (int i = 0; i < len; i++) {
            int high = Character.digit(hex.charAt(2 * i), 16);
            int low = Character.digit(hex.charAt(2 * i + 1), 16);
            if (high < 0 || low < 0) {
                throw new IllegalArgumentException("Not a hex string: " + hex);
            }
            bytes[i] = (byte) ((high << 4) | low);
        }
        return bytes;
    }

    public static String bytesToHexString(byte[] bytes) {
        StringBuilder hex = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            hex.append(String.format("%02x", b & 0xFF));
        }
        return hex.toString();
    }

    public static byte[] intToBigEndianIntBytes(int value) {
        return new byte[]{(byte) (value >>> 24), (byte) (value >>> 16), (byte) (value >>> 8), (byte) value};
    }

    public static long intBigEndianBytesToLong(byte[] bytes) {
        long value = 0;
        for (int i = 0; i < 4; i++) {
            value = (value << 8) | (bytes[i] & 0xFF);
        }
        return value;
    }

    /**
     * Runs the action once, after the view's next layout pass.
     */
    public static void waitForLayout(View view, Runnable action) {
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                action.run();
            }
        });
    }
}
