/*
 * Drives a TV's network remote over SOAP/HTTP. connect fetches the service description, then
 * either marks the client connected or starts PIN pairing. Pairing is a chain of asynchronous
 * OkHttp callbacks: requestPinCode stores the challenge and asks the listener for a PIN,
 * continuePairing sends the PIN encrypted, and deriveSessionKeys and requestSessionId set up the
 * session, each step started from the previous one's success callback. The challenge, session
 * keys, session id and sequence number are shared fields, and sendCommand and launchApp encrypt
 * only while sessionId is set. Failures go through connectionFailed, which resets state and
 * notifies the listener.
 */
package com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.panasonic;

import android.os.Bundle;
import android.util.Base64;

import com.pelsalio.remote_for_haier_ac.common.Log;
import com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.androidtv.client.IConnectionProcedureListener;
import com.pelsalio.remote_for_haier_ac.service.EventsService;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Viera network remote control: SOAP over HTTP on port 55000. Sets whose action list names
 * X_GetEncryptSessionId show a PIN (X_DisplayPinCode); after X_RequestAuth every command goes
 * inside X_EncryptedCommand (AES-128-CBC with HMAC-SHA256). Older sets take plain commands.
 */
public class PanasonicClient {

    private static final String TAG = "PanasonicClient";

    private static final int PORT = 55000;
    private static final String URN = "panasonic-com:service:p00NetworkControl:1";
    private static final String DEVICE_NAME = "Remote";
    private static final MediaType XML = MediaType.parse("text/xml; charset=\"utf-8\"");

    // Mask the PIN exchange's HMAC key is derived with (public Viera protocol write-ups).
    private static final int[] HMAC_KEY_MASK = {
            0x15, 0xC9, 0x5A, 0xC2, 0xB0, 0x8A, 0xA7, 0xEB, 0x4E, 0x22, 0x8F, 0x81, 0x1E, 0x34, 0xD0, 0x4F,
            0xA5, 0x4B, 0xA7, 0xDC, 0xAC, 0x98, 0x79, 0xFA, 0x8A, 0xCD, 0xA3, 0xFC, 0x24, 0x4F, 0x38, 0x54};

    private final EventsService eventsService;
    private final OkHttpClient client;

    /**
     * Called from OkHttp callback threads and used without null checks, so
     * setCliConnProcedureListener must come before connect.
     */
    private IConnectionProcedureListener cliConnProcedureListener;
    private String host;
    private boolean isConnected = false;

    // Encrypted sets only: the PIN challenge, then the session the commands are wrapped in.
    private byte[] challenge;
    /**
     * Taken from the decrypted auth result and sent with the session request and with every
     * encrypted command.
     */
    private String appId;
    private byte[] sessionKey;
    private byte[] sessionIv;
    private byte[] sessionHmacKey;
    private String sessionId;
    /**
     * Set to 1 when a session starts and incremented before each encrypted command, so the first
     * command carries 00000002.
     */
    private int sequenceNumber;

    @Inject
    public PanasonicClient(EventsService eventsService, OkHttpClient client) {
        this.eventsService = eventsService;
        this.client = client;
    }

    public void setCliConnProcedureListener(IConnectionProcedureListener listener) {
        this.cliConnProcedureListener = listener;
    }

    public boolean isConnected() {
        return isConnected;
    }

    /**
     * Reads the remote service's action list: an answer means the set is there; an encrypted set
     * is asked to show a PIN, any other is connected at once.
     */
    public void connect(String host) {
        // Clears any earlier challenge and session first, so a reconnect never reuses an old
        // session id.
        disconnect();
        this.host = host;
        Request request = new Request.Builder().url(getUrl("nrc/sdd_0.xml")).build();
        execute(request, "connection_event", new ICallbackHandleResponse() {
            @Override
            public void onSuccess(String response) {
                // A plain substring test on the description XML: the presence of the session
                // action alone selects the PIN path.
                if (response.contains("X_GetEncryptSessionId")) {
                    requestPinCode();
                } else {
                    connectionSuccess();
                }
            }

            @Override
            public void onFailure() {
                connectionFailed("failed connecting");
            }
        });
    }

