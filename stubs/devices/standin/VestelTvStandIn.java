package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;

/**
 * Stands in for a Vestel TV's DIAL service on 127.0.0.1: HTTP 56790 serves /dd.xml (DIAL 2.0) whose
 * Application-URL header names a second port, {@link #appPort()}, where POST /apps/SmartCenter
 * (and the DIAL 1 path /apps/vr/remote) takes remote keys, recorded as "key CODE", and keyboard
 * characters, recorded as "keyboard CODE"; POST /apps/Netflix is recorded as "launch Netflix" and a
 * browserseturl payload as "url URL". A GET of /dd.xml is recorded as "dd.xml". With
 * {@link #portlessApplicationUrl} the header names no port, as some TVs send it.
 */
public class VestelTvStandIn extends StandIn {
    private final HttpServer description = http(56790);
    private final HttpServer apps;
    public volatile boolean portlessApplicationUrl;

    /** appPort 0 takes any free port. */
    public VestelTvStandIn(int appPort) throws IOException {
        apps = http(appPort);
        description.createContext("/dd.xml", ex -> {
            record("dd.xml");
            ex.getResponseHeaders().add("Application-URL", "http://127.0.0.1" + (portlessApplicationUrl ? "" : ":" + appPort()) + "/apps/");
            reply(ex, 200, "<?xml version=\"1.0\"?><root xmlns=\"urn:schemas-upnp-org:device-1-0\">"
                    + "<specVersion><major>1</major><minor>0</minor></specVersion>"
                    + "<device><friendlyName>Stand-in Vestel TV</friendlyName></device>"
                    + "<locale><name>en</name><dial_version>2.0</dial_version></locale></root>");
        });
        description.start();
        apps.createContext("/apps/SmartCenter", this::remote);
        apps.createContext("/apps/vr/remote", this::remote);
        apps.createContext("/apps/Netflix", ex -> {
            record("launch Netflix");
            reply(ex, 201, "");
        });
        apps.start();
    }

    public int appPort() {
        return apps.getAddress().getPort();
    }

    private void remote(HttpExchange ex) throws IOException {
        String body = body(ex).replace('"', '\'');
        String code = body.replaceFirst("(?s).*<key (?:code|value)='([^']*)'.*", "$1");
        if (body.contains("<remote>")) {
            record("key " + code);
        } else if (body.contains("<keyboard>")) {
            record("keyboard " + code);
        } else if (body.contains("<browserseturl>")) {
            record("url " + body.replaceFirst("(?s).*<load url='([^']*)'.*", "$1"));
        } else {
            reply(ex, 400, "");
            return;
        }
        reply(ex, 200, "");
    }

    @Override
    public void close() {
        description.stop(0);
        apps.stop(0);
    }

    public static void main(String[] args) throws Exception {
        VestelTvStandIn tv = new VestelTvStandIn(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        serve(tv, "HTTP 56790 (dd.xml), apps on " + tv.appPort());
    }
}
