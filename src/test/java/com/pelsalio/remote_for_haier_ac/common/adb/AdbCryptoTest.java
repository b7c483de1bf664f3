/*
 * Generates an ADB key pair and stores both keys as hex of their encoded forms. It then loads them
 * back through loadAdbKeyPair and checks the loaded pair byte for byte, including the public-key
 * payload and one token signature.
 */
package com.pelsalio.remote_for_haier_ac.common.adb;

import static org.junit.Assert.assertArrayEquals;

import com.pelsalio.remote_for_haier_ac.common.Utils;

import org.junit.Test;

import java.util.Base64;

public class AdbCryptoTest {

    @Test
    public void keyPairStoredAsHexLoadsBackAndSignsTheSame() throws Exception {
        AdbBase64 base64 = bytes -> Base64.getEncoder().encodeToString(bytes);
        AdbCrypto generated = AdbCrypto.generateAdbKeyPair(base64);
        // stored the way FiretvClient stores them
        String publicHex = Utils.bytesToHexString(generated.keyPair.getPublic().getEncoded());
        String privateHex = Utils.bytesToHexString(generated.keyPair.getPrivate().getEncoded());

        // The private key's hex comes before the public key's hex in this call.
        AdbCrypto loaded = AdbCrypto.loadAdbKeyPair(base64, privateHex, publicHex);

        assertArrayEquals(generated.keyPair.getPublic().getEncoded(), loaded.keyPair.getPublic().getEncoded());
        assertArrayEquals(generated.keyPair.getPrivate().getEncoded(), loaded.keyPair.getPrivate().getEncoded());
        assertArrayEquals(generated.crypto.getAdbPublicKeyPayload(), loaded.crypto.getAdbPublicKeyPayload());
        byte[] token = new byte[20];
        // Equal signatures for the same 20 zero bytes require signing to be deterministic.
        // Identical keys under a randomised scheme would still differ here.
        assertArrayEquals(generated.crypto.signAdbTokenPayload(token), loaded.crypto.signAdbTokenPayload(token));
    }
}