    private void requestPinCode() {
        // Uses the three-argument post, so this step is logged under send_soap_event.
        post("X_DisplayPinCode", "<X_DeviceName>" + DEVICE_NAME + "</X_DeviceName>", new ICallbackHandleResponse() {
            @Override
            public void onSuccess(String response) {
                String challengeKey = getTag(response, "X_ChallengeKey");
                if (challengeKey == null) {
                    connectionFailed("no challenge key");
                    return;
                }
                // Serves both as the IV and as the key source in continuePairing, whose loops need
                // at least 16 bytes here.
                challenge = Base64.decode(challengeKey, Base64.DEFAULT);
                // The flow stops here and resumes only when continuePairing is called with the PIN
                // the TV shows.
                cliConnProcedureListener.onPairingRequest();
            }

            @Override
            public void onFailure() {
                connectionFailed("failed requesting pin");
            }
        });
    }

    /**
     * Sends the PIN encrypted with keys derived from the challenge; the TV answers with the
     * application id and key word the session keys come from.
     */
    public void continuePairing(String pin) {
        // challenge is null before pairing starts and after any disconnect, so a PIN arriving then
        // is rejected.
        if (challenge == null) {
            connectionFailed("no pairing in progress");
            return;
        }
        byte[] iv = challenge;
        byte[] key = new byte[16];
        // AES key: each 4-byte group of the challenge is reversed and bit-inverted; for example,
        // challenge bytes 00 01 02 03 give key bytes FC FD FE FF.
        for (int i = 0; i < 16; i += 4) {
            key[i] = (byte) ~iv[i + 3];
            key[i + 1] = (byte) ~iv[i + 2];
            key[i + 2] = (byte) ~iv[i + 1];
            key[i + 3] = (byte) ~iv[i];
        }
        byte[] hmacKey = new byte[32];
        // HMAC key: 32 bytes, each a mask byte XOR a challenge byte. The & 0xF wraps the index
        // over the first 16 challenge bytes, so group i=0 takes bytes 2,3,0,1 and group i=16 takes
        // those same bytes again.
        for (int i = 0; i < 32; i += 4) {
            hmacKey[i] = (byte) (HMAC_KEY_MASK[i] ^ iv[(i + 2) & 0xF]);
            hmacKey[i + 1] = (byte) (HMAC_KEY_MASK[i + 1] ^ iv[(i + 3) & 0xF]);
            hmacKey[i + 2] = (byte) (HMAC_KEY_MASK[i + 2] ^ iv[i & 0xF]);
            hmacKey[i + 3] = (byte) (HMAC_KEY_MASK[i + 3] ^ iv[(i + 1) & 0xF]);
        }
        String authInfo;
        try {
            authInfo = encrypt("<X_PinCode>" + pin + "</X_PinCode>", key, iv, hmacKey);
        } catch (GeneralSecurityException e) {
            connectionFailed(e.getMessage());
            return;
        }
        // key, iv and hmacKey are effectively final locals, so the callback can decrypt the answer
        // with the same pairing keys.
        post("X_RequestAuth", "<X_AuthInfo>" + authInfo + "</X_AuthInfo>", new ICallbackHandleResponse() {
            @Override
            public void onSuccess(String response) {
                try {
                    // The answer is decrypted with the pairing key and the challenge as IV. The
                    // keyword inside it becomes the source of the session keys.
                    String result = decrypt(getTag(response, "X_AuthResult"), key, iv);
                    appId = getTag(result, "X_ApplicationId");
                    deriveSessionKeys(Base64.decode(getTag(result, "X_Keyword"), Base64.DEFAULT));
                    requestSessionId();
                } catch (GeneralSecurityException | RuntimeException e) {
                    connectionFailed("failed auth: " + e.getMessage());
                }
            }

            @Override
            public void onFailure() {
                // Any non-2xx answer or network error lands here, so a network fault is reported
                // the same way as a wrong PIN.
                connectionFailed("wrong pin");
            }
        });
    }

    /**
     * The keyword itself is the session IV. The AES key swaps the halves of each 4-byte group
     * (bytes a b c d become c d a b), and the 32-byte HMAC key is the first 16 keyword bytes
     * written twice, so the keyword needs at least 16 bytes.
     */
    private void deriveSessionKeys(byte[] iv) {
        sessionIv = iv;
        sessionKey = new byte[16];
        for (int i = 0; i < 16; i += 4) {
            sessionKey[i] = iv[i + 2];
            sessionKey[i + 1] = iv[i + 3];
            sessionKey[i + 2] = iv[i];
            sessionKey[i + 3] = iv[i + 1];
        }
        sessionHmacKey = new byte[32];
        System.arraycopy(iv, 0, sessionHmacKey, 0, 16);
        System.arraycopy(iv, 0, sessionHmacKey, 16, 16);
    }

