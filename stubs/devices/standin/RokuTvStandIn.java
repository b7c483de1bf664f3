package standin;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;

/**
 * Stands in for a Roku TV's External Control Protocol: HTTP on 127.0.0.1:8060 answering
 * /query/device-info and /query/apps, and recording each POST /keypress/KEY as "keypress KEY" and
 * POST /launch/ID[?query] as "launch ID[?query]" (raw, as sent: "keypress Lit_%20").
 */
public class RokuTvStandIn extends StandIn {
    public static final String MAC = "02:00:00:00:80:60";

    private final HttpServer server = http(8060);

    public RokuTvStandIn() throws IOException {
        server.createContext("/query/device-info", ex -> reply(ex, 200, "<?xml version=\"1.0\" encoding=\"UTF-8\" ?>"
                + "<device-info><model-name>Stand-in Roku TV</model-name><wifi-mac>" + MAC + "</wifi-mac>"
                + "<is-tv>true</is-tv><power-mode>PowerOn</power-mode></device-info>"));
        // The app list is fixed here, unlike a real Roku, which lists the channels installed on
        // it.
        server.createContext("/query/apps", ex -> reply(ex, 200, "<?xml version=\"1.0\" encoding=\"UTF-8\" ?><apps>"
                + "<app id=\"12\" type=\"appl\" version=\"5.1\">Netflix</app>"
                + "<app id=\"837\" type=\"appl\" version=\"2.2\">YouTube</app>"
                + "<app id=\"tvinput.hdmi1\" type=\"tvin\" version=\"1.0\">HDMI 1</app></apps>"));
        server.createContext("/", ex -> {
            String path = ex.getRequestURI().getRawPath();
            String query = ex.getRequestURI().getRawQuery();
            if ("POST".equals(ex.getRequestMethod()) && path.matches("/(keypress|launch)/.+")) {
                record(path.substring(1).replaceFirst("/", " ") + (query != null ? "?" + query : ""));
                reply(ex, 200, "");
            } else {
                reply(ex, 404, "");
            }
        });
        server.start();
    }

    @Override
    public void close() {
        server.stop(0);
    }

    public static void main(String[] args) throws Exception {
        serve(new RokuTvStandIn(), "HTTP 8060");
    }
}
