/*
 * Checks the v1 wire format byte by byte against literal arrays: the encoder's key and configure
 * packets, and the parser's readPacket and getString. It also checks how PacketParserV1 turns
 * packets read one after another from a single stream into listener calls. A last test builds a
 * DeviceChallengeResponse from the app's own key-store certificate. It then checks which gamma
 * values built from alpha and a nonce it accepts.
 */
package com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.androidtv;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pelsalio.remote_for_haier_ac.model.RemoteMessage;
import com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.androidtv.packet.IPacketParseListener;
import com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.androidtv.packet.PacketEncoderV1;
import com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.androidtv.packet.PacketParser;
import com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.androidtv.packet.PacketParserV1;
import com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.androidtv.security.DeviceChallengeResponse;
import com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.androidtv.ssl.KeyStoreManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.cert.Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.X509KeyManager;

@RunWith(RobolectricTestRunner.class)
public class AndroidtvProtocolTest {

    /**
     * Concatenates the packets into one stream sized to the sum of their lengths, so a parser
     * reads them back to back, as it would from a socket.
     */
    private static DataInputStream stream(byte[]... packets) {
        ByteBuffer all = ByteBuffer.allocate(Arrays.stream(packets).mapToInt(p -> p.length).sum());
        for (byte[] p : packets) all.put(p);
        return new DataInputStream(new ByteArrayInputStream(all.array()));
    }

    @Test
    public void v1PacketsAreHeaderWithBigEndianLengthThenPayload() throws IOException {
        byte[] key = new PacketEncoderV1().encodeKeyEvent(1, (byte) 24);
        // The header is version 1, type 2, then the payload length as a big-endian 16-bit value.
        // That gives 16 payload bytes and 20 bytes in all.
        assertArrayEquals(new byte[]{1, 2, 0, 16}, Arrays.copyOf(key, 4));
        // At offset 12 the payload holds action 1 and key code 24 as big-endian ints.
        assertArrayEquals(new byte[]{0, 0, 0, 1, 0, 0, 0, 24}, Arrays.copyOfRange(key, 12, 20));
        byte[] id = "id".getBytes(StandardCharsets.UTF_8);
        // Type 0 with a 16-byte payload: 4 + 4 + 1 + 1 + 4 + 2. That is the two ints, the two
        // bytes, then "id" as a 4-byte length followed by its UTF-8 bytes.
        assertArrayEquals(new byte[]{1, 0, 0, 16, 0, 0, 0, 1, 0, 0, 0, 1, 32, 3, 0, 0, 0, 2, 'i', 'd'},
                new PacketEncoderV1().encodeConfigure(1, 1, (byte) 32, (byte) 3, "id"));

        // readPacket returns the whole packet, header included; one that can't fit is fatal (-5)
        byte[] buf = new byte[64];
        assertEquals(20, PacketParser.readPacket(stream(key), buf));
        assertArrayEquals(key, Arrays.copyOf(buf, 20));
        // This header claims 61 payload bytes, 65 with the header, which is more than the 64-byte
        // buffer holds.
        assertEquals(-5, PacketParser.readPacket(stream(new byte[]{1, 2, 0, 61}), buf));
        assertEquals("id", PacketParser.getString(ByteBuffer.wrap(new byte[]{0, 0, 0, 2, 'i', 'd'})));
    }

    @Test
    public void v1ParserReportsConfigureResultAndPingAndSkipsOtherVersions() throws IOException {
        List<String> events = new ArrayList<>();
        PacketParserV1 parser = new PacketParserV1(new IPacketParseListener() {
            public void onPing(int val) {
                events.add("ping");
            }

            public void onDeviceConfigureResponse(boolean success) {
                events.add("configured " + success);
            }

            public void onMessage(RemoteMessage message) {
            }
        });
        // Type 7 with a 37-byte payload: two zero ints, four one-character strings of 5 bytes
        // each, and the int 34. The remaining 5 of the 41 allocated bytes stay zero. The parser
        // reports this packet as configured true.
        ByteBuffer success = ByteBuffer.allocate(4 + 4 + 4 + 5 * 5 + 4).put(new byte[]{1, 7, 0, 37}).putInt(0)
                .putInt(0);
        for (int i = 0; i < 4; i++) success.putInt(1).put((byte) 'x');
        success.putInt(34);
        // In order: a version-2 packet with no payload, then the type-7 success, then a type-8
        // packet carrying int 3 (configured false), then a type-0x14 ping with no payload.
        DataInputStream in = stream(new byte[]{2, 7, 0, 0}, success.array(), new byte[]{1, 8, 0, 4, 0, 0, 0, 3},
                new byte[]{1, 0x14, 0, 0});
        // Makes one parse call per packet. Each call must consume exactly its own bytes, or the
        // later packets would be misread. The skipped v2 packet adds no event, which leaves three.
        for (int i = 0; i < 4; i++) parser.parse(in);
        assertEquals(List.of("configured true", "configured false", "ping"), events);
    }

    @Test
    public void challengeNeedsFirstHalfOfAlphaAndAnEvenLength() throws Exception {
        KeyStoreManager keyStore = new KeyStoreManager(RuntimeEnvironment.getApplication());
        keyStore.initializeKeyStore();
        X509KeyManager keys = (X509KeyManager) keyStore.getKeyManagers()[0];
        Certificate cert = keys.getCertificateChain(keys.chooseClientAlias(new String[]{"RSA"}, null, null))[0];
        DeviceChallengeResponse challenge = new DeviceChallengeResponse(cert, cert);

        byte[] nonce = {0x12, 0x34};
        byte[] alpha = challenge.getAlpha(nonce);
        // Gamma is the first half of alpha (two bytes, since gamma has four) followed by the
        // nonce. checkGamma compares the first half, and extractNonce returns the second half.
        byte[] gamma = {alpha[0], alpha[1], 0x12, 0x34};
        assertTrue(challenge.checkGamma(gamma));
        assertArrayEquals(nonce, challenge.extractNonce(gamma));
        // Changing one byte of the first half must make the check fail.
        gamma[1]++;
        assertFalse(challenge.checkGamma(gamma));
        try {
            // Three bytes cannot be split into two halves.
            challenge.extractNonce(new byte[]{1, 2, 3});
            throw new AssertionError("odd length accepted");
        } catch (IllegalArgumentException expected) {
        }
    }
}
