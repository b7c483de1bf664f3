/*
 * Registers a JCA provider with a single SSLContext service for "TLS". Each context it creates
 * forwards setup, engines, server sockets and session contexts to Conscrypt's own TLS context, but
 * wraps the socket factory. Each client socket that factory makes becomes a HandshakingSocket,
 * which passes calls through to the Conscrypt socket and runs the handshake before handing out the
 * input stream. A provider named "Conscrypt" must be installed for a context to be built.
 */
package com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.androidtv;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.SocketException;
import java.security.GeneralSecurityException;
import java.security.KeyManagementException;
import java.security.Provider;
import java.security.SecureRandom;

import javax.net.ssl.HandshakeCompletedListener;
import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLContextSpi;
import javax.net.ssl.SSLEngine;
import javax.net.ssl.SSLServerSocketFactory;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSessionContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

/**
 * Stands in for Android's platform TLS sockets. Android's Conscrypt socket finishes the handshake
 * inside getInputStream(), so a refused client certificate surfaces there; the OpenJDK build of
 * Conscrypt that Robolectric installs (on x86 and Arm alike) only handshakes on the first read or
 * write. Put first, this provider's "TLS" context hands out Conscrypt sockets whose
 * getInputStream() handshakes first, as on a phone. Everything else is Conscrypt's.
 */
public final class AndroidTlsProvider extends Provider {

    public AndroidTlsProvider() {
        // Provider name, version and description. Only the service below is registered, so other
        // algorithm names fall through to later providers.
        super("AndroidTls", "1", "Conscrypt sockets that handshake in getInputStream");
        // No aliases and no attributes, so only the name "TLS" maps here. The anonymous subclass
        // builds Context directly instead of loading the named class, and it ignores the
        // parameter.
        putService(new Service(this, "SSLContext", "TLS", Context.class.getName(), null, null) {
            @Override
            public Object newInstance(Object parameter) {
                return new Context();
            }
        });
    }

    /**
     * Owns one Conscrypt context for its whole life. Init, engines, factories and session contexts
     * all act on that one instance.
     */
    private static final class Context extends SSLContextSpi {
        private final SSLContext conscrypt;

        Context() {
            try {
                // Asking by provider name skips this provider even when it comes first, so the
                // lookup cannot return another Context. Without a "Conscrypt" provider, the
                // failure surfaces as IllegalStateException when the context is created.
                conscrypt = SSLContext.getInstance("TLS", "Conscrypt");
            } catch (GeneralSecurityException e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        protected void engineInit(KeyManager[] km, TrustManager[] tm, SecureRandom random) throws KeyManagementException {
            // As with any SSLContext, this must run before a factory or engine is requested. These
            // keys and trust managers are what Conscrypt presents and checks in each handshake,
            // including the client certificate.
            conscrypt.init(km, tm, random);
        }

        @Override
        protected SSLSocketFactory engineGetSocketFactory() {
            // Returns a new Factory on each call. This is the only path that changes when the
            // handshake happens.
            return new Factory(conscrypt.getSocketFactory());
        }

        @Override
        protected SSLServerSocketFactory engineGetServerSocketFactory() {
            // Server sockets and engines are returned unwrapped, so they keep Conscrypt's own
            // timing and handshake on the first read or write.
            return conscrypt.getServerSocketFactory();
        }

        @Override
        protected SSLEngine engineCreateSSLEngine() {
            return conscrypt.createSSLEngine();
        }

        @Override
        protected SSLEngine engineCreateSSLEngine(String host, int port) {
            return conscrypt.createSSLEngine(host, port);
        }

        @Override
        protected SSLSessionContext engineGetServerSessionContext() {
            return conscrypt.getServerSessionContext();
        }

        @Override
        protected SSLSessionContext engineGetClientSessionContext() {
            return conscrypt.getClientSessionContext();
        }
    }

    /**
     * Wraps every kind of client socket it creates, whether unconnected, connected or layered over
     * an existing socket. The casts assume Conscrypt returns an SSLSocket from each overload.
     */
    private static final class Factory extends SSLSocketFactory {
        private final SSLSocketFactory f;

        Factory(SSLSocketFactory f) {
            this.f = f;
        }

        @Override
        public Socket createSocket() throws IOException {
            // The socket starts unconnected. The caller connects through
            // HandshakingSocket.connect, which reaches the inner socket.
            return new HandshakingSocket((SSLSocket) f.createSocket());
        }

        @Override
        public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
            // Layers TLS over an already connected socket. With autoClose true, closing the result
            // also closes s.
            return new HandshakingSocket((SSLSocket) f.createSocket(s, host, port, autoClose));
        }

        @Override
        public Socket createSocket(String host, int port) throws IOException {
            return new HandshakingSocket((SSLSocket) f.createSocket(host, port));
        }

        @Override
        public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
            return new HandshakingSocket((SSLSocket) f.createSocket(host, port, localHost, localPort));
        }

