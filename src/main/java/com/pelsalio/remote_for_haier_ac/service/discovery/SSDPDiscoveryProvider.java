/*
 * Discovers devices on the local network over SSDP and reports each one to a DiscoveryListener.
 * config() must come first: it stores the listener and source address and builds the packet
 * processor. The processor's callback records each result in discoveredServices by IP address and
 * forwards it via runOnUI. start() opens an SSDPClient on the source, sends one search per target
 * type in the background, and then runs two threads that feed unicast responses and multicast
 * messages to the processor. stop() tears down the threads, client and task helper; restart()
 * waits 500 ms and then starts again with an empty map.
 */
package com.pelsalio.remote_for_haier_ac.service.discovery;

import android.net.InetAddresses;
import android.os.Build;
import android.os.CountDownTimer;
import android.util.Patterns;

import com.pelsalio.remote_for_haier_ac.common.BackgroundTasksHelper;
import com.pelsalio.remote_for_haier_ac.common.Log;
import com.pelsalio.remote_for_haier_ac.process.ssdp.SSDPPacketProcessor;
import com.pelsalio.remote_for_haier_ac.service.discovery.ssdp.SSDPClient;
import com.pelsalio.remote_for_haier_ac.service.discovery.ssdp.SSDPDevice;
import com.pelsalio.remote_for_haier_ac.service.discovery.ssdp.SSDPPacket;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.InetAddress;
import java.util.concurrent.ConcurrentHashMap;

import javax.inject.Inject;

public class SSDPDiscoveryProvider {
    private static final String TAG = "SSDPDiscoveryProvider";

    @Inject
    public SSDPDiscoveryProvider() {

    }

    private DiscoveryListener discoveryListener;
    private BackgroundTasksHelper tasks;
    private SSDPClient ssdpClient;
    private SSDPPacketProcessor ssdpPacketProcessor;
    private InetAddress source;
    private Thread responseThread;
    private Thread notifyThread;
    /**
     * Keyed by device IP address. It is written through the processor callback, passed to the
     * processor from both receive threads, and emptied on restart.
     */
    private final ConcurrentHashMap<String, SSDPDevice> discoveredServices = new ConcurrentHashMap<>();

    public void config(DiscoveryListener discoveryListener, String originalAdapterTag, InetAddress source) {
        this.discoveryListener = discoveryListener;
        this.source = source;
        this.ssdpPacketProcessor = new SSDPPacketProcessor(originalAdapterTag, result -> {
            discoveredServices.put(result.ipAddress, result);
            notifyListenerOfNewService(result);
        });
        initTasks();
    }

    /**
     * Creates a new helper and hands it to the processor. This is needed again after stop(), which
     * discards the helper and sets the field to null.
     */
    private void initTasks() {
        tasks = new BackgroundTasksHelper(20, TAG);
        ssdpPacketProcessor.setTasks(tasks);
    }

    public void start() {
        // A non-null client means discovery is already running, so a second start() does nothing;
        // stop() clears the field so discovery can be started again.
        if (ssdpClient != null) {
            Log.e(TAG, "ssdpClient already running...");
            return;
        }

        openSocket();

        // openSocket() leaves the client null when source is missing or socket creation throws, so
        // the threads are started only with a live client.
        if (ssdpClient != null) {
            Log.d(TAG, "Starting listening threads.");
            responseThread = new Thread(mResponseHandler);
            notifyThread = new Thread(mRespNotifyHandler);
            responseThread.setName(TAG + ".responseThread");
            notifyThread.setName(TAG + ".notifyThread");
            responseThread.start();
            notifyThread.start();
        } else {
            Log.e(TAG, "ssdpClient is null, cannot start listening threads.");
        }
    }