    private void requestSessionId() throws GeneralSecurityException {
        // The application id goes out both in clear and encrypted inside X_EncInfo, under the
        // session keys just derived.
        String appIdTag = "<X_ApplicationId>" + appId + "</X_ApplicationId>";
        String encInfo = encrypt(appIdTag, sessionKey, sessionIv, sessionHmacKey);
        post("X_GetEncryptSessionId", appIdTag + "<X_EncInfo>" + encInfo + "</X_EncInfo>", new ICallbackHandleResponse() {
            @Override
            public void onSuccess(String response) {
                try {
                    // A missing or undecryptable X_EncResult leaves sessionId null, which the
                    // check below turns into a failure.
                    sessionId = getTag(decrypt(getTag(response, "X_EncResult"), sessionKey, sessionIv), "X_SessionId");
                } catch (GeneralSecurityException | RuntimeException e) {
                    sessionId = null;
                }
                if (sessionId == null) {
                    connectionFailed("no session id");
                    return;
                }
                // Only from this point, with sessionId set, does sendSoap wrap commands in
                // encryption.
                sequenceNumber = 1;
                connectionSuccess();
            }

            @Override
            public void onFailure() {
                connectionFailed("failed getting session");
            }
        });
    }

    public void sendCommand(String nrc) {
        sendSoap("X_SendKey", "<X_KeyEvent>" + nrc + "</X_KeyEvent>", "send_key_event");
    }

    public void launchApp(String id) {
        sendSoap("X_LaunchApp", "<X_AppType>vc_app</X_AppType><X_LaunchKeyword>product_id=" + id
                + "</X_LaunchKeyword>", "launch_app_event");
    }

    /**
     * In a session the command goes out as X_EncryptedCommand with the next sequence number.
     */
    private void sendSoap(String action, String params, String eventName) {
        // Commands are fire-and-forget: execute logs the result, and nothing is reported back to
        // the caller.
        ICallbackHandleResponse callback = new ICallbackHandleResponse() {
            @Override
            public void onSuccess(String response) {
            }

            @Override
            public void onFailure() {
            }
        };
        // Without a session (an unencrypted set), the command goes out as the plain SOAP action.
        if (sessionId == null) {
            post(action, params, callback, eventName);
            return;
        }
        sequenceNumber++;
        // The original action element sits inside the encrypted command, so the TV gets the same
        // X_SendKey or X_LaunchApp body. %08d zero-pads the number, for example 2 becomes
        // 00000002.
        String command = "<X_SessionId>" + sessionId + "</X_SessionId>"
                + "<X_SequenceNumber>" + String.format(Locale.US, "%08d", sequenceNumber) + "</X_SequenceNumber>"
                + "<X_OriginalCommand>" + getActionElement(action, params) + "</X_OriginalCommand>";
        try {
            post("X_EncryptedCommand", "<X_ApplicationId>" + appId + "</X_ApplicationId><X_EncInfo>"
                    + encrypt(command, sessionKey, sessionIv, sessionHmacKey) + "</X_EncInfo>", callback, eventName);
        } catch (GeneralSecurityException e) {
            // On an encryption failure the command is only logged, not sent, and the sequence
            // number stays advanced.
            Log.e(TAG, e.getMessage());
        }
    }

    private void post(String action, String params, ICallbackHandleResponse callback) {
        post(action, params, callback, "send_soap_event");
    }

    /**
     * Plain and encrypted actions all go to the same control URL. The SOAPACTION header names the
     * action and matches the element built by getActionElement.
     */
    private void post(String action, String params, ICallbackHandleResponse callback, String eventName) {
        String body = "<?xml version=\"1.0\" encoding=\"utf-8\"?>"
                + "<s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\""
                + " s:encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\"><s:Body>"
                + getActionElement(action, params) + "</s:Body></s:Envelope>";
        Request request = new Request.Builder()
                .url(getUrl("nrc/control_0"))
                .addHeader("SOAPACTION", "\"urn:" + URN + "#" + action + "\"")
                .post(RequestBody.Companion.create(body, XML))
                .build();
        execute(request, eventName, callback);
    }