        @Override
        public Socket createSocket(InetAddress host, int port) throws IOException {
            return new HandshakingSocket((SSLSocket) f.createSocket(host, port));
        }

        @Override
        public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
            return new HandshakingSocket((SSLSocket) f.createSocket(address, port, localAddress, localPort));
        }

        @Override
        public String[] getDefaultCipherSuites() {
            return f.getDefaultCipherSuites();
        }

        @Override
        public String[] getSupportedCipherSuites() {
            return f.getSupportedCipherSuites();
        }
    }

    /**
     * Delegates every call the clients make to the Conscrypt socket.
     */
    private static final class HandshakingSocket extends SSLSocket {
        /**
         * This is the only real connection. The wrapper's own Socket base is never connected, so
         * any call not overridden here acts on that base rather than on s. A call that clients
         * newly use needs its own delegating override.
         */
        private final SSLSocket s;

        HandshakingSocket(SSLSocket s) {
            this.s = s;
        }

        @Override
        public InputStream getInputStream() throws IOException {
            // Handshakes before returning the stream, so a refused certificate or other handshake
            // error is thrown from this call rather than from the first read.
            s.startHandshake();
            return s.getInputStream();
        }

        @Override
        public OutputStream getOutputStream() throws IOException {
            // No handshake happens here, so a client that writes before asking for the input
            // stream handshakes at that first write, as Conscrypt does.
            return s.getOutputStream();
        }

        @Override
        public void connect(SocketAddress endpoint, int timeout) throws IOException {
            s.connect(endpoint, timeout);
        }

        @Override
        public void connect(SocketAddress endpoint) throws IOException {
            s.connect(endpoint);
        }

        @Override
        public boolean isConnected() {
            return s.isConnected();
        }

        @Override
        public boolean isClosed() {
            return s.isClosed();
        }

        @Override
        public void close() throws IOException {
            s.close();
        }

        @Override
        public void setSoTimeout(int timeout) throws SocketException {
            s.setSoTimeout(timeout);
        }

        @Override
        public void setKeepAlive(boolean on) throws SocketException {
            s.setKeepAlive(on);
        }

        @Override
        public void setTcpNoDelay(boolean on) throws SocketException {
            s.setTcpNoDelay(on);
        }

        @Override
        public String[] getSupportedCipherSuites() {
            return s.getSupportedCipherSuites();
        }

        @Override
        public String[] getEnabledCipherSuites() {
            return s.getEnabledCipherSuites();
        }

        @Override
        public void setEnabledCipherSuites(String[] suites) {
            s.setEnabledCipherSuites(suites);
        }

        @Override
        public String[] getSupportedProtocols() {
            return s.getSupportedProtocols();
        }

        @Override
        public String[] getEnabledProtocols() {
            return s.getEnabledProtocols();
        }

        @Override
        public void setEnabledProtocols(String[] protocols) {
            s.setEnabledProtocols(protocols);
        }

        @Override
        public SSLSession getSession() {
            return s.getSession();
        }

        @Override
        public void addHandshakeCompletedListener(HandshakeCompletedListener listener) {
            s.addHandshakeCompletedListener(listener);
        }

        @Override
        public void removeHandshakeCompletedListener(HandshakeCompletedListener listener) {
            s.removeHandshakeCompletedListener(listener);
        }

        @Override
        public void startHandshake() throws IOException {
            // Explicit handshakes go straight to s, unchanged.
            s.startHandshake();
        }

        @Override
        public void setUseClientMode(boolean mode) {
            s.setUseClientMode(mode);
        }

        @Override
        public boolean getUseClientMode() {
            return s.getUseClientMode();
        }

        @Override
        public void setNeedClientAuth(boolean need) {
            s.setNeedClientAuth(need);
        }

        @Override
        public boolean getNeedClientAuth() {
            return s.getNeedClientAuth();
        }

        @Override
        public void setWantClientAuth(boolean want) {
            s.setWantClientAuth(want);
        }

        @Override
        public boolean getWantClientAuth() {
            return s.getWantClientAuth();
        }

        @Override
        public void setEnableSessionCreation(boolean flag) {
            s.setEnableSessionCreation(flag);
        }

        @Override
        public boolean getEnableSessionCreation() {
            return s.getEnableSessionCreation();
        }
    }
}
