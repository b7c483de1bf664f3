/*
 * Drives a Vestel TV over HTTP: connecting settles a DIAL version and a send port, and key presses
 * are then posted as small XML bodies to that port. connect either takes the version and port from
 * the discovered device, or fetches dd.xml on port 56790, reads the port from its Application-URL
 * header and the version from its XML body, and then reports to the listener. Every send goes
 * through OkHttp's async queue. A port that answers 200, 201 or 202 is stored, and from then on
 * sends use only that port. The port and version fields are shared by the connect and send paths.
 */
package com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.vestel;

import android.os.Bundle;
import android.util.Xml;

import com.pelsalio.remote_for_haier_ac.common.Log;
import com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.androidtv.client.IConnectionProcedureListener;
import com.pelsalio.remote_for_haier_ac.service.EventsService;
import com.pelsalio.remote_for_haier_ac.service.discovery.ssdp.SSDPDevice;

import java.io.IOException;
import java.io.StringReader;
import java.net.URI;
import java.net.URISyntaxException;

import javax.inject.Inject;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Creates request to control Vestel Model.
 */
public class VestelClient {

    private static final String TAG = VestelClient.class.getSimpleName();
    private static final String VERSION_2 = "2.0";
    private static final String V1_PATH = "vr/remote";
    private static final String V2_PATH = "SmartCenter";
    private static final String APPLICATION_URL = "Application-URL";
    /**
     * Ports tried in this order while no send has yet succeeded; once a success has been recorded,
     * later entries are skipped.
     */
    private static final int[] AVAILABLE_PORTS = new int[]
            {56791, 4660, 56789, 56797, 56793, 56795, 56790, 56792, 56794, 8008, 61089, 60694, 56852, 55616, 51820};

    private static final MediaType PLAIN = MediaType.parse("text/plain; charset=utf-8");
    private final EventsService eventsService;

    /**
     * Created in connect, so connect must run before any send.
     */
    private OkHttpClient client;
    private String host;
    private IConnectionProcedureListener cliConnProcedureListener;
    /**
     * Null until connect. "2.0" selects the SmartCenter path and single-quoted XML; any other
     * value selects the vr/remote path and double-quoted XML.
     */
    private String dialVersion;
    private boolean isConnected = false;
    /**
     * Set by a 2xx reply in executeRequest and cleared by connect; while it is false, each send
     * also probes the ports in AVAILABLE_PORTS.
     */
    private boolean isSuccessTransmit = false;

    /**
     * Send port; set from the device, from the Application-URL header, or from a port that
     * answered a send with success.
     */
    private int port;

    @Inject
    public VestelClient(EventsService eventsService) {
        this.eventsService = eventsService;
    }

    /**
     * Each connect builds a new OkHttpClient for the given host, whose ports are tried again. The
     * listener must be set beforehand, since both outcomes call it.
     */
    public void connect(SSDPDevice dev) {
        final Bundle params = new Bundle();
        this.host = dev.ipAddress;
        this.client = new OkHttpClient();
        this.isSuccessTransmit = false;
        doConnect(dev, params);
    }

    private void doConnect(SSDPDevice dev, Bundle params) {
        // A device whose discovery already yielded a dial version skips the dd.xml fetch and is
        // reported connected at once, using its discovered port.
        if (null != dev.dialVersion) {
            this.dialVersion = dev.dialVersion;
            this.port = dev.port;
            logEvent(params, "get_dial_event", "got dial version " + this.dialVersion, true);
            connectionSuccess();
        } else {
            Log.d(TAG, "Trying to connect with dd.xml");
            // The device description is always fetched on fixed port 56790; the Application-URL
            // header of the reply then supplies the send port.
            String serviceLocUrl = String.format("http://%s:56790/dd.xml", this.host);
            connectWithServiceLocationUrl(serviceLocUrl);
        }
    }

    /**
     * -1 is what VestelKeyMappings.getKey returns for an unmapped key. The success flag is set
     * only inside an async callback, so within the loop a port is skipped only if a success reply
     * has already arrived by the time that port is reached.
     */
    public void sendKeyEvent(Integer key) {
        if (-1 == key) {
            Log.d(TAG, "Unknown key code.");
            return;
        }
        if (!isSuccessTransmit) {
            sendCommand(key, this.port);
            for (int port : AVAILABLE_PORTS) {
                if (!isSuccessTransmit) {
                    sendCommand(key, port);
                }
            }
        } else {
            sendCommand(key, this.port);
        }
    }

    /**
     * Same probing as sendKeyEvent, keyed on the app names from VestelKeyMappings.getAppKey, whose
     * fallback is "UNKNOWN".
     */
    public void sendAppKeyEvent(String key) {
        if ("UNKNOWN".equals(key)) {
            Log.d(TAG, "Unknown key code.");
            return;
        }
        if (!isSuccessTransmit) {
            sendAppCommand(key, this.port);
            for (int port : AVAILABLE_PORTS) {
                if (!isSuccessTransmit) {
                    sendAppCommand(key, port);
                }
            }
        } else {
            sendAppCommand(key, this.port);
        }
    }

