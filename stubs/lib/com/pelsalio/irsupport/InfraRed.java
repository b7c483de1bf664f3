// Stand-in for the maker's IR library com.pelsalio.irsupport (not to be had): only the members the
// app calls, over Android's ConsumerIrManager.
package com.pelsalio.irsupport;

import android.content.Context;
import android.hardware.ConsumerIrManager;

import com.pelsalio.irsupport.transmit.TransmitInfo;
import com.pelsalio.irsupport.transmit.TransmitterType;

public class InfraRed {

    private final ConsumerIrManager irManager;
    private ConsumerIrManager transmitter;

    public InfraRed(Context context) {
        irManager = (ConsumerIrManager) context.getSystemService(Context.CONSUMER_IR_SERVICE);
    }

    /** The emitter found on this device, or null when it has none. */
    public TransmitterType detect() {
        return irManager != null && irManager.hasIrEmitter() ? TransmitterType.ConsumerIr : null;
    }

    public void createTransmitter(TransmitterType type) {
        transmitter = type == TransmitterType.ConsumerIr ? irManager : null;
    }

    /** Throws IllegalStateException when no transmitter was created. */
    public void transmit(TransmitInfo info) {
        if (transmitter == null) throw new IllegalStateException("No IR transmitter");
        transmitter.transmit(info.frequency, info.pattern);
    }

    /** ConsumerIrManager holds no session, so there is nothing to open. */
    public void start() {
    }

    /** ConsumerIrManager holds no session, so there is nothing to close. */
    public void stop() {
    }
}
