// Stand-in for com.stealthcopter.networktools.Ping (not served): only the members the app calls,
// pinging with InetAddress.isReachable (ICMP echo when allowed, else a TCP probe of port 7).
package com.stealthcopter.networktools;

import com.stealthcopter.networktools.ping.PingResult;
import com.stealthcopter.networktools.ping.PingStats;

import java.net.InetAddress;

public class Ping {

    public interface PingListener {
        void onResult(PingResult pingResult);

        void onFinished(PingStats pingStats);

        void onError(Exception e);
    }

    private final String address;
    private int timeOutMillis = 1000;
    private int times = 1;

    private Ping(String address) {
        this.address = address;
    }

    public static Ping onAddress(String address) {
        return new Ping(address);
    }

    public Ping setTimeOutMillis(int timeOutMillis) {
        this.timeOutMillis = timeOutMillis;
        return this;
    }

    /**
     * A count of zero or below runs no ping here and finishes at once with an average of 0, while
     * the library's Ping rejects a negative count and pings until cancelled when it is zero.
     */
    public Ping setTimes(int times) {
        this.times = times;
        return this;
    }

    /** Pings on a background thread; the listener is called there. */
    public void doPing(PingListener listener) {
        new Thread(() -> {
            try {
                InetAddress ia = InetAddress.getByName(address);
                int lost = 0;
                float total = 0;
                for (int i = 0; i < times; i++) {
                    long start = System.nanoTime();
                    boolean reachable = ia.isReachable(timeOutMillis);
                    float ms = (System.nanoTime() - start) / 1e6f;
                    if (reachable) total += ms;
                    else lost++;
                    listener.onResult(new PingResult(ia, reachable, ms));
                }
                listener.onFinished(new PingStats(ia, times, lost, times > lost ? total / (times - lost) : 0));
            } catch (Exception e) {
                listener.onError(e);
            }
        }, "Ping").start();
    }
}