    private void sendCommand(final int key, final int port) {
        final String url = getUrl(port);
        // Keyboard characters map below 1000 and remote buttons to 1000 and up. For example, 65
        // becomes a keyboard element with value 65, while 1012 becomes a remote element with code
        // 1012.
        String keyPayload = key < 1000 ? getKeyboardPayload(key) : getPayload(key);
        final RequestBody requestBody = RequestBody.create(keyPayload, PLAIN);
        Request request = new Request.Builder()
                .url(url)
                .post(requestBody)
                .build();
        executeRequest(port, request);
    }

    private void sendAppCommand(final String key, final int port) {
        final String url = getAppUrl(key, port);
        RequestBody requestBody;
        // Netflix is launched by an empty POST to its own /apps/Netflix path; other apps are
        // opened by posting a browser URL, built from the mapped name, to the remote path.
        if (key.equals("Netflix")) {
            requestBody = RequestBody.create("", null);
        } else {
            String requestPayload = getAppPayload(VestelKeyMappings.getAppUrl(key));
            requestBody = RequestBody.create(requestPayload, PLAIN);
        }
        Request request = new Request.Builder()
                .url(url)
                .post(requestBody)
                .build();
        executeRequest(port, request);
    }

    /**
     * Each call gets its own Bundle, filled from the callback thread. try_number records the
     * stored port and the one just tried, such as "56791 - 4660".
     */
    private void executeRequest(final int port, Request request) {
        final Bundle params = new Bundle();
        params.putString("v_protocol", dialVersion);
        params.putString("try_number", this.port + " - " + port);
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                call.cancel();
                logEvent(params, "send_key_event", "failed sending key " + e.getMessage(), false);
            }

