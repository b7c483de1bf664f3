// Stand-in for com.pelsalio.irsupport.transmit.TransmitInfo of the maker's IR library (not to be had).
package com.pelsalio.irsupport.transmit;

/** What ConsumerIrManager.transmit takes: carrier frequency in Hz and on/off times in microseconds. */
public class TransmitInfo {
    public final int frequency;
    public final int[] pattern;

    public TransmitInfo(int frequency, int[] pattern) {
        this.frequency = frequency;
        this.pattern = pattern;
    }
}
