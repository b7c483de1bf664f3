// Stand-in for com.pelsalio.irsupport.patterns.PatternAdapter of the maker's IR library (not to be
// had).
package com.pelsalio.irsupport.patterns;

import com.pelsalio.irsupport.transmit.TransmitInfo;
import com.pelsalio.irsupport.transmit.TransmitterType;

/** Shapes a code for a transmitter; ConsumerIrManager takes microseconds at a frequency. */
public class PatternAdapter {

    public PatternAdapter(TransmitterType transmitterType) {
    }

    public TransmitInfo createTransmitInfo(PatternConverter converter) {
        return new TransmitInfo(converter.getFrequency(), converter.toMicroseconds());
    }
}
