// Stand-in for com.stealthcopter.networktools.SubnetDevices (not served): only the members the app
// calls. It probes each host of the address's /24 with InetAddress.isReachable; on these machines
// only a loopback /24 is swept (see the README), any other address finds no device.
package com.stealthcopter.networktools;

import com.stealthcopter.networktools.subnet.Device;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class SubnetDevices {

    public interface OnSubnetDeviceFound {
        void onDeviceFound(Device device);

        void onFinished(ArrayList<Device> devicesFound);
    }

    private static final int TIMEOUT_MILLIS = 1000;
    private final String ipAddress;
    private volatile boolean cancelled = false;

    private SubnetDevices(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public static SubnetDevices fromIPAddress(String ipAddress) {
        return new SubnetDevices(ipAddress);
    }

    /** Sweeps on background threads; the listener is called there. */
    public SubnetDevices findDevices(OnSubnetDeviceFound listener) {
        new Thread(() -> {
            ArrayList<Device> found = new ArrayList<>();
            String prefix = ipAddress.substring(0, ipAddress.lastIndexOf('.') + 1);
            if (prefix.equals("127.0.0.")) {
                ExecutorService pool = Executors.newFixedThreadPool(16);
                for (int i = 1; i < 255; i++) {
                    String host = prefix + i;
                    pool.execute(() -> {
                        try {
                            InetAddress ia = InetAddress.getByName(host);
                            if (!cancelled && ia.isReachable(TIMEOUT_MILLIS) && !cancelled) {
                                Device device = new Device(ia);
                                synchronized (found) {
                                    found.add(device);
                                }
                                listener.onDeviceFound(device);
                            }
                        } catch (Exception ignored) {
                            // Unreachable hosts are left out.
                        }
                    });
                }
                pool.shutdown();
                try {
                    pool.awaitTermination(1, TimeUnit.MINUTES);
                } catch (InterruptedException ignored) {
                }
            }
            listener.onFinished(found);
        }, "SubnetDevices").start();
        return this;
    }

    /** Stops the sweep: hosts not yet probed are skipped and no further device is reported. */
    public void cancel() {
        cancelled = true;
    }
}
