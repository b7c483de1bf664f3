// Stand-in for com.stealthcopter.networktools.subnet.Device (not served).
package com.stealthcopter.networktools.subnet;

import java.net.InetAddress;

/** A host found on the subnet. */
public class Device {
    public final String ip;

    public Device(InetAddress address) {
        this.ip = address.getHostAddress();
    }
}
