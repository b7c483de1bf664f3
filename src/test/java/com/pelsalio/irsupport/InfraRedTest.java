package com.pelsalio.irsupport;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.robolectric.RuntimeEnvironment;

import com.pelsalio.irsupport.patterns.PatternType;
import com.pelsalio.remote_for_haier_ac.remotecontrol.InfraredRemote;
import com.pelsalio.irsupport.patterns.PatternAdapter;
import com.pelsalio.irsupport.patterns.PatternConverter;
import com.pelsalio.irsupport.transmit.TransmitInfo;
import com.pelsalio.irsupport.transmit.TransmitterType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InfraRedTest {

    @Test
    public void patternsBecomeMicrosecondsAtTheirFrequency() {
        // Cycles of a 38 kHz carrier: 38 cycles last 1000 us; 3 cycles 78.9 us, rounded to 79.
        TransmitInfo cycles = new PatternAdapter(TransmitterType.ConsumerIr)
                .createTransmitInfo(new PatternConverter(PatternType.Cycles, 38000, new int[]{38, 76, 3}));
        assertEquals(38000, cycles.frequency);
        assertArrayEquals(new int[]{1000, 2000, 79}, cycles.pattern);

        // Intervals are microseconds already.
        TransmitInfo intervals = new PatternAdapter(TransmitterType.ConsumerIr)
                .createTransmitInfo(new PatternConverter(PatternType.Intervals, 40000, new int[]{9000, 4500}));
        assertEquals(40000, intervals.frequency);
        assertArrayEquals(new int[]{9000, 4500}, intervals.pattern);
    }

    @Test
    public void withoutEmitterTheRemoteIsUnsupportedAndSendingFailsQuietly() {
        InfraredRemote remote = new InfraredRemote(RuntimeEnvironment.getApplication());
        assertFalse(remote.isSupported());
        remote.sendIrCode(new int[]{38, 76}, PatternType.Cycles, 38000);
    }
}