            @Override
            public void onResponse(Call call, Response response) {
                int code = response.code();
                params.putString("response_code", String.valueOf(code));
                // Any of 200, 201 or 202 counts as success: the port is kept, and later sends stop
                // probing. Callbacks of several probes can all run, so the port kept is that of
                // the last success to arrive.
                if (code == 200 || code == 201 || code == 202) {
                    VestelClient.this.port = port;
                    isSuccessTransmit = true;
                    logEvent(params, "send_key_event", port + " - success sending key", true);
                } else {
                    logEvent(params, "send_key_event", "failed sending key " + code, false);
                }
                // Closing releases the connection; the body is not read here.
                response.close();
            }
        });
    }

    /**
     * Only the quote style differs between versions: "2.0" uses single quotes, anything else uses
     * double quotes.
     */
    private String getPayload(int key) {
        if (VERSION_2.equals(dialVersion)) {
            return "<?xml version='1.0' ?><remote><key code='" + key + "'/></remote>";
        } else {
            return "<?xml version=\"1.0\" ?><remote><key code=\"" + key + "\"/></remote>";
        }
    }

    private String getKeyboardPayload(int key) {
        if (VERSION_2.equals(dialVersion)) {
            return "<?xml version='1.0' ?><keyboard><key value='" + key + "'/></keyboard>";
        } else {
            return "<?xml version=\"1.0\" ?><keyboard><key value=\"" + key + "\"/></keyboard>";
        }
    }

    private String getAppPayload(String key) {
        if (VERSION_2.equals(dialVersion)) {
            return "<?xml version='1.0' ?><browserseturl><load url='https://www." + key + ".com/tv'/></browserseturl>";
        } else {
            return "<?xml version=\"1.0\" ?><browserseturl>" +
                    "<load url=\"https://www." + key + ".com/tv\"/>" +
                    "</browserseturl>";
        }
    }

    private String getUrl(int port) {
        // With dial version 2.0 the URL ends in /apps/SmartCenter, otherwise in /apps/vr/remote.
        String version = VERSION_2.equals(dialVersion) ? V2_PATH : V1_PATH;
        return "http://" + host + ":" + port + "/apps/" + version;
    }

    private String getAppUrl(String app, int port) {
        String appUrl;
        // Only Netflix gets its own app path; every other app posts to the key URL.
        if (app.equals("Netflix")) {
            appUrl = "http://" + host + ":" + port + "/apps/" + app;
        } else {
            appUrl = getUrl(port);
        }
        return appUrl;
    }

    private void connectWithServiceLocationUrl(String ddUrl) {
        final Bundle params = new Bundle();
        Request request = new Request.Builder()
                .url(ddUrl)
                .build();
        // OkHttp runs these callbacks on its background threads, so the listener is called off the
        // caller's thread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                logEvent(params, "open_connect_event", e.getMessage(), false);
                call.cancel();
                connectionFailed();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                params.putString("response_code", String.valueOf(response.code()));
                // A reply connects only if it is a 200 with an Application-URL header, a parseable
                // URI and a body; anything else ends in connectionFailed.
                if (response.code() == 200) {
                    String urlString = response.header(APPLICATION_URL);
                    if (urlString != null) {
                        try {
                            URI applicationURI = new URI(urlString);
                            // The port of the Application-URL header becomes the send port. A URL
                            // without an explicit port means HTTP's default, 80.
                            int applicationPort = applicationURI.getPort();
                            VestelClient.this.port = applicationPort == -1 ? 80 : applicationPort;
                        } catch (URISyntaxException e) {
                            logEvent(params, "open_connect_event", "failed parsing uri", false);
                            response.close();
                            connectionFailed();
                            return;
                        }
                        ResponseBody responseBody = response.body();
                        if (responseBody != null) {
                            logEvent(params, "open_connect_event", "trying to get dial version", true);
                            // The body is read before the response is closed below;
                            // resolveDialVersion then reports success or failure itself.
                            resolveDialVersion(responseBody.string().trim());
                        } else {
                            logEvent(params, "open_connect_event", "response body is null", false);
                            connectionFailed();
                        }
                        response.close();
                    } else {
                        response.close();
                        logEvent(params, "open_connect_event", "response header is null", false);
                        connectionFailed();
                    }
                } else {
                    response.close();
                    logEvent(params, "open_connect_event", "response code is not 200: " + response.code(), false);
                    connectionFailed();
                }
            }
        });
    }

    private void resolveDialVersion(final String xmlString) {
        final Bundle params = new Bundle();
        // The default "1" stands when the XML has no dial_version element, so such a document
        // still connects and uses the version-1 formats.
        this.dialVersion = "1";

        XmlPullParser parser = Xml.newPullParser();
        try {
            parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
            parser.setInput(new StringReader(xmlString));
            parser.nextTag();
            // The document must start with a root element, or the call throws and the failure is
            // reported. For example, root > locale > dial_version with text 2.0 sets the version
            // to "2.0".
            parser.require(XmlPullParser.START_TAG, null, "root");
            while (parser.next() != XmlPullParser.END_TAG) {
                if (parser.getEventType() != XmlPullParser.START_TAG) {
                    continue;
                }
                String name = parser.getName();
                // Only locale children are searched; every other child of root is skipped whole.
                if (name.equals("locale")) {
                    parseDialVersionFromXml(parser);
                } else {
                    skipXmlTag(parser);
                }
            }
            if (dialVersion != null) {
                logEvent(params, "get_dial_event", "got dial version " + dialVersion, true);
                connectionSuccess();
            } else {
                logEvent(params, "get_dial_event", "no dial version", false);
                connectionFailed();
            }
        } catch (XmlPullParserException | IOException e) {
            logEvent(params, "get_dial_event", e.getMessage(), false);
            connectionFailed();
        }
    }

    /**
     * Reads the children of a locale element up to its end tag. The trimmed text of dial_version
     * overwrites the version, and nextTag moves onto that element's end tag so the loop keeps its
     * place.
     */
    private void parseDialVersionFromXml(XmlPullParser parser) throws IOException, XmlPullParserException {
        parser.require(XmlPullParser.START_TAG, null, "locale");
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }
            String name = parser.getName();
            if (name.equals("name")) {
                if (parser.next() == XmlPullParser.TEXT) {
                    parser.getText().trim();
                    parser.nextTag();
                }
            } else if (name.equals("dial_version")) {
                if (parser.next() == XmlPullParser.TEXT) {
                    this.dialVersion = parser.getText().trim();
                    parser.nextTag();
                }
            } else {
                skipXmlTag(parser);
            }
        }
    }

    public boolean isConnected() {
        return isConnected;
    }

    /**
     * Called from OkHttp callback threads and also from doConnect on the caller's thread.
     */
    private void connectionSuccess() {
        this.isConnected = true;
        cliConnProcedureListener.onConnected();

    }

    /**
     * Clears isConnected first, so the listener already sees the client as disconnected.
     */
    private void connectionFailed() {
        disconnect();
        cliConnProcedureListener.onFailure("Disconnecting vestel client.", false);
    }

    /**
     * Only clears the flag; the OkHttpClient, port and version stay until the next connect.
     */
    public void disconnect() {
        this.isConnected = false;
    }

    public void setCliConnProcedureListener(IConnectionProcedureListener connProcedureListener) {
        this.cliConnProcedureListener = connProcedureListener;
    }

    /**
     * Consumes the current element and all its descendants, leaving the parser on the matching end
     * tag. For <a><b/></a>: depth starts at 1, start b gives 2, end b gives 1, end a gives 0.
     */
    private void skipXmlTag(XmlPullParser parser) throws XmlPullParserException, IOException {
        if (parser.getEventType() != XmlPullParser.START_TAG) {
            throw new IllegalStateException();
        }
        int depth = 1;
        while (depth != 0) {
            switch (parser.next()) {
                case XmlPullParser.END_TAG:
                    depth--;
                    break;
                case XmlPullParser.START_TAG:
                    depth++;
                    break;
            }
        }
    }

    /**
     * Every connection and send outcome goes to EventsService together with its Bundle of details.
     */
    private void logEvent(Bundle params, String eventName, String eventExitMsg, boolean eventStatus) {
        eventsService.saveLogEvent(params, eventName, eventExitMsg, eventStatus);
    }
}