    public void restart() {
        stop();
        // stop() has just set tasks to null, so onFinish must rebuild it before start(). Ticks are
        // ignored, and start runs once after 500 ms.
        new CountDownTimer(500, 500) {
            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                Log.d(TAG, "starting again.");
                // Forgets the devices recorded in the earlier run before searching again.
                discoveredServices.clear();
                initTasks();
                start();
            }
        }.start();
    }

    private void openSocket() {
        if (ssdpClient != null && ssdpClient.isConnected()) {
            return;
        }
        try {
            Log.d(TAG, "Open ssdp socket.");
            if (source == null) {
                Log.d(TAG, "ssdp host is null. exiting...");
                return;
            }

            ssdpClient = createSocket(source);
            if (ssdpClient != null) {
                sendDiscoveryMessage();
            } else {
                Log.e(TAG, "ssdpClient is null.");
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }

    private void sendDiscoveryMessage() {
        Log.d(TAG, "Sending ssdp discovery message.");
        String searchTypeArray[] = {
                "urn:dial-multiscreen-org:device:dial:1",
                "urn:dial-multiscreen-org:service:dial:1",
                "urn:schemas-upnp-org:device:MediaRenderer:1",
                "roku:ecp",
                "urn:schemas-kinoma-com:device:shell:1",
                "urn:lge-com:service:webos-second-screen:1",
                "_airplay._tcp.local.",
        };

        // Each search target is sent as its own background task, seven in all. If the helper is
        // gone because stop() already ran, the remaining targets are not sent.
        for (String searchType : searchTypeArray) {
            if (tasks == null) {
                return;
            }
            tasks.runInBackground(() -> {
                try {
                    Log.d(TAG, "Sending ssdp discovery message: " + searchType);
                    String searchMessage = SSDPClient.getSSDPSearchMessage(searchType);
                    // Send errors are logged for each target separately, so one failing message
                    // does not stop the others.
                    ssdpClient.send(searchMessage);
                } catch (Exception e) {
                    Log.e(TAG, e.getMessage());
                }
            });
        }
    }

    /**
     * Protected so that a subclass can supply its own client.
     */
    protected SSDPClient createSocket(InetAddress source) throws IOException {
        return new SSDPClient(source);
    }

    public void stop() {
        Log.d(TAG, "Stopping service discovery.");
        // Both receive loops exit once they see ssdpClient as null or get an IOException.
        // Interrupting the threads, closing the client and clearing the field together end them.
        if (responseThread != null) {
            responseThread.interrupt();
        }
        if (notifyThread != null) {
            notifyThread.interrupt();
        }
        if (ssdpClient != null) {
            ssdpClient.close();
            ssdpClient = null;
        }
        // Clearing tasks also stops sendDiscoveryMessage from queuing more messages and makes
        // notifyListenerOfNewService drop later results.
        if (tasks != null) {
            tasks.stop();
            tasks = null;
        }
    }

    private void notifyListenerOfNewService(SSDPDevice discoveredDeviceDescription) {
        // Results that arrive after stop() are dropped instead of reaching the listener.
        if (tasks == null) {
            return;
        }
        tasks.runOnUI(() -> discoveryListener.onDiscoveredDeviceAdded(discoveredDeviceDescription));
    }

    private final Runnable mResponseHandler = new Runnable() {
        @Override
        public void run() {
            Log.d(TAG, "mResponseHandler started.");
            // The first IOException ends this loop. A RuntimeException from a bad packet is logged
            // and the loop goes on to the next packet.
            while (true) {
                if (ssdpClient == null) {
                    break;
                }
                try {
                    DatagramPacket msg = ssdpClient.responseReceive();
                    SSDPPacket ssdpPacket = new SSDPPacket(msg);
                    ssdpPacketProcessor.process(ssdpPacket, discoveredServices);
                } catch (IOException e) {
                    Log.e(TAG, e.getMessage());
                    break;
                } catch (RuntimeException e) {
                    Log.e(TAG, e.getMessage());
                }
            }
            Log.e(TAG, "mResponseHandler stopped.");
        }
    };

    private final Runnable mRespNotifyHandler = new Runnable() {
        @Override
        public void run() {
            Log.d(TAG, "mRespNotifyHandler started.");
            // Follows the same exit rules as the response loop: an IOException ends it, and a
            // RuntimeException from one packet is logged and skipped.
            while (true) {
                if (ssdpClient == null) {
                    break;
                }
                try {
                    DatagramPacket msg = ssdpClient.multicastReceive();
                    SSDPPacket ssdpPacket = new SSDPPacket(msg);
                    ssdpPacketProcessor.process(ssdpPacket, discoveredServices);
                } catch (IOException e) {
                    Log.e(TAG, e.getMessage());
                    break;
                } catch (RuntimeException e) {
                    Log.e(TAG, e.getMessage());
                }
            }
            Log.e(TAG, "mRespNotifyHandler stopped.");
        }
    };

    public static boolean isIPAddress(String ip) {
        // API 29 and above use InetAddresses.isNumericAddress, which also accepts IPv6 literals;
        // older releases use the Patterns.IP_ADDRESS regular expression.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            return InetAddresses.isNumericAddress(ip);
        } else {
            return Patterns.IP_ADDRESS.matcher(ip).matches();
        }
    }
}
