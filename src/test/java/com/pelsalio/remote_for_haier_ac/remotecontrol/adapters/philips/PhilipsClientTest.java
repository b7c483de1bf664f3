/*
 * Exercises PhilipsClient against an in-process server on the loopback address that answers like a
 * TV. The handlers record each request as "METHOD path body" in a queue, and the connection
 * listener pushes "pairing", "connected" or "failure ..." into another queue. Each assertion polls
 * these queues for up to 5 seconds, so it waits for the client's asynchronous calls. The API 6
 * handler keeps the paired device id between exchanges and requires digest credentials on every
 * path except the version query and the pair request. tearDown stops whichever server the test
 * started.
 */
package com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.philips;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.pelsalio.remote_for_haier_ac.common.ButtonKeyCode;
import com.pelsalio.remote_for_haier_ac.common.SharedPrefHelper;
import com.pelsalio.remote_for_haier_ac.common.Utils;
import com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.androidtv.client.IConnectionProcedureListener;
import com.pelsalio.remote_for_haier_ac.service.EventsService;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.Collections;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;

/**
 * A JointSpace TV on 127.0.0.1: API 6 over HTTPS on 1926 with digest authentication and PIN
 * pairing, or API 1 over HTTP on 1925.
 */
@RunWith(RobolectricTestRunner.class)
public class PhilipsClientTest {

    /**
     * Base64 HMAC-SHA256 key with which the server checks the auth_signature sent with the PIN;
     * the grant succeeds only if the client signs with the same key.
     */
    private static final String SHARED_KEY =
            "ZmVay1EQVFOaZhwQ4Kv81ypLAZNczV9sG4KkseXWn1NEk6cXmPKO/MCa9sryslvLCFMnNe4Z4CPXzToowvhHvA==";
    /**
     * Served as the Netflix entry's intent in the applications list, and expected back verbatim in
     * the launch request's body.
     */
    private static final String INTENT = "{\"component\":{\"packageName\":\"com.netflix.ninja\"}}";

    /**
     * Listener callbacks in the order they arrive, polled by the assertions.
     */
    private final BlockingQueue<String> events = new LinkedBlockingQueue<>();
    // method, path and body of every request
    private final BlockingQueue<String> requests = new LinkedBlockingQueue<>();
    /**
     * Each test sets this to the server it starts, so tearDown can stop it.
     */
    private HttpServer tv;
    /**
     * Taken from the pair request's device.id and used as the digest username; while it is null,
     * digestValid rejects every request.
     */
    private String deviceId;

    @After
    public void tearDown() {
        // Zero delay frees port 1925 or 1926 at once for the next test.
        tv.stop(0);
    }

