package androidtv;

import com.google.protobuf.ByteString;
import com.pelsalio.remote_for_haier_ac.model.PairingConfigurationAck;
import com.pelsalio.remote_for_haier_ac.model.PairingEncoding;
import com.pelsalio.remote_for_haier_ac.model.PairingMessage;
import com.pelsalio.remote_for_haier_ac.model.PairingOption;
import com.pelsalio.remote_for_haier_ac.model.PairingRequestAck;
import com.pelsalio.remote_for_haier_ac.model.PairingSecretAck;
import com.pelsalio.remote_for_haier_ac.model.RemoteConfigure;
import com.pelsalio.remote_for_haier_ac.model.RemoteDeviceInfo;
import com.pelsalio.remote_for_haier_ac.model.RemoteMessage;
import com.pelsalio.remote_for_haier_ac.model.RemoteSetActive;
import com.pelsalio.remote_for_haier_ac.model.RemoteStart;
import com.pelsalio.remote_for_haier_ac.model.RoleType;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Closeable;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.security.interfaces.RSAPublicKey;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLServerSocket;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

/**
 * Stands in for an Android TV's remote service on 127.0.0.1: control on 6466, pairing on 6467,
 * TLS 1.2 with client certificates. v2 speaks the protobuf "polo" pairing and RemoteMessage
 * control; v1 the JSON pairing (4-byte length frames) and the binary control packets. The control
 * port fails the handshake for a certificate that has not paired, so the app starts pairing. The
 * code a user would read off the screen is printed and put in {@link #codes}; every key and app
 * link received goes to {@link #received} as "key CODE DIRECTION|ACTION" or "app LINK".
 */
public class AndroidTvStandIn implements Closeable {
    public final BlockingQueue<String> codes = new LinkedBlockingQueue<>();
    public final BlockingQueue<String> received = new LinkedBlockingQueue<>();

    private final boolean v2;
    private final Set<String> paired = ConcurrentHashMap.newKeySet();
    private final Set<SSLSocket> sessions = ConcurrentHashMap.newKeySet();
    private final SSLServerSocket control;
    private final SSLServerSocket pairing;
    private final X509Certificate serverCertificate;

    public AndroidTvStandIn(boolean v2) throws Exception {
        this.v2 = v2;
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        KeyPair keyPair = generator.generateKeyPair();
        X500Name name = new X500Name("CN=Android TV stand-in");
        serverCertificate = new JcaX509CertificateConverter().getCertificate(
                new JcaX509v3CertificateBuilder(name, BigInteger.ONE, new Date(0),
                        new Date(System.currentTimeMillis() + 86400000L), name, keyPair.getPublic())
                        .build(new JcaContentSignerBuilder("SHA256WithRSA").build(keyPair.getPrivate())));
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        keyStore.load(null, null);
        keyStore.setKeyEntry("tv", keyPair.getPrivate(), new char[0], new Certificate[]{serverCertificate});
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keyStore, new char[0]);

