/*
 * Declares an empty final class with no fields or methods.
 */
package com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.roku;

public final class RokuAdapter$$ExternalSyntheticBackport0 {
}
