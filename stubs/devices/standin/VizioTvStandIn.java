package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;

/**
 * Stands in for a Vizio SmartCast TV: HTTPS on 127.0.0.1:7345 with a self-signed certificate made
 * at start. PUT /pairing/start shows {@link #PIN} ("pairing start"), PUT /pairing/pair with that PIN
 * and the request token gives an AUTH_TOKEN ("paired"; a wrong PIN: "pin refused", INVALID_PIN),
 * PUT /pairing/cancel records "pairing cancel". With a known token in the AUTH header,
 * network_information answers the Wi-Fi MAC ("token ok"), PUT /key_command/ records
 * "key CODESET CODE ACTION" and PUT /app/launch "launch NAME_SPACE APP_ID"; an unknown token gets
 * 403. {@link #forgetPairings()} makes the TV drop every token it gave.
 */
public class VizioTvStandIn extends StandIn {
    public static final String PIN = "1234";
    public static final String MAC = "02:00:00:00:73:45";
    private static final String SUCCESS = "{\"STATUS\":{\"RESULT\":\"SUCCESS\",\"DETAIL\":\"Success\"}";

    private final Set<String> tokens = ConcurrentHashMap.newKeySet();
    private final HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 7345), 0);
    private int requestToken = 4321;

    public VizioTvStandIn() throws IOException {
        HeldCertificate certificate = new HeldCertificate.Builder().addSubjectAlternativeName("127.0.0.1").build();
        server.setHttpsConfigurator(new HttpsConfigurator(
                new HandshakeCertificates.Builder().heldCertificate(certificate).build().sslContext()));
        server.createContext("/pairing/start", ex -> {
            body(ex);
            record("pairing start");
            System.out.println("VizioTvStandIn shows PIN " + PIN);
            reply(ex, 200, SUCCESS + ",\"ITEM\":{\"PAIRING_REQ_TOKEN\":" + ++requestToken + ",\"CHALLENGE_TYPE\":1}}");
        });
        server.createContext("/pairing/pair", ex -> {
            String body = body(ex);
            if (!PIN.equals(field(body, "RESPONSE_VALUE")) || !field(body, "PAIRING_REQ_TOKEN").equals("" + requestToken)) {
                record("pin refused");
                reply(ex, 200, "{\"STATUS\":{\"RESULT\":\"INVALID_PIN\",\"DETAIL\":\"Invalid PIN\"}}");
                return;
            }
            String token = "Z" + Long.toHexString(System.nanoTime());
            tokens.add(token);
            record("paired");
            reply(ex, 200, SUCCESS + ",\"ITEM\":{\"AUTH_TOKEN\":\"" + token + "\"}}");
        });
        server.createContext("/pairing/cancel", ex -> {
            body(ex);
            record("pairing cancel");
            reply(ex, 200, SUCCESS + "}");
        });
        server.createContext("/menu_native/dynamic/tv_settings/system/system_information/network_information", ex -> {
            if (authorized(ex)) {
                record("token ok");
                reply(ex, 200, SUCCESS + ",\"ITEMS\":[{\"CNAME\":\"wlan_mac_address\",\"NAME\":\"MAC Address\",\"VALUE\":\"" + MAC + "\"}]}");
            }
        });
        server.createContext("/key_command/", ex -> {
            String body = body(ex);
            if (authorized(ex)) {
                record("key " + field(body, "CODESET") + " " + field(body, "CODE") + " " + field(body, "ACTION"));
                reply(ex, 200, SUCCESS + "}");
            }
        });
        server.createContext("/app/launch", ex -> {
            String body = body(ex);
            if (authorized(ex)) {
                record("launch " + field(body, "NAME_SPACE") + " " + field(body, "APP_ID"));
                reply(ex, 200, SUCCESS + "}");
            }
        });
        server.start();
    }

    /** Answers 403 itself for an unknown token. */
    private boolean authorized(HttpExchange ex) throws IOException {
        if (tokens.contains(String.valueOf(ex.getRequestHeaders().getFirst("AUTH")))) {
            return true;
        }
        reply(ex, 403, "{\"STATUS\":{\"RESULT\":\"FORBIDDEN\"}}");
        return false;
    }

    public void forgetPairings() {
        tokens.clear();
    }

    @Override
    public void close() {
        server.stop(0);
    }

    public static void main(String[] args) throws Exception {
        serve(new VizioTvStandIn(), "HTTPS 7345, PIN " + PIN);
    }
}