    /**
     * Asynchronous: both callbacks run on an OkHttp thread, and the per-request Bundle collects
     * the response code for the event log.
     */
    private void execute(Request request, String eventName, ICallbackHandleResponse callback) {
        Bundle params = new Bundle();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                logEvent(params, eventName, "failed soap: " + e.getMessage(), false);
                callback.onFailure();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                params.putString("response_code", String.valueOf(response.code()));
                // The body is read into a string before close, because it cannot be read after the
                // response is closed. isSuccessful still works afterwards since it only checks the
                // stored status code (200 to 299).
                String body = response.body() != null ? response.body().string() : "";
                response.close();
                if (response.isSuccessful()) {
                    logEvent(params, eventName, "succeed soap", true);
                    callback.onSuccess(body);
                } else {
                    logEvent(params, eventName, "response code is not 200: " + response.code(), false);
                    callback.onFailure();
                }
            }
        });
    }

    /**
     * Payload: 12 random bytes, the text length (big endian) and the text, AES-CBC encrypted, then
     * the HMAC-SHA256 of the cipher text; all base64.
     */
    private static String encrypt(String text, byte[] key, byte[] iv, byte[] hmacKey) throws GeneralSecurityException {
        byte[] data = text.getBytes(StandardCharsets.UTF_8);
        byte[] random = new byte[12];
        new SecureRandom().nextBytes(random);
        // For example, the 27-byte PIN tag for a 4-digit PIN makes a 43-byte payload. PKCS5 pads
        // it to 48 bytes, and the 32-byte HMAC brings the result to 80 bytes before base64.
        byte[] payload = ByteBuffer.allocate(16 + data.length).put(random).putInt(data.length).put(data).array();
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
        byte[] encrypted = cipher.doFinal(payload);
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(hmacKey, "HmacSHA256"));
        byte[] signature = mac.doFinal(encrypted);
        byte[] result = Arrays.copyOf(encrypted, encrypted.length + signature.length);
        System.arraycopy(signature, 0, result, encrypted.length, signature.length);
        // NO_WRAP keeps the base64 on one line inside the XML element.
        return Base64.encodeToString(result, Base64.NO_WRAP);
    }

    /**
     * The text after the 16-byte header, up to the first zero byte of the padding.
     */
    private static String decrypt(String base64, byte[] key, byte[] iv) throws GeneralSecurityException {
        byte[] data = Base64.decode(base64, Base64.DEFAULT);
        Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
        // With NoPadding, any trailing partial block is cut off, and the end of the text is found
        // by the zero-byte scan instead of by padding removal.
        byte[] plain = cipher.doFinal(data, 0, data.length - data.length % 16);
        // Skips the 16-byte header; with no zero byte, the text runs to the end of the decrypted
        // data.
        int end = 16;
        while (end < plain.length && plain[end] != 0) {
            end++;
        }
        return new String(plain, 16, end - 16, StandardCharsets.UTF_8);
    }

    private static String getActionElement(String action, String params) {
        // params are inserted as raw XML without escaping, so callers pass ready-made markup.
        return "<u:" + action + " xmlns:u=\"urn:" + URN + "\">" + params + "</u:" + action + ">";
    }

    private static String getTag(String xml, String tag) {
        // Non-greedy and DOTALL: returns the first element's content, even across lines, or null
        // when the tag is absent; a prefixed tag such as u:Tag does not match.
        Matcher matcher = Pattern.compile("<" + tag + ">(.*?)</" + tag + ">", Pattern.DOTALL).matcher(xml);
        return matcher.find() ? matcher.group(1) : null;
    }

    private String getUrl(String path) {
        // The port is fixed; only the host set by connect changes.
        return "http://" + host + ":" + PORT + "/" + path;
    }

    private void connectionSuccess() {
        isConnected = true;
        cliConnProcedureListener.onConnected();
    }

    private void connectionFailed(String message) {
        // State is reset before the listener is notified, so the listener sees a disconnected
        // client.
        disconnect();
        cliConnProcedureListener.onFailure(message, false);
    }

    /**
     * Session keys and appId stay in place, but once sessionId is null, sendSoap falls back to
     * plain commands.
     */
    public void disconnect() {
        isConnected = false;
        challenge = null;
        sessionId = null;
    }

    private void logEvent(Bundle params, String eventName, String eventExitMsg, boolean eventStatus) {
        Log.d(TAG, eventName + " | " + params.toString() + " | " + eventExitMsg);
        eventsService.saveLogEvent(params, eventName, eventExitMsg, eventStatus);
    }
}
