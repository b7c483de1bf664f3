package com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.androidtv.security;

import java.security.cert.Certificate;

import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocket;

/**
 * The two certificates of a pairing connection: the client's (the phone) and the server's (the
 * TV). Both feed the pairing secret.
 */
public class PairingContext {

    private final Certificate clientCertificate;
    private final Certificate serverCertificate;

    private PairingContext(Certificate clientCertificate, Certificate serverCertificate) {
        this.clientCertificate = clientCertificate;
        this.serverCertificate = serverCertificate;
    }

    /**
     * Reading the session completes the handshake first. isServer tells which side the socket is.
     */
    public static PairingContext fromSslSocket(SSLSocket socket, boolean isServer) throws SSLException {
        SSLSession session = socket.getSession();
        Certificate[] local = session.getLocalCertificates();
        if (local == null || local.length == 0) {
            throw new SSLException("No local certificate in the pairing session.");
        }
        Certificate peer = session.getPeerCertificates()[0];
        return isServer ? new PairingContext(peer, local[0]) : new PairingContext(local[0], peer);
    }

    public Certificate getClientCertificate() {
        return clientCertificate;
    }

    public Certificate getServerCertificate() {
        return serverCertificate;
    }
}
