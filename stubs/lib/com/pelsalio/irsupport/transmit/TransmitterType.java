// Stand-in for com.pelsalio.irsupport.transmit.TransmitterType of the maker's IR library (not to be
// had).
package com.pelsalio.irsupport.transmit;

/**
 * Undefined: an emitter of unknown kind (this stand-in never detects one); ConsumerIr: Android's
 * ConsumerIrManager.
 */
public enum TransmitterType {
    Undefined,
    ConsumerIr
}
