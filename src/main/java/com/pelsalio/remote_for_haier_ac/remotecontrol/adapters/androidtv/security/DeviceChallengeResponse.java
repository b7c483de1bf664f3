package com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.androidtv.security;

import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.cert.Certificate;
import java.security.interfaces.RSAPublicKey;
import java.util.Arrays;

/**
 * The pairing challenge. alpha = SHA-256(client modulus, client exponent, server modulus, server
 * exponent, nonce), each number as its unsigned big-endian bytes. The code the TV shows is gamma:
 * the first half of alpha's bytes followed by the nonce, both the same length.
 */
public class DeviceChallengeResponse {

    private final Certificate clientCertificate;
    private final Certificate serverCertificate;

    public DeviceChallengeResponse(Certificate clientCertificate, Certificate serverCertificate) {
        this.clientCertificate = clientCertificate;
        this.serverCertificate = serverCertificate;
    }

    public byte[] getAlpha(byte[] nonce) throws GeneralSecurityException {
        RSAPublicKey client = (RSAPublicKey) clientCertificate.getPublicKey();
        RSAPublicKey server = (RSAPublicKey) serverCertificate.getPublicKey();
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        digest.update(unsigned(client.getModulus()));
        digest.update(unsigned(client.getPublicExponent()));
        digest.update(unsigned(server.getModulus()));
        digest.update(unsigned(server.getPublicExponent()));
        digest.update(nonce);
        return digest.digest();
    }

    /**
     * The nonce is the second half of gamma; gamma must have an even length of 2 or more.
     */
    public byte[] extractNonce(byte[] gamma) {
        if (gamma.length < 2 || gamma.length % 2 != 0) {
            throw new IllegalArgumentException("Bad gamma length: " + gamma.length);
        }
        return Arrays.copyOfRange(gamma, gamma.length / 2, gamma.length);
    }

    /**
     * True when the first half of gamma equals the start of the alpha of gamma's nonce.
     */
    public boolean checkGamma(byte[] gamma) throws GeneralSecurityException {
        byte[] nonce = extractNonce(gamma);
        byte[] alpha = getAlpha(nonce);
        return Arrays.equals(Arrays.copyOf(alpha, nonce.length), Arrays.copyOf(gamma, nonce.length));
    }

    private static byte[] unsigned(BigInteger value) {
        byte[] bytes = value.abs().toByteArray();
        return bytes.length > 1 && bytes[0] == 0 ? Arrays.copyOfRange(bytes, 1, bytes.length) : bytes;
    }
}
