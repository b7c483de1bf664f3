/*
 * Drives ACStatus through power, swing, mode, fan and degree changes. It checks the key built for
 * looking up btnData buttons: the mode letter and the degree, plus the fan speed when asked,
 * joined by underscores. A second call to initAc must keep the current state wherever the new
 * limits allow.
 */
package com.pelsalio.remote_for_haier_ac.remotecontrol;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ACStatusTest {

    @Test
    public void stateChangesBuildTheBtnDataKeyNames() {
        ACStatus status = new ACStatus();
        // Arguments are maximum 30, minimum 16, 3 fan speeds and modes C, H and W. The state
        // starts powered off in mode C at 23 degrees with fan 1.
        status.initAc(30, 16, 3, "CHW");
        assertEquals(false, status.isPowerOn().getValue());
        assertEquals("C_23_1", status.buildACButtonKey(true));
        assertEquals("C_23", status.buildACButtonKey(false));

        status.updatePower();
        status.updateSwing();
        assertEquals(true, status.isPowerOn().getValue());
        assertEquals(true, status.isSwingOn().getValue());

        // Modes cycle in the AC_MODES order, fan speeds wrap after the maximum.
        status.updateMode();
        status.updateFan();
        assertEquals("H_23_2", status.buildACButtonKey(true));
        status.updateMode();
        status.updateMode();
        status.updateFan();
        status.updateFan();
        // The mode went H, W and back to C. The fan went 2, 3 and back to 1.
        assertEquals("C_23_1", status.buildACButtonKey(true));

        // Degrees stop at the limits.
        for (int i = 0; i < 10; i++) {
            status.updateDegree(1);
        }
        assertEquals(Integer.valueOf(30), status.getCurrentDegree().getValue());
        for (int i = 0; i < 20; i++) {
            status.updateDegree(-1);
        }
        // 23 + 10 stops at 30, then 30 - 20 stops at 16.
        assertEquals("C_16", status.buildACButtonKey(false));
    }

    @Test
    public void initAgainKeepsStateWithinNewLimits() {
        ACStatus status = new ACStatus();
        status.initAc(30, 16, 3, "CHW");
        status.updatePower();
        status.updateMode();
        status.updateFan();
        status.updateFan();
        status.updateDegree(7);

        // 23 + 7 = 30 comes down to the new maximum of 28. Mode H is kept because it is in HW. Fan
        // 3, above the new maximum of 2, comes back as 1.
        status.initAc(28, 18, 2, "HW");
        assertEquals(true, status.isPowerOn().getValue());
        assertEquals("H_28_1", status.buildACButtonKey(true));

        status.initAc(28, 18, 2, "CW");
        // H is not among the new modes, so the mode falls back to C, the first one.
        assertEquals("C", status.getCurrentMode().getValue());
    }
}
