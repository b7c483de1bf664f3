/*
 * Collects devices reported by discovery into the list behind ConnectFragmentDeviceListAdapter,
 * merges repeat reports for the same IP address and tells the adapter about each insertion or
 * change. config must run first: it hands the list to the adapter, records the adapter tag stamped
 * on new devices and shows the "no device" text until the first report hides it. Each report also
 * starts the ADBDiscoveryProvider, when one is set, on the reported IP, and that provider feeds
 * its results back into onDiscoveredDeviceAdded. refresh empties the list and shows the text
 * again.
 */
package com.pelsalio.remote_for_haier_ac.service.discovery;

import android.view.View;
import android.widget.TextView;

import com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.mqtttv.MqttAdapter;
import com.pelsalio.remote_for_haier_ac.service.discovery.ssdp.SSDPDevice;
import com.pelsalio.remote_for_haier_ac.ui.adapters.ConnectFragmentDeviceListAdapter;

import java.util.ArrayList;
import java.util.Objects;

import javax.inject.Inject;

public class DiscoveryListener {
    private static final String TAG = DiscoveryListener.class.getSimpleName();
    /**
     * The same list object goes to the adapter in config, so positions here match adapter
     * positions.
     */
    private final ArrayList<SSDPDevice> discoveredDeviceList = new ArrayList<>();
    private final ConnectFragmentDeviceListAdapter discoveredDeviceAdapter;

    private TextView txtNoDeviceFound;
    private ADBDiscoveryProvider adbDiscoveryProvider;
    /**
     * Stamped onto new devices. When it equals MqttAdapter.TAG, it also enables merging of model
     * descriptions.
     */
    private String originalAdapterTag;

    @Inject
    public DiscoveryListener(
            ConnectFragmentDeviceListAdapter discoveredDeviceAdapter
    ) {
        this.discoveredDeviceAdapter = discoveredDeviceAdapter;
    }

    public void config(String originalAdapterTag, TextView txtNoDeviceFound) {
        discoveredDeviceAdapter.config(discoveredDeviceList);

        this.originalAdapterTag = originalAdapterTag;
        this.txtNoDeviceFound = txtNoDeviceFound;
        this.txtNoDeviceFound.setVisibility(View.VISIBLE);
    }

    public void onDiscoveredDeviceAdded(SSDPDevice discoveredSsdpDevice) {
        if (this.txtNoDeviceFound != null) {
            this.txtNoDeviceFound.setVisibility(View.GONE);
        }

        // Called for every report, duplicates included; ADBDiscoveryProvider.start returns early
        // while its scan is running.
        initAdbDiscovery(discoveredSsdpDevice);

        boolean isNewDevice = true;
        // Devices match on IP address only, and the first match decides.
        for (SSDPDevice deviceInList : this.discoveredDeviceList) {
            if (!Objects.equals(deviceInList.ipAddress, discoveredSsdpDevice.ipAddress)) {
                continue;
            }

            isNewDevice = false;
            boolean refresh = false;
            // Check missing mac address
            if (isNotEmpty(discoveredSsdpDevice.mac) && (null == deviceInList.mac || "".equals(deviceInList.mac))) {
                deviceInList.mac = discoveredSsdpDevice.mac;
                refresh = true;
            }
            // Check missing description
            if (MqttAdapter.TAG.equals(originalAdapterTag) && isNotEmpty(discoveredSsdpDevice.modelDescription) && !isNotEmpty(deviceInList.modelDescription)) {
                deviceInList.modelDescription = discoveredSsdpDevice.modelDescription;
                discoveredDeviceAdapter.notifyDataSetChanged();
            }
            // Check refresh
            if (refresh) {
                discoveredDeviceAdapter.notifyDataSetChanged();
            }
            break;
        }
        if (isNewDevice) {
            // The tag is set only on new devices, so existing entries keep the tag from their
            // first report.
            discoveredSsdpDevice.adapterTag = originalAdapterTag;
            discoveredDeviceList.add(discoveredSsdpDevice);
            // Example: with 2 devices listed, the new one lands at index 2, and
            // notifyItemInserted(2) is sent.
            discoveredDeviceAdapter.notifyItemInserted(discoveredDeviceList.size() - 1);
        }
    }

    /**
     * True only for a non-null, non-empty string; used for both MAC addresses and descriptions.
     */
    private boolean isNotEmpty(String mac) {
        return null != mac && !"".equals(mac);
    }

    private void initAdbDiscovery(SSDPDevice discoveredSsdpDevice) {
        if (this.adbDiscoveryProvider != null) {
            this.adbDiscoveryProvider.start(discoveredSsdpDevice.ipAddress);
        }
    }

    public void refresh() {
        if (this.txtNoDeviceFound != null) {
            this.txtNoDeviceFound.setVisibility(View.VISIBLE);
        }
        discoveredDeviceList.clear();
        discoveredDeviceAdapter.notifyDataSetChanged();
    }

    public ConnectFragmentDeviceListAdapter getDiscoveredDeviceAdapter() {
        return discoveredDeviceAdapter;
    }

    public SSDPDevice getDiscoveredDevice(int position) {
        // A position past the end returns null instead of throwing; a negative position is passed
        // on to ArrayList.get.
        if (position < discoveredDeviceList.size()) {
            return discoveredDeviceList.get(position);
        }
        return null;
    }

    public void setAdbDiscoveryProvider(ADBDiscoveryProvider adbDiscoveryProvider) {
        this.adbDiscoveryProvider = adbDiscoveryProvider;
    }

    public void destroy() {
        // Drops the TextView, so later reports and refreshes skip the visibility updates through
        // their null checks; the list and the adapter are kept.
        txtNoDeviceFound = null;
    }
}
