// Stand-in for com.stealthcopter.networktools.ping.PingStats (not served).
package com.stealthcopter.networktools.ping;

import java.net.InetAddress;

public class PingStats {
    public final InetAddress ia;
    public final long noPings;
    public final long packetsLost;
    public final float averageTimeTaken;

    public PingStats(InetAddress ia, long noPings, long packetsLost, float averageTimeTaken) {
        this.ia = ia;
        this.noPings = noPings;
        this.packetsLost = packetsLost;
        this.averageTimeTaken = averageTimeTaken;
    }

    @Override
    public String toString() {
        return "PingStats{ia=" + ia + ", noPings=" + noPings + ", packetsLost=" + packetsLost
                + ", averageTimeTaken=" + averageTimeTaken + "}";
    }
}
