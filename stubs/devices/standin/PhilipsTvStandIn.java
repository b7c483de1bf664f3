package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;

/**
 * Stands in for a Philips TV's JointSpace API on 127.0.0.1. An Android set (API 6): HTTPS 1926
 * with a self-signed certificate; GET /6/system is open; POST /6/pair/request shows {@link #PIN}
 * ("pairing request") and hands out an auth key; POST /6/pair/grant, digest-signed with the device
 * id and that key, checks the PIN and its HMAC signature ("paired", or "pin refused"); then, with
 * digest auth, GET /6/applications lists apps, POST /6/input/key records "key KEY" and
 * POST /6/activities/launch records "launch PACKAGE". An older set (API 1): plain HTTP 1925, no
 * auth, GET /1/system and POST /1/input/key.
 */
public class PhilipsTvStandIn extends StandIn {
    /**
     * The PIN is fixed here, whereas a real Philips TV shows a new PIN on screen for each pairing
     * request.
     */
    public static final String PIN = "1234";
    private static final String SHARED_KEY =
            "ZmVay1EQVFOaZhwQ4Kv81ypLAZNczV9sG4KkseXWn1NEk6cXmPKO/MCa9sryslvLCFMnNe4Z4CPXzToowvhHvA==";
    private static final String REALM = "XTV";
    private static final String NONCE = "5a2f0d3e9b7c41f0";

    private final HttpServer server;
    private final String api;
    // device id -> auth key: granted ones, and the one waiting for its PIN
    private final Map<String, String> granted = new ConcurrentHashMap<>();
    private final Map<String, String> pending = new ConcurrentHashMap<>();
    private long timestamp;

    public PhilipsTvStandIn(boolean android) throws Exception {
        api = android ? "/6/" : "/1/";
        if (android) {
            HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 1926), 0);
            HeldCertificate certificate = new HeldCertificate.Builder().addSubjectAlternativeName("127.0.0.1").build();
            https.setHttpsConfigurator(new HttpsConfigurator(
                    new HandshakeCertificates.Builder().heldCertificate(certificate).build().sslContext()));
            server = https;
        } else {
            server = http(1925);
        }
        server.createContext(api + "system", ex -> reply(ex, 200,
                "{\"name\":\"Stand-in Philips TV\",\"api_version\":{\"Major\":" + api.charAt(1) + ",\"Minor\":0}}"));
        server.createContext(api + "input/key", signed(granted, ex -> {
            record("key " + field(body(ex), "key"));
            reply(ex, 200, "");
        }));
        if (!android) {
            server.start();
            return;
        }
        server.createContext("/6/pair/request", ex -> {
            String body = body(ex);
            pending.clear();
            pending.put(field(body, "id"), Long.toHexString(System.nanoTime()));
            timestamp = System.currentTimeMillis() / 1000;
            record("pairing request");
            System.out.println("PhilipsTvStandIn shows PIN " + PIN);
            reply(ex, 200, "{\"error_id\":\"SUCCESS\",\"error_text\":\"Authorization required\",\"auth_key\":\""
                    + pending.get(field(body, "id")) + "\",\"timestamp\":" + timestamp + ",\"timeout\":60}");
        });
        server.createContext("/6/pair/grant", signed(pending, ex -> {
            String body = body(ex);
            if (!PIN.equals(field(body, "pin")) || !signature(timestamp + PIN).equals(field(body, "auth_signature"))) {
                record("pin refused");
                reply(ex, 200, "{\"error_id\":\"INVALID_PIN\",\"error_text\":\"Invalid pin\"}");
                return;
            }
            granted.putAll(pending);
            pending.clear();
            record("paired");
            reply(ex, 200, "{\"error_id\":\"SUCCESS\",\"error_text\":\"Pairing completed\"}");
        }));
        // The app list is a fixed two entries here, not the apps installed on a real TV.
        server.createContext("/6/applications", signed(granted, ex -> reply(ex, 200, "{\"version\":0,\"applications\":["
                + "{\"label\":\"Netflix\",\"intent\":{\"component\":{\"packageName\":\"com.netflix.ninja\","
                + "\"className\":\"com.netflix.ninja.MainActivity\"},\"action\":\"android.intent.action.MAIN\"}},"
                + "{\"label\":\"YouTube\",\"intent\":{\"component\":{\"packageName\":\"com.google.android.youtube.tv\","
                + "\"className\":\"com.google.android.apps.youtube.tv.activity.ShellActivity\"},"
                + "\"action\":\"android.intent.action.MAIN\"}}]}")));
        server.createContext("/6/activities/launch", signed(granted, ex -> {
            record("launch " + field(body(ex), "packageName"));
            reply(ex, 200, "");
        }));
        server.start();
    }

    /** API 6: the handler runs only for a request digest-signed with one of users' keys. */
    private HttpHandler signed(Map<String, String> users, HttpHandler handler) {
        return ex -> {
            if (api.equals("/1/") || digestValid(ex, users)) {
                handler.handle(ex);
                return;
            }
            body(ex);
            ex.getResponseHeaders().add("WWW-Authenticate",
                    "Digest realm=\"" + REALM + "\", qop=\"auth,auth-int\", nonce=\"" + NONCE + "\", opaque=\"0\"");
            reply(ex, 401, "");
        };
    }

    private static boolean digestValid(HttpExchange ex, Map<String, String> users) {
        String header = ex.getRequestHeaders().getFirst("Authorization");
        if (header == null || !header.startsWith("Digest ")) {
            return false;
        }
        Map<String, String> p = new ConcurrentHashMap<>();
        Matcher m = Pattern.compile("(\\w+)=\"?([^\",]*)\"?").matcher(header.substring(7));
        while (m.find()) {
            p.put(m.group(1), m.group(2));
        }
        String password = users.get(p.getOrDefault("username", ""));
        if (password == null || !NONCE.equals(p.get("nonce"))) {
            return false;
        }
        String ha1 = md5(p.get("username") + ":" + REALM + ":" + password);
        String ha2 = md5(ex.getRequestMethod() + ":" + p.get("uri"));
        String expected = p.containsKey("qop")
                ? md5(ha1 + ":" + NONCE + ":" + p.get("nc") + ":" + p.get("cnonce") + ":" + p.get("qop") + ":" + ha2)
                : md5(ha1 + ":" + NONCE + ":" + ha2);
        return expected.equals(p.get("response"));
    }

    private static String md5(String text) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String signature(String text) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(Base64.getDecoder().decode(SHARED_KEY), "HmacSHA256"));
            return Base64.getEncoder().encodeToString(mac.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void close() {
        server.stop(0);
    }

    public static void main(String[] args) throws Exception {
        boolean android = args.length == 0 || !args[0].equals("1");
        serve(new PhilipsTvStandIn(android), android ? "HTTPS 1926 (API 6), PIN " + PIN : "HTTP 1925 (API 1)");
    }
}