        control = listen(6466, keyManagers, true);
        pairing = listen(6467, keyManagers, false);
        serve(control, true);
        serve(pairing, false);
    }

    private SSLServerSocket listen(int port, KeyManagerFactory keyManagers, boolean pairedOnly) throws Exception {
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keyManagers.getKeyManagers(), new TrustManager[]{new X509TrustManager() {
            @Override
            public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                if (pairedOnly && !paired.contains(id(chain[0]))) {
                    throw new CertificateException("Client is not paired.");
                }
            }

            @Override
            public void checkServerTrusted(X509Certificate[] chain, String authType) {
            }

            @Override
            public X509Certificate[] getAcceptedIssuers() {
                return new X509Certificate[0];
            }
        }}, new SecureRandom());
        SSLServerSocket server = (SSLServerSocket) context.getServerSocketFactory().createServerSocket();
        server.setReuseAddress(true);
        // Binding to the loopback address means only clients on this machine can connect, whereas
        // a real TV listens on its network address.
        server.bind(new InetSocketAddress("127.0.0.1", port));
        server.setNeedClientAuth(true);
        // With TLS 1.3 the client would finish its handshake before the certificate is refused.
        server.setEnabledProtocols(new String[]{"TLSv1.2"});
        return server;
    }

    private void serve(ServerSocket server, boolean isControl) {
        Thread acceptor = new Thread(() -> {
            while (!server.isClosed()) {
                try {
                    SSLSocket socket = (SSLSocket) server.accept();
                    sessions.add(socket);
                    new Thread(() -> session(socket, isControl), "AndroidTvStandIn.session").start();
                } catch (IOException e) {
                    return;
                }
            }
        }, "AndroidTvStandIn.accept" + server.getLocalPort());
        acceptor.setDaemon(true);
        acceptor.start();
    }

    private void session(SSLSocket socket, boolean isControl) {
        try (SSLSocket s = socket) {
            s.startHandshake();
            Certificate client = s.getSession().getPeerCertificates()[0];
            DataInputStream in = new DataInputStream(s.getInputStream());
            OutputStream out = s.getOutputStream();
            if (isControl && v2) controlV2(in, out);
            else if (isControl) controlV1(in, out);
            else if (v2) pairV2(in, out, client);
            else pairV1(in, out, client);
        } catch (Exception e) {
            System.out.println("AndroidTvStandIn: session ended: " + e);
        } finally {
            sessions.remove(socket);
        }
    }

    /**
     * The network between phone and TV goes away (e.g. the phone's Wi-Fi is lost): every open
     * session is closed; the TV keeps listening and remembers who has paired.
     */
    public void dropConnections() throws IOException {
        for (SSLSocket socket : sessions) socket.close();
    }

    /**
     * alpha = SHA-256(client modulus, client exponent, server modulus, server exponent, nonce).
     */
    private byte[] alpha(Certificate client, byte[] nonce) throws Exception {
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        for (Certificate c : new Certificate[]{client, serverCertificate}) {
            RSAPublicKey key = (RSAPublicKey) c.getPublicKey();
            digest.update(magnitude(key.getModulus()));
            digest.update(magnitude(key.getPublicExponent()));
        }
        return digest.digest(nonce);
    }

    private static String id(Certificate certificate) throws CertificateException {
        return Base64.getEncoder().encodeToString(certificate.getEncoded());
    }

    private static byte[] magnitude(BigInteger value) {
        byte[] bytes = value.toByteArray();
        return bytes[0] == 0 ? Arrays.copyOfRange(bytes, 1, bytes.length) : bytes;
    }

    /**
     * Shows the first byte of alpha, then the nonce, as hex (v2: 6 digits, v1: 4) and returns alpha.
     */
    private byte[] showCode(Certificate client, int nonceLength) throws Exception {
        byte[] nonce = new byte[nonceLength];
        new SecureRandom().nextBytes(nonce);
        byte[] alpha = alpha(client, nonce);
        StringBuilder code = new StringBuilder();
        code.append(String.format("%02X", alpha[0]));
        for (byte b : nonce) code.append(String.format("%02X", b));
        System.out.println("AndroidTvStandIn: the TV shows the code " + code);
        codes.add(code.toString());
        return alpha;
    }

    private void pairV2(InputStream in, OutputStream out, Certificate client) throws Exception {
        byte[] alpha = null;
        PairingMessage m;
        while ((m = PairingMessage.parseDelimitedFrom(in)) != null) {
            PairingMessage.Builder reply = PairingMessage.newBuilder().setProtocolVersion(2)
                    .setStatus(PairingMessage.Status.STATUS_OK);
            if (m.hasPairingRequest()) {
                // The server name is fixed here, whereas a real TV reports its own name.
                reply.setPairingRequestAck(PairingRequestAck.newBuilder().setServerName("stand-in"));
            } else if (m.hasPairingOption()) {
                reply.setPairingOption(PairingOption.newBuilder().setPreferredRole(RoleType.ROLE_TYPE_INPUT)
                        .addInputEncodings(PairingEncoding.newBuilder().setSymbolLength(6)
                                .setType(PairingEncoding.EncodingType.ENCODING_TYPE_HEXADECIMAL)));
            } else if (m.hasPairingConfiguration()) {
                reply.setPairingConfigurationAck(PairingConfigurationAck.getDefaultInstance());
                alpha = showCode(client, 2);
            } else if (m.hasPairingSecret() && alpha != null
                    && Arrays.equals(alpha, m.getPairingSecret().getSecret().toByteArray())) {
                paired.add(id(client));
                reply.setPairingSecretAck(PairingSecretAck.newBuilder().setSecret(ByteString.copyFrom(alpha)));
            } else {
                reply.setStatus(m.hasPairingSecret() ? PairingMessage.Status.STATUS_BAD_SECRET
                        : PairingMessage.Status.STATUS_ERROR);
            }
            reply.build().writeDelimitedTo(out);
        }
    }

    private void pairV1(DataInputStream in, OutputStream out, Certificate client) throws Exception {
        byte[] alpha = null;
        while (true) {
            int length = in.readInt();
            // A frame that cannot be the JSON pairing (a v2 client's protobuf) ends the session.
            if (length > 999) throw new IOException("Bad frame length " + length);
            byte[] body = new byte[length];
            in.readFully(body);
            JSONObject m = new JSONObject(new String(body, StandardCharsets.UTF_8));
            JSONObject reply = new JSONObject().put("protocol_version", 1).put("status", 200);
            switch (m.optInt("type")) {
                case 10:
                    reply.put("type", 11).put("payload", new JSONObject().put("server_name", "stand-in"));
                    break;
                case 20:
                    JSONArray encodings = new JSONArray().put(new JSONObject().put("symbol_length", 4).put("type", 3));
                    reply.put("type", 20).put("payload", new JSONObject().put("input_encodings", encodings)
                            .put("output_encodings", encodings).put("preferred_role", 1));
                    break;
                case 30:
                    reply.put("type", 31).put("payload", new JSONObject());
                    alpha = showCode(client, 1);
                    break;
                case 40:
                    byte[] secret = Base64.getDecoder().decode(m.getJSONObject("payload").getString("secret"));
                    if (alpha != null && Arrays.equals(alpha, secret)) {
                        paired.add(id(client));
                        reply.put("type", 41).put("payload", new JSONObject());
                    } else {
                        reply.put("status", 402);
                    }
                    break;
                default:
                    return;
            }
            byte[] bytes = reply.toString().getBytes(StandardCharsets.UTF_8);
            out.write(ByteBuffer.allocate(4).putInt(bytes.length).array());
            out.write(bytes);
        }
    }

    private void controlV2(InputStream in, OutputStream out) throws IOException {
        // Model, vendor and code1 are fixed values here, not the details a real TV reports about
        // itself.
        RemoteMessage.newBuilder().setRemoteConfigure(RemoteConfigure.newBuilder().setCode1(622)
                .setDeviceInfo(RemoteDeviceInfo.newBuilder().setModel("stand-in").setVendor("stand-in")))
                .build().writeDelimitedTo(out);
        RemoteMessage m;
        // Unlike a real TV, this loop sends no ping requests, so a client's ping handling is not
        // exercised.
        while ((m = RemoteMessage.parseDelimitedFrom(in)) != null) {
            if (m.hasRemoteConfigure()) {
                RemoteMessage.newBuilder().setRemoteSetActive(RemoteSetActive.newBuilder().setActive(622))
                        .build().writeDelimitedTo(out);
            } else if (m.hasRemoteSetActive()) {
                RemoteMessage.newBuilder().setRemoteStart(RemoteStart.newBuilder().setStarted(true))
                        .build().writeDelimitedTo(out);
            } else if (m.hasRemoteKeyInject()) {
                // Keys and app links are only recorded: nothing happens on a screen, unlike on a
                // real TV.
                received.add("key " + m.getRemoteKeyInject().getKeyCodeValue() + " " + m.getRemoteKeyInject().getDirection());
            } else if (m.hasRemoteAppLinkLaunchRequest()) {
                received.add("app " + m.getRemoteAppLinkLaunchRequest().getAppLink());
            }
        }
    }

    private void controlV1(DataInputStream in, OutputStream out) throws IOException {
        while (true) {
            byte version = in.readByte();
            byte type = in.readByte();
            byte[] payload = new byte[in.readUnsignedShort()];
            in.readFully(payload);
            if (version != 1) return;
            ByteBuffer buffer = ByteBuffer.wrap(payload);
            if (type == 0) {
                // configured: type 7 with no build info
                out.write(new byte[]{1, 7, 0, 0});
            } else if (type == 2) {
                buffer.getLong();
                int action = buffer.getInt();
                received.add("key " + buffer.getInt() + " " + action);
            } else if (type == 0x10) {
                received.add("app " + new String(payload, StandardCharsets.UTF_8));
            }
        }
    }

    @Override
    public void close() throws IOException {
        control.close();
        pairing.close();
    }
}
