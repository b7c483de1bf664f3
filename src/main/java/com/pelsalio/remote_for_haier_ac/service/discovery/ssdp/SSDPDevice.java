package com.pelsalio.remote_for_haier_ac.service.discovery.ssdp;

import android.net.nsd.NsdServiceInfo;

import com.stealthcopter.networktools.subnet.Device;

/**
 * A device found on the network (by SSDP, NSD or a port scan) or typed in by the user. Fields are
 * public and filled as more is learnt; ipAddress is the key under which devices are merged.
 */
public class SSDPDevice {

    public String ipAddress = "";
    public String friendlyName = "";
    public String mac = "";
    public String modelDescription = "";
    /**
     * The description document fetched from the SSDP LOCATION, as text.
     */
    public String locationXML = "";
    /**
     * Tag of the adapter whose discovery found this device.
     */
    public String adapterTag = "";
    public boolean isLastConnectedDevice = false;
    /**
     * DIAL version from the description; null when unknown. Only set together with port, the
     * port of the DIAL Application-URL.
     */
    public String dialVersion = null;
    public int port;

    /**
     * A device known only by the address the user typed.
     */
    public SSDPDevice(String ipAddress) {
        this.ipAddress = ipAddress;
        this.friendlyName = ipAddress;
    }

    /**
     * The device connected last time, as stored in the preferences.
     */
    public SSDPDevice(String ipAddress, String friendlyName, boolean isLastConnectedDevice) {
        this.ipAddress = ipAddress;
        this.friendlyName = friendlyName;
        this.isLastConnectedDevice = isLastConnectedDevice;
    }

    /**
     * A service resolved by NSD.
     */
    public SSDPDevice(NsdServiceInfo serviceInfo) {
        this.ipAddress = serviceInfo.getHost() != null ? serviceInfo.getHost().getHostAddress() : "";
        this.friendlyName = serviceInfo.getServiceName();
    }

    /**
     * A host found by the port scan.
     */
    public SSDPDevice(Device device) {
        this(device.ip);
    }

    @Override
    public String toString() {
        return "SSDPDevice{" + friendlyName + " | " + ipAddress + " | " + adapterTag + "}";
    }
}
