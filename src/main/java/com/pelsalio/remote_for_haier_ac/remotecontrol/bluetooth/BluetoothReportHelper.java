/*
 * Packs two ints into a two-byte HID report: keyboard control keeps byte1 first and remote control
 * swaps the two, so byte1 1 and byte2 2 give {2, 1}, while any other type returns null.
 */
package com.pelsalio.remote_for_haier_ac.remotecontrol.bluetooth;

import com.pelsalio.remote_for_haier_ac.remotecontrol.bluetooth.client.HidDescriptor;

public class BluetoothReportHelper {

    /**
     * Every call overwrites and returns this one shared array, so a report returned earlier
     * changes on the next call.
     */
    public static final byte[] reportData = new byte[2];

    public static byte[] getReport(int byte1, int byte2, HidDescriptor.DescriptorType descriptorType) {
        if (HidDescriptor.DescriptorType.ID_KEYBOARD_CONTROL.equals(descriptorType)) {
            reportData[0] = (byte) byte1;
            reportData[1] = (byte) byte2;

            return reportData;
        } else if (HidDescriptor.DescriptorType.ID_REMOTE_CONTROL.equals(descriptorType)) {
            reportData[0] = (byte) byte2;
            reportData[1] = (byte) byte1;

            return reportData;
        }

        return null;
    }
}
