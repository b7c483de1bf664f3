package standin;

import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;
import io.netty.handler.ssl.SslContextBuilder;

import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

import java.io.Closeable;
import java.io.InputStream;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.List;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLException;
import javax.net.ssl.TrustManagerFactory;

/**
 * Stands in for an MQTT TV (the remote-app service of Hisense-style TVs) on 127.0.0.1: the served
 * moquette broker, letting in only the user and password the app sends, and a TV client on it.
 * The broker listens on the port given (36669, the app's default, or any free port with 0; the
 * TV's description lines from {@link #locationXML()} announce it), plain or with TLS: then it
 * shows the server key of the test resource mqtt-server.p12 (issued by the CA in the app's raw
 * remoteca) and asks for a client certificate from that CA (the app's raw remoteclientmobile).
 * The TV answers sourcelist and applist requests on the phone's topics; with {@link #askCode}
 * (set for TLS) it first asks a new phone once for the code on screen ({@link #code}) on
 * ".../ui_service/data/authentication" and answers the "authNum" on ".../data/authenticationcode"
 * (result 1, or 100 for a wrong code). Every message to the TV goes to {@link #received} as
 * "ACTION PAYLOAD", e.g. "sendkey KEY_VOLUMEUP".
 */
public class MqttTvStandIn implements Closeable {
    public static final String USER = "hisenseservice";
    public static final String PASSWORD = "YOUR_MQTT_PASSWORD";
    public static final int DEFAULT_PORT = 36669;
    private static final char[] KEY_PASSWORD = "YOUR_KEYSTORE_PASSWORD".toCharArray();

    public final List<String> received = new CopyOnWriteArrayList<>();
    public volatile boolean askCode;
    public volatile String code = "1234";
    public volatile String mac = "aa:bb:cc:dd:ee:04";
    public int port;

    private final boolean tls;
    private final Set<String> asked = ConcurrentHashMap.newKeySet();
    private final Set<String> authorised = ConcurrentHashMap.newKeySet();
    private final Server broker = new Server();
    /** Async, so replies sent from the message callback never wait on the callback thread. */
    private MqttAsyncClient tv;

    public MqttTvStandIn(int port, boolean tls) {
        this.port = port;
        this.tls = tls;
        this.askCode = tls;
    }

    public MqttTvStandIn start() throws Exception {
        if (port == 0) {
            try (ServerSocket free = new ServerSocket(0)) {
                port = free.getLocalPort();
            }
        }
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (InputStream in = MqttTvStandIn.class.getResourceAsStream("/mqtt-server.p12")) {
            store.load(in, KEY_PASSWORD);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(store, KEY_PASSWORD);
        TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trust.init(store);
        Properties props = new Properties();
        props.setProperty("host", "127.0.0.1");
        props.setProperty(tls ? "ssl_port" : "port", String.valueOf(port));
        props.setProperty(tls ? "port" : "ssl_port", "disabled");
        props.setProperty("need_client_auth", "true");
        props.setProperty("websocket_port", "disabled");
        props.setProperty("allow_anonymous", "false");
        props.setProperty("persistence_enabled", "false");
        props.setProperty("telemetry_enabled", "false"); // the broker would report to its makers
        props.setProperty("netty.channel_timeout.seconds", "60");
        broker.startServer(new MemoryConfig(props), null, () -> {
                    try {
                        return SslContextBuilder.forServer(keys).trustManager(trust).build();
                    } catch (SSLException e) {
                        throw new IllegalStateException(e);
                    }
                },
                (clientId, username, password) -> USER.equals(username)
                        && PASSWORD.equals(new String(password, StandardCharsets.UTF_8)), null);
        tv = new MqttAsyncClient((tls ? "ssl" : "tcp") + "://127.0.0.1:" + port, "tv", new MemoryPersistence());
        MqttConnectOptions options = new MqttConnectOptions();
        options.setUserName(USER);
        options.setPassword(PASSWORD.toCharArray());
        if (tls) {
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(keys.getKeyManagers(), trust.getTrustManagers(), null);
            options.setSocketFactory(context.getSocketFactory());
            options.setHttpsHostnameVerificationEnabled(false);
        }
        tv.connect(options).waitForCompletion(5000);
        tv.subscribe("/remoteapp/tv/#", 0, (topic, message) -> onMessage(topic, message.toString()))
                .waitForCompletion(5000);
        return this;
    }

    /** The lines the app reads from the TV's description: transport, port and Wi-Fi MAC. */
    public String locationXML() {
        return "transport_protocol=" + (tls ? 1001 : 1) + "\nmqttport=" + port + "\nmacWifi=" + mac + "\n";
    }

    /** Topics are /remoteapp/tv/SERVICE/CLIENT_ID/actions|data/ACTION. */
    private void onMessage(String topic, String payload) throws MqttException {
        String[] parts = topic.split("/");
        if (parts.length < 7) {
            return;
        }
        String clientId = parts[4], action = parts[6];
        String phone = "/remoteapp/mobile/" + clientId + "/ui_service/data/";
        record(action + " " + payload);
        if ("authenticationcode".equals(action)) {
            boolean right = payload.contains("\"" + code + "\"");
            if (right) {
                authorised.add(clientId);
            }
            publish(phone + "authenticationcode", "{\"result\":" + (right ? 1 : 100) + ",\"info\":\"\"}");
        } else if (askCode && !authorised.contains(clientId)) {
            if (asked.add(clientId)) {
                System.out.println("[MQTT TV] code on screen: " + code);
                publish(phone + "authentication", "{}");
            }
        } else if ("sourcelist".equals(action)) {
            publish(phone + "sourcelist", "[{\"sourceid\":\"1\",\"sourcename\":\"TV\"},"
                    + "{\"sourceid\":\"2\",\"sourcename\":\"HDMI1\"},{\"sourceid\":\"3\",\"sourcename\":\"HDMI2\"}]");
        } else if ("applist".equals(action)) {
            publish(phone + "applist", "[{\"name\":\"Netflix\",\"appId\":\"1\",\"url\":\"netflix\"},"
                    + "{\"name\":\"YouTube\",\"appId\":\"2\",\"url\":\"youtube\"}]");
        }
    }

    private void publish(String topic, String payload) throws MqttException {
        tv.publish(topic, payload.getBytes(StandardCharsets.UTF_8), 0, false);
    }

    private void record(String line) {
        received.add(line);
        System.out.println("[MQTT TV] " + line);
    }

    @Override
    public void close() {
        try {
            tv.disconnect().waitForCompletion(1000);
            tv.close();
        } catch (Exception ignored) {
        }
        broker.stopServer();
    }

    public static void main(String[] args) throws Exception {
        MqttTvStandIn tv = new MqttTvStandIn(DEFAULT_PORT, args.length > 0 && "tls".equals(args[0])).start();
        System.out.println("MQTT TV stand-in: broker on 127.0.0.1:" + tv.port + "; description lines:\n" + tv.locationXML());
        Thread.currentThread().join();
    }
}
