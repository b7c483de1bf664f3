/*
 * process is the entry point for each received packet, given a map of devices already found; it
 * filters the packet and schedules describe on the BackgroundTasksHelper set through setTasks,
 * which must be set first or every packet is dropped. The inFlight set, shared by the scheduling
 * thread and the background tasks, allows one fetch per address at a time. describe reads the
 * description over HTTP, pulls the names, the WAKEUP MAC and the DIAL port, and the filled device
 * goes to onNewDevice.
 */
package com.pelsalio.remote_for_haier_ac.process.ssdp;

import com.pelsalio.remote_for_haier_ac.common.BackgroundTasksHelper;
import com.pelsalio.remote_for_haier_ac.common.Log;
import com.pelsalio.remote_for_haier_ac.common.Utils;
import com.pelsalio.remote_for_haier_ac.service.discovery.ssdp.SSDPDevice;
import com.pelsalio.remote_for_haier_ac.service.discovery.ssdp.SSDPPacket;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Turns SSDP replies and notifications into devices: for an address not yet known, it fetches
 * the description document named by LOCATION and hands the filled SSDPDevice to the callback.
 */
public class SSDPPacketProcessor {

    private static final String TAG = "SSDPPacketProcessor";
    /**
     * Used for both the connect timeout and the read timeout of the description fetch.
     */
    private static final int TIMEOUT_MS = 5000;
    /**
     * Captures the run of hex digits, colons and hyphens after MAC=, ending at ';' or any other
     * character; the capture goes to Utils.strToMacAddress as is.
     */
    private static final Pattern WAKEUP_MAC = Pattern.compile("MAC=([0-9A-Fa-f:\\-]+)");

    /**
     * onResult is called from inside the task passed to runInBackground, not from the call to
     * process.
     */
    public interface Callback<T> {
        void onResult(T result);
    }

    /**
     * Copied into adapterTag of every device this processor builds.
     */
    private final String originalAdapterTag;
    private final Callback<SSDPDevice> onNewDevice;
    /**
     * Null until setTasks is called; while it is null, process drops every packet.
     */
    private BackgroundTasksHelper tasks;
    /**
     * Addresses whose description is being fetched; a concurrent set because background tasks
     * remove entries while process may add from another thread.
     */
    private final Set<String> inFlight = Collections.newSetFromMap(new ConcurrentHashMap<String, Boolean>());

    public SSDPPacketProcessor(String originalAdapterTag, Callback<SSDPDevice> onNewDevice) {
        this.originalAdapterTag = originalAdapterTag;
        this.onNewDevice = onNewDevice;
    }

    public void setTasks(BackgroundTasksHelper tasks) {
        this.tasks = tasks;
    }

    /**
     * Packets without LOCATION (searches, bye-byes) and packets from addresses already in known
     * are ignored. The description is fetched on a background task, so the receiver goes on.
     */
    public void process(SSDPPacket packet, Map<String, SSDPDevice> known) {
        String location = packet.getHeader("LOCATION");
        // inFlight.add is tested last, so an address is only marked when a fetch will really
        // start; a false result means a fetch for that address is already running.
        if (location == null || location.isEmpty() || known.containsKey(packet.ipAddress) || tasks == null
                || !inFlight.add(packet.ipAddress)) {
            return;
        }
        tasks.runInBackground(() -> {
            try {
                SSDPDevice device = describe(packet, location);
                Log.d(TAG, "Found device: " + device);
                // An exception thrown by the callback is caught below as well and logged as a
                // failed read.
                onNewDevice.onResult(device);
            } catch (IOException | RuntimeException e) {
                Log.e(TAG, "Failed reading " + location + ": " + e.getMessage());
            } finally {
                // Removed on success and failure alike, so a later packet from the same address
                // triggers a new fetch unless known has gained that address meanwhile.
                inFlight.remove(packet.ipAddress);
            }
        }, true);
    }

    private SSDPDevice describe(SSDPPacket packet, String location) throws IOException {
        SSDPDevice device = new SSDPDevice(packet.ipAddress);
        device.adapterTag = originalAdapterTag;

        // A URL whose connection is not an HttpURLConnection makes this cast throw
        // ClassCastException, which process catches as a RuntimeException.
        HttpURLConnection connection = (HttpURLConnection) new URL(location).openConnection();
        connection.setConnectTimeout(TIMEOUT_MS);
        connection.setReadTimeout(TIMEOUT_MS);
        // getInputStream throws IOException for an error status (400 or above), so such a device
        // is never reported.
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                body.write(buffer, 0, n);
            }
            // Decoded as UTF-8 whatever charset the document itself declares.
            device.locationXML = body.toString(StandardCharsets.UTF_8.name());
        } finally {
            connection.disconnect();
        }

        String friendlyName = element(device.locationXML, "friendlyName");
        // An absent element keeps the SSDPDevice's existing value instead of setting null.
        if (friendlyName != null) {
            device.friendlyName = friendlyName;
        }
        String modelDescription = element(device.locationXML, "modelDescription");
        if (modelDescription != null) {
            device.modelDescription = modelDescription;
        }

        // UPnP wake-up header, e.g. "WAKEUP: MAC=aa:bb:cc:dd:ee:ff;Timeout=10".
        String wakeup = packet.getHeader("WAKEUP");
        if (wakeup != null) {
            Matcher matcher = WAKEUP_MAC.matcher(wakeup);
            if (matcher.find()) {
                // Only the first MAC= match in the header is used.
                device.mac = Utils.strToMacAddress(matcher.group(1));
            }
        }

        // A DIAL server names its REST service in Application-URL; its port is used together
        // with the description's dial_version.
        String applicationUrl = connection.getHeaderField("Application-URL");
        String dialVersion = element(device.locationXML, "dial_version");
        // Both are needed: a response without the header or a description without dial_version
        // leaves port and dialVersion unset.
        if (applicationUrl != null && dialVersion != null) {
            try {
                device.port = new URI(applicationUrl.trim()).getPort();
                // Assigned only after the port parsed, so a malformed Application-URL leaves both
                // fields unset together.
                device.dialVersion = dialVersion;
            } catch (Exception e) {
                Log.e(TAG, "Bad Application-URL: " + applicationUrl);
            }
        }
        return device;
    }

    /**
     * The trimmed text of the first element with this name, or null.
     */
    private static String element(String xml, String name) {
        // The pattern is compiled on each call; the name must be followed by whitespace and
        // attributes or by '>', so friendlyNameX does not match, and [^<]* cannot cross a nested
        // element, so such content gives no match. E.g. <friendlyName lang="en"> Living Room
        // </friendlyName> yields "Living Room".
        Matcher matcher = Pattern.compile("<" + name + "(?:\\s[^>]*)?>([^<]*)</" + name + ">").matcher(xml);
        return matcher.find() ? matcher.group(1).trim() : null;
    }
}
