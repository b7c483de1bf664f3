package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import org.java_websocket.WebSocket;

import java.io.Closeable;
import java.io.IOException;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stands in for an LG webOS TV's SSAP WebSocket on 127.0.0.1:3000. "register" with a client key it
 * issued before is registered at once; otherwise it answers pairingType PIN (the PIN it shows is
 * {@link #pin}, printed) and registers after "ssap://pairing/setPin" with that PIN, issuing a new
 * client-key. It answers listLaunchPoints, getinfo (wifiInfo.macAddress) and getPointerInputSocket,
 * whose socketPath leads to a second WebSocket on the same port taking the "type:button" and
 * "type:move" lines. {@link #received} gets "register [client-key]", "URI [payload]" per request and
 * "pointer LINES" per pointer message.
 */
public class LgTvStandIn implements Closeable {
    public static final int PORT = 3000;
    private static final String POINTER_PATH = "/resources/standin/netinput.pointer.sock";

    public final List<String> received = new CopyOnWriteArrayList<>();
    /** Client keys this TV has issued; a test may put one in to stand for an earlier pairing. */
    public final Set<String> clientKeys = ConcurrentHashMap.newKeySet();
    public volatile String pin = "12345678";
    public volatile String mac = "aa:bb:cc:dd:ee:03";

    private final WsServer server = new WsServer(PORT, this::onMessage);

    public LgTvStandIn start() throws IOException, InterruptedException {
        server.begin();
        return this;
    }

    private void onMessage(WebSocket conn, String message) {
        if (POINTER_PATH.equals(conn.getResourceDescriptor())) {
            record("pointer " + message.trim().replace("\n", " "));
            return;
        }
        JsonObject json = JsonParser.parseString(message).getAsJsonObject();
        JsonElement id = json.get("id");
        JsonObject payload = json.has("payload") ? json.getAsJsonObject("payload") : null;
        if ("register".equals(json.get("type").getAsString())) {
            String key = payload != null && payload.has("client-key") ? payload.get("client-key").getAsString() : null;
            record(key == null ? "register" : "register client-key");
            if (key != null && clientKeys.contains(key)) {
                conn.send(reply("registered", id, "client-key", key));
            } else {
                System.out.println("[LG] PIN on screen: " + pin);
                conn.send(reply("response", id, "pairingType", "PIN"));
            }
            return;
        }
        String uri = json.get("uri").getAsString();
        record(payload == null ? uri : uri + " " + payload);
        JsonObject answer = new JsonObject();
        answer.addProperty("returnValue", true);
        if ("ssap://pairing/setPin".equals(uri)) {
            if (payload == null || !pin.equals(payload.get("pin").getAsString())) {
                conn.send("{\"type\":\"error\",\"id\":" + id + ",\"error\":\"500 Application error\",\"payload\":{}}");
                return;
            }
            conn.send(reply("response", id, "returnValue", true));
            String key = UUID.randomUUID().toString().replace("-", "");
            clientKeys.add(key);
            conn.send(reply("registered", new JsonPrimitive("register_0"), "client-key", key));
            return;
        } else if (uri.endsWith("/listLaunchPoints")) {
            JsonArray launchPoints = new JsonArray();
            launchPoints.add(app("Netflix", "netflix"));
            launchPoints.add(app("YouTube", "youtube.leanback.v4"));
            answer.add("launchPoints", launchPoints);
        } else if (uri.endsWith("/getinfo")) {
            JsonObject wifiInfo = new JsonObject();
            wifiInfo.addProperty("macAddress", mac);
            answer.add("wifiInfo", wifiInfo);
        } else if (uri.endsWith("/getPointerInputSocket")) {
            answer.addProperty("socketPath", "ws://127.0.0.1:" + PORT + POINTER_PATH);
        }
        JsonObject response = new JsonObject();
        response.addProperty("type", "response");
        response.add("id", id);
        response.add("payload", answer);
        conn.send(response.toString());
    }

    private static String reply(String type, JsonElement id, String key, Object value) {
        JsonObject payload = new JsonObject();
        if (value instanceof Boolean) {
            payload.addProperty(key, (Boolean) value);
        } else {
            payload.addProperty(key, (String) value);
        }
        JsonObject message = new JsonObject();
        message.addProperty("type", type);
        message.add("id", id);
        message.add("payload", payload);
        return message.toString();
    }

    private static JsonObject app(String title, String id) {
        JsonObject app = new JsonObject();
        app.addProperty("title", title);
        app.addProperty("id", id);
        return app;
    }

    private void record(String line) {
        received.add(line);
        System.out.println("[LG] " + line);
    }

    @Override
    public void close() {
        server.end();
    }

    public static void main(String[] args) throws Exception {
        new LgTvStandIn().start();
        System.out.println("LG webOS stand-in: ws://127.0.0.1:" + PORT + " (PIN 12345678)");
        Thread.currentThread().join();
    }
}
