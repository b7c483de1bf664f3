package com.pelsalio.remote_for_haier_ac.remotecontrol.bluetooth.client;

import java.util.HashMap;
import java.util.Map;

/**
 * Report descriptor registered through the SDP settings. Its three collections carry report IDs 1,
 * 2 and 3 from DescriptorType, and every sendReport must match the layout for its ID.
 */
public class HidDescriptor {

    /**
     * Keyboard report is one modifier byte plus one key byte, so Shift+'a' is {0x02, 0x04}.
     * Consumer report is one 10-bit usage, 0 to 1023, taking two bytes. Mouse report is three
     * button bits and five padding bits, then signed X and Y bytes from -127 to 127; {0x00, 0x05,
     * 0xFE} moves +5 on X and -2 on Y. Logical Maximum 255 uses the two-byte item 0x26, because
     * one-byte values are signed and 0xff alone would read as -1.
     */
    public static final byte[] DESCRIPTOR_DATA = {
            (byte) 0x05, (byte) 0x01,  // Usage Page (Generic Desktop)
            (byte) 0x09, (byte) 0x06,  // Usage (Keyboard)
            (byte) 0xA1, (byte) 0x01,  // Collection (Application)
            (byte) 0x85, (byte) DescriptorType.ID_KEYBOARD_CONTROL.getValue(),  // Report Id (1)
            //
            (byte) 0x05, (byte) 0x07,  // Usage Page (Key Codes);
            (byte) 0x19, (byte) 0xe0,  // Usage Minimum (224)
            (byte) 0x29, (byte) 0xe7,  // Usage Maximum (231)
            (byte) 0x15, (byte) 0x00,  // Logical Minimum (0)
            (byte) 0x25, (byte) 0x01,  // Logical Maximum (1)
            (byte) 0x75, (byte) 0x01,  // Report Size (1)
            (byte) 0x95, (byte) 0x08,  // Report Count (8)
            (byte) 0x81, (byte) 0x02,  // Input (Data, Variable, Absolute)
            //
            (byte) 0x75, (byte) 0x08,  // Report Size (8)
            (byte) 0x95, (byte) 0x01,  // Report Count (1)
            (byte) 0x15, (byte) 0x00,  // Logical Minimum (0)
            (byte) 0x26, (byte) 0xff, (byte) 0x00,  // Logical Maximum(255)
            (byte) 0x05, (byte) 0x07,  // Usage Page (Key Codes)
            (byte) 0x19, (byte) 0x00,  // Usage Minimum (0)
            (byte) 0x29, (byte) 0xff,  // Usage Maximum (255)
            (byte) 0x81, (byte) 0x00,  // Input (Data, Array)
            //
            (byte) 0xc0,              // End Collection
            //
            (byte) 0x05, (byte) 0x0C,           // USAGE_PAGE (Consumer Devices)
            (byte) 0x09, (byte) 0x01,           // USAGE (Consumer Control)
            (byte) 0xA1, (byte) 0x01,           // COLLECTION (Application)
            (byte) 0x85, (byte) DescriptorType.ID_REMOTE_CONTROL.getValue(),  // REPORT_ID (2)
            (byte) 0x19, (byte) 0x00,           // USAGE_MINIMUM (Unassigned) - 0
            (byte) 0x2a, (byte) 0xff, (byte) 0x03,       // USAGE_MAXIMUM (Consumer Control) - 767
            (byte) 0x75, (byte) 0x0A,           //   REPORT_SIZE (10)
            (byte) 0x95, (byte) 0x01,           //   REPORT_COUNT (1)
            (byte) 0x15, (byte) 0x00,           //   Logical Minimum (0)
            (byte) 0x26, (byte) 0xFF, (byte) 0x03,       //   Logical Maximum (1023)
            (byte) 0x81, (byte) 0x00,           //   INPUT (Data, Ary, Abs)
            (byte) 0xc0,                     // End Collection
            //
            //
            (byte) 0x05, (byte) 0x01,  // Usage Page (Generic Desktop)
            (byte) 0x09, (byte) 0x02,  // Usage (Mouse)
            (byte) 0xA1, (byte) 0x01,        // Collection (Application)
            (byte) 0x85, (byte) DescriptorType.ID_MOUSE.getValue(),  // Report Id (3)
            (byte) 0x09, (byte) 0x01,        //   USAGE (Pointer)
            (byte) 0xA1, (byte) 0x00,        //   Collection (Physical)
            //
            (byte) 0x05, (byte) 0x09,        //     Usage Page (Button)
            (byte) 0x19, (byte) 0x01,        //     Usage Minimum (01)
            (byte) 0x29, (byte) 0x03,        //     Usage Maximum (03)
            (byte) 0x15, (byte) 0x00,        //     Logical Minimum (0)
            (byte) 0x25, (byte) 0x01,        //     Logical Maximum (1)
            (byte) 0x95, (byte) 0x03,        //     Report Count (3)
            (byte) 0x75, (byte) 0x01,        //     Report Size (1)
            (byte) 0x81, (byte) 0x02,        //     Input (Data,Var,Abs)
            (byte) 0x95, (byte) 0x01,        //     Report Count (1)
            (byte) 0x75, (byte) 0x05,        //     Report Size (5)
            (byte) 0x81, (byte) 0x03,        //     Input (Const,Var,Abs)
            //
            (byte) 0x05, (byte) 0x01,        //     Usage Page (Generic Desktop)
            (byte) 0x09, (byte) 0x30,        //     Usage (X)
            (byte) 0x09, (byte) 0x31,        //     Usage (Y)
            (byte) 0x15, (byte) 0x81,        //     Logical Minimum (-127)
            (byte) 0x25, (byte) 0x7f,        //     Logical Maximum (127)
            (byte) 0x75, (byte) 0x08,        //     Report Size (8)
            (byte) 0x95, (byte) 0x02,        //     Report Count (2)
            (byte) 0x81, (byte) 0x06,        //     Input (Data,Var,Rel)
            //
            (byte) 0xc0,                     // End Collection
            (byte) 0xc0,                     // End Collection
    };

    /**
     * Values double as report IDs in DESCRIPTOR_DATA and in sendReport, so changing one changes
     * both.
     */
    public enum DescriptorType {
        ID_KEYBOARD_CONTROL(0x01),
        ID_REMOTE_CONTROL(0x02),
        ID_MOUSE(0x03);

        private static final Map<Integer, DescriptorType> lookup = new HashMap<>();

        static {
            // Enum constants exist before this static block runs, so values() is complete here.
            for (DescriptorType it : DescriptorType.values()) {
                lookup.put(it.getValue(), it);
            }
        }

        private final int value;

        DescriptorType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Returns null for a value that is not a report ID.
         */
        public static DescriptorType get(int value) {
            return lookup.get(value);
        }

    }
}
