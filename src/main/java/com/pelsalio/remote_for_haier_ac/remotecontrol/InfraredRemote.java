/*
 * Wraps the InfraRed library for sending air-conditioner codes. The constructor detects a
 * transmitter once and creates it only when one is found. sendIrCode turns a raw code array, a
 * pattern type and a frequency into TransmitInfo shaped for that detected transmitter. Callers can
 * check isSupported before sending, and start and stop pass straight through to the library.
 */
package com.pelsalio.remote_for_haier_ac.remotecontrol;

import android.content.Context;

import com.pelsalio.irsupport.InfraRed;
import com.pelsalio.irsupport.patterns.PatternAdapter;
import com.pelsalio.irsupport.patterns.PatternConverter;
import com.pelsalio.irsupport.patterns.PatternType;
import com.pelsalio.irsupport.transmit.TransmitInfo;
import com.pelsalio.irsupport.transmit.TransmitterType;
import com.pelsalio.remote_for_haier_ac.common.Log;

import javax.inject.Inject;

public class InfraredRemote {

    private static final String TAG = "InfraredRemote";

    private final InfraRed infraRed;
    private final TransmitterType transmitterType;

    @Inject
    public InfraredRemote(Context context) {
        infraRed = new InfraRed(context);
        // Detection runs once per instance. A null result means no emitter was found, and the
        // stored type is reused by every later send.
        transmitterType = infraRed.detect();
        if (transmitterType != null)
            infraRed.createTransmitter(transmitterType);
    }

    public boolean isSupported() {
        return transmitterType != null;
    }

    public TransmitterType getTransmitterType() {
        return transmitterType;
    }

    public void sendIrCode(int[] irCode, PatternType patternType, Integer irFrequency) {
        // If any argument is missing, the call returns without transmitting and reports no error.
        if (irCode == null || irFrequency == null || patternType == null) return;
        PatternConverter patternConverter = new PatternConverter(patternType, irFrequency, irCode);
        // A new adapter is built for each call from the detected transmitter type, so the
        // converted pattern matches that transmitter's input format.
        TransmitInfo transmitInfo = new PatternAdapter(transmitterType).createTransmitInfo(patternConverter);
        try {
            infraRed.transmit(transmitInfo);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }

    public void start() {
        if (infraRed != null) infraRed.start();
    }

    public void stop() {
        if (infraRed != null) infraRed.stop();
    }
}
