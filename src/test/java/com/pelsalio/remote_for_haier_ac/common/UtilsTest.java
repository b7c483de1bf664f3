/*
 * Checks the static helpers in Utils under Robolectric. They cover raw-resource reading through a
 * context, MAC, hex and big-endian conversions, the Wi-Fi address lookup through the shadowed
 * WifiManager, and the wake-on-LAN packet, which a local UDP socket catches. The tests share no
 * state. Only the wake-on-LAN test needs a free local port, and it skips itself when it cannot
 * bind one.
 */
package com.pelsalio.remote_for_haier_ac.common;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.ContextWrapper;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import org.junit.Assume;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.UnknownHostException;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    @Test
    public void readRawFileFindsResourceByNameAndThrowsWhenAbsent() throws IOException {
        // The framework package has raw files, so a context reporting it stands in for the app's.
        Context context = new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public String getPackageName() {
                return "android";
            }
        };
        // A name that resolves in the context's package comes back as non-empty text. A name with
        // no such resource raises IOException rather than returning empty text.
        assertTrue(Utils.readRawFile("fallback_categories", context).length() > 0);
        assertThrows(IOException.class, () -> Utils.readRawFile("rc_no_such_model", context));
    }

    @Test
    public void macHelperNormalises() {
        // Dashes or no separators both come out lower-case with colons. Five groups, a non-hex
        // group or null give an empty string instead of an exception.
        assertEquals("aa:bb:01:23:45:6f", Utils.strToMacAddress("AA-BB-01-23-45-6F"));
        assertEquals("aa:bb:01:23:45:6f", Utils.strToMacAddress("aabb0123456f"));
        assertEquals("", Utils.strToMacAddress("aa:bb:01:23:45"));
        assertEquals("", Utils.strToMacAddress("zz:bb:01:23:45:6f"));
        assertEquals("", Utils.strToMacAddress(null));
    }

    @Test
    public void hexAndBigEndianCodecs() {
        // Hex digits are accepted in either case. A character outside 0-9 and a-f throws
        // IllegalArgumentException.
        assertArrayEquals(new byte[]{(byte) 0xA1, (byte) 0xB2, (byte) 0xC3}, Utils.hexStringToBytes("A1b2C3"));
        // Bytes are read as unsigned, two lower-case digits each: -1 gives ff and -128 gives 80.
        assertEquals("00ff7f80", Utils.bytesToHexString(new byte[]{0, -1, 127, -128}));
        assertThrows(IllegalArgumentException.class, () -> Utils.hexStringToBytes("G1"));
        assertArrayEquals(new byte[]{0, 0, 0, 37}, Utils.intToBigEndianIntBytes(37));
        assertEquals(0x01020304L, Utils.intBigEndianBytesToLong(Utils.intToBigEndianIntBytes(0x01020304)));
        // The bytes run most significant first. 999 is 0x03E7, so the low bytes are 3 and 0xE7
        // (231), and 3 * 256 + 231 = 999.
        assertEquals(999L, Utils.intBigEndianBytesToLong(new byte[]{0, 0, 3, (byte) 0xE7}));
    }

    @Test
    public void getIpAddressReadsWifiAddressAndThrowsWithoutOne() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = ShadowWifiInfo.newInstance();
        // A fresh WifiInfo carries no address, and the lookup then throws UnknownHostException.
        shadowOf(wifiManager).setConnectionInfo(info);
        assertThrows(UnknownHostException.class, () -> Utils.getIpAddress(context));

        shadowOf(info).setInetAddress(InetAddress.getByName("192.168.1.23"));
        assertEquals(InetAddress.getByName("192.168.1.23"), Utils.getIpAddress(context));
    }

    @Test
    public void doWakeOnLanSendsMagicPacketToPort9OfHost() throws Exception {
        DatagramSocket receiver;
        try {
            // The receiver is bound before any send, since a datagram to an unbound port is lost.
            // If the bind fails, Assume marks the test skipped rather than failed.
            receiver = new DatagramSocket(new InetSocketAddress("127.0.0.1", 9));
        } catch (IOException e) {
            Assume.assumeNoException("port 9 is not free here", e);
            return;
        }
        try (DatagramSocket socket = receiver) {
            // Bounds the wait, so a packet that never comes fails with a timeout instead of
            // hanging the run.
            socket.setSoTimeout(5000);
            Utils.doWakeOnLan("127.0.0.1", "");
            Utils.doWakeOnLan("127.0.0.1", "01:23:45:67:89:AB");
            // The 200-byte buffer is larger than the 102 bytes expected, so an overlong packet
            // would show up as a length mismatch.
            DatagramPacket packet = new DatagramPacket(new byte[200], 200);
            socket.receive(packet);

            // The expected packet is six 0xFF bytes, then the six MAC bytes repeated 16 times: 6 +
            // 16 * 6 = 102.
            byte[] expected = new byte[102];
            Arrays.fill(expected, 0, 6, (byte) 0xFF);
            for (int i = 6; i < 102; i += 6) {
                System.arraycopy(new byte[]{1, 0x23, 0x45, 0x67, (byte) 0x89, (byte) 0xAB}, 0, expected, i, 6);
            }
            // Only the second call sends: the first has no MAC.
            assertArrayEquals(expected, Arrays.copyOf(packet.getData(), packet.getLength()));
        }
    }
}
