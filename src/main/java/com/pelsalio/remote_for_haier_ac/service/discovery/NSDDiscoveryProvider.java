/*
 * Finds Android TV remote services on the local network with Android's NsdManager and reports each
 * one it resolves to a DiscoveryListener. config() must be called before start(), because start()
 * uses the stored NsdManager without a null check. start() runs two DNS-SD searches, one per
 * service type, each with its own discovery listener. Every found service is resolved, turned into
 * an SSDPDevice and handed to the DiscoveryListener through the BackgroundTasksHelper's runOnUI.
 * stop() halts the helper and unregisters both searches.
 */
package com.pelsalio.remote_for_haier_ac.service.discovery;

import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;

import com.pelsalio.remote_for_haier_ac.common.BackgroundTasksHelper;
import com.pelsalio.remote_for_haier_ac.common.Log;
import com.pelsalio.remote_for_haier_ac.service.discovery.ssdp.SSDPDevice;

import javax.inject.Inject;

public class NSDDiscoveryProvider {
    private static final String TAG = "NSDDiscoveryProvider";
    public static final String SERVICE_TYPE_ATV_V2 = "_androidtvremote2._tcp.";
    public static final String SERVICE_TYPE_ATV_V1 = "_androidtvremote._tcp.";

    @Inject
    public NSDDiscoveryProvider() {
    }

    private DiscoveryListener discoveryListener;
    /**
     * Used here only to post results through runOnUI, and halted in stop().
     */
    private final BackgroundTasksHelper tasks = new BackgroundTasksHelper(20, TAG);
    private NsdManager.DiscoveryListener nsdDiscoveryListenerV1;
    private NsdManager.DiscoveryListener nsdDiscoveryListenerV2;

    private NsdManager nsdManager;

    public void config(NsdManager nsdManager, DiscoveryListener discoveryListener) {
        this.discoveryListener = discoveryListener;
        this.nsdManager = nsdManager;
    }

    public void start() {
        // NsdManager refuses a listener that is already registered for another search, so each
        // service type gets its own instance. A second start() without stop() replaces these
        // fields, so only the newest pair can be stopped later.
        nsdDiscoveryListenerV1 = getNsdDiscoveryListener();
        nsdDiscoveryListenerV2 = getNsdDiscoveryListener();

        nsdManager.discoverServices(SERVICE_TYPE_ATV_V1,
                NsdManager.PROTOCOL_DNS_SD, nsdDiscoveryListenerV1);
        nsdManager.discoverServices(SERVICE_TYPE_ATV_V2,
                NsdManager.PROTOCOL_DNS_SD, nsdDiscoveryListenerV2);
    }

    public void stop() {
        Log.d(TAG, "Stopping nsd service discovery.");
        tasks.stop();
        if (nsdManager != null) {
            stopListener(nsdDiscoveryListenerV1);
            stopListener(nsdDiscoveryListenerV2);
        }
    }

    /**
     * Failures such as an unregistered or null listener, for example when stop() runs before
     * start(), are logged rather than thrown. As a result, a failure on the first listener does
     * not skip the second.
     */
    private void stopListener(NsdManager.DiscoveryListener nsdDiscoveryListener) {
        try {
            nsdManager.stopServiceDiscovery(nsdDiscoveryListener);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }

    private NsdManager.ResolveListener getResolveListener() {
        return new NsdManager.ResolveListener() {
            @Override
            public void onResolveFailed(NsdServiceInfo serviceInfo, int errorCode) {
                Log.e(TAG, "Resolve failed: " + errorCode);
            }

            @Override
            public void onServiceResolved(NsdServiceInfo serviceInfo) {
                Log.d(TAG, "Resolve Succeeded. " + serviceInfo);
                // Wraps the NSD result in the same device type that SSDP discovery produces, so
                // the listener handles both sources alike.
                SSDPDevice discoveredDeviceDescription = new SSDPDevice(serviceInfo);
                notifyListenerOfNewService(discoveredDeviceDescription);
            }
        };
    }

    private NsdManager.DiscoveryListener getNsdDiscoveryListener() {
        return new NsdManager.DiscoveryListener() {
            @Override
            public void onDiscoveryStarted(String regType) {
                Log.d(TAG, "Service discovery started.");
            }

            @Override
            public void onServiceFound(NsdServiceInfo service) {
                Log.d(TAG, "Service discovery success" + service);
                // Makes a fresh ResolveListener for each found service, since NsdManager rejects a
                // resolve listener that is still in use.
                nsdManager.resolveService(service, getResolveListener());
            }

            @Override
            public void onServiceLost(NsdServiceInfo service) {
                // Lost services are only logged; nothing is taken back from the listener.
                Log.e(TAG, "service lost: " + service);
            }

            @Override
            public void onDiscoveryStopped(String serviceType) {
                Log.d(TAG, "Discovery stopped: " + serviceType);
            }

            @Override
            public void onStartDiscoveryFailed(String serviceType, int errorCode) {
                Log.e(TAG, "Discovery start failed: Error code: " + errorCode);
                // Tries to unregister this listener after the failure; any error from that attempt
                // is swallowed by stopListener.
                stopListener(this);
            }

            @Override
            public void onStopDiscoveryFailed(String serviceType, int errorCode) {
                Log.e(TAG, "Discovery stop failed: Error code: " + errorCode);
                stopListener(this);
            }
        };
    }

    private void notifyListenerOfNewService(SSDPDevice discoveredDeviceDescription) {
        tasks.runOnUI(() -> discoveryListener.onDiscoveredDeviceAdded(discoveredDeviceDescription));
    }
}
