/*
 * Builds InfraredRemote on the Robolectric application and expects isSupported() to be false
 * there. The test then sends a two-element pattern and passes as long as sendIrCode returns
 * without throwing.
 */
package com.pelsalio.irsupport;

import static org.junit.Assert.assertFalse;

import org.robolectric.RuntimeEnvironment;

import com.pelsalio.irsupport.patterns.PatternType;
import com.pelsalio.remote_for_haier_ac.remotecontrol.InfraredRemote;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InfraRedTest {

    @Test
    public void withoutEmitterTheRemoteIsUnsupportedAndSendingFailsQuietly() {
        InfraredRemote remote = new InfraredRemote(RuntimeEnvironment.getApplication());
        assertFalse(remote.isSupported());
        remote.sendIrCode(new int[]{38, 76}, PatternType.Cycles, 38000);
    }
}
