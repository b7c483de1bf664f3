package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stands in for a Panasonic Viera's network remote: SOAP over HTTP on 127.0.0.1:55000,
 * /nrc/sdd_0.xml (the action list) and /nrc/control_0, recording X_SendKey as "key NRC_..." and
 * X_LaunchApp as "launch PRODUCT_ID". An encrypted set also lists X_GetEncryptSessionId: then
 * X_DisplayPinCode shows {@link #PIN} with a random challenge ("pin shown"), X_RequestAuth takes
 * the PIN encrypted with the challenge's key ("pin refused" on a wrong one), X_GetEncryptSessionId
 * opens a session ("paired"), and commands are only taken inside X_EncryptedCommand (AES-CBC; the
 * app's HMAC is not checked).
 */
public class PanasonicTvStandIn extends StandIn {
    /**
     * The PIN is fixed here, whereas a real Viera shows a new PIN on screen for each pairing.
     */
    public static final String PIN = "1234";

    private final boolean encrypted;
    private final HttpServer server = http(55000);
    private final SecureRandom random = new SecureRandom();
    private byte[] challenge;
    private byte[] keyword;

    public PanasonicTvStandIn(boolean encrypted) throws IOException {
        this.encrypted = encrypted;
        server.createContext("/nrc/sdd_0.xml", ex -> reply(ex, 200, "<?xml version=\"1.0\"?><scpd><actionList>"
                + "<action><name>X_SendKey</name></action><action><name>X_LaunchApp</name></action>"
                + (encrypted ? "<action><name>X_DisplayPinCode</name></action><action><name>X_GetEncryptSessionId</name></action>" : "")
                + "</actionList></scpd>"));
        server.createContext("/nrc/control_0", ex -> {
            try {
                control(ex);
            } catch (GeneralSecurityException | RuntimeException e) {
                reply(ex, 500, fault());
            }
        });
        server.start();
    }

    private void control(HttpExchange ex) throws IOException, GeneralSecurityException {
        String action = String.valueOf(ex.getRequestHeaders().getFirst("SOAPACTION")).replaceFirst(".*#(\\w+)\"?", "$1");
        String body = body(ex);
        String result = "";
        if (action.equals("X_DisplayPinCode")) {
            challenge = bytes(16);
            record("pin shown");
            System.out.println("PanasonicTvStandIn shows PIN " + PIN);
            result = "<X_ChallengeKey>" + Base64.getEncoder().encodeToString(challenge) + "</X_ChallengeKey>";
        } else if (action.equals("X_RequestAuth")) {
            if (challenge == null || !decrypt(field(body, "X_AuthInfo"), pinKey(), challenge).equals("<X_PinCode>" + PIN + "</X_PinCode>")) {
                record("pin refused");
                reply(ex, 500, fault());
                return;
            }
            keyword = bytes(16);
            result = "<X_AuthResult>" + encrypt("<X_ApplicationId>STANDIN</X_ApplicationId><X_Keyword>"
                    + Base64.getEncoder().encodeToString(keyword) + "</X_Keyword>", pinKey(), challenge) + "</X_AuthResult>";
        } else if (action.equals("X_GetEncryptSessionId")) {
            decrypt(field(body, "X_EncInfo"), sessionKey(), keyword);
            record("paired");
            result = "<X_EncResult>" + encrypt("<X_SessionId>77</X_SessionId>", sessionKey(), keyword) + "</X_EncResult>";
        } else if (action.equals("X_EncryptedCommand") || !encrypted) {
            if (action.equals("X_EncryptedCommand")) {
                body = decrypt(field(body, "X_EncInfo"), sessionKey(), keyword);
            }
            if (body.contains("X_SendKey>")) {
                record("key " + field(body, "X_KeyEvent"));
            } else if (body.contains("X_LaunchApp>")) {
                record("launch " + field(body, "X_LaunchKeyword").replace("product_id=", ""));
            }
        } else {
            reply(ex, 500, fault());
            return;
        }
        reply(ex, 200, "<?xml version=\"1.0\"?><s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\"><s:Body>"
                + "<u:" + action + "Response xmlns:u=\"urn:panasonic-com:service:p00NetworkControl:1\">" + result
                + "</u:" + action + "Response></s:Body></s:Envelope>");
    }

    private static String fault() {
        return "<s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\"><s:Body><s:Fault>"
                + "<faultstring>UPnPError</faultstring></s:Fault></s:Body></s:Envelope>";
    }

    private byte[] bytes(int count) {
        byte[] bytes = new byte[count];
        random.nextBytes(bytes);
        return bytes;
    }

    private byte[] pinKey() {
        byte[] key = new byte[16];
        for (int i = 0; i < 16; i++) {
            key[i] = (byte) ~challenge[i - i % 4 + 3 - i % 4];
        }
        return key;
    }

    private byte[] sessionKey() {
        byte[] key = new byte[16];
        for (int i = 0; i < 16; i++) {
            key[i] = keyword[i - i % 4 + (i % 4 + 2) % 4];
        }
        return key;
    }

    /** The app's payload: AES-CBC of 12 random bytes, the text length and the text, then a 32-byte HMAC. */
    private static String decrypt(String base64, byte[] key, byte[] iv) throws GeneralSecurityException {
        byte[] data = Base64.getDecoder().decode(base64);
        Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
        byte[] plain = cipher.doFinal(data, 0, data.length - 32);
        return new String(plain, 16, ByteBuffer.wrap(plain, 12, 4).getInt(), StandardCharsets.UTF_8);
    }

    /** The TV's answer: the same layout, zero-padded, no HMAC. */
    private String encrypt(String text, byte[] key, byte[] iv) throws GeneralSecurityException {
        byte[] data = text.getBytes(StandardCharsets.UTF_8);
        byte[] plain = ByteBuffer.allocate((16 + data.length + 15) / 16 * 16)
                .put(bytes(12)).putInt(data.length).put(data).array();
        Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
        return Base64.getEncoder().encodeToString(cipher.doFinal(plain));
    }

    @Override
    public void close() {
        server.stop(0);
    }

    public static void main(String[] args) throws Exception {
        boolean encrypted = args.length > 0 && args[0].equals("encrypted");
        serve(new PanasonicTvStandIn(encrypted), "HTTP 55000" + (encrypted ? ", encrypted, PIN " + PIN : ""));
    }
}
