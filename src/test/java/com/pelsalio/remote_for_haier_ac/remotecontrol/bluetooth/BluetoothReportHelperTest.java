/*
 * Checks the report bytes BluetoothReportHelper builds for each descriptor type, and that it
 * builds none for the mouse.
 */
package com.pelsalio.remote_for_haier_ac.remotecontrol.bluetooth;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;

import com.pelsalio.remote_for_haier_ac.remotecontrol.bluetooth.client.HidDescriptor;

import org.junit.Test;

public class BluetoothReportHelperTest {

    @Test
    public void keyboardReportIsModifierThenKeyAndConsumerReportIsLittleEndianUsage() {
        // Keyboard report: modifier byte 2, then key usage 0x04.
        assertArrayEquals(new byte[]{2, 0x04},
                BluetoothReportHelper.getReport(2, 0x04, HidDescriptor.DescriptorType.ID_KEYBOARD_CONTROL).clone());
        // consumer usage 0x00E9 (volume up) goes out low byte first
        assertArrayEquals(new byte[]{(byte) 0xE9, 0x00},
                BluetoothReportHelper.getReport(0x00, 0xE9, HidDescriptor.DescriptorType.ID_REMOTE_CONTROL).clone());
        // No report is built for the mouse descriptor type; the result is null.
        assertNull(BluetoothReportHelper.getReport(0, 0, HidDescriptor.DescriptorType.ID_MOUSE));
    }
}
