/*
 * Declares an empty final class in the firetv adapter package, also without members.
 */
package com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.firetv;

final public class FiretvAdapter$$ExternalSyntheticBackport1 {
}
