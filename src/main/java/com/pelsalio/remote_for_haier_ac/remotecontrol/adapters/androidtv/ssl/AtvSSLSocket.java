/*
 * Opens a TLS client connection for the Android TV adapter, using key material from
 * KeyStoreManager, and posts a message to a Handler once the handshake finishes. Callers set the
 * protocol version, then call setSocket, then fetch the result with getSocket; the socket and
 * version fields carry state between these calls.
 */
package com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.androidtv.ssl;

import android.os.Handler;

import com.pelsalio.remote_for_haier_ac.common.Log;
import com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.androidtv.ProtocolType;
import com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.androidtv.client.AndroidtvClient;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;

import javax.inject.Inject;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

public class AtvSSLSocket {
    private static final String TAG = "AtvSSLSocket";

    private static final int CONNECT_TIMEOUT_MILLIS = 5000;

    KeyStoreManager keyStoreManager;

    private ProtocolType protocolVersion;

    private SSLSocket socket;

    @Inject
    public AtvSSLSocket(KeyStoreManager keyStoreManager) {
        this.keyStoreManager = keyStoreManager;
    }

    /**
     * Failures are only logged, so socket keeps its previous value (null on the first call) and
     * callers must check getSocket for null.
     */
    public void setSocket(String host, int port, Handler mCallbackHandler) throws NullPointerException {
        try {
            socket = createSslSocket(host, port, mCallbackHandler);
        } catch (GeneralSecurityException | IOException e) {
            Log.e(TAG, "Failed creating ssl socket. " + e.getMessage());
        }
    }

    /**
     * Takes effect only for sockets created after this call, and only V2 changes the enabled
     * protocols.
     */
    public void setProtocolVersion(ProtocolType protocolVersion) {
        this.protocolVersion = protocolVersion;
    }

    public SSLSocket getSocket() {
        return socket;
    }

    private SSLSocket createSslSocket(String host, int port, Handler mCallbackHandler) throws GeneralSecurityException, IOException, NullPointerException {
        TrustManager[] trustManagers = getDummyTrustManagers();

        // Creates the identity first, so that getKeyManagers has a key to offer.
        if (!keyStoreManager.hasServerIdentityAlias()) {
            keyStoreManager.initializeKeyStore();
        }
        SSLContext sslContext = SSLContext.getInstance("TLS");
        sslContext.init(keyStoreManager.getKeyManagers(), trustManagers, new SecureRandom());

        SSLSocketFactory socketFactory = sslContext.getSocketFactory();
        SSLSocket socket = (SSLSocket) socketFactory.createSocket();

        // V2 limits the socket to TLS 1.0 to 1.2; any other version keeps the provider defaults.
        if (ProtocolType.V2.equals(protocolVersion)) {
            socket.setEnabledProtocols(new String[]{"TLSv1", "TLSv1.1", "TLSv1.2"});
        }
        // The 5-second limit covers the connect. Afterwards the read timeout is set to 0, so later
        // reads block without a limit.
        socket.setSoTimeout(CONNECT_TIMEOUT_MILLIS);
        socket.connect(new InetSocketAddress(host, port), CONNECT_TIMEOUT_MILLIS);
        socket.setSoTimeout(0);

        socket.setNeedClientAuth(true);
        socket.setUseClientMode(true);
        socket.setKeepAlive(true);
        socket.setTcpNoDelay(true);
        // connect does not run the handshake; it starts on the first I/O or an explicit start.
        // This listener then sends ON_SSL_HANDSHAKE_COMPLETED to the callback handler.
        socket.addHandshakeCompletedListener(event -> {
            Log.d(TAG, "handshakeCompleted is COMPLETED");
            mCallbackHandler.sendEmptyMessage(AndroidtvClient.ON_SSL_HANDSHAKE_COMPLETED);
        });

        return socket;
    }

    /**
     * Returns one X509TrustManager whose check methods are empty and which lists no accepted
     * issuers.
     */
    public TrustManager[] getDummyTrustManagers() {
        return new TrustManager[]{new X509TrustManager() {
            @Override
            public void checkClientTrusted(X509Certificate[] chain, String authType) {
            }

            @Override
            public void checkServerTrusted(X509Certificate[] chain, String authType) {
            }

            @Override
            public X509Certificate[] getAcceptedIssuers() {
                return new X509Certificate[0];
            }
        }};
    }
}
