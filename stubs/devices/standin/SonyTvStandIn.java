package standin;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * Stands in for a Sony Bravia's REST API on 127.0.0.1 at a chosen port: 80 (main's default) for
 * the app's typed address "127.0.0.1"; the adapter also takes "127.0.0.1:PORT".
 * POST /sony/accessControl (actRegister) answers 401 and shows {@link #PIN} (a "pin shown" record)
 * unless it carries "Authorization: Basic base64(:PIN)", then 200 with an auth cookie
 * ("registered"; a wrong PIN records "pin refused"). POST /sony/system getRemoteControllerInfo
 * gives the IRCC table, whose Home code ({@link #HOME}) differs from the app's built-in one, so a
 * test sees which table a key came from. POST /sony/IRCC records "ircc CODE" from X_SendIRCC when
 * the request carries the cookie's token, else 403: in Cookie, as a set registered by PIN takes
 * it, or in X-Auth-PSK (the header of sets set up with a pre-shared key), where the app puts the
 * whole Set-Cookie value.
 */
public class SonyTvStandIn extends StandIn {
    public static final String PIN = "1234";
    public static final String HOME = "AAAAAgAAABoAAAB8Aw==";
    private static final String TOKEN = "standin-auth-token";

    private final HttpServer server;

    /** port 0 takes any free port. */
    public SonyTvStandIn(int port) throws IOException {
        server = http(port);
        String basic = "Basic " + Base64.getEncoder().encodeToString((":" + PIN).getBytes(StandardCharsets.UTF_8));
        server.createContext("/sony/accessControl", ex -> {
            body(ex);
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            if (basic.equals(auth)) {
                record("registered");
                ex.getResponseHeaders().add("Set-Cookie", "auth=" + TOKEN + "; Path=/sony/; Max-Age=1209600");
                reply(ex, 200, "{\"result\":[],\"id\":13}");
            } else {
                record(auth == null ? "pin shown" : "pin refused");
                reply(ex, 401, "{\"error\":[401,\"Unauthorized\"],\"id\":13}");
            }
        });
        server.createContext("/sony/system", ex -> reply(ex, 200, field(body(ex), "method").equals("getRemoteControllerInfo")
                ? "{\"result\":[{\"bundled\":true,\"type\":\"RM-J1100\"},["
                + "{\"name\":\"VolumeUp\",\"value\":\"AAAAAQAAAAEAAAASAw==\"},"
                + "{\"name\":\"Home\",\"value\":\"" + HOME + "\"}]],\"id\":10}"
                : "{\"error\":[12,\"No Such Method\"]}"));
        server.createContext("/sony/IRCC", ex -> {
            String body = body(ex);
            String psk = ex.getRequestHeaders().getFirst("X-Auth-PSK");
            String cookie = ex.getRequestHeaders().getFirst("Cookie");
            if ((psk == null || !psk.contains(TOKEN)) && (cookie == null || !cookie.contains(TOKEN))) {
                reply(ex, 403, "");
                return;
            }
            record("ircc " + field(body, "IRCCCode"));
            reply(ex, 200, "");
        });
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    @Override
    public void close() {
        server.stop(0);
    }

    public static void main(String[] args) throws Exception {
        SonyTvStandIn tv = new SonyTvStandIn(args.length > 0 ? Integer.parseInt(args[0]) : 80);
        serve(tv, "HTTP " + tv.port() + ", PIN " + PIN);
    }
}
