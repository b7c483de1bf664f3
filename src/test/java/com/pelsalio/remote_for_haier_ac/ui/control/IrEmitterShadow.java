package com.pelsalio.remote_for_haier_ac.ui.control;

import android.content.Context;
import android.hardware.ConsumerIrManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

/**
 * The host's IR emitter, which Robolectric lacks: ConsumerIrManager reports an emitter and records
 * each transmit as {frequency, pattern...}.
 */
@Implements(ConsumerIrManager.class)
public class IrEmitterShadow {

    static final List<int[]> SENT = new ArrayList<>();

    @Implementation
    protected void __constructor__(Context context) {
    }

    @Implementation
    protected boolean hasIrEmitter() {
        return true;
    }

    @Implementation
    protected void transmit(int carrierFrequency, int[] pattern) {
        int[] sent = new int[pattern.length + 1];
        sent[0] = carrierFrequency;
        System.arraycopy(pattern, 0, sent, 1, pattern.length);
        SENT.add(sent);
    }
}
