// Stand-in for com.stealthcopter.networktools.PortScan (not served): only the members the app
// calls, probing a TCP port with a plain socket connect.
package com.stealthcopter.networktools;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.ArrayList;

public class PortScan {

    public interface PortListener {
        void onResult(int portNo, boolean open);

        void onFinished(ArrayList<Integer> openPorts);
    }

    private final InetAddress address;
    private int timeOutMillis = 1000;
    private int port;

    private PortScan(InetAddress address) {
        this.address = address;
    }

    public static PortScan onAddress(String address) throws UnknownHostException {
        return new PortScan(InetAddress.getByName(address));
    }

    public PortScan setTimeOutMillis(int timeOutMillis) {
        this.timeOutMillis = timeOutMillis;
        return this;
    }

    public PortScan setPort(int port) {
        this.port = port;
        return this;
    }

    /** TCP is the only method here. */
    public PortScan setMethodTCP() {
        return this;
    }

    /** Scans on a background thread; the listener is called there. */
    public void doScan(PortListener listener) {
        new Thread(() -> {
            boolean open;
            try (Socket socket = new Socket()) {
                socket.connect(new InetSocketAddress(address, port), timeOutMillis);
                open = true;
            } catch (IOException e) {
                open = false;
            }
            listener.onResult(port, open);
            ArrayList<Integer> openPorts = new ArrayList<>();
            if (open) openPorts.add(port);
            listener.onFinished(openPorts);
        }, "PortScan").start();
    }
}
