package standin;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.DefaultSSLWebSocketServerFactory;

import java.io.Closeable;
import java.io.IOException;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;

/**
 * Stands in for a Samsung Tizen TV's remote-control channel on 127.0.0.1: ws on 8001 and wss
 * (self-signed) on 8002, path /api/v2/channels/samsung.remote.control. A remote that opens the
 * channel is let in when the user accepts it ({@link #accept}) and gets "ms.channel.connect"; on
 * 8002 that carries data.token, and a remote coming back with a token it was given is let in
 * without asking. {@link #tokenOnly} makes 8001 answer "ms.channel.unauthorized", as newer TVs do.
 * {@link #received} gets "connect PORT", "key KEY_..." per ms.remote.control and "launch APPID"
 * per ed.apps.launch.
 */
public class SamsungTvStandIn implements Closeable {
    public static final int PORT = 8001;
    public static final int SECURED_PORT = 8002;
    private static final String PATH = "/api/v2/channels/samsung.remote.control";

    public final List<String> received = new CopyOnWriteArrayList<>();
    /** The user's answer to "allow this remote?" on the TV. */
    public volatile boolean accept = true;
    public volatile boolean tokenOnly = false;
    public final Set<String> tokens = ConcurrentHashMap.newKeySet();

    private final WsServer plain = new WsServer(PORT, handler(false));
    private final WsServer secured = new WsServer(SECURED_PORT, handler(true));

    public SamsungTvStandIn start() throws IOException, InterruptedException {
        HeldCertificate certificate = new HeldCertificate.Builder().addSubjectAlternativeName("127.0.0.1").build();
        secured.setWebSocketFactory(new DefaultSSLWebSocketServerFactory(
                new HandshakeCertificates.Builder().heldCertificate(certificate).build().sslContext()));
        plain.begin();
        secured.begin();
        return this;
    }

    private WsServer.Handler handler(boolean ssl) {
        return new WsServer.Handler() {
            @Override
            public void open(WebSocket conn, ClientHandshake handshake) {
                String path = handshake.getResourceDescriptor();
                if (!path.startsWith(PATH)) {
                    conn.close(1008, "Unknown channel");
                    return;
                }
                String token = path.contains("token=") ? path.substring(path.indexOf("token=") + 6).split("&")[0] : "";
                record("connect " + (ssl ? SECURED_PORT : PORT));
                if ((!ssl && tokenOnly) || (!tokens.contains(token) && !accept)) {
                    conn.send("{\"event\":\"ms.channel.unauthorized\"}");
                    return;
                }
                JsonObject data = new JsonObject();
                data.addProperty("id", UUID.randomUUID().toString());
                if (ssl) {
                    if (!tokens.contains(token)) {
                        token = String.valueOf(10000000 + (int) (Math.random() * 89999999));
                        tokens.add(token);
                    }
                    data.addProperty("token", token);
                }
                JsonObject message = new JsonObject();
                message.addProperty("event", "ms.channel.connect");
                message.add("data", data);
                conn.send(message.toString());
            }

            @Override
            public void message(WebSocket conn, String message) {
                JsonObject json = JsonParser.parseString(message).getAsJsonObject();
                JsonObject params = json.getAsJsonObject("params");
                String method = json.get("method").getAsString();
                if ("ms.remote.control".equals(method)) {
                    record("key " + params.get("DataOfCmd").getAsString());
                } else if ("ms.channel.emit".equals(method) && "ed.apps.launch".equals(params.get("event").getAsString())) {
                    record("launch " + params.getAsJsonObject("data").get("appId").getAsString());
                } else {
                    record(message);
                }
            }
        };
    }

    private void record(String line) {
        received.add(line);
        System.out.println("[Samsung] " + line);
    }

    @Override
    public void close() {
        plain.end();
        secured.end();
    }

    public static void main(String[] args) throws Exception {
        new SamsungTvStandIn().start();
        System.out.println("Samsung stand-in: ws://127.0.0.1:" + PORT + " and wss://127.0.0.1:" + SECURED_PORT + PATH);
        Thread.currentThread().join();
    }
}
