package com.stealthcopter.networktools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.stealthcopter.networktools.ping.PingResult;
import com.stealthcopter.networktools.ping.PingStats;
import com.stealthcopter.networktools.subnet.Device;

import org.junit.Test;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

public class NetworkToolsTest {

    private static final InetAddress LOOPBACK = InetAddress.getLoopbackAddress();

    private static List<Object> scan(int port) throws Exception {
        CompletableFuture<List<Object>> done = new CompletableFuture<>();
        List<Object> results = new ArrayList<>();
        PortScan.onAddress("127.0.0.1").setTimeOutMillis(1000).setPort(port).setMethodTCP().doScan(new PortScan.PortListener() {
            @Override
            public void onResult(int portNo, boolean open) {
                results.add(portNo);
                results.add(open);
            }

            @Override
            public void onFinished(ArrayList<Integer> openPorts) {
                results.add(openPorts);
                done.complete(results);
            }
        });
        return done.get(5, TimeUnit.SECONDS);
    }

    @Test
    public void portScanTellsOpenFromClosedPorts() throws Exception {
        int port;
        try (ServerSocket server = new ServerSocket(0, 5, LOOPBACK)) {
            port = server.getLocalPort();
            assertEquals(List.of(port, true, List.of(port)), scan(port));
        }
        assertEquals(List.of(port, false, List.of()), scan(port));
    }

    @Test
    public void pingReportsEachReplyThenStats() throws Exception {
        CompletableFuture<PingStats> done = new CompletableFuture<>();
        List<PingResult> results = new CopyOnWriteArrayList<>();
        Ping.onAddress("127.0.0.1").setTimeOutMillis(1000).setTimes(3).doPing(new Ping.PingListener() {
            @Override
            public void onResult(PingResult pingResult) {
                results.add(pingResult);
            }

            @Override
            public void onFinished(PingStats pingStats) {
                done.complete(pingStats);
            }

            @Override
            public void onError(Exception e) {
                done.completeExceptionally(e);
            }
        });
        PingStats stats = done.get(10, TimeUnit.SECONDS);
        assertEquals(3, results.size());
        assertTrue(results.get(0).isReachable);
        assertEquals(3, stats.noPings);
        assertEquals(0, stats.packetsLost);
    }

    @Test
    public void subnetSweepFindsLoopbackHostsOnly() throws Exception {
        assertTrue(sweep("127.0.0.9").contains("127.0.0.1"));
        assertEquals(List.of(), sweep("192.0.2.1"));
    }

    private static List<String> sweep(String ip) throws Exception {
        CompletableFuture<List<String>> done = new CompletableFuture<>();
        SubnetDevices.fromIPAddress(ip).findDevices(new SubnetDevices.OnSubnetDeviceFound() {
            @Override
            public void onDeviceFound(Device device) {
            }

            @Override
            public void onFinished(ArrayList<Device> devicesFound) {
                List<String> ips = new ArrayList<>();
                for (Device d : devicesFound) ips.add(d.ip);
                done.complete(ips);
            }
        });
        return done.get(60, TimeUnit.SECONDS);
    }
}
