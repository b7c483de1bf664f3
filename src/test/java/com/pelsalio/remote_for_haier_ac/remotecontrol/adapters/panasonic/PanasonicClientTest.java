package com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.panasonic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.androidtv.client.IConnectionProcedureListener;
import com.pelsalio.remote_for_haier_ac.service.EventsService;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.OkHttpClient;

/**
 * A Viera on 127.0.0.1:55000: plain, or encrypted with challenge 00..0f and key word 00..0f,
 * whose AES keys (worked out by hand from the public protocol) are PIN_KEY and SESSION_KEY.
 */
@RunWith(RobolectricTestRunner.class)
public class PanasonicClientTest {

    /**
     * Serves as the CBC IV for every cipher here, and, in Base64, as the challenge key and keyword
     * the server hands out.
     */
    private static final byte[] IV = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15};
    private static final byte[] PIN_KEY = hex("fcfdfefff8f9fafbf4f5f6f7f0f1f2f3");
    private static final byte[] SESSION_KEY = hex("02030001060704050a0b08090e0f0c0d");

    /**
     * Filled on other threads and polled by the test. A poll that times out returns null, so a
     * missing event fails the assertion instead of blocking.
     */
    private final BlockingQueue<String> events = new LinkedBlockingQueue<>();
    // SOAP action and body, the body decrypted for X_EncryptedCommand
    private final BlockingQueue<String> requests = new LinkedBlockingQueue<>();
    private HttpServer tv;
    /**
     * Read by the sdd_0.xml handler on every request, so it must be set before connect.
     */
    private boolean encrypted;
    private PanasonicClient client;

    @Before
    public void setUp() throws IOException {
        // Binds a fixed port; a backlog of 0 means the system default. tearDown frees the port for
        // the next test.
        tv = HttpServer.create(new InetSocketAddress("127.0.0.1", 55000), 0);
        tv.createContext("/nrc/sdd_0.xml", ex -> reply(ex, 200,
                "<actionList><action><name>X_SendKey</name></action>"
                        + (encrypted ? "<action><name>X_GetEncryptSessionId</name></action>" : "") + "</actionList>"));
        tv.createContext("/nrc/control_0", this::control);
        tv.start();
        client = new PanasonicClient(new EventsService(RuntimeEnvironment.getApplication()), new OkHttpClient());
        // Only three callbacks record anything, so events holds pairing, connected and failure in
        // the order they occur.
        client.setCliConnProcedureListener(new IConnectionProcedureListener() {
            @Override public void onSubscribeAdapter() { }
            @Override public void onPairingRequest() { events.add("pairing"); }
            @Override public void doDeviceConfiguration() { }
            @Override public void onConnected() { events.add("connected"); }
            @Override public void onFailure(String errMsg, boolean isFatalFailure) { events.add("failure"); }
        });
    }

    @After
    public void tearDown() {
        tv.stop(0);
    }

    @Test
    public void plainTvConnectsAndTakesKeysAndAppLaunchesUnreachableTvFails() throws Exception {
        client.connect("127.0.0.1");
        assertEquals("connected", events.poll(5, TimeUnit.SECONDS));

        // Each recorded request is the SOAPACTION header as sent, quotes included, then a space
        // and the body. That is why startsWith checks the quoted action.
        client.sendCommand("NRC_VOLUP-ONOFF");
        String request = requests.poll(5, TimeUnit.SECONDS);
        assertTrue(request, request.startsWith("\"urn:panasonic-com:service:p00NetworkControl:1#X_SendKey\""));
        assertTrue(request, request.contains("<X_KeyEvent>NRC_VOLUP-ONOFF</X_KeyEvent>"));

        client.launchApp("0010000200000001");
        request = requests.poll(5, TimeUnit.SECONDS);
        assertTrue(request, request.contains("#X_LaunchApp"));
        assertTrue(request, request.contains("<X_AppType>vc_app</X_AppType><X_LaunchKeyword>product_id=0010000200000001</X_LaunchKeyword>"));

        // With the server stopped nothing listens on the port, so connecting again must fail.
        tv.stop(0);
        client.connect("127.0.0.1");
        assertEquals("failure", events.poll(5, TimeUnit.SECONDS));
    }

    @Test
    public void encryptedTvPairsWithPinThenGetsEncryptedCommands() throws Exception {
        encrypted = true;
        client.connect("127.0.0.1");
        assertEquals("pairing", events.poll(5, TimeUnit.SECONDS));
        // The wrong PIN gets a 500 from X_RequestAuth, which the client reports as a failure. The
        // next connect then starts pairing again.
        client.continuePairing("9999");
        assertEquals("failure", events.poll(5, TimeUnit.SECONDS));

        client.connect("127.0.0.1");
        assertEquals("pairing", events.poll(5, TimeUnit.SECONDS));
        client.continuePairing("1234");
        assertEquals("connected", events.poll(5, TimeUnit.SECONDS));
        assertTrue(client.isConnected());

        // Drops the requests recorded while connecting, so the next poll sees the command.
        requests.clear();
        client.sendCommand("NRC_POWER-ONOFF");
        String request = requests.poll(5, TimeUnit.SECONDS);
        assertTrue(request, request.contains("#X_EncryptedCommand"));
        // Session id 77 comes from the X_GetEncryptSessionId reply. The inner X_SendKey arrives as
        // plain XML once decrypted.
        assertTrue(request, request.contains("<X_SessionId>77</X_SessionId><X_SequenceNumber>00000002</X_SequenceNumber>"
                + "<X_OriginalCommand><u:X_SendKey xmlns:u=\"urn:panasonic-com:service:p00NetworkControl:1\">"
                + "<X_KeyEvent>NRC_POWER-ONOFF</X_KeyEvent></u:X_SendKey></X_OriginalCommand>"));
    }

    private void control(HttpExchange ex) throws IOException {
        // Dispatches on substrings of SOAPACTION. Anything that is not a pairing or session step
        // is a command to record.
        String action = ex.getRequestHeaders().getFirst("SOAPACTION");
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        try {
            if (action.contains("#X_DisplayPinCode")) {
                reply(ex, 200, "<X_ChallengeKey>" + Base64.getEncoder().encodeToString(IV) + "</X_ChallengeKey>");
            } else if (action.contains("#X_RequestAuth")) {
                // Only the exact plaintext for PIN 1234 passes. Anything else, such as 9999, gets
                // an empty 500.
                if (!decrypt(tag(body, "X_AuthInfo"), PIN_KEY).equals("<X_PinCode>1234</X_PinCode>")) {
                    reply(ex, 500, "");
                    return;
                }
                reply(ex, 200, "<X_AuthResult>" + encrypt("<X_ApplicationId>APPID</X_ApplicationId><X_Keyword>"
                        + Base64.getEncoder().encodeToString(IV) + "</X_Keyword>", PIN_KEY) + "</X_AuthResult>");
            } else if (action.contains("#X_GetEncryptSessionId")) {
                // This assertion runs on the server thread and cannot fail the test itself. The
                // catch below turns it into a 500, which the test then sees as a failure event.
                assertEquals("<X_ApplicationId>APPID</X_ApplicationId>", decrypt(tag(body, "X_EncInfo"), SESSION_KEY));
                reply(ex, 200, "<X_EncResult>" + encrypt("<X_SessionId>77</X_SessionId>", SESSION_KEY) + "</X_EncResult>");
            } else {
                if (action.contains("#X_EncryptedCommand")) {
                    body = decrypt(tag(body, "X_EncInfo"), SESSION_KEY);
                }
                requests.add(action + " " + body);
                reply(ex, 200, "");
            }
        } catch (Exception | AssertionError e) {
            // Any exception or failed assertion, such as bad Base64 or a ciphertext of the wrong
            // length, becomes a 500 whose body is the error text.
            reply(ex, 500, String.valueOf(e));
        }
    }

    private static String decrypt(String base64, byte[] key) throws Exception {
        byte[] data = Base64.getDecoder().decode(base64);
        Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(IV));
        // the client appends a 32-byte HMAC
        byte[] plain = cipher.doFinal(data, 0, data.length - 32);
        // The plaintext is a 16-byte header, whose bytes 12 to 15 hold the text length as a
        // big-endian int, followed by the text. That length drops any zero padding after the text.
        return new String(plain, 16, ByteBuffer.wrap(plain, 12, 4).getInt(), StandardCharsets.UTF_8);
    }

    private static String encrypt(String text, byte[] key) throws Exception {
        byte[] data = text.getBytes(StandardCharsets.UTF_8);
        // Builds the same layout with zeros in front and rounds it up to whole AES blocks, as
        // NoPadding requires. For example, "<X_SessionId>77</X_SessionId>" is 29 bytes: 16 + 29 =
        // 45, rounded up to 48. No HMAC is appended to replies.
        byte[] plain = Arrays.copyOf(ByteBuffer.allocate(16 + data.length).putInt(12, data.length).position(16).put(data).array(),
                (16 + data.length + 15) / 16 * 16);
        Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(IV));
        return Base64.getEncoder().encodeToString(cipher.doFinal(plain));
    }

    private static String tag(String xml, String tag) {
        Matcher matcher = Pattern.compile("<" + tag + ">(.*?)</" + tag + ">").matcher(xml);
        // Returns the text of the first matching element only, matched non-greedily.
        return matcher.find() ? matcher.group(1) : "";
    }

    private static void reply(HttpExchange ex, int code, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        // A length of -1 tells HttpExchange there is no body; 0 would mean a chunked body.
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        ex.getResponseBody().write(bytes);
        ex.close();
    }

    private static byte[] hex(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            // Takes two hex digits per byte, so the input must have an even length.
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }
}