    @Test
    public void androidTvPairsWithPinThenTakesKeysAndAppLaunchesAndReconnectsWithoutPin() throws Exception {
        // Builds the server's TLS context from a freshly generated certificate whose subject
        // alternative name is 127.0.0.1.
        HandshakeCertificates certificates = new HandshakeCertificates.Builder()
                .heldCertificate(new HeldCertificate.Builder().addSubjectAlternativeName("127.0.0.1").build()).build();
        HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 1926), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(certificates.sslContext()));
        tv = https;
        tv.createContext("/6/", this::androidTv);
        tv.start();
        PhilipsClient client = newClient();

        // Expected flow: /6/system reports Major 6, then the pair request, which raises
        // onPairingRequest; continuePairing then sends the PIN to /6/pair/grant.
        client.connect(false);
        assertEquals("pairing", events.poll(5, TimeUnit.SECONDS));
        client.continuePairing("1234");
        assertEquals("connected", events.poll(5, TimeUnit.SECONDS));
        assertEquals(Collections.singleton("Netflix"), client.getAppsList());

        // Dropped here so that the pairing and application-list requests do not come before the
        // key requests in the queue.
        requests.clear();
        // An unknown key code must send nothing, or the next poll would return that request
        // instead of VolumeUp.
        client.sendKeyEvent("KEYCODE_NOT_A_KEY");
        client.sendKeyEvent(ButtonKeyCode.VOLUME_UP.getValue());
        assertEquals("POST /6/input/key {\"key\":\"VolumeUp\"}", requests.poll(5, TimeUnit.SECONDS));
        // An application label sent as a key becomes a launch request that carries that
        // application's intent.
        client.sendKeyEvent("Netflix");
        assertEquals("POST /6/activities/launch {\"intent\":" + INTENT + "}", requests.poll(5, TimeUnit.SECONDS));

        requests.clear();
        // A second client built on the same application context is expected to reuse the stored
        // pairing and connect with no further PIN.
        PhilipsClient reconnected = newClient();
        reconnected.connect(false);
        assertEquals("connected", events.poll(5, TimeUnit.SECONDS));
        assertTrue(requests.toString(), requests.stream().noneMatch(r -> r.contains("/pair/")));
    }

    @Test
    public void olderTvAnswersApiOneOverHttpWithoutPairing() throws Exception {
        // API 1 runs on plain HTTP with no authentication and no pairing.
        tv = HttpServer.create(new InetSocketAddress("127.0.0.1", 1925), 0);
        tv.createContext("/1/", ex -> {
            requests.add(record(ex));
            // Only /1/system returns a body, the version; every other path gets an empty 200.
            reply(ex, 200, ex.getRequestURI().getPath().equals("/1/system") ? "{\"api_version\":{\"Major\":1}}" : "");
        });
        tv.start();
        PhilipsClient client = newClient();

        client.connect(false);
        assertEquals("connected", events.poll(5, TimeUnit.SECONDS));
        requests.clear();
        client.sendKeyEvent(ButtonKeyCode.ENTER.getValue());
        // ENTER maps to the JointSpace key name "Confirm".
        assertEquals("POST /1/input/key {\"key\":\"Confirm\"}", requests.poll(5, TimeUnit.SECONDS));
    }

    /**
     * Each client gets the loopback host and a listener that turns its callbacks into strings on
     * the events queue.
     */
    private PhilipsClient newClient() {
        Context context = RuntimeEnvironment.getApplication();
        PhilipsClient client = new PhilipsClient(context, new EventsService(context), new SharedPrefHelper(context));
        client.setHost("127.0.0.1");
        client.setCliConnProcedureListener(new IConnectionProcedureListener() {
            @Override public void onSubscribeAdapter() { }
            @Override public void onPairingRequest() { events.add("pairing"); }
            @Override public void doDeviceConfiguration() { }
            @Override public void onConnected() { events.add("connected"); }
            @Override public void onFailure(String errMsg, boolean isFatalFailure) { events.add("failure " + errMsg); }
        });
        return client;
    }

    /**
     * Checks run in order: the version query and the pair request come before the digest check,
     * because the client has no credentials until pairing returns auth_key. A request without
     * valid digest credentials gets a 401 challenge and is not recorded. Any exception, such as a
     * body that is not JSON, becomes a 500 with the exception's text.
     */
    private void androidTv(HttpExchange ex) throws IOException {
        String request = record(ex);
        String path = ex.getRequestURI().getPath();
        try {
            if (path.equals("/6/system")) {
                reply(ex, 200, "{\"api_version\":{\"Major\":6}}");
                return;
            } else if (path.equals("/6/pair/request")) {
                // The recorded string is "POST /6/pair/request {...}", so the JSON begins at the
                // first '{'.
                deviceId = new JSONObject(request.substring(request.indexOf('{'))).getJSONObject("device").getString("id");
                // auth_key becomes the digest password and timestamp the start of the signed text
                // in the grant.
                reply(ex, 200, "{\"error_id\":\"SUCCESS\",\"auth_key\":\"secret\",\"timestamp\":1700}");
            } else if (!digestValid(ex)) {
                ex.getResponseHeaders().add("WWW-Authenticate", "Digest realm=\"XTV\", qop=\"auth,auth-int\", nonce=\"n0\", opaque=\"op\"");
                reply(ex, 401, "");
                return;
            } else if (path.equals("/6/pair/grant")) {
                JSONObject auth = new JSONObject(request.substring(request.indexOf('{'))).getJSONObject("auth");
                Mac mac = Mac.getInstance("HmacSHA256");
                mac.init(new SecretKeySpec(Base64.getDecoder().decode(SHARED_KEY), "HmacSHA256"));
                // HMAC over the timestamp followed by the PIN: for PIN 1234 the signed text is
                // "17001234".
                String signature = Base64.getEncoder().encodeToString(mac.doFinal(("1700" + auth.getString("pin")).getBytes()));
                boolean granted = "1234".equals(auth.getString("pin")) && signature.equals(auth.getString("auth_signature"));
                reply(ex, 200, "{\"error_id\":\"" + (granted ? "SUCCESS" : "INVALID_PIN") + "\"}");
            } else if (path.equals("/6/applications")) {
                reply(ex, 200, "{\"applications\":[{\"label\":\"Netflix\",\"intent\":" + INTENT + "}]}");
            } else {
                reply(ex, 200, "");
            }
            // pairing and authorised requests only
            requests.add(request);
        } catch (Exception e) {
            reply(ex, 500, String.valueOf(e));
        }
    }

    /**
     * Digest check with qop auth: HA1 = MD5(username:XTV:secret), with the paired device id as
     * username; HA2 = MD5(method:path); response = MD5(HA1:n0:nc:cnonce:auth:HA2). The opaque
     * value must also echo "op".
     */
    private boolean digestValid(HttpExchange ex) throws Exception {
        String header = ex.getRequestHeaders().getFirst("Authorization");
        if (header == null || deviceId == null || !deviceId.equals(param(header, "username"))) {
            return false;
        }
        String ha1 = md5(deviceId + ":XTV:secret");
        String ha2 = md5(ex.getRequestMethod() + ":" + ex.getRequestURI().getPath());
        return md5(ha1 + ":n0:" + param(header, "nc") + ":" + param(header, "cnonce") + ":auth:" + ha2)
                .equals(param(header, "response")) && "op".equals(param(header, "opaque"));
    }

    /**
     * Reads the whole request body, so it is called once per exchange, before the reply.
     */
    private String record(HttpExchange ex) throws IOException {
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        return ex.getRequestMethod() + " " + ex.getRequestURI().getPath() + (body.isEmpty() ? "" : " " + body);
    }

    private static String param(String header, String name) {
        // The name must follow a space or comma, so a search for "nonce" does not match inside
        // "cnonce=". The value may be quoted and ends at the next quote or comma.
        Matcher matcher = Pattern.compile("[ ,]" + name + "=\"?([^\",]*)").matcher(header);
        return matcher.find() ? matcher.group(1) : null;
    }

    private static String md5(String text) throws Exception {
        return Utils.bytesToHexString(MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8)));
    }

    private static void reply(HttpExchange ex, int code, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().add("Content-Type", "application/json");
        // A length of -1 tells HttpExchange there is no body; 0 would mean a chunked body of
        // unknown length.
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        ex.getResponseBody().write(bytes);
        // Closing the exchange ends the response so the client's call returns.
        ex.close();
    }
}
