package com.pelsalio.remote_for_haier_ac.common.adb;

import com.pelsalio.remote_for_haier_ac.common.Utils;

import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

/**
 * The RSA key pair an ADB connection signs with, kept public so FiretvClient can store it as hex.
 * Hands on to adblib's AdbCrypto for the ADB key payload and signatures.
 */
public class AdbCrypto {

    public final KeyPair keyPair;

    final com.tananaev.adblib.AdbCrypto crypto;

    private AdbCrypto(AdbBase64 base64, KeyPair keyPair) {
        this.keyPair = keyPair;
        this.crypto = com.tananaev.adblib.AdbCrypto.loadAdbKeyPair(base64, keyPair);
    }

    public static AdbCrypto generateAdbKeyPair(AdbBase64 base64) throws NoSuchAlgorithmException {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(com.tananaev.adblib.AdbCrypto.KEY_LENGTH_BITS);
        return new AdbCrypto(base64, generator.genKeyPair());
    }

    /**
     * Loads a pair stored as hex of getEncoded(): PKCS#8 private key, X.509 public key.
     */
    public static AdbCrypto loadAdbKeyPair(AdbBase64 base64, String privateKeyHex, String publicKeyHex)
            throws NoSuchAlgorithmException, InvalidKeySpecException {
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        return new AdbCrypto(base64, new KeyPair(
                keyFactory.generatePublic(new X509EncodedKeySpec(Utils.hexStringToBytes(publicKeyHex))),
                keyFactory.generatePrivate(new PKCS8EncodedKeySpec(Utils.hexStringToBytes(privateKeyHex)))));
    }
}
